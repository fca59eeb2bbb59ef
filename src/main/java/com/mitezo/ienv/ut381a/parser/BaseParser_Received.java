/*
 * Base class for decoding reply frames from the device, laid out as a 2-byte header, a 1-byte
 * length, a 1-byte message type, a subclass payload, and 2 check bytes that count toward the
 * expected size. A subclass parserData first calls checkDataSize, then resets index_begin and
 * calls parserPart once per field in frame order, so each copy starts where the previous one
 * ended. Without a payload the frame is 2+1+1+2 = 6 bytes.
 */
package com.mitezo.ienv.ut381a.parser;

import android.util.Log;

public abstract class BaseParser_Received {

    protected byte[] bytes_header = new byte[2];
    protected byte[] bytes_length = new byte[1];
    protected byte[] bytes_msgType = new byte[1];
    protected byte[] bytes_check = new byte[2];

    /**
     * 期望的消息长度
     */
    protected abstract int getDesireLength();

    /**
     * 解析
     */
    public abstract boolean parserData(byte[] data);

    /**
     * 消息合法性判断
     */
    protected boolean checkDataSize(byte[] data) {
        // < desire promptly false
        // > desire warn output
        try {
            if (data == null) {
                Log.e("BaseParser_Received", ">>>>>>>>>>checkDataSize Null!!!! ");
                return false;
            }
            // Shorter input fails, while longer input passes with a warning; for example an
            // expected 7 bytes with 9 received returns true, and the extra bytes are never read.
            int size_desire = getDesireLength();
            int size_real = data.length;
            if (size_real != size_desire) {
                if (size_real < size_desire) {
                    Log.e("BaseParser_Received", ">>>>>>>>>>>checkDataSize false:" + size_desire + ">" + size_real);
                    return false;
                } else {
                    Log.w("BaseParser_Received", ">>>>>>>>>>>checkDataSize " + getDesireLength() + "<" + size_real);
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The read cursor is shared by all parserPart calls on this object; each parse must set it to
     * 0 first, or reading continues from the end of the previous frame.
     */
    int index_begin = 0;

    protected boolean parserPart(byte[] source, byte[] des) {
        try {

            // If source is too short for des, arraycopy throws; the catch returns false and the
            // cursor is not advanced.
            System.arraycopy(source, index_begin, des, 0, des.length);
            index_begin += des.length;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected int getBaseLength() {
        return bytes_header.length + bytes_length.length + bytes_msgType.length + bytes_check.length;
    }
}
