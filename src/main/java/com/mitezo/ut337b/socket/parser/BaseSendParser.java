/*
 * Assembles an outgoing frame. genSentByte first has the subclass fill the command, function type,
 * request id, frame counters and payload. It then writes the head and length and merges every
 * field. Last, it writes a CRC16 of all bytes before the checksum into the final two positions.
 * The fields are instance state, so calling genSentByte again rebuilds them from the subclass's
 * current data.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.Crc16Util;

public abstract class BaseSendParser extends BaseParser {

    public byte[] genSentByte() {
        //拼接所有 byte
        initBytes_cmd();

        initBytes_functionType();

        initBytes_reqId();

        initBytes_totalFrame();

        initBytes_currentFrame();

        // The payload must be built before the length below, which reads bytes_Payload.length; a
        // null payload throws there.
        initBytes_Payload();

        //----------------------------------------------------------

        //长度
        int pkgLength = getLength_TotalPkg() - Size_checkSum;
        // The length leaves out only the checksum: 41 - 2 = 39 for the alarm payload. Head and
        // length are set before merging because getMergerByte copies whatever the fields hold at
        // that moment.
        initHead();
        initPkgLength(pkgLength);
        // The merged buffer's last two slots hold bytes_checkSum's current content. genCheckSum
        // overwrites them in the buffer only, so the field itself is unchanged.
        byte[] buffer = getMergerByte();

        //最后再生成校验值
        genCheckSum(buffer);

        return buffer;
    }
    //-----------------------------------------------------------

    protected int getLength_TotalPkg() {
        int baseLength = getBaseLength_Pkg() + bytes_Payload.length;
        return baseLength;
    }

    abstract void initBytes_cmd();

    abstract void initBytes_functionType();

    abstract void initBytes_reqId();

    abstract void initBytes_totalFrame();

    abstract void initBytes_currentFrame();

    abstract void initBytes_Payload();

    //-----------------------------------------------------------

    protected byte[] getMergerByte() {
        // If the merge throws, the exception is printed and this empty array is returned;
        // genCheckSum then throws NegativeArraySizeException.
        byte[] bytes_result = new byte[0];
        try {
            bytes_result = ByteUtil.byteMergerAll(
                    bytes_pkgHeader,
                    bytes_pkgLength,
                    bytes_cmd,
                    bytes_functionType,
                    bytes_reqId,
                    bytes_totalFrame,
                    bytes_currentFrame,
                    bytes_Payload,
                    bytes_checkSum
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes_result;
    }

    protected void initHead() {
        //head
        bytes_pkgHeader[0] = (byte) PkgHead_A5;
        bytes_pkgHeader[1] = (byte) PkgHead_5A;

    }

    protected void initPkgLength(int pkgLength) {
        //长度
        byte[] lengthByte = ByteUtil_Short.ShortToBytes(pkgLength);
        bytes_pkgLength[0] = lengthByte[0];
        bytes_pkgLength[1] = lengthByte[1];
    }

    /**
     * CRC16 covers every byte except the last two, for example bytes 0 to 38 of a 41-byte frame.
     * Of the four bytes from intToByteArray, index 3 goes to the second-to-last position and index
     * 2 to the last.
     */
    private void genCheckSum(byte[] buffer) {
        //截取 校验值之前的部分，获取校验值
        byte[] buffPart_beforeCheck = new byte[buffer.length - Size_checkSum];
        for (int i = 0; i < buffer.length - Size_checkSum; i++) {
        }


        System.arraycopy(buffer, 0, buffPart_beforeCheck, 0, buffPart_beforeCheck.length);
        int value = Crc16Util.getCrc16(buffPart_beforeCheck);
        Log.d("genCheckSum", ">>>>>>>>>>>>genCheckSum:" + value);

        byte[] checkByte = ByteUtil_Int.intToByteArray(value);
        buffer[buffer.length - 2] = checkByte[3];
        buffer[buffer.length - 1] = checkByte[2];
    }

}
