/*
 * Reads the meter's hold frame into byte fields. parserData fills header, length, type and the
 * hold byte in wire order, and getHoldStatus then reports that byte.
 */
package com.mitezo.ienv.ut381a.parser;

/**
 * Hold state from the meter (its HOLD key or the app's request): one byte, 0 normal, 1 paused.
 */
public class HoldParser_Received extends BaseParser_Received {

    public byte[] bytes_hold = new byte[1];

    public int getHoldStatus() {
        // Masking with 0xFF gives the byte's unsigned value, so 0x01 reads as 1 and 0xFF as 255
        // rather than -1.
        return ((int) (bytes_hold[0]) & 0xFF);
    }

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) return false;
            // Reset to 0 so each frame is read from its first byte.
            index_begin = 0;
            if (!parserPart(data, bytes_header)) return false;
            if (!parserPart(data, bytes_length)) return false;
            if (!parserPart(data, bytes_msgType)) return false;
            if (!parserPart(data, bytes_hold)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // 6 + 1 = 7 bytes.
        return getBaseLength() + bytes_hold.length;
    }
}
