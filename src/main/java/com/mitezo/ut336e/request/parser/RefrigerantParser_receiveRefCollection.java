/*
 * Parses the device reply that lists the refrigerant collection: a count byte followed by that
 * many ID bytes. After the shared size, header, length and checksum checks, the count read first
 * decides how large bytes_ids is before the IDs are read. The two reads must therefore stay in
 * this order.
 */
package com.mitezo.ut336e.request.parser;

import java.util.ArrayList;

public class RefrigerantParser_receiveRefCollection extends BaseReceiveParser {

    public byte[] bytes_count = new byte[1];
    public byte[] bytes_ids = new byte[1];


    public RefrigerantParser_receiveRefCollection(){
    }

    public boolean parserData(byte[] bytes_rev){
        try {
            boolean check = checkDataSize(bytes_rev);
            if(!check){
                //基本长度判定失败
                return false;
            }
            check =parserHead(bytes_rev);
            if(!check) {
                return false;
            }
            check = parserPkgLength(bytes_rev);
            if(!check) {
                return false;
            }
            check = parserCheckSum(bytes_rev);
            if(!check) {
                return false;
            }

            index_begin=getDataIndex_Start();

            check = parserPart(bytes_rev,bytes_count);
            if(!check) {
                return false;
            }

            //init
            bytes_ids = new byte[bytes_count[0]& 0xFF];

            check = parserPart(bytes_rev,bytes_ids);
            if(!check) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        return true;
    }

    @Override
    protected int getDesireLength() {

        int len = 0;
        len += getBaseLength_Pkg();
        len +=bytes_count.length;
        // Uses the current bytes_ids length, which is 1 until parserData has resized it from the
        // count byte.
        len +=bytes_ids.length;

        return len;
    }
    
    public int getCount(){
        return bytes_count[0]& 0xFF;
    }

    public ArrayList<Integer> getRefCollectionIds() {

        ArrayList<Integer> list = new ArrayList<>();
        // Values come out unsigned and in payload order; before any parse the list holds a single
        // 0.
        for(byte b :bytes_ids){
            list.add(b& 0xFF);
        }

        return list;
    }
}
