/*
 * Builds the short request packet for reading panel settings: header, length, message type and a
 * two-byte checksum, with no payload. setData must run before getSentByte, or the type byte goes
 * out as 0.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public class PanelSettingParser_SendGet {

    public static final int PART_head = 43605;

    private byte[] bytes_header = new byte[2];//包头
    private byte[] bytes_length = new byte[2];//包总长
    private byte[] bytes_msgType = new byte[1];//报文类型
    private byte[] bytes_check = new byte[2];//校验码


    /**
     * The header takes the bytes at index 2 and 3 of ByteUtil.intToByteArray(PART_head), the same
     * header PanelSettingParser_SendSet writes.
     */
    public PanelSettingParser_SendGet() {
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
    }


    public boolean setData() {

        // Only the type byte is set here; the length and checksum are filled in getSentByte.
        bytes_msgType[0] = (byte) 0x35;


        return true;
    }


    public byte[] getSentByte() {
        byte[] sendBytes = null;

        int lengthStatic = getStaticLength();
        // The length field counts everything after the header and length fields: 7 - 2 - 2 = 3,
        // the type byte plus the checksum.
        byte[] bytes_totalLength = ByteUtil.intToByteArray(lengthStatic - bytes_header.length - bytes_length.length);

        bytes_length[0] = bytes_totalLength[2];
        bytes_length[1] = bytes_totalLength[3];

        sendBytes = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_check);


        //checksum
        int sum = 0;
        for (int i = 0; i < sendBytes.length - 2; i++) {
            byte aByte = sendBytes[i];
            sum = sum + (0xFF & aByte);
        }

        sendBytes[sendBytes.length - 2] = ByteUtil.intToByteArray(sum)[2];
        sendBytes[sendBytes.length - 1] = ByteUtil.intToByteArray(sum)[3];


        Log.w("xx", ">>>>>>>>>>>PanelSettingParser_SendGet-getSentByte:" + ByteUtil.bytesToHexString(sendBytes));

        return sendBytes;
    }


    private int getStaticLength() {
        int length = 0;
        length = length + bytes_header.length;
        length = length + bytes_length.length;
        length = length + bytes_msgType.length;
        length = length + bytes_check.length;
        return length;
    }
}
