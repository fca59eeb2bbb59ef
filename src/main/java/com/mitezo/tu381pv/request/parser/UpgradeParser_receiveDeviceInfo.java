/*
 * Parses the device-info response. It first runs the base checks of size, header, length and
 * checksum from UpgradeBaseReceiveParser. Once those pass, it copies a one-byte command code and a
 * nine-byte UUID from the data area. This class defines no getters for these fields, which stay
 * package-visible.
 */
package com.mitezo.tu381pv.request.parser;

/**
 * <p>响应解析：设备信息</p>
 */
public class UpgradeParser_receiveDeviceInfo extends UpgradeBaseReceiveParser {

    // 数据字节定义，对方按此说明解析：
    byte[] bytes_msgType = new byte[1];                 // 命令码
    byte[] bytes_uuid = new byte[9];                    // UUID


    @Override
    public boolean parserData(byte[] data) {
        try {
            // A failed check at any step, or any exception caught below, makes parserData return
            // false.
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

            // The following reads take consecutive fields from this offset, so their order must
            // match the packet: command code, then UUID.
            index_begin = getDataIndex_Start();                         // 将偏移指针移至数据的开始处，下面就有数据到开始字段了

            if (parserPart(data, bytes_msgType) == false) {
                return false;
            }
            if (parserPart(data, bytes_uuid) == false) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * The expected size is the base package length plus 1 + 9 = 10 data bytes.
     */
    @Override
    protected int getDesireLength() {
        // 需要字节总数 = parent + child
        return getBaseLength_Pkg() + bytes_msgType.length + bytes_uuid.length;
    }

}
