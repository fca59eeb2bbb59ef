/*
 * Parses the reply in which the device requests a frame by number, carrying a one-byte
 * sub-command, a two-byte frame number and a two-byte frame size. parserData returns false at the
 * first failed check or field, and the public arrays can also be read directly after a successful
 * parse.
 */
package com.mitezo.ut336e.request.parser;

import com.mitezo.common.util.ByteUtil_Short;

/***
 * 请求帧 回应帧
 */
public class UpgradeParser_receiveReqFrame extends BaseReceiveParser{

    public byte[] bytes_subCmd = new byte[1];
    public byte[] bytes_frameNum = new byte[2];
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

            // Starting from the data index skips the header bytes; the order of the parserPart
            // calls below must follow the frame layout, because each field is filled in turn from
            // the same buffer.
            index_begin = getDataIndex_Start();
            if(!parserPart(bytes, bytes_subCmd))
                return false;
            if(!parserPart(bytes, bytes_frameNum))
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
        // Adds 1 + 2 + 2 = 5 data bytes to the base package length.
        return getBaseLength_Pkg()+bytes_subCmd.length+bytes_frameNum.length+bytes_frameSize.length;
    }

    public int getSubCmd(){
        return bytes_subCmd[0]&0xFF;
    }
    public int getFrameNum(){
        return ByteUtil_Short.byte2ToShort(bytes_frameNum);
    }
    public int getFrameSize(){
        return ByteUtil_Short.byte2ToShort(bytes_frameSize);
    }

}
