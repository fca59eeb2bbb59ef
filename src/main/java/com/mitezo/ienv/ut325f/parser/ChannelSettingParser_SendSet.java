/*
 * Encodes a ChannelSetParam into the 15-byte frame that writes channel settings to the device: a
 * header, a length, message type 0x38, four channel type bytes, four offset bytes and a two-byte
 * checksum. setData must run first, because it fills the header, the length and all payload bytes.
 * getSentByte then merges the fields and computes the checksum. A false return from setData, for
 * example on a null param, leaves the fields partly filled.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ienv.ut325f.bean.ChannelSetParam;

public class ChannelSettingParser_SendSet {
    //常量帧头
    public static final int PART_head = 0xAA55;

    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];
    public byte[] bytes_msgType = new byte[1];
    public byte[] bytes_check = new byte[2];

    private byte[] bytes_setMark = new byte[0];//长度为0，不写入标记字节
    public byte[] Ch1_type = new byte[1];
    public byte[] Ch2_type = new byte[1];
    public byte[] Ch3_type = new byte[1];
    public byte[] Ch4_type = new byte[1];
    public byte[] Ch1_offset = new byte[1];
    public byte[] Ch2_offset = new byte[1];
    public byte[] Ch3_offset = new byte[1];
    public byte[] Ch4_offset = new byte[1];


    /**
     * 设置数据
     *
     * @return
     */
    public boolean setData(ChannelSetParam channelSetParam) {
        try {
            //设置常量
            bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
            bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];

            //设置长度
            int totalLength = getStaticLength();
            // The body length is 15 - 2 - 2 = 11, because bytes_setMark has length 0.
            byte[] bytes_bodyLength = ByteUtil.intToByteArray(totalLength - bytes_header.length - bytes_length.length);
            bytes_length[0] = bytes_bodyLength[2];
            bytes_length[1] = bytes_bodyLength[3];

            bytes_msgType[0] = 0x38;

            //通道类型标记
            if (bytes_setMark.length == 2) {
                bytes_setMark[0] = 0X01;
                bytes_setMark[1] = 0X01;
            }

            // Adding 0x80 sets the top bit for type values 0 to 7; for example, type 3 becomes
            // 0x83. ChannelSettingParser_Received keeps only the last three bit positions when it
            // reads the type back.
            Ch1_type[0] = (byte) (channelSetParam.Ch1_type + 0x80);
            Ch2_type[0] = (byte) (channelSetParam.Ch2_type + 0x80);
            Ch3_type[0] = (byte) (channelSetParam.Ch3_type + 0x80);
            Ch4_type[0] = (byte) (channelSetParam.Ch4_type + 0x80);

            // The cast keeps the low 8 bits, so -2 is sent as 0xFE, and values outside -128 to 127
            // wrap; for example, 130 arrives as -126.
            Ch1_offset[0] = (byte) (channelSetParam.Ch1_offset);
            Ch2_offset[0] = (byte) (channelSetParam.Ch2_offset);
            Ch3_offset[0] = (byte) (channelSetParam.Ch3_offset);
            Ch4_offset[0] = (byte) (channelSetParam.Ch4_offset);

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }


        return true;
    }

    /**
     * 获得字节数组
     */
    public byte[] getSentByte() {
        // The argument order here is the wire layout and must agree with getStaticLength. The
        // checksum is the unsigned sum of the first 13 bytes, written into the last two.
        byte[] requestBytes = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_setMark,
                Ch1_type, Ch2_type, Ch3_type, Ch4_type,
                Ch1_offset, Ch2_offset, Ch3_offset, Ch4_offset, bytes_check);
        int totalLength = requestBytes.length;
        int sum = 0;
        for (int i = 0; i < (totalLength - 2); i++) {
            sum += requestBytes[i] & 0XFF;
        }

        requestBytes[totalLength - 2] = ByteUtil.intToByteArray(sum)[2];
        requestBytes[totalLength - 1] = ByteUtil.intToByteArray(sum)[3];

        Log.w("xx", ">>>>>>>>>>>ChannelSettingParser_Send:" + ByteUtil.bytesToHexString(requestBytes));
        return requestBytes;
    }

    /**
     * 计算总字节长度
     */
    private int getStaticLength() {
        int totalLength = bytes_header.length + bytes_length.length + bytes_msgType.length
                + bytes_setMark.length + bytes_check.length
                + Ch1_type.length + Ch2_type.length + Ch3_type.length + Ch4_type.length
                + Ch1_offset.length + Ch2_offset.length + Ch3_offset.length + Ch4_offset.length;

        return totalLength;
    }
}
