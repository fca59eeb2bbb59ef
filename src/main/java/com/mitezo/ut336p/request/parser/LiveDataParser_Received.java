/*
 * Parses a live-reading frame with a 4-byte press value and a 4-byte hot value, both floats,
 * followed by a one-byte mark and a one-byte mode; the getters decode these after parserData
 * succeeds.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil_Float;

public class LiveDataParser_Received extends BaseReceiveParser {


    byte[] bytes_PressData = new byte[4];
    byte[] bytes_HotData = new byte[4];
    byte[] bytes_HotEffect = new byte[1];
    byte[] bytes_PressMode = new byte[1];

    @Override
    public boolean parserData(byte[] data) {

        try {
            if (!checkDataSize(data)) return false;
            if (!parserHead(data)) return false;
            if (!parserPkgLength(data)) return false;

            if (!parserCheckSum(data)) return false;
            index_begin = getDataIndex_Start();
            if (!parserPart(data, bytes_PressData)) return false;
            if (!parserPart(data, bytes_HotData)) return false;
            if (!parserPart(data, bytes_HotEffect)) return false;
            if (!parserPart(data, bytes_PressMode)) return false;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // 7 + 4 + 4 + 1 + 1 = 17 bytes, with the payload fields at offsets 5-8, 9-12, 13 and 14.
        return getBaseLength_Pkg()
                + bytes_PressData.length
                + bytes_HotData.length
                + bytes_HotEffect.length
                + bytes_PressMode.length;
    }

    public float getPressValue() {
        // Both float getters pass true to ByteUtil_Float.bytesToFloat, the same call that decodes
        // press_left in EEDataParser_Received.
        return ByteUtil_Float.bytesToFloat(bytes_PressData, true);
    }

    public float getHotValue() {
        return ByteUtil_Float.bytesToFloat(bytes_HotData, true);
    }

    public int getPressMode() {
        // Masked so values above 127 come back as 128 to 255 and not as negative numbers.
        return bytes_PressMode[0] & 0xff;
    }

    public int getHotEffectMark() {
        return bytes_HotEffect[0] & 0xff;
    }
}
