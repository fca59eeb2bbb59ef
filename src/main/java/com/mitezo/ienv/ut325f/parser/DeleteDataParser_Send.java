/*
 * Builds the 7-byte request, with message type 0x34, that asks the device to delete its stored
 * data. setData only sets the type. getSentByte sets the header and length itself and appends the
 * checksum, so it runs without setData but then sends type 0.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public class DeleteDataParser_Send {

    //常量帧头
    public static final int PART_head = 0xAA55;

    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];

    public byte[] bytes_msgType = new byte[1];
    public byte[] bytes_check = new byte[2];


    /**
     * 设置数据
     *
     * @return
     */
    public boolean setData() {
        //消息类型
        bytes_msgType[0] = 0x34;//52

        return true;
    }


    /**
     * 获得字节数组
     *
     * @return
     */
    public byte[] getSentByte() {
        //设置常量
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];

        //设置长度
        int totalLength = getStaticLength();
        // The length counts the type byte plus the checksum: 7 - 2 - 2 = 3.
        byte[] bytes_bodyLength = ByteUtil.intToByteArray(totalLength - bytes_header.length - bytes_length.length);
        bytes_length[0] = bytes_bodyLength[2];
        bytes_length[1] = bytes_bodyLength[3];

        byte[] requestBytes = ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_check);

        // The checksum is the unsigned sum of the first five bytes; with header bytes 0xAA, 0x55
        // it is 170+85+0+3+52 = 310.
        int sum = 0;
        for (int i = 0; i < (totalLength - 2); i++) {
            sum += requestBytes[i] & 0XFF;
        }

        requestBytes[totalLength - 2] = ByteUtil.intToByteArray(sum)[2];
        requestBytes[totalLength - 1] = ByteUtil.intToByteArray(sum)[3];


        Log.w("xx", ">>>>>>>>>>>UsedCountParser_SendGet:" + ByteUtil.bytesToHexString(requestBytes));
        return requestBytes;
    }

    /**
     * 计算总字节长度
     */
    private int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_check.length;
    }

}
