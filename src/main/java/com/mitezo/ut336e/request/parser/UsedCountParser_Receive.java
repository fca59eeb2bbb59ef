/*
 * Parses the reply that holds a two-byte used count. After the size, header, length and checksum
 * checks pass, the two bytes are copied from the data start, and getUseCount decodes them with
 * byte2ToUnsignedShort_Big.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_Short;

public class UsedCountParser_Receive extends BaseReceiveParser {

    public byte[] bytes_usedCount = new byte[2];


    @Override
    public boolean parserData(byte[] bytes)  {
        try {
            if(!checkDataSize(bytes))
                return false;

            if(!parserHead(bytes))
                return false;
            if(!parserPkgLength(bytes))
                return false;
            if(!parserCheckSum(bytes))
                return false;

            index_begin = getDataIndex_Start();
            if(!parserPart(bytes, bytes_usedCount))
                return false;



        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        // The reply adds 2 bytes to the base package length.
        return getBaseLength_Pkg()+bytes_usedCount.length;
    }

    public int getUseCount(){
        return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_usedCount);
    }
}
