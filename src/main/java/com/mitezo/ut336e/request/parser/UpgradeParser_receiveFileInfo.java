/*
 * Parses the reply that carries a one-byte sub-command and an eight-byte device type. parserData
 * checks size, header, package length and checksum in that order and stops at the first failure,
 * then copies the data fields; any exception is printed and reported as false.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_String;

/***
 * 请求文件信息 回应帧
 */
public class UpgradeParser_receiveFileInfo extends BaseReceiveParser{

    byte[] bytes_subCmd = new byte[1];
    byte[] bytes_DevType = new byte[8];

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

            // The read position is moved to the start of the data area, so the header is never
            // copied into the fields; the sub-command is read first, then the device type.
            index_begin = getDataIndex_Start();
            if(!parserPart(bytes, bytes_subCmd))
                return false;
            if(!parserPart(bytes, bytes_DevType))
                return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg()+ bytes_subCmd.length+bytes_DevType.length;
    }


    public int getSubCmd(){
        // Masked to an unsigned value, so a raw byte of 0xFF gives 255 rather than -1.
        return bytes_subCmd[0]&0xFF;
    }
    public String getDevType(){
        return ByteUtil_String.byteArrayToString(bytes_DevType);
    }
}
