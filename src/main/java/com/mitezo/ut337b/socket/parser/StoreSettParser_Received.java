/*
 * Parses a storage-method reply. It logs the raw frame, runs the inherited frame checks, then
 * reads the allocation type and the two store arrays in order from the payload start. The store
 * arrays begin empty, so reading them copies nothing and the expected length is the base plus one
 * byte. The getters turn the stored bytes back into ints.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Int;
import com.mitezo.common.util.ByteUtil_String;

public class StoreSettParser_Received extends BaseReceivedParser{
    public byte[] bytes_allocationType = new byte[1];
    public byte[] bytes_totalStore = new byte[0];
    public byte[] bytes_freeStore = new byte[0];

    @Override
    public boolean parserData(byte[] data){
        try{
            // Logs the length and hex dump of every incoming frame before any check, so failed
            // parses are logged too; null input throws here and the parse returns false.
            Log.d("xx", ">>>StoreSettParser_Received received:"+data.length+"_"+ ByteUtil_String.bytesToHexString(data));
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
            // Repositions the shared cursor at the payload; each parserPart then advances it by
            // its array length, which is zero for the empty store arrays.
            index_begin = getDataIndex_Start();
            if(!parserPart(data, bytes_allocationType)){
                return false;
            }
            if(!parserPart(data, bytes_totalStore)){
                return false;
            }
            if(!parserPart(data, bytes_freeStore)){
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
        // Sum of the base length and the current array lengths; with the initial arrays this is
        // base plus 1.
        return getBaseLength_Pkg() + bytes_allocationType.length + bytes_totalStore.length + bytes_freeStore.length;
    }

    /**
     * Unsigned allocation type, 0 to 255.
     */
    public int getLocationType(){
        return genIntParam(bytes_allocationType[0]);
    }

    /**
     * Returns 0 unless both store arrays hold exactly 4 bytes, then decodes the total as an int.
     */
    private int getTotalStore(){
        if(bytes_totalStore.length != 4 || bytes_freeStore.length != 4 ){
            return 0;
        }
        return ByteUtil_Int.bytes2int_Big(bytes_totalStore);
    }

    /**
     * Same length rule as getTotalStore, decoding the free-store bytes instead.
     */
    private int getFreeStore(){
        if(bytes_totalStore.length != 4 || bytes_freeStore.length != 4 ){
            return 0;
        }
        return ByteUtil_Int.bytes2int_Big(bytes_freeStore);
    }

    private static int genIntParam(byte param){
        return param & 0xFF;
    }
}
