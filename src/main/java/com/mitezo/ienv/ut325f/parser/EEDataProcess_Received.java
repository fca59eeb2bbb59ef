/*
 * Parses a 12-byte page-status reply (2+2+1+2+2+1+2) into header, length, type, total pages,
 * remaining pages, page type and checksum. getData then returns the three page values as a list.
 * parserData must succeed first. The checksum is copied but never compared.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * EEDataProcess
 */
public class EEDataProcess_Received {

    /**消息头*/
    public byte[] bytes_header=new byte[2];
    /**消息长度*/
    public byte[] bytes_length=new byte[2];
    /**消息类型码*/
    public byte[] bytes_msgType=new byte[1];
    /**校验和*/
    public byte[] bytes_check=new byte[2];

    /** totalPages*/
    public byte[] bytes_totalPages=new byte[2];
    /** residuePages */
    public byte[] bytes_residuePages=new byte[2];
    /** pageType */
    public byte[] bytes_pageType=new byte[1];

    public boolean parserData(byte[] datas){
        try {
            int totalLength=getStaticLength();
            // Null or shorter input returns false. Longer input is accepted, with the extra tail
            // only logged, and the first 12 bytes are parsed.
            if(datas==null||datas.length!=totalLength){
                if(datas==null){
                    Log.e("setDatas",">>>>>>>data is Null!!!! ");
                    return false;
                }else if(datas.length>totalLength){
                    int EndLength=datas.length-getStaticLength();
                    byte[]EndByte=new byte[EndLength];
                    System.arraycopy(datas,datas.length-EndLength,EndByte,0,EndByte.length);
                    Log.w("setDatas",">>>>>>>>>getStaticLength "+getStaticLength()+"<"+ datas.length +"_EndByte:"+ByteUtil.bytesToHexString(EndByte));
                }else {
                    Log.e("setDatas",">>>>>>>>>totalLength "+totalLength+">"+datas.length+"___"+ByteUtil.bytesToHexString(datas));
                    return false;
                }
            }
            int index = 0;
            System.arraycopy(datas,index,bytes_header,0,bytes_header.length);
            index+=bytes_header.length;
            System.arraycopy(datas,index,bytes_length,0,bytes_length.length);
            index+=bytes_length.length;
            System.arraycopy(datas,index,bytes_msgType,0,bytes_msgType.length);
            index+=bytes_msgType.length;
            System.arraycopy(datas,index,bytes_totalPages,0,bytes_totalPages.length);
            index+=bytes_totalPages.length;
            System.arraycopy(datas,index,bytes_residuePages,0,bytes_residuePages.length);
            index+=bytes_residuePages.length;
            System.arraycopy(datas,index,bytes_pageType,0,bytes_pageType.length);
            index+=bytes_pageType.length;
            System.arraycopy(datas,index,bytes_check,0,bytes_check.length);
        }catch (Exception e){e.printStackTrace();return false;}
        return true;
    }

    public List<Integer> getData(){
        List<Integer> list=new ArrayList<>();
        // Each page count is read as an unsigned 16-bit value, 0 to 65535.
        int totalPages=ByteUtil.byte2ToUnsignedShort_Big(bytes_totalPages);
        int residuePages=ByteUtil.byte2ToUnsignedShort_Big(bytes_residuePages);
        // Masking makes the page type 0 to 255 instead of a signed byte.
        int pageType=bytes_pageType[0]&0xff;
        // Positions 0, 1 and 2 hold total pages, remaining pages and page type, so this add order
        // must stay fixed.
        list.add(totalPages);
        list.add(residuePages);
        list.add(pageType);
        Log.w("setDatas",">>>>>>>>>totalPage: "+ totalPages
        +"_residuePages:"+residuePages
        +"_pageType:"+pageType
        );
        return list;
    }

    private int getStaticLength(){
        return bytes_header.length+bytes_length.length+bytes_msgType.length
                +bytes_check.length+bytes_totalPages.length+bytes_residuePages.length
                +bytes_pageType.length
        ;
    }
}
