/*
 * Decodes a one-byte frame number from a device reply after the base size, header, length and
 * checksum checks. getFrameNum returns it as a value from 0 to 255.
 */
package com.mitezo.ut336p.request.parser;

public class RefrigerantParser_receiveReqFrame extends BaseReceiveParser {
    public byte[] bytes_frameNum=new byte[1];

    @Override
    public boolean parserData(byte[] datas) {
        try {
          if (checkDataSize(datas) == false)
                return false;
            if (parserHead(datas) == false)
                return false;
            if (parserPkgLength(datas) == false)
                return false;
            if (parserCheckSum(datas) == false)
                return false;
            // The single payload byte is read from where the data section starts.
            index_begin=getDataIndex_Start() ;

            if (parserPart(datas, bytes_frameNum) == false)
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    @Override
    protected int getDesireLength() {
        // The expected length is the base package length plus one byte.
        return getBaseLength_Pkg()
                + bytes_frameNum.length;
    }
    public int getFrameNum()
    {
        return getInt( bytes_frameNum[0]);

    }
    private int getInt(byte b){
        int x = b&0xFF;
        return x;
    }
}
