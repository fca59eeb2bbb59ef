/*
 * Parses the device reply that reports the current refrigerant type ID. parserData runs the size,
 * header, package length and checksum checks in that order and stops at the first failure. It then
 * copies one data byte into bytes_curTypeID; any exception also returns false.
 */
package com.mitezo.ut336e.request.parser;

public class RefrigerantParser_receiveCurType extends BaseReceiveParser {

    public byte[] bytes_curTypeID = new byte[1];
    public RefrigerantParser_receiveCurType(){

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

            check = parserPart(bytes_rev,bytes_curTypeID);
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

        // Expected frame size is the base package length plus the one-byte ID.
        int len = 0;
        len += getBaseLength_Pkg();
        len +=bytes_curTypeID.length;

        return len;
    }
    
    public int getCurrentID(){
        // Masks to the unsigned range 0 to 255, so a raw byte of -128 reads as 128.
        return bytes_curTypeID[0]& 0xFF;
    }
}
