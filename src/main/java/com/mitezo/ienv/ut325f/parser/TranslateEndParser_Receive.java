/*
 * Splits a received frame of at least seven bytes into header, length and message-type fields.
 * parserData checks the size, then copies each field in frame order through the shared index_begin
 * cursor that parser advances.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public class TranslateEndParser_Receive {
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];
    public byte[] bytes_msgType = new byte[1];

    public byte[] bytes_check = new byte[2];

    /**
     * Read position in the frame; parserData resets it to 0 so the same object can parse another
     * frame.
     */
    int index_begin = 0;

    public boolean parserData(byte[] datas) {
        try {
            if (datas == null) {
                Log.e("setDatas", "datas is Null!!!! ");
                return false;
            }
            Log.w("xx", ">>>>>>>>UsedCountParser_Receive:" + ByteUtil.bytesToHexString(datas));
            int length = getStaticLength();
            // Together the two conditions reject only input shorter than 7 bytes; longer input
            // passes, and its extra bytes are ignored.
            if ((datas.length != length) && (datas.length <= length)) {
                Log.e("setDatas", "totalLength " + length + ">" + datas.length);
                return false;
            }
            index_begin = 0;
            if (!parser(datas, bytes_header)) {
                return false;
            } else if (!parser(datas, bytes_length)) {
                return false;
            } else if (!parser(datas, bytes_msgType)) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean parser(byte[] data, byte[] dataChild) {
        try {
            // Copies the next dataChild.length bytes and advances the cursor, so calls must follow
            // the frame's field order.
            System.arraycopy(data, index_begin, dataChild, 0, dataChild.length);
            index_begin = index_begin + dataChild.length;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_check.length;
    }
}
