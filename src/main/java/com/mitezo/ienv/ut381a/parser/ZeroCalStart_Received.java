package com.mitezo.ienv.ut381a.parser;

/**
 * Decodes the reply that starts a zero calibration, which has no payload, so the expected size is
 * only the 6 base bytes. parserData succeeds once the size check passes and header, length and
 * type are copied.
 */
public class ZeroCalStart_Received extends BaseParser_Received {


    @Override
    public boolean parserData(byte[] data) {
        try {
            if (!checkDataSize(data)) return false;
            index_begin = 0;
            if (!parserPart(data, bytes_header)) return false;
            if (!parserPart(data, bytes_length)) return false;
            if (!parserPart(data, bytes_msgType)) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength();
    }
}
