/*
 * Base for parsers of inbound frames: a subclass's parserData usually calls checkDataSize, copies
 * the header, length and checksum from fixed positions, then sets index_begin and calls parserPart
 * for each payload field in wire order. Each step returns false instead of throwing.
 */
package com.mitezo.ut336p.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

public abstract class BaseReceiveParser extends BaseParser {


    /**
     * Read cursor shared by all parserPart calls on this instance; it moves past each copied
     * field, so each parse must reset it.
     */
    int index_begin = 0;


    public abstract boolean parserData(byte[] bytes);

    protected abstract int getDesireLength();


    protected boolean parserHead(byte[] bytes) {
        boolean ret = true;
        try {
            bytes_Header[0] = bytes[0];
            bytes_Header[1] = bytes[1];
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    protected boolean parserPkgLength(byte[] bytes) {
        boolean ret = true;
        try {
            bytes_Length[0] = bytes[2];
            bytes_Length[1] = bytes[3];
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    protected boolean parserCmd(byte[] bytes) {
        boolean ret = true;
        try {
            bytes_Cmd[0] = bytes[4];
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    protected boolean parserCheckSum(byte[] bytes) {
        boolean ret = true;
        try {
            // Read from the end of the array, last byte first; when checkDataSize accepts an
            // over-long frame these are the trailing bytes, not the ones right after the payload.
            int index = bytes.length;
            bytes_CheckSum[0] = bytes[index - 1];
            bytes_CheckSum[1] = bytes[index - 2];
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }


    protected int getPkgLength() {
        return ByteUtil_Short.byte2ToUnsignedShort_Big(bytes_Length);
    }


    protected boolean parserPart(byte[] bytes, byte[] part) {
        boolean ret = true;
        try {
            // If the copy runs past either array, false is returned and the cursor is not moved.
            System.arraycopy(bytes, index_begin, part, 0, part.length);
            index_begin += part.length;
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    protected boolean checkDataSize(byte[] data) {
        try {
            if (data == null) {
                Log.e("BaseParser_Received", ">>>>>>>>>>checkDataSize Null!!!! ");
                return false;
            }
            int d = getDesireLength();
            int a = data.length;
            // Longer input is accepted with a warning and shorter input is rejected: with a
            // desired length of 29, 30 bytes pass and 28 fail.
            if (a != d) {
                if (a > d) {
                    Log.w("BaseParser_Received", ">>>>>>>>>>>checkDataSize " + getDesireLength() + "<" + a);
                } else {
                    Log.e("BaseParser_Received", ">>>>>>>>>>>checkDataSize false:" + d + ">" + a);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
