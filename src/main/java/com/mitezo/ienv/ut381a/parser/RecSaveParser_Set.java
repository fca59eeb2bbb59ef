/*
 * Builds the frame that ends an automatic record on the meter. The status given to setStatus goes
 * into one payload byte, framed as header, length, type 0x41, that byte and check. Call setStatus
 * before the content is built; until then status is 0.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * End of an automatic record on the meter: type 0x41 with one status byte.
 */
public class RecSaveParser_Set extends BaseParser_Send {

    int status;
    public byte[] bytes_RecSave = new byte[1];

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength() + bytes_RecSave.length;
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x41;
    }

    @Override
    protected boolean initContendByte() {
        this.bytes_RecSave[0] = ByteUtil.intToByteArray(this.status)[3];
        return true;
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_RecSave, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
