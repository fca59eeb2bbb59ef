/*
 * Reads the used-count reply. parserData checks that the frame has at least 11 bytes, then copies
 * the header, length, message type and four count bytes in frame order. getUseCount then converts
 * the count. The fields describe the current frame only after parserData returns true.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public class UsedCountParser_Receive {
    public byte[] bytes_header = new byte[2];
    public byte[] bytes_length = new byte[2];
    public byte[] bytes_msgType = new byte[1];

    public byte[] bytes_usedCount = new byte[4];
    public byte[] bytes_check = new byte[2];

    /**
     * Cursor into the frame being parsed, reset to 0 on each parserData call.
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
            // This check is equivalent to datas.length < 11 (2+2+1+4+2); frames of equal or
            // greater length pass.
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
            } else if (!parser(datas, bytes_usedCount)) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public int getUseCount() {
        // Returns the four count bytes as converted by ByteUtil.byteArrayToInt; before any
        // successful parse, the array still holds its initial bytes.
        return ByteUtil.byteArrayToInt(bytes_usedCount);
    }

    private boolean parser(byte[] data, byte[] dataChild) {
        try {
            System.arraycopy(data, index_begin, dataChild, 0, dataChild.length);
            index_begin = index_begin + dataChild.length;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private int getStaticLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_usedCount.length + bytes_check.length;
    }
}
