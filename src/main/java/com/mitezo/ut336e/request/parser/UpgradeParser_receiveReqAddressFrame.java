/*
 * Parses the reply giving the start address and frame size the device asks for next. After the
 * same four checks as the other reply parsers, it copies a one-byte sub-command, a four-byte
 * address and a two-byte size in that order; a failed check or an exception makes parserData
 * return false.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_Short;

/***
 * 请求起始地址及帧大小 回应帧
 */
public class UpgradeParser_receiveReqAddressFrame extends BaseReceiveParser{

    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_frameAddress = new byte[4];
    public byte[] bytes_frameSize = new byte[2];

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
            if(!parserPart(bytes, bytes_frameAddress))
                return false;
            if(!parserPart(bytes, bytes_frameSize))
                return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        // The data part is 1 + 4 + 2 = 7 bytes on top of the base package length.
        return getBaseLength_Pkg()+bytes_subCmd.length+bytes_frameAddress.length+bytes_frameSize.length;
    }

    public int getSubCmd(){
        return bytes_subCmd[0]&0xFF;
    }
    public int getFrameAddress(){
        // Decoded with ByteUtil_Int using the flag false, the same flag
        // UpgradeParser_sendFrameAddressData uses when it encodes an address.
        return ByteUtil_Int.bytes2Int(bytes_frameAddress, false);
    }
    public int getFrameSize(){
        return ByteUtil_Short.byte2ToShort(bytes_frameSize);
    }

}
