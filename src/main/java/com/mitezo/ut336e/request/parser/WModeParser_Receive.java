/*
 * Parses the output mode reply, a single data byte after the common header. All four checks must
 * pass before the byte is copied, and getCurrentMode reports it unsigned, so 0x80 is returned as
 * 128.
 */
package com.mitezo.ut336e.request.parser;

public class WModeParser_Receive extends BaseReceiveParser{

    public byte[] bytes_curMode = new byte[1];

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
            if(!parserPart(bytes, bytes_curMode))
                return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected int getDesireLength() {
        // Base package length plus one mode byte.
        return getBaseLength_Pkg()+bytes_curMode.length;
    }


    public int getCurrentMode(){
        return bytes_curMode[0]&0xFF;
    }

}
