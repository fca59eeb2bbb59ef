/*
 * Reads a device-information reply. After the shared size, head, length and checksum checks, it
 * copies a 20-byte name and a 2-byte version from the data section, and the getters expose them as
 * strings.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_String;

public class DevNameParser_Received extends BaseReceiveParser {
    byte[] bytes_name = new byte[20];
    byte[] bytes_version = new byte[2];

    @Override
    public boolean parserData(byte[] datas) {
        try {
            if (!checkDataSize(datas)) {
                return false;
            }
            if (!parserHead(datas)) {
                return false;
            }
            if (!parserPkgLength(datas)) {
                return false;
            }
            if (!parserCheckSum(datas)) {
                return false;
            }
            //请将包头部分解析的代码写到上面

            index_begin = getDataIndex_Start();
            if (!parserPart(datas, bytes_name)) {
                return false;
            }
            if (!parserPart(datas, bytes_version)) {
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
        // Package overhead plus 22 payload bytes, the sum of the two arrays.
        return getBaseLength_Pkg() + bytes_name.length + bytes_version.length;
    }

    public String getName() {
        return ByteUtil_String.byteArrayToString(bytes_name);
    }

    public String getVersion() {
        // Each byte is shown unsigned, so {1, 200} becomes "v1-200".
        return "v" + (bytes_version[0] & 0xff) + "-" + (bytes_version[1] & 0xff);
    }
}
