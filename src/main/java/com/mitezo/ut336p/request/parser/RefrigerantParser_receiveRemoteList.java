/*
 * Decodes the refrigerant-type list reply into ten type bytes and an optional current-position
 * byte, after the usual size, header, length and checksum checks. getData and getCurrentPos read
 * those arrays as unsigned values once parserData has succeeded.
 */
package com.mitezo.ut336p.request.parser;

import java.util.ArrayList;
import java.util.List;

public class RefrigerantParser_receiveRemoteList extends BaseReceiveParser {

    public byte[] bytes_types=new byte[10];
    public byte[] bytes_curTypePos=new byte[1];


    @Override
    public boolean parserData(byte[] datas) {
        try {
            // The expected length is the base plus 11. A frame of the base plus 10 bytes still
            // gets past the check below even when checkDataSize rejects it.
            int IntDesireLength=this.getDesireLength();
            int iCachedLen=datas.length;
            // a frame without the current type position byte is accepted too
            if (checkDataSize(datas) == false&&iCachedLen<IntDesireLength-1)
                return false;
            if (parserHead(datas) == false)
                return false;
            if (parserPkgLength(datas) == false)
                return false;
            if (parserCheckSum(datas) == false)
                return false;
            index_begin=getDataIndex_Start() ;

            if (parserPart(datas, bytes_types) == false)
                return false;
            // A short frame stops after the types, so bytes_curTypePos keeps its previous value,
            // which is zero on a fresh parser.
            if(iCachedLen<IntDesireLength)
                return true;
            if (parserPart(datas, bytes_curTypePos) == false)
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
                + bytes_types.length
                + bytes_curTypePos.length;
    }

    public List<Integer> getData()
    {
        List<Integer> list=new ArrayList<>();
        // The list always has ten entries matching bytes_types, each from 0 to 255.
        for(int i=0;i<10;i++)
            list.add(getInt( bytes_types[i]));
        return list;
    }
    public int getCurrentPos()
    {
        return getInt( bytes_curTypePos[0]);

    }
    private int getInt(byte b){
        int x = b&0xFF;
        return x;
    }
}
