/*
 * Builds the seven-byte frame for message type 0x3B. setData stores the type, then getSentByte
 * fills in the 0xAA55 header and a body length of 3 and appends a two-byte additive checksum.
 * setData must run first, or the type byte stays 0.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public class ResetParser_SendSet {
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];
    public byte[] bytes_msgType = new byte[1];
    public byte[] bytes_check = new byte[2];

    public static final int PART_head = 0xAA55;

    public boolean setData() {
        bytes_msgType[0] = 0x3B;
        return true;
    }

    public byte[] getSentByte() {
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
        int length = getStaticLength();
        byte[] bytes_len = ByteUtil.intToByteArray(length - bytes_header.length - bytes_length.length);
        bytes_length[0] = bytes_len[2];
        bytes_length[1] = bytes_len[3];
        byte[] bytes_Sent = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_check);
        int temp_CheckBit = 0;
        // Sums the unsigned value of every byte before the check field, for example
        // 0xAA+0x55+0x00+0x03+0x3B = 0x13D. Bytes 2 and 3 of ByteUtil.intToByteArray of that sum
        // become the last two frame bytes.
        for (int i = 0; i < length - 2; i++) {
            temp_CheckBit = temp_CheckBit + (0xff & bytes_Sent[i]);
        }
        bytes_Sent[length - 2] = ByteUtil.intToByteArray(temp_CheckBit)[2];
        bytes_Sent[length - 1] = ByteUtil.intToByteArray(temp_CheckBit)[3];
        Log.w("xx", ">>>>>>>>>>>ResetParser_SendSet:" + ByteUtil.bytesToHexString(bytes_Sent));
        return bytes_Sent;
    }

    private int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_check.length;
    }

}
