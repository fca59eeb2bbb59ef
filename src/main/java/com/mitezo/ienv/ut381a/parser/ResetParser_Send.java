/*
 * Builds the factory-reset frame, which has no payload: header, length, type 0x37 and check. Its
 * wanted length is therefore just the base length.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * Factory reset of the meter: the 6 base bytes with type 0x37.
 */
public class ResetParser_Send extends BaseParser_Send {

    @Override
    protected int getDesireLength() {
        return getBaseLength();
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x37;
    }

    @Override
    protected boolean initContendByte() {
        return true;
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            // On any merge failure, the stack trace is printed and an empty array is returned.
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
