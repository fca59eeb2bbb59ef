/*
 * Decodes the reply that ends a zero calibration: one result byte after the 6 base bytes, 7 in
 * all. parserData checks the size, resets the cursor and copies the fields in order; getResultCode
 * returns the byte unsigned, 0 to 255.
 */
package com.mitezo.ienv.ut381a.parser;

public class ZeroCalEnd_Received extends BaseParser_Received {


    byte[] bytes_Result = new byte[1];

    public int getResultCode() {
        return ((int) (bytes_Result[0]) & 0xff);
    }

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) return false;
            index_begin = 0;
            if (!parserPart(data, bytes_header)) return false;
            if (!parserPart(data, bytes_length)) return false;
            if (!parserPart(data, bytes_msgType)) return false;

            if (!parserPart(data, bytes_Result)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength()
                + bytes_Result.length;
    }
}
