/*
 * Decodes a one-byte return code from a device reply after the base size, header, length and
 * checksum checks. getFrameNum returns that code as a value from 0 to 255.
 */
package com.mitezo.ut336p.request.parser;

public class RefrigerantParser_receiveUpdateResult extends BaseReceiveParser {
    public byte[] bytes_retCode=new byte[1];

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
            index_begin=getDataIndex_Start() ;

            if (parserPart(datas, bytes_retCode) == false)
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    @Override
    protected int getDesireLength() {
        return getBaseLength_Pkg()
                + bytes_retCode.length;
    }
    /**
     * This returns bytes_retCode unsigned, so 0xFF gives 255. It is zero until parserData has
     * filled it.
     */
    public int getFrameNum()
    {
        return getInt( bytes_retCode[0]);

    }
    private int getInt(byte b){
        int x = b&0xFF;
        return x;
    }
}
