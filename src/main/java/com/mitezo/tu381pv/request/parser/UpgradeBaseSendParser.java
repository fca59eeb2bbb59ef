/*
 * Builds an outgoing upgrade packet. getSentByte fills the header, length, command, payload and
 * checksum arrays inherited from UpgradeBaseParser, merges them and returns the result. Subclasses
 * supply only the command and payload, through the two abstract hooks. Those hooks run before the
 * length step, because the length is derived from the final payload size. The checksum is computed
 * last, over the merged bytes.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

public abstract class UpgradeBaseSendParser extends UpgradeBaseParser {

    /**
     * Log tag taken from the runtime subclass name, so each packet type logs under its own name.
     */
    protected String tag = getClass().getSimpleName();


    public byte[] getSentByte() {
        // 初始化头部
        initHeadBytes();

        // 初始化CMD字段
        initBytes_cmd();

        // 初始化Payload字段
        initBytes_Payload();

        // 初始化Length字段，必须放在cmd,payload初始化后进行
        initLengthBytes();

        // 得到完整的数据包字节
        byte[] bytes_sent = getMergerData();

        // 初始化校验码，需要使用上整个数据包字节
        initCheckSumBytes(bytes_sent);

        Log.w(tag, ">>>>>>>>>>>BaseSendParser:" + ByteUtil.bytesToHexString(bytes_sent));
        return bytes_sent;
    }


    // 初始化头部
    private void initHeadBytes() {
        // The header is always 0xAABB, and only elements 2 and 3 of the four-byte conversion are
        // kept.
        byte[] bytes_header = ByteUtil.intToByteArray(0xaabb);
        bytes_Header[0] = bytes_header[2];
        bytes_Header[1] = bytes_header[3];
    }

    // 初始化CMD字段
    abstract void initBytes_cmd();


    // 初始化Payload字段
    abstract void initBytes_Payload();


    // 初始化Length字段
    private void initLengthBytes() {
        // 除去头部剩下的数据包长度
        int lengthValue = getPkgLength() - bytes_Header.length - bytes_Length.length;
        // 先转为4位字节
        byte[] bytes = ByteUtil.intToByteArray(lengthValue);
        // 根据需要的长度，填入bytes数组中
        if (bytes_Length.length == 2) {
            // A two-byte length field takes elements 2 and 3 of the conversion; any other size
            // takes element 3 alone.
            bytes_Length[0] = bytes[2];
            bytes_Length[1] = bytes[3];
        } else {
            bytes_Length[0] = bytes[3];
        }
    }


    // 初始化校验码
    private void initCheckSumBytes(byte[] bytes_sent) {
        int sum = 0;
        // Adds every byte as unsigned 0..255, header included, and skips the final two bytes that
        // will hold the checksum; the result is written into the merged array, not into
        // bytes_CheckSum.
        for (int i = 0, len = getPkgLength(); i < len - 2; i++) {
            sum += (0xff & bytes_sent[i]);
        }
        // 先转为4位字节
        byte[] bytes = ByteUtil.intToByteArray(sum);
        // 根据需要的长度，填入bytes数组中
        bytes_sent[getPkgLength() - 2] = bytes[2];
        bytes_sent[getPkgLength() - 1] = bytes[3];
    }


    // 得到完整包长度
    private int getPkgLength() {
        return bytes_Header.length + bytes_Length.length + bytes_Cmd.length + bytes_Payload.length + bytes_CheckSum.length;
    }

    // 得到完整包字节
    private byte[] getMergerData() {
        return ByteUtil.byteMergerAll(bytes_Header, bytes_Length, bytes_Cmd, bytes_Payload, bytes_CheckSum);
    }

}
