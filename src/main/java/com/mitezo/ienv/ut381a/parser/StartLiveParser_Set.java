/*
 * Builds the frame that asks the meter to stream live data: header, length, type 0x39, a single
 * parameter byte and check. getDesireLength counts the parameter byte, and initContendByte
 * rewrites it as zero each time.
 */
package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * Asks the meter to send live data: type 0x39 with one zero byte.
 */
public class StartLiveParser_Set extends BaseParser_Send {

    public byte[] bytes_param = new byte[1];

    @Override
    protected int getDesireLength() {
        return getBaseLength() + bytes_param.length;
    }

    @Override
    protected void setMsgType() {
        bytes_msgType[0] = 0x39;
    }

    @Override
    protected boolean initContendByte() {
        bytes_param[0] = 0x00;
        return true;
    }

    @Override
    protected byte[] getMergerByte() {
        try {
            return ByteUtil.byteMergerAll(bytes_header, bytes_length, bytes_msgType, bytes_param, bytes_check);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
