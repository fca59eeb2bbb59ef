/*
 * Decodes the version reply: one version byte after the 6 base bytes, 7 in all. parserData checks
 * the size, resets the cursor and copies the fields in frame order, and getVersion then gives that
 * byte as decimal text.
 */
package com.mitezo.ienv.ut381a.parser;

public class VersionParser_Received extends BaseParser_Received {
    /**
     * Package-private, so only getVersion exposes the value to other packages; it stays 0 until a
     * parse succeeds.
     */
    byte[] bytes_version = new byte[1];

    public String getVersion() {
        // The byte is turned into text as an unsigned value: 0x05 gives "5", and 0xC8
        // gives "200".
        return (bytes_version[0] & 0xFF) + "";
    }


    @Override
    public boolean parserData(byte[] data) {

        try {
            if (!checkDataSize(data)) return false;
            index_begin = 0;
            if (!parserPart(data, bytes_header)) return false;
            if (!parserPart(data, bytes_length)) return false;
            if (!parserPart(data, bytes_msgType)) return false;
            if (!parserPart(data, bytes_version)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength()
                + bytes_version.length;
    }
}
