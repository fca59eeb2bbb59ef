/*
 * Reassembles device frames from chunks that may arrive split or merged. Received appends each
 * chunk to one shared buffer. checkFrame reads the first four bytes as a 0xAA 0x55 header plus a
 * body length, and then waits until 4 + length bytes are buffered. getResult cuts that frame off
 * and keeps any extra bytes for the next frame. Callers are expected to call Received, then
 * checkFrame, and to call getResult only after checkFrame returns true.
 */
package com.mitezo.ienv.ut325f.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

import java.io.ByteArrayOutputStream;

public class ReceiveHelper {
    /**
     * Holds every received byte not yet returned as a frame; reSet and CleanDirtyData empty it.
     */
    ByteArrayOutputStream buffer_array = new ByteArrayOutputStream();
    /**
     * Full frame size (header, length field and body) once a header has been accepted, and 0
     * otherwise.
     */
    int length_Total = 0;
    int length_Received = 0;
    /**
     * Set once checkBase has passed, so later checkFrame calls only wait for enough bytes instead
     * of re-reading the header.
     */
    boolean hasCheckBase = false;
    private static int BaseLen = 4;
    private static int Head_1 = 0xAA;
    private static int Head_2 = 0x55;
    byte[] bytes_header = new byte[2];
    byte[] bytes_length = new byte[2];
    byte[] bytes_msgType = new byte[1];
    byte[] bytes_check = new byte[2];


    public boolean Received(byte[] dataAdd) {
        try {
            // A null chunk throws here and the method returns false, leaving the buffer unchanged.
            buffer_array.write(dataAdd, 0, dataAdd.length);
            length_Received = buffer_array.size();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean checkFrame() {
        try {
            if (!hasCheckBase) {
                // Fewer than four bytes cannot yet hold both header and length, so the method
                // waits for more data.
                if (buffer_array.size() < BaseLen) {
                    return false;
                }
                if (!checkBase()) {
                    // A wrong header or a zero length discards everything buffered, including
                    // later bytes, rather than searching for the next header.
                    CleanDirtyData();
                    return false;
                }
                hasCheckBase = true;
            }
            if (hasCheckBase) {
                if (checkTotalSize()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public byte[] getResult() {
        try {
            byte[] buffer_All = buffer_array.toByteArray();
            // More bytes than one frame means the next frame has started arriving. For example,
            // with length_Total 7 and 10 buffered bytes, the first 7 are returned and the last 3
            // become the new buffer.
            if (buffer_All.length > length_Total) {
                int index_end_length = buffer_All.length - length_Total;
                byte[] bytes_endLeft = new byte[index_end_length];
                byte[] bytes_result = new byte[length_Total];
                System.arraycopy(buffer_All, 0, bytes_result, 0, length_Total);
                System.arraycopy(buffer_All, buffer_All.length - index_end_length, bytes_endLeft, 0, index_end_length);
                Log.w("setDatas", ">>>>>>>>>getResult " + length_Total + "<" + buffer_All.length + "_EndByte:" + ByteUtil.bytesToHexString(bytes_endLeft));
                reSet();
                // The leftover is written back unchecked, so checkFrame must be called again, even
                // without a new chunk, to see whether it already holds a whole frame.
                buffer_array.write(bytes_endLeft);
                return bytes_result;
            }
            // Otherwise the whole buffer is returned and cleared; after a true checkFrame this is
            // exactly one frame.
            reSet();
            return buffer_All;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean checkTotalSize() {
        // length_Total stays 0 until a header passes, so no frame is reported before then.
        // Compares against the bytes currently buffered.
        boolean result = ((length_Total <= buffer_array.size()) && (length_Total != 0)) ? true : false;
        return result;
    }

    //消息头、字节总长度
    private boolean checkBase() {
        try {
            byte[] buffer_All = buffer_array.toByteArray();
            System.arraycopy(buffer_All, 0, bytes_header, 0, bytes_header.length);
            System.arraycopy(buffer_All, bytes_header.length, bytes_length, 0, bytes_length.length);
            if (!checkHeader()) {
                Log.e("xx", ">>>>>>>>>>!checkHeader:" + ByteUtil.bytesToHexString(buffer_All));
                return false;
            }
            // The length bytes give the body size. For example, a value of 3 makes length_Total 4
            // + 3 = 7, the size TranslateEndParser_Receive expects.
            int bodyLen = ByteUtil.byte2ToUnsignedShort_Big(bytes_length);
            if (bodyLen <= 0) {
                Log.e("xx", ">>>>>>>>>>!checkLength:" + ByteUtil.bytesToHexString(buffer_All) + "_" + bodyLen);
                return false;
            }
            length_Total = BaseLen + bodyLen;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean checkHeader() {
        try {
            // Bytes are masked with 0xff because Java bytes are signed, and 0xAA would otherwise
            // compare as a negative int.
            if (Head_1 != (bytes_header[0] & 0xff)) {
                return false;
            } else if (Head_2 != (bytes_header[1] & 0xff)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void reSet() {
        buffer_array.reset();
        length_Total = 0;
        bytes_header[0] = 0x00;
        bytes_header[1] = 0x00;
        bytes_length[0] = 0x00;
        bytes_length[1] = 0x00;
        hasCheckBase = false;
    }

    /**
     * Clears the same state as reSet; this is the path taken when the buffered bytes failed
     * checkBase.
     */
    private void CleanDirtyData() {
        buffer_array.reset();
        length_Total = 0;
        bytes_header[0] = 0x00;
        bytes_header[1] = 0x00;
        bytes_length[0] = 0x00;
        bytes_length[1] = 0x00;
        hasCheckBase = false;
    }


}
