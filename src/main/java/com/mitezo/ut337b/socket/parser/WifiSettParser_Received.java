/*
 * Parses a Wi-Fi settings reply whose payload has no fixed size. After the inherited frame checks,
 * everything past the base package length is read as the JSON parameter, and getResult turns those
 * bytes into a String.
 */
package com.mitezo.ut337b.socket.parser;

import com.mitezo.common.util.ByteUtil_String;

public class WifiSettParser_Received extends BaseReceivedParser{
    public byte[] bytes_jsonParam = new byte[0];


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
            // Payload size comes from the frame length: with a base length of B, a frame of B + 20
            // bytes gives 20. A frame shorter than B makes this negative, the allocation throws
            // and the parse returns false.
            int length_jsonParam = data.length - getBaseLength_Pkg();
            bytes_jsonParam = new byte[length_jsonParam];
            if(!parserPart(data, bytes_jsonParam)){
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
        // Follows the current array: the base length alone before any parse, then the base plus
        // the last payload size.
        return getBaseLength_Pkg() + bytes_jsonParam.length;
    }

    /*
    * bytes_jsonParam(byte[]) → (String) result;
    * */
    public String getResult(){return ByteUtil_String.byteArrayToString(bytes_jsonParam);}

    /**
     * Unsigned byte conversion, 0 to 255.
     */
    public static int genIntParam(byte param){
        return param & 0xFF;
    }
}
