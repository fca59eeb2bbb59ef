/*
 * Builds the hold command. setHoldStatus stores the wanted state, initContendByte copies it into
 * the one payload byte, and getMergerByte joins header, length, type 0x31, that byte and check.
 * Call setHoldStatus before the content is built, or status keeps its default of 0.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * Hold on (1) or off (0): type 0x31 with one status byte.
 */
public class HoldParser_Set extends BaseParser_Send {

    int status;
    public byte[] bytes_hold = new byte[1];

    public void setHoldStatus(int status) {
        this.status = status;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength() + bytes_hold.length;
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x31;
    }

    @Override
    protected boolean initContendByte() {
        this.bytes_hold[0] = ByteUtil.intToByteArray(this.status)[3];
        return true;
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_hold, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
