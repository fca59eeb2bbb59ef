/*
 * Parses the device-ID reply, a 26-byte frame whose 20-byte payload is copied into bytes_DeviceID
 * and read back as a string.
 */
package com.mitezo.ienv.mini.bean;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public class MsgDeviceID extends BaseMsg {
    public byte[] bytes_DeviceID = new byte[20];

    public MsgDeviceID() {
        super();
        bytes_payload = new byte[20];
        // The length byte is the payload plus 3 = 23, not the 26-byte frame size.
        bytes_length[0] = (byte) (bytes_payload.length + 3);//type，length,+payload
        bytes_type[0] = ORDER_TYPE_FROM.TYPE_DeviceID;

    }

    @Override
    public void setData(byte[] datas) {
        // Only an exact 26-byte frame is accepted; otherwise the error is logged and the earlier
        // ID bytes are kept. The checksum bytes are never read.
        if (datas == null || datas.length != getStaticLength()) {
            Log.e("setDatas", "getStaticLength " + getStaticLength() + "!=" + (datas == null ? "null" : datas.length));
            return;
        }
        int index = getIndex_payload_start();
        setSectionByIndex(datas, bytes_DeviceID, index);
    }

    public String getDeviceId() {
        return ByteUtil.byteArrayToString(bytes_DeviceID);
    }
}
