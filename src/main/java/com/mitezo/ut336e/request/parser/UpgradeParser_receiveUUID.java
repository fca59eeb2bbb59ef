/*
 * Parses the reply that carries the device UUID as twelve bytes after a one-byte sub-command. It
 * uses the same validate-then-copy sequence as the other reply parsers and returns false on any
 * failed step or exception.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/***
 * 读取UUID 回应帧
 */
public class UpgradeParser_receiveUUID extends BaseReceiveParser{

    byte[] bytes_subCmd = new byte[1];
    byte[] bytes_UUID = new byte[12];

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
            if(!parserPart(bytes, bytes_subCmd) )
                return false;
            if(!parserPart(bytes, bytes_UUID) )
                return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        // 1 + 12 = 13 data bytes are added to the base package length.
        return getBaseLength_Pkg()+ bytes_subCmd.length+bytes_UUID.length;
    }


    public int getSubCmd(){
        return bytes_subCmd[0]&0xFF;
    }
    public String getDevUUID(){
        // Builds the string from the whole twelve-byte array as it was copied during parsing.
        return ByteUtil_String.byteArrayToString(bytes_UUID);
    }
}
