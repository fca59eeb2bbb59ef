/*
 * Parses the used-count reply. It checks the overall size, the header, the length and the checksum
 * in that order, and stops with false at the first failure or on any exception. It then copies the
 * two data bytes into bytes_usedCount, which getUseCount decodes.
 */
package com.mitezo.tu381pv.request.parser;

import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_Short;

public class UsedCountParser_Receive extends BaseReceiveParser {
    public byte[] bytes_usedCount = new byte[2];
    @Override
    public boolean parserData(byte[] buffer) {
        try {
            if (!checkDataSize(buffer)) {
                return false;
            }
            if (!parserHead(buffer)) {
                return false;
            }
            if (!parserPkgLength(buffer)) {
                return false;
            }
            if (!parserCheckSum(buffer)) {
                return false;
            }
            // Points the read position at the start of the data, so parserPart fills
            // bytes_usedCount from there.
            index_begin=getDataIndex_Start();
            if(!parserPart(buffer, bytes_usedCount)){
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
        return getBaseLength_Pkg()+bytes_usedCount.length;
    }

    public int getUseCount(){
        // The array is 2 bytes long here, so the value decodes as unsigned big-endian (0x01 0x2C
        // gives 300); any length other than 2 or 4 yields -1.
        int result = -1;
        if(bytes_usedCount.length==2){
            result =ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_usedCount);
        }else if(bytes_usedCount.length==4){
            result =ByteUtil_Int.bytes2int_Big(bytes_usedCount);
        }
        return result;
    }
}
