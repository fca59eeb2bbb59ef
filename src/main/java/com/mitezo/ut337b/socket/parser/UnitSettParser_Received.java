/*
 * Parses a unit-settings reply: after the inherited frame checks it reads four single-byte units
 * from the payload start, in the order particle, volume, area, hot. The units stay in public
 * arrays, and callers convert each with genIntParam.
 */
package com.mitezo.ut337b.socket.parser;

public class UnitSettParser_Received extends BaseReceivedParser{
    public byte[] bytes_particleUnit = new byte[1];
    public byte[] bytes_volumeUnit = new byte[1];
    public byte[] bytes_areaUnit = new byte[1];
    public byte[] bytes_hotUnit = new byte[1];

    /**
     * The first failing check or read returns false. The fields are filled one at a time, so a
     * short payload can leave earlier units updated and later ones holding the previous parse.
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
            if(!parserPart(data, bytes_particleUnit)){
                return false;
            }
            if(!parserPart(data, bytes_volumeUnit)){
                return false;
            }
            if(!parserPart(data, bytes_areaUnit)){
                return false;
            }
            if(!parserPart(data, bytes_hotUnit)){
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
        // Base package length plus the four single-byte units.
        return getBaseLength_Pkg() + bytes_particleUnit.length + bytes_volumeUnit.length + bytes_areaUnit.length + bytes_hotUnit.length;
    }

    /**
     * Unsigned conversion, e.g. byte 0x80 gives 128.
     */
    public static int genIntParam(byte param){
        return param & 0xFF;
    }
}
