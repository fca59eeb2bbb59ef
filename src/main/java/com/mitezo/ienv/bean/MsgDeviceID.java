/*
 * Parses the device-ID reply, a frame whose whole payload is the 20 bytes of bytes_DeviceID, which
 * getDeviceId hands to AppCompatDelegateImpl.e.a.
 */
package com.mitezo.ienv.bean;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class MsgDeviceID extends BaseMsg {
    public byte[] bytes_DeviceID = new byte[20];


    public String getDeviceId(){
        return AppCompatDelegateImpl.e.a(bytes_DeviceID);
    }



    public MsgDeviceID(){
        super();
        bytes_payload = new byte[0+bytes_DeviceID.length];
        // 20 + 6 - 3 = 23.
        bytes_length[0] = (byte) (super.bytes_payload.length + BaseMsg.leng_static-3);
        bytes_type[0] = ORDER_TYPE_FROM.TYPE_DeviceID;
    }

    /**
     * Accepts only a frame of exactly 26 bytes; null or any other length is logged, and the
     * earlier ID bytes are kept.
     */
    @Override
    public void setData(byte[] datas) {
        //验证 数据 长度是否满足
        if ((datas == null || datas.length != getStaticLength())) {
            Log.e("setDatas", "getStaticLength " + getStaticLength() + "!=" + (datas == null ? "null" : String.valueOf(datas.length)));
            return;
        }

        int index = getIndex_payload_start();

        setSectionByIndex(datas, bytes_DeviceID, index);
    }
}
