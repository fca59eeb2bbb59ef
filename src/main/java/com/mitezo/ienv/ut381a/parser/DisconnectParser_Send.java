/*
 * Builds the frame that tells the meter the app is leaving. It has no payload, so it is header,
 * length, type 0x3A and check, merged in that order.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * Tells the meter the app is leaving: the 6 base bytes with type 0x3A.
 */
public class DisconnectParser_Send extends BaseParser_Send {

    @Override
    protected int getDesireLength() {
        return getBaseLength();
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x3A;
    }

    @Override
    protected boolean initContendByte() {
        return true;
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            // A failed merge is printed and yields an empty array, never a partial frame.
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
