/*
 * Builds the outgoing frame with message type 0x32 that carries one status byte. setStatus must be
 * called before initContendByte runs, because initContendByte copies the stored status into
 * bytes_Rec. getMergerByte joins header, length, type, that byte and the check bytes in frame
 * order, and returns an empty array if joining fails.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

public class RecParser_Set extends BaseParser_Send {

    int status;
    public byte[] bytes_Rec = new byte[1];

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength() + bytes_Rec.length;
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x32;
    }

    @Override
    protected boolean initContendByte() {
        // Only element 3 of the 4-byte array from ByteUtil.intToByteArray is sent; the other three
        // bytes of status are dropped.
        this.bytes_Rec[0] = ByteUtil.intToByteArray(this.status)[3];
        return true;
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_Rec, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
