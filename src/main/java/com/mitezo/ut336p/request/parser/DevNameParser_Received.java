/*
 * Parses the device-info reply: after the five framing bytes it copies a 20-byte name and a 2-byte
 * version, which getName and getVersion turn into text.
 */
package com.mitezo.ut336p.request.parser;

import com.mitezo.common.util.ByteUtil_String;

public class DevNameParser_Received extends BaseReceiveParser {

    byte[] bytes_name = new byte[20];
    byte[] bytes_version = new byte[2];

    @Override
    public boolean parserData(byte[] bytes) {

        try {
            if (!checkDataSize(bytes)) {
                return false;
            }

            if (!parserHead(bytes)) return false;
            if (!parserPkgLength(bytes)) return false;
            if (!parserCheckSum(bytes)) return false;

            // The name starts at offset 5 and the version at offset 25.
            index_begin = getDataIndex_Start();
            if (!parserPart(bytes, bytes_name)) return false;
            if (!parserPart(bytes, bytes_version)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // 7 framing bytes + 20 + 2 = 29 bytes.
        return getBaseLength_Pkg()
                + bytes_name.length
                + bytes_version.length;

    }

    public String getName() {
        return ByteUtil_String.byteArrayToString(bytes_name);
    }

    public String getVersion() {
        int l = bytes_version[0] & 0xff;
        int h = bytes_version[1] & 0xff;

        // Each byte is shown as an unsigned decimal, so bytes 0x01 and 0x0A give v1.10.
        String v = "v" + l + "." + h;
        return v;
    }


}
