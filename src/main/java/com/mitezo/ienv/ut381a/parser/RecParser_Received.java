/*
 * Decodes the recording status reply: the 6 base bytes plus one status byte, 7 bytes in all.
 * parserData copies header, length and type into the inherited fields and the last byte into
 * bytes_REC, and getStatus reads that byte as unsigned, so 0xFF gives 255.
 */
package com.mitezo.ienv.ut381a.parser;

public class RecParser_Received extends BaseParser_Received {

    public byte[] bytes_REC = new byte[1];

    public int getStatus() {
        return ((int) (bytes_REC[0]) & 0xFF);
    }

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) {
                return false;
            }
            // Resets the shared cursor so a parser object can be reused for the next frame.
            index_begin = 0;
            if (!parserPart(data, bytes_header)) {
                return false;
            }
            if (!parserPart(data, bytes_length)) {
                return false;
            }
            if (!parserPart(data, bytes_msgType)) {
                return false;
            }
            if (!parserPart(data, bytes_REC)) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength() + bytes_REC.length;
    }
}
