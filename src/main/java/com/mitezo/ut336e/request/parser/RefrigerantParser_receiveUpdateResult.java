/*
 * Parses the device message that reports an update result as one return-code byte. It first
 * validates size, header, package length and checksum in sequence. parserData returns false on the
 * first failed check or on any exception.
 */
package com.mitezo.ut336e.request.parser;

public class RefrigerantParser_receiveUpdateResult extends BaseReceiveParser {


    public byte[] bytes_retCode = new byte[1];

    public RefrigerantParser_receiveUpdateResult(){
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

            check = parserPart(bytes_rev, bytes_retCode);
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
        // Expected size is the base package length plus one result byte.
        len +=bytes_retCode.length;

        return len;
    }

    /**
     * Returns bytes_retCode as an unsigned value from 0 to 255; a raw byte of -1 reads as 255.
     */
    public int getFrameNum() {
        return bytes_retCode[0]&0xFF;
    }
}
