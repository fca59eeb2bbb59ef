/*
 * Parses the file-info response. The base checks of size, header, length and checksum run first,
 * and any failure returns false. After them it reads a one-byte sub-command and an eight-byte
 * device type from the data area. Both values are exposed through getters.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/**
 * <p>响应解析：请求文件信息</p>
 */
public class UpgradeParser_receiveFileInfo extends UpgradeBaseReceiveParser {

    // 数据字节定义，对方按此说明解析：
    byte[] bytes_subCmd = new byte[1];                 // 子命令码
    byte[] bytes_DevType = new byte[8];                  // 设备类型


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

            // The reads below take consecutive fields from this offset, so their order must match
            // the packet layout.
            index_begin = getDataIndex_Start();                         // 将偏移指针移至数据的开始处，下面就有数据到开始字段了

            if (parserPart(data, bytes_subCmd) == false) {
                return false;
            }
            if (parserPart(data, bytes_DevType) == false) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * The expected size is the base package length plus 1 + 8 = 9 data bytes.
     */
    @Override
    protected int getDesireLength() {
        // 需要字节总数 = parent + child
        return getBaseLength_Pkg() + bytes_subCmd.length + bytes_DevType.length;
    }


    /**
     * Masking with 0xff yields 0..255, so a stored byte of -1 comes back as 255.
     */
    public int getSubCmd() {
        return 0xff & bytes_subCmd[0];
    }

    /**
     * Decodes all eight bytes through ByteUtil_String.
     */
    public String getDevType() {
        return ByteUtil_String.byteArrayToString(bytes_DevType);
    }
}
