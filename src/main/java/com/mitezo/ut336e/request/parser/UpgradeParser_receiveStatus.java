/*
 * Parses the upgrade status reply: a command type byte, a status byte and an eight-byte name.
 * Size, header, length and checksum are validated first, and only a frame that passes all four has
 * its data fields filled.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/***
 * 查询升级状态 回应帧
 */
public class UpgradeParser_receiveStatus extends BaseReceiveParser{

    byte[] bytes_cmdType = new byte[1];
    byte[] bytes_status = new byte[1];
    byte[] bytes_name = new byte[8];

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
            if(!parserPart(bytes, bytes_cmdType))
                return false;
            if(!parserPart(bytes, bytes_status))
                return false;
            if(!parserPart(bytes, bytes_name))
                return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        // Adds the 10 data bytes (1 + 1 + 8) to the base package length; resizing any field array
        // changes this value.
        return getBaseLength_Pkg()+bytes_cmdType.length+bytes_status.length+bytes_name.length;
    }

    public int getCmdType(){
        return bytes_cmdType[0]&0xFF;
    }

    public int getStatus(){
        // Returned unsigned, in the range 0 to 255.
        return bytes_status[0]&0xFF;
    }
    public String getDevName(){
        return ByteUtil_String.byteArrayToString(bytes_name);
    }

}
