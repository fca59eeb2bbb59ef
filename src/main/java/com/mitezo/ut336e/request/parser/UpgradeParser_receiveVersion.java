/*
 * Parses the device version reply: a one-byte sub-command, an eight-byte version string and a
 * one-byte extension code. Validation runs before any field is copied, and the fields are filled
 * in declaration order, so the extension code is the last byte read from the data area.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/***
 * 读取设备版本 回应帧
 */
public class UpgradeParser_receiveVersion extends BaseReceiveParser{

    byte[] bytes_subCmd = new byte[1];
    byte[] bytes_version = new byte[8];
    byte[] bytes_extCode = new byte[1];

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
            if(!parserPart(bytes, bytes_subCmd))
                return false;
            if(!parserPart(bytes, bytes_version))
                return false;
            if(!parserPart(bytes, bytes_extCode))
                return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        // Expects 1 + 8 + 1 = 10 data bytes beyond the base package length.
        return getBaseLength_Pkg()+bytes_subCmd.length+bytes_version.length+bytes_extCode.length;
    }


    public int getSubCmd(){
        return bytes_subCmd[0]&0xFF;
    }
    public int getExtCode(){
        // Masked to 0 to 255 so that a byte with the high bit set is not read as negative.
        return bytes_extCode[0]&0xFF;
    }
    public String getDevVersion(){
        return ByteUtil_String.byteArrayToString(bytes_version);
    }


}
