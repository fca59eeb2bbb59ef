/*
 * Base for parsers that cut a received byte packet into fixed-size fields. A subclass gives the
 * full expected size through getDesireLength, and its parserData first calls checkDataSize and
 * then calls parserPart once per field in packet order. parserPart copies from the shared cursor
 * index_begin and moves it forward, so the cursor must be set before the first field and fields
 * must be read in the order they sit in the packet.
 */
package com.mitezo.ienv.parser;

import android.util.Log;

public abstract class BaseReceivedParser {
    protected byte[] bytes_header = new byte[2];                    //报头 2字节
    protected byte[] bytes_length = new byte[1];                    //长度 1字节（BYTE(0-255）
    protected byte[] bytes_msgType = new byte[1];                   //指令  1字节（BYTE(0-255）
    protected byte[] bytes_check = new byte[2];

    /**
     * Read position into the packet, shared by every parserPart call; nothing in this class resets
     * it.
     */
    int index_begin = 0;                                            //解析位移

    protected boolean checkDataSize(byte[] tmp) {
        try {
            String tag="BaseParser_Received";
            if (null == tmp  ) {
                Log.e(tag, ">>>>>>>>>>checkDataSize Null!!!! ");
                return false;
            }
            int desireLength = getDesireLength();
            int contentLength = tmp.length;

            // A packet longer than expected only logs a warning and passes; a shorter one fails.
            if (contentLength !=  desireLength) {
                if (contentLength >  desireLength) {
                    Log.w(tag, ">>>>>>>>>>>checkDataSize "  + getDesireLength()+ "<"+contentLength);
                } else {
                    Log.e(tag, ">>>>>>>>>>>checkDataSize false:" +desireLength+ ">"+contentLength);
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    protected   boolean parserPart(byte[] tmp , byte[] part){
        try {
            System.arraycopy(tmp, index_begin, part, 0, part.length);
            index_begin += part.length;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Six bytes: header 2 + length 1 + type 1 + check 2.
     */
    protected int getBaseLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_check.length;
    }

    public abstract boolean parserData(byte[] tmp);
    protected abstract int getDesireLength();


}
