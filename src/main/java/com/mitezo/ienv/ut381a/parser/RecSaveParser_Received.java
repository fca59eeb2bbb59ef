/*
 * Decodes the reply carrying one save-status byte after the 6 base bytes, 7 in all. parserData
 * checks the size, resets the cursor and copies the fields in frame order, ending with
 * bytes_RecSave. getStatus returns that byte as an unsigned value from 0 to 255, so 0x80 reads as
 * 128 instead of -128.
 */
package com.mitezo.ienv.ut381a.parser;

public class RecSaveParser_Received extends BaseParser_Received {

    public byte[] bytes_RecSave = new byte[1];

    public int getStatus() {
        return ((int) (this.bytes_RecSave[0]) & 0xFF);
    }

    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) {
                return false;
            }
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
            if (!parserPart(data, bytes_RecSave)) {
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
        return getBaseLength() + bytes_RecSave.length;
    }
}
