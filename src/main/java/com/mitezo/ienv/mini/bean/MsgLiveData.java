/*
 * Parses a live-measurement frame into function, display, unit, mode and status fields, whose
 * sizes add up to the 13-byte payload of a 19-byte frame. The getters read single bytes as
 * unsigned values and expand the status byte into eight flags.
 */
package com.mitezo.ienv.mini.bean;

import android.util.Log;

public class MsgLiveData extends BaseMsg {

    public byte[] bytes_Funtion = new byte[1];
    public byte[] bytes_Display = new byte[6];
    public byte[] bytes_Unit = new byte[4];
    public byte[] bytes_Mode = new byte[1];
    public byte[] bytes_Status = new byte[1];//打开关闭测试，hold，ptr

    public MsgLiveData() {
        super();
        bytes_payload = new byte[13];
        // 13 + 3 = 16.
        bytes_length[0] = (byte) (bytes_payload.length + 3);//type，length,+payload
        bytes_type[0] = ORDER_TYPE_FROM.TYPE_LiveData;
    }

    @Override
    public void setData(byte[] datas) {
        // Frames of 19 bytes or more are accepted, and only the first 19 are read. Null or shorter
        // input is logged and leaves the fields unchanged.
        if (datas == null || datas.length != getStaticLength()) {
            if (datas == null) {
                Log.e("setDatas", "datas is Null!!!! ");
                return;
            }
            if (datas.length <= getStaticLength()) {
                Log.e("setDatas", "getStaticLength " + getStaticLength() + ">" + datas.length);
                return;
            }
        }
        // Frame offsets: function 4, display 5–10, unit 11–14, mode 15, status 16, checksum 17–18.
        // The checksum is stored but not checked against the data.
        int index = getIndex_payload_start();
        setSectionByIndex(datas, bytes_Funtion, index);
        index += bytes_Funtion.length;
        setSectionByIndex(datas, bytes_Display, index);

        index += bytes_Display.length;
        setSectionByIndex(datas, bytes_Unit, index);

        index += bytes_Unit.length;
        setSectionByIndex(datas, bytes_Mode, index);

        index += bytes_Mode.length;
        setSectionByIndex(datas, bytes_Status, index);

        index += bytes_Status.length;
        setSectionByIndex(datas, bytes_check, index);

    }

    public int getUnit() {
        // Only the last of the four unit bytes (frame offset 14) is used, returned as 0..255.
        return bytes_Unit[3] & 0xFF;
    }

    /**
     * Element 0 is the most significant bit. Status 0x05 gives binary "101", padded to
     * [0,0,0,0,0,1,0,1].
     */
    public int[] getStatus() {
        int[] propKeys = new int[8];
        int values = bytes_Status[0] & 0xFF;
        String keys = Integer.toBinaryString(values);
        String stat = "";

        // 将状态字节展开为8位，高位在前，不足8位的前面补0
        char[] chs = keys.toCharArray();
        for (int i = 0; i < 8; i++) {
            int k = i - (8 - chs.length);
            if (k >= 0) {
                propKeys[i] = Integer.valueOf("" + chs[k]);
            } else {
                propKeys[i] = 0;
            }
            stat = propKeys[i] + stat;
        }
        return propKeys;

    }

    public int getMode() {
        int mode = bytes_Mode[0] & 0xFF;
        Log.d("getMode", ">>>>>>>>>>>>getMode:" + mode);
        return mode;
    }

    public int getFunction() {
        int function = bytes_Funtion[0] & 0xFF;
        // 环境温度= 0x30
        // 湿球温度= 0x31
        // 露点温度= 0x32
        // 风寒温度= 0x33
        // 湿度= 0x34
        // 风速= 0x37
        // 亮度= 0x3A
        // 分贝档= 0x3B
        Log.d("bytes_Funtion", ">>>>>>>>>>>>bytes_Funtion:" + function);

        return function;
    }

}
