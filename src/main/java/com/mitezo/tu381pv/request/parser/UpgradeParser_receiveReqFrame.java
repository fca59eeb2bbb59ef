/*
 * Parses the device's request for a frame by number. After the base checks of size, header, length
 * and checksum pass, it reads a one-byte sub-command, a two-byte frame number and a two-byte frame
 * size, in that order. Getters convert these fields to ints. A failed check or any exception makes
 * parserData return false.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_Short;

/**
 * <p>响应解析：根据要发送的帧号，请求这帧数据</p>
 */
public class UpgradeParser_receiveReqFrame extends UpgradeBaseReceiveParser {

    // 子cmd字节
    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_frameNum = new byte[2];
    public byte[] bytes_frameSize = new byte[2];


    @Override
    public boolean parserData(byte[] data) {
        try {
            if (checkDataSize(data) == false) {
                return false;
            }
            if (parserHead(data) == false) {
                return false;
            }
            if (parserPkgLength(data) == false) {
                return false;
            }
            if (parserCheckSum(data) == false) {
                return false;
            }

            // The three parserPart calls consume consecutive fields from here, so their order must
            // match the packet layout.
            index_begin = getDataIndex_Start();                         // 将偏移指针移至数据的开始处，下面就有数据到开始字段了

            if (parserPart(data, bytes_subCmd) == false) {
                return false;
            }
            if (parserPart(data, bytes_frameNum) == false) {
                return false;
            }
            if (parserPart(data, bytes_frameSize) == false) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    @Override
    protected int getDesireLength() {
        // The data area is 1 + 2 + 2 = 5 bytes on top of the base package length.
        return getBaseLength_Pkg()
                + bytes_subCmd.length
                + bytes_frameNum.length
                + bytes_frameSize.length;
    }

    public int getSubCmd() {
        return 0xff & bytes_subCmd[0];
    }

    public int getFrameNum() {
        // Decodes through ByteUtil_Short, the same helper family whose ShortToBytes encodes frame
        // numbers in UpgradeParser_sendFrameData.
        return ByteUtil_Short.byte2ToShort(bytes_frameNum);
    }

    public int getFrameSize() {
        return ByteUtil_Short.byte2ToShort(bytes_frameSize);
    }

}
