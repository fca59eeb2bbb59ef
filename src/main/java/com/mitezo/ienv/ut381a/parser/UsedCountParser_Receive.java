/*
 * Decodes the reply carrying a 2-byte used-count field after the 6 base bytes, 8 bytes in all.
 * parserData checks the size, resets the cursor and copies the fields in frame order. getUseCount
 * turns the two bytes into an unsigned number through ByteUtil.byte2ToUnsignedShort_Big, so it can
 * never be negative.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

public class UsedCountParser_Receive extends BaseParser_Received {

    public byte[] bytes_usedCount = new byte[2];

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) {
                return false;
            }
            index_begin = 0;
            if (!parserPart(data, bytes_header)) {
                return false;
            }
            if (!parserPart(data, bytes_length)) {
                return false;
            }
            if (!parserPart(data, bytes_msgType)) {
                return false;
            }
            if (!parserPart(data, bytes_usedCount)) {
                return false;
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength() + bytes_usedCount.length;
    }

    /**
     * Only meaningful after a successful parserData; before that both bytes are 0.
     */
    public int getUseCount() {
        return ByteUtil.byte2ToUnsignedShort_Big(bytes_usedCount);
    }
}
