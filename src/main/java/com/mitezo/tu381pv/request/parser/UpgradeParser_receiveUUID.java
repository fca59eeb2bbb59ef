/*
 * Parses the UUID response. After the base checks of size, header, length and checksum pass, it
 * reads a one-byte sub-command and a twelve-byte UUID from the data area. The UUID is exposed as a
 * string. A failed check or any exception makes parserData return false.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/**
 * <p>响应解析，获取UUID</p>
 */
public class UpgradeParser_receiveUUID extends UpgradeBaseReceiveParser {

    // 数据字节定义，对方按此说明解析：
    byte[] bytes_subCmd = new byte[1];                 // 子命令码
    byte[] bytes_UUID = new byte[12];                  // UUID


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

            // The reads below take consecutive fields from here, so the sub-command must be read
            // before the UUID.
            index_begin = getDataIndex_Start();                         // 将偏移指针移至数据的开始处，下面就有数据到开始字段了

            if (parserPart(data, bytes_subCmd) == false) {
                return false;
            }
            if (parserPart(data, bytes_UUID) == false) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * The expected size is the base package length plus 1 + 12 = 13 data bytes.
     */
    @Override
    protected int getDesireLength() {
        // 需要字节总数 = parent + child
        return getBaseLength_Pkg() + bytes_subCmd.length + bytes_UUID.length;
    }


    public int getSubCmd() {
        // Masking with 0xff yields 0..255 rather than a negative value.
        return 0xff & bytes_subCmd[0];
    }

    public String getDevUUID() {
        return ByteUtil_String.byteArrayToString(bytes_UUID);
    }
}
