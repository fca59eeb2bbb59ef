/*
 * Reads a broadcast packet whose first 17 bytes are skipped, then copies header, length, type,
 * function, version and a 10-byte product ID into public arrays, and exposes the product ID as
 * text.
 */
package com.mitezo.ienv.parser;

import com.mitezo.common.util.ByteUtil;

/**
 * 广播数据解析
 */
public class BroadDataParser_382A extends BaseReceivedParser {
     int dirtySize=17;



    public  byte[] bytes_Function=new byte[1];           //功能  1字节（BYTE（128~255））
    public  byte[] bytes_Version=new byte[1];            //版本 1字节（BYTE（0-255））
    public  byte[] bytes_ProductID=new byte[10];         //产品ID  10字节（BYTE（0-255）*10


    public BroadDataParser_382A(){
        super();
    }

    @Override
    public boolean parserData(byte[] tmp) {
        try {
            if (!checkDataSize( tmp)) {
                return false;
            }

            // getDesireLength is 6 + 1 + 1 + 10 = 18, so at least 17 + 18 = 35 bytes are required.
            if(tmp.length < (dirtySize+getDesireLength())){
                return false;
            }

            // Puts the cursor past the skipped prefix, so the header is read from offset 17 and
            // the cursor ends at 33 after the product ID.
            index_begin=dirtySize;

            if (!parserPart(tmp,bytes_header)) {
                return false;
            }

            if (!parserPart(tmp,bytes_length)) {
                return false;
            }

            if (!parserPart(tmp,bytes_msgType)) {
                return false;
            }

            if (!parserPart(tmp,bytes_Function)) {
                return false;
            }

            if (!parserPart(tmp,bytes_Version)) {
                return false;
            }

            if (!parserPart(tmp,bytes_ProductID)) {
                return false;
            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected int getDesireLength() {
        return getBaseLength()+bytes_Function.length+bytes_Version.length+bytes_ProductID.length;
    }

    /**
     * Returns null if ByteUtil throws while converting the ten bytes.
     */
    public String getProductID() {
        try {
            return  ByteUtil.byteArrayToString(bytes_ProductID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
