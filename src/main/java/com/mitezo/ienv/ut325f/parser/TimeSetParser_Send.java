/*
 * Builds the thirteen-byte time-sync frame shown in the class comment. setData reads the phone's
 * current time and stores type 0x31 plus year, month, day, hour, minute and second, one byte each.
 * getSentByte then adds the header, length and checksum. getSentByte does not call setData, so
 * setData must run first and return true; calling getSentByte again reuses the stored time.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.TimeUtil;

/**
 时间设置
 同步手机时间
 发送给设备
 AA-55-00-09-31-年-月-日-时-分-秒-校验位高字节-校验位低字节
 */
public class TimeSetParser_Send {
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];
    public byte[] bytes_msgType = new byte[1];

    public byte[] bytes_year = new byte[1];
    public byte[] bytes_moth = new byte[1];
    public byte[] bytes_day = new byte[1];
    public byte[] bytes_hh = new byte[1];
    public byte[] bytes_mm = new byte[1];
    public byte[] bytes_ss = new byte[1];

    public byte[] bytes_check = new byte[2];

    public static final int PART_head = 0xAA55;

    public boolean setData() {
        try {
            bytes_msgType[0] = 0x31;
            // The substring offsets assume a 14-digit string with a four-digit year first;
            // substring(2,4) keeps only the last two year digits so the year fits in one byte.
            String mDateTime = TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss);
            String year = mDateTime.substring(2, 4);
            String month = mDateTime.substring(4, 6);
            String day = mDateTime.substring(6, 8);
            String hh = mDateTime.substring(8, 10);
            String mm = mDateTime.substring(10, 12);
            String ss = mDateTime.substring(12, 14);
            Log.w("xx", ">>>>>>>>>>>TimeSetParser setData:" + year + "," + month + "-" + day + "-" + hh + "-" + mm + "-" + ss);
            // Integer.valueOf parses the two digits as decimal, so "09" becomes 9; each field is
            // at most 99 and fits in a byte. A short or non-numeric string throws, and setData
            // returns false.
            bytes_year[0] = Integer.valueOf(year).byteValue();
            bytes_moth[0] = Integer.valueOf(month).byteValue();
            bytes_day[0] = Integer.valueOf(day).byteValue();
            bytes_hh[0] = Integer.valueOf(hh).byteValue();
            bytes_mm[0] = Integer.valueOf(mm).byteValue();
            bytes_ss[0] = Integer.valueOf(ss).byteValue();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public byte[] getSentByte() {
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
        int length = getStaticLength();
        // Body length excludes the header and length field: 13 - 2 - 2 = 9, matching 00-09 in the
        // class comment.
        byte[] bytes_len = ByteUtil.intToByteArray(length - bytes_header.length - bytes_length.length);
        bytes_length[0] = bytes_len[2];
        bytes_length[1] = bytes_len[3];
        byte[] bytes_Sent = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_year, bytes_moth, bytes_day, bytes_hh, bytes_mm, bytes_ss, bytes_check);
        int temp_CheckBit = 0;
        // Stopping at length - 2 leaves out the zeroed check field; the sum of the other 11 bytes
        // is written into the last two positions.
        for (int i = 0; i < length - 2; i++) {
            temp_CheckBit = temp_CheckBit + (0xff & bytes_Sent[i]);
        }
        bytes_Sent[length - 2] = ByteUtil.intToByteArray(temp_CheckBit)[2];
        bytes_Sent[length - 1] = ByteUtil.intToByteArray(temp_CheckBit)[3];
        Log.w("xx", ">>>>>>>>>>>TimeSetParser_Send:" + ByteUtil.bytesToHexString(bytes_Sent));
        return bytes_Sent;
    }

    private int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length
                + bytes_check.length + bytes_year.length + bytes_moth.length
                + bytes_day.length + bytes_hh.length + bytes_mm.length + bytes_ss.length;
    }
}
