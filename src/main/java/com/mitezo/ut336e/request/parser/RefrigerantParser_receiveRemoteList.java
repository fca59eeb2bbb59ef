/*
 * Parses the device reply that carries the refrigerant list: ten type bytes followed by one byte
 * giving the current position. After the shared size, header, package length and checksum checks,
 * the two fields are filled in that order from the data start. Any failed check or exception makes
 * parserData return false.
 */
package com.mitezo.ut336e.request.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收蓝牙协议：冷媒列表协议
 */
public class RefrigerantParser_receiveRemoteList extends BaseReceiveParser {

    /**
     * Fixed at ten entries; getDesireLength and getData both depend on this size.
     */
    public byte[] bytes_types = new byte[10];
    public byte[] bytes_curTypePos = new byte[1];


    public RefrigerantParser_receiveRemoteList(){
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

            check = parserPart(bytes_rev, bytes_types);
            if(!check) {
                return false;
            }

            check = parserPart(bytes_rev, bytes_curTypePos);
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
        len +=bytes_types.length;
        len += bytes_curTypePos.length;

        return len;
    }

    public List<Integer> getData() {

        List<Integer> list = new ArrayList<>();
        // Always returns ten values, each masked to 0 to 255, so a raw byte of -1 becomes 255;
        // before a successful parse they are all 0.
        for(int i=0;i<10;i++){
            list.add(bytes_types[i]&0xff);
        }
        return list;
    }

    public int getCurrentPos(){
        return bytes_curTypePos[0]& 0xFF;
    }
}
