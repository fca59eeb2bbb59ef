/*
 * Parses a frame with no payload that must be at least the 7 framing bytes, keeping only the
 * header, length and checksum; getData returns a fresh array of three zeros.
 */
package com.mitezo.ut336p.request.parser;

public class EEDataParser_ReceivedEnd extends BaseReceiveParser {

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) return false;

            if (!parserHead(data)) return false;
            if (!parserPkgLength(data)) return false;

            if (!parserCheckSum(data)) return false;
            index_begin = getDataIndex_Start();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg();
    }

    public int[] getData() {
        int[] arr = new int[3];

        return arr;
    }


}
