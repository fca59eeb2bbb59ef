/*
 * Builds the request frame with message type 0x38 and no payload: header, length, type and check
 * bytes only. initContendByte returns true because there is no content to fill, and getMergerByte
 * returns an empty array if joining fails.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

public class UsedDataParser_Get extends BaseParser_Send {

    @Override
    protected int getDesireLength() {
        return getBaseLength();
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x38;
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
