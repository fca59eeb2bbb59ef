/*
 * Builds the seven-byte request AA-55-00-03-33 plus the checksum described in the class comment.
 * setData stores type 0x33, and getSentByte computes the header, length and check bytes, so
 * setData must be called first.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

/**
 已翻译数量
 获取已翻译总数量
 发送给设备
 AA-55-00-03-33-校验为高字节-校验位低字节
 */
public class UsedCountParser_SendGet {
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];
    public byte[] bytes_msgType = new byte[1];

    public byte[] bytes_check = new byte[2];

    public static final int PART_head = 0xAA55;

    public boolean setData() {
        bytes_msgType[0] = 0x33;
        return true;
    }

    public byte[] getSentByte() {
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
        int length = getStaticLength();
        // Body length is 7 - 2 - 2 = 3, which counts the type byte plus the two check bytes.
        byte[] bytes_len = ByteUtil.intToByteArray(length - bytes_header.length - bytes_length.length);
        bytes_length[0] = bytes_len[2];
        bytes_length[1] = bytes_len[3];
        byte[] bytes_Sent = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_check);
        int temp_CheckBit = 0;
        // Adds the unsigned value of the first five bytes, for example 0xAA+0x55+0x00+0x03+0x33 =
        // 0x135. Bytes 2 and 3 of ByteUtil.intToByteArray of that sum fill the check field.
        for (int i = 0; i < length - 2; i++) {
            temp_CheckBit = temp_CheckBit + (0xff & bytes_Sent[i]);
        }
        bytes_Sent[length - 2] = ByteUtil.intToByteArray(temp_CheckBit)[2];
        bytes_Sent[length - 1] = ByteUtil.intToByteArray(temp_CheckBit)[3];
        Log.w("xx", ">>>>>>>>>>>UsedCountParser_SendGet:" + ByteUtil.bytesToHexString(bytes_Sent));
        return bytes_Sent;
    }

    private int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_check.length;
    }
}
