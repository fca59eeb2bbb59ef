/*
 * Parses a reset reply: the inherited frame checks run first, then a single payload byte is read
 * as the reset type.
 */
package com.mitezo.ut337b.socket.parser;

public class ResetParser_Received extends BaseReceivedParser{
    public byte[] bytes_resetType = new byte[1];

    /**
     * Each inherited check runs in order and the first that returns false ends the parse; the
     * cursor is then moved to getDataIndex_Start before the one-byte read. Any thrown exception
     * also returns false.
     */
    @Override
    public boolean parserData(byte[] data){
        try{
            if(!checkDataSize(data)){
               return false;
            }
            if(!parserHead(data)){
               return false;
            }
            if(!parserPkgLength(data)){
               return false;
            }
            if(!parserCheckSum(data)){
                return false;
            }
            index_begin = getDataIndex_Start();
            if(!parserPart(data, bytes_resetType)){
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    };
    @Override
    protected int getDesireLength(){
        // Base package length plus the one reset-type byte.
        return  getBaseLength_Pkg() + bytes_resetType.length;
    }

    /*
    * bytes_resetType(byte[]) → (int) resetType;
    * */
    public int getResetType(){
        return genIntParam(bytes_resetType[0]);
    }

    /**
     * Masks with 0xFF so a byte 0xFF yields 255, not -1.
     */
    private static int genIntParam(byte param){
        return param & 0xFF;
    }
}
