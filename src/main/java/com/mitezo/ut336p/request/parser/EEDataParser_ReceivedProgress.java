/*
 * Parses a progress frame whose payload holds a two-byte total frame count, a two-byte remaining
 * count and a one-byte frame type; getData returns them in that order as an int array.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

public class EEDataParser_ReceivedProgress extends BaseReceiveParser {


    public byte[] bytes_FrameNum_Total = new byte[2];
    public byte[] bytes_FrameNum_Leave = new byte[2];
    public byte[] bytes_frameType = new byte[1];


    @Override
    public boolean parserData(byte[] data) {

        try {
            if (!checkDataSize(data)) return false;

            if (!parserHead(data)) return false;
            if (!parserPkgLength(data)) return false;

            if (!parserCheckSum(data)) return false;

            index_begin = getDataIndex_Start();
            if (!parserPart(data, bytes_FrameNum_Total)) return false;
            if (!parserPart(data, bytes_FrameNum_Leave)) return false;
            if (!parserPart(data, bytes_frameType)) return false;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // 7 + 2 + 2 + 1 = 12 bytes, with the fields at offsets 5-6, 7-8 and 9.
        return getBaseLength_Pkg()
                + bytes_FrameNum_Total.length
                + bytes_FrameNum_Leave.length
                + bytes_frameType.length;

    }

    public int[] getData() {
        int[] arr = new int[3];
        // Both counts come from ByteUtil_Short.byte2ToShort_Big, which returns a short that is
        // widened to int here.
        arr[0] = ByteUtil_Short.byte2ToShort_Big(bytes_FrameNum_Total);
        arr[1] = ByteUtil_Short.byte2ToShort_Big(bytes_FrameNum_Leave);
        // Masked so frame types above 127 stay positive.
        arr[2] = bytes_frameType[0] & 0xff;
        Log.d("xx", ">>>>>>EEDataParser_Progress getData:" + arr[0] + "," + arr[1] + "," + arr[2]);

        return arr;
    }


}
