/*
 * Validates a stored-data end frame that has no data fields. getData returns a fresh three-element
 * array of zeros.
 */
package com.mitezo.tu381pv.request.parser;

public class EEDataParser_ReceivedEnd extends BaseReceiveParser {

    @Override
    public boolean parserData(byte[] data) {
        try {
            if(!checkDataSize(data)){return false;}

            if(!parserHead(data)){return false;}

            if(!parserPkgLength(data)){return false;}

            if(!parserCheckSum(data)){return false;}

            index_begin=getDataIndex_Start();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected int getDesireLength() {
        // No payload fields, so only the base frame length is required.
        return getBaseLength_Pkg();
    }

    public int[] getData(){
        return new int[3];
    }
}
