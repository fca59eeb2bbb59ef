/*
 * Builds an outbound frame: getSentByte fills the header, has the subclass fill the command and
 * payload, derives the length, merges all parts and writes a checksum into the merged array it
 * returns.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public abstract class BaseSendParser extends BaseParser {

    //to be impl
    abstract void initBytes_cmd();

    //to be impl
    abstract void initBytes_Payload();



    public byte[] getSentByte() {
        initHeadBytes();
        initBytes_cmd();
        initBytes_Payload();
        // Must follow initBytes_Payload because the length sums bytes_Payload.length; it counts
        // every byte except the header and length bytes, so an empty payload gives 7 - 4 = 3.
        initLengthBytes();

        byte[] bytes = getMergerData();
        initCheckSumBytes(bytes);

        Log.w("xx", ">>>>>>>>>>>BaseSendParser:" + ByteUtil.bytesToHexString(bytes));
        return bytes;
    }

    private void initHeadBytes() {
        bytes_Header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_Header[1] = ByteUtil.intToByteArray(PART_head)[3];
    }

    private void initLengthBytes() {
        int a = getPkgLength() - bytes_Header.length - bytes_Length.length;
        byte[] bLen = ByteUtil.intToByteArray(a);
        bytes_Length[0] = bLen[2];
        bytes_Length[1] = bLen[3];

    }


    private void initCheckSumBytes(byte[] bytes) {
        int l = getPkgLength();
        //计算校验和
        int count = 0;
        // Unsigned sum of every byte before the two checksum slots; only elements 2 and 3 of its
        // int conversion are written into those slots.
        for (int i = 0; i < l - Size_checkSum; i++) {
            count += 0x00ff & bytes[i];
        }
        bytes[l - 2] = ByteUtil.intToByteArray(count)[2];
        bytes[l - 1] = ByteUtil.intToByteArray(count)[3];
    }


    private int getPkgLength() {
        return bytes_Header.length
                + bytes_Length.length
                + bytes_Cmd.length
                + bytes_Payload.length
                + bytes_CheckSum.length;
    }


    private byte[] getMergerData() {
        return ByteUtil.byteMergerAll(bytes_Header, bytes_Length, bytes_Cmd, bytes_Payload, bytes_CheckSum);
    }

}
