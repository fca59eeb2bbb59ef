/*
 * Supplies the receive-side steps that subclasses chain in parserData. These are a length check
 * against getDesireLength, copies of the fixed header bytes from their known offsets, and payload
 * extraction through a moving cursor. Each step catches its own exceptions and returns false, so a
 * subclass can stop at the first false.
 */
package com.mitezo.ut337b.socket.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil_Short;

public abstract class BaseReceivedParser extends BaseParser {
    //------------
    int index_begin = 0;

    public abstract boolean parserData(byte[] data);

    /**
     * Copies bytes 0 and 1 without comparing them to the head constants; an array shorter than two
     * bytes yields false.
     */
    protected boolean parserHead(byte[] data) {
        try {
            bytes_pkgHeader[0] = data[0];
            bytes_pkgHeader[1] = data[1];

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * getPkgLength later decodes these two bytes through ByteUtil_Short.byte2ToUnsignedShort.
     */
    protected boolean parserPkgLength(byte[] data) {
        try {
            bytes_pkgLength[0] = data[2];
            bytes_pkgLength[1] = data[3];

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    protected boolean parserCmd(byte[] data) {
        try {
            bytes_cmd[0] = data[4];

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    protected boolean parserFunctionType(byte[] data) {
        try {
            bytes_functionType[0] = data[5];
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    protected boolean parserReqId(byte[] data) {
        try {
            bytes_reqId[0] = data[6];
            bytes_reqId[1] = data[7];
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    protected boolean parserTotalFrame(byte[] data) {
        try {
            bytes_totalFrame[0] = data[8];
            bytes_totalFrame[1] = data[9];

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    protected boolean parserCurrentFrame(byte[] data) {
        try {
            bytes_currentFrame[0] = data[10];
            bytes_currentFrame[1] = data[11];

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads from the end of the array, so the extra trailing bytes that checkDataSize accepts
     * change which bytes are taken. The last byte goes to index 0 and the one before it to index
     * 1; an empty array yields false.
     */
    protected boolean parserCheckSum(byte[] data) {
        try {
            int size = data.length;
            bytes_checkSum[0] = data[size - 1];
            bytes_checkSum[1] = data[size - 2];

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //-------------------------------------
    protected int getPkgLength() {
        return ByteUtil_Short.byte2ToUnsignedShort(bytes_pkgLength);
    }

    protected abstract int getDesireLength();


    /**
     * Copies exactly resultBytes.length bytes from index_begin. If the data runs short, arraycopy
     * throws before copying anything, the cursor stays put and false is returned.
     */
    protected boolean parserPart(byte[] data, byte[] resultBytes) {
        try {
            System.arraycopy(data, index_begin, resultBytes, 0, resultBytes.length);
            index_begin += resultBytes.length;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Accepts arrays at least as long as getDesireLength: longer ones only log a warning, while
     * shorter ones and null return false. For the alarm reply, 41 passes, 45 passes with a
     * warning, and 40 fails.
     */
    protected boolean checkDataSize(byte[] data) {
        try {
            if (data == null) {
                Log.e("BaseParser_Received", ">>>>>>>>>>checkDataSize Null!!!! ");
                return false;
            }
            int desirelength = getDesireLength();
            int curLength = data.length;
            if (curLength != desirelength) {
                if (curLength > desirelength) {
                    Log.w("BaseParser_Received", ">>>>>>>>>>>checkDataSize " + desirelength + "<" + curLength);
                } else {
                    Log.e("BaseParser_Received", ">>>>>>>>>>>checkDataSize false:" + desirelength + ">" + curLength);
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
