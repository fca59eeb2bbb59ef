/*
 * Builds the request frame with message type 0x35 that has no payload, only header, length, type
 * and check bytes. initContendByte has nothing to fill and returns true, and getMergerByte returns
 * an empty array if joining the fields fails.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

public class UsedCountParser_Get extends BaseParser_Send {

    @Override
    protected int getDesireLength() {
        return getBaseLength();
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x35;
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    @Override
    protected boolean initContendByte() {
        return true;
    }
}
