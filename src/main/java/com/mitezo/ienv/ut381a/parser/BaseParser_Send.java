package com.mitezo.ienv.ut381a.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * Base for outgoing frames: AA BB, a 1-byte length (type + payload + check), the type, the
 * subclass payload, then a 2-byte check, the sum of all bytes before it (each 0..255), high byte
 * first.
 */
public abstract class BaseParser_Send {

    public static final int PART_head = 0xAABB;

    protected byte[] bytes_header = new byte[2];
    protected byte[] bytes_length = new byte[1];
    protected byte[] bytes_msgType = new byte[1];
    protected byte[] bytes_check = new byte[2];

    /**
     * 期望的消息长度
     */
    protected abstract int getDesireLength();

    protected abstract void setMsgType();

    protected abstract boolean initContendByte();

    /**
     * The frame's parts in wire order.
     */
    protected abstract byte[] getMergerByte();

    /**
     * 获得待发送的数据
     */
    public byte[] getSentByte() {
        bytes_header[0] = ByteUtil.intToByteArray(PART_head)[2];
        bytes_header[1] = ByteUtil.intToByteArray(PART_head)[3];
        // The length leaves out the header and the length byte itself.
        bytes_length[0] = ByteUtil.intToByteArray(getDesireLength() - bytes_header.length - bytes_length.length)[3];
        setMsgType();
        initContendByte();

        byte[] sentData = getMergerByte();
        int checkSum = 0;
        for (int i = 0; i < sentData.length - bytes_check.length; i++) {
            checkSum += sentData[i] & 0xFF;
        }
        sentData[sentData.length - 2] = ByteUtil.intToByteArray(checkSum)[2];
        sentData[sentData.length - 1] = ByteUtil.intToByteArray(checkSum)[3];
        return sentData;
    }

    /**
     * 2 + 1 + 1 + 2 = 6 bytes before any payload.
     */
    protected int getBaseLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_check.length;
    }
}
