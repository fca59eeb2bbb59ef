/*
 * Parses the version response. After the base checks of size, header, length and checksum pass, it
 * reads a one-byte sub-command and an eight-byte version, then an optional exception code. The
 * version is exposed as a string and the code as an int. A failed check or any exception makes
 * parserData return false.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/**
 * <p>响应解析，获取版本号</p>
 */
public class UpgradeParser_receiveVersion extends UpgradeBaseReceiveParser {

    // 数据字节定义，对方按此说明解析：
    byte[] bytes_subCmd = new byte[1];                 // 子命令码
    byte[] bytes_version = new byte[8];                  // 版本号
    /**
     * As declared this array is empty, so neither parsing nor the expected size includes an
     * exception code.
     */
    byte[] bytes_extCode = new byte[0];                  // 异常码：可选字段，长度为0时不解析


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

            // The reads below take consecutive fields from here, in packet order.
            index_begin = getDataIndex_Start();                         // 将偏移指针移至数据的开始处，下面就有数据到开始字段了

            if (parserPart(data, bytes_subCmd) == false) {
                return false;
            }
            if (parserPart(data, bytes_version) == false) {
                return false;
            }
            // An empty array skips the read entirely, so the packet needs no extra byte.
            if (bytes_extCode.length > 0) {
                if (parserPart(data, bytes_extCode) == false) {
                    return false;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * The expected size is the base package length plus 1 + 8 + extCode length; while extCode is
     * empty that is 9 data bytes.
     */
    @Override
    protected int getDesireLength() {
        // 需要字节总数 = parent + child
        return getBaseLength_Pkg() + bytes_subCmd.length + bytes_version.length + bytes_extCode.length;
    }


    public int getSubCmd() {
        return 0xff & bytes_subCmd[0];
    }

    public int getExtCode() {
        // -1 marks an absent code and cannot collide with any masked byte value, which is always
        // 0..255.
        if (bytes_extCode.length > 0) {
            return 0xff & bytes_extCode[0];
        } else {
            return -1;
        }
    }

    public String getDevVersion() {
        return ByteUtil_String.byteArrayToString(bytes_version);
    }
}
