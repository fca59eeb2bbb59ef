/*
 * Parses upgrade status data that the device uploads without a request. After the base checks of
 * size, header, length and checksum pass, it reads a one-byte CMD type, a one-byte status and an
 * eight-byte name from the data area. Any failure or exception returns false.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/**
 * <p>主动上传的升级状态数据：CMD类型、状态和名称</p>
 */
public class UpgradeParser_receiveStatus extends UpgradeBaseReceiveParser {

    // 数据字节定义，对方按此说明解析：
    byte[] bytes_cmdType = new byte[1];                 // CMD类型
    byte[] bytes_status = new byte[1];                  // 状态
    byte[] bytes_name = new byte[8];                    // 名称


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

            // The reads below take consecutive fields from here, in packet order: type, status,
            // name.
            index_begin = getDataIndex_Start();                         // 将偏移指针移至数据的开始处，下面就有数据到开始字段了

            if (parserPart(data, bytes_cmdType) == false) {
                return false;
            }
            if (parserPart(data, bytes_status) == false) {
                return false;
            }
            if (parserPart(data, bytes_name) == false) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * The expected size is the base package length plus 1 + 1 + 8 = 10 data bytes.
     */
    @Override
    protected int getDesireLength() {
        // 需要字节总数 = parent + child
        return getBaseLength_Pkg() + bytes_cmdType.length + bytes_status.length + bytes_name.length;
    }

    public int getCmdType() {
        // Masking with 0xff yields 0..255, so a stored byte of -2 reads as 254.
        return 0xff & bytes_cmdType[0];
    }

    public int getStatus() {
        return 0xff & bytes_status[0];
    }

    public String getDevName() {
        // Converts all eight name bytes through ByteUtil_String.
        return ByteUtil_String.byteArrayToString(bytes_name);
    }


}
