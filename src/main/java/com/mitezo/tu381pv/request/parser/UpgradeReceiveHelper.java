/*
 * Reassembles upgrade reply frames from byte chunks that arrive piece by piece. Received appends
 * each chunk to one shared buffer. checkOneFrameOK first checks the 0xAA 0xBB header and the
 * length field, once enough bytes are buffered. It returns true when the whole frame is present
 * and no second header starts inside it. Bad data is cut back to the next header. After
 * checkOneFrameOK returns true, getOneFrame slices out exactly one frame and keeps any extra bytes
 * as the start of the next one.
 */
package com.mitezo.tu381pv.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;

import java.io.ByteArrayOutputStream;

public class UpgradeReceiveHelper extends UpgradeBaseReceiveParser {
    /**
     * Bytes that must be buffered before the header and length fields are parsed and checked.
     */
    int BaseLen = UpgradeBaseParser.getBaseLength_Pkg()-2;
    int Head_1 = 0xAA;
    int Head_2 = 0xBB;
    ByteArrayOutputStream buffer_array = new ByteArrayOutputStream();
    int length_Total = 0;
    int length_Received = 0;//已接收的数据长度
    /**
     * Set once the current frame's header and length have passed checkBase, so they are parsed
     * only once per frame; reSet and CleanDirtyData clear it.
     */
    boolean hasCheckBase = false;

    /**
     * Appends the whole chunk and updates length_Received to the total buffered size; returns
     * false only if the write throws.
     */
    public boolean Received(byte[] buffer) {
        try {
            buffer_array.write(buffer, 0, buffer.length);
            length_Received = buffer_array.size();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public byte[] getOneFrame() {
        try {
            byte[] temp_buffer= buffer_array.toByteArray();
            int buff_len = temp_buffer.length;
            // More bytes than one frame: for example, length_Total 10 with 14 buffered returns
            // bytes 0..9 and carries bytes 10..13 over.
            if (buff_len > length_Total) {
                byte[] end_bytes = new byte[buff_len - length_Total];
                byte[] result = new byte[length_Total];
                System.arraycopy(temp_buffer, 0, result, 0, length_Total);
                System.arraycopy(temp_buffer,temp_buffer.length-end_bytes.length, end_bytes, 0, end_bytes.length);

                Log.w("setDatas", ">>>>>>>>>getResult Upgrade " + length_Total + "<" + buff_len + "_EndByte:" + ByteUtil.bytesToHexString(end_bytes));
                // reSet empties the stream, so the carried tail must be copied out first and
                // written back after it.
                reSet();
                buffer_array.write(end_bytes);
                return result;
            } else {
                reSet();
                return temp_buffer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public boolean checkOneFrameOK() {
        try {
            // Stage one runs only once per frame, as soon as BaseLen bytes are buffered; on
            // failure the buffer is resynced to the next header.
            if (!hasCheckBase && buffer_array.size() >= BaseLen) {
                if (!checkBase()) {
                    CleanDirtyData();
                    return false;
                } else {
                    hasCheckBase = true;
                }
            }
            // Stage two: with length_Total = 10, a header found at position 5 rejects the frame,
            // while one found at position 9 or later is accepted.
            if (hasCheckBase && checkTotalSize()) {
                int[] checkHead = findNextHeadPos(buffer_array.toByteArray());
                if (checkHead[0] == 1 && checkHead[1] < length_Total-1) {
                    //帧内又找到数据头，认为是下个包，丢弃当前包
                    Log.e("xx", ">>>>>>>>>>>Upgrade checkTotalSize Fail:" + length_Total +"_"+checkHead[1]);
                    CleanDirtyData();
                    hasCheckBase = false;
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * True only when a length has been parsed (non-zero) and at least that many bytes have been
     * received.
     */
    private boolean checkTotalSize() {
        if (length_Total <= length_Received && length_Total != 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Parses the header, length and command fields into the inherited byte arrays, then checks the
     * header and a length of 1..999; a length of 20 gives a frame of 23 bytes.
     */
    private boolean checkBase() {
        try {
            byte[] temp_buffer = buffer_array.toByteArray();
            parserHead(temp_buffer);
            parserPkgLength(temp_buffer);
            parserCmd(temp_buffer);

            if (!checkHeader()) {
                Log.e("xx", ">>>>>>>>>>!checkHeader Upgrade:" + ByteUtil.bytesToHexString(temp_buffer));
                return false;
            }
            int data_length = getPkgLength();
            if (!checkPkgLength(data_length)) {
                Log.e("xx", ">>>>>>>>>>!checkLength Upgrade:" + ByteUtil.bytesToHexString(temp_buffer) +"_"+data_length);
                return false;
            }
            length_Total = data_length + 3;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Clears the buffer, the parsed fields and the check flag so the next frame starts from
     * nothing.
     */
    private void reSet() {
        buffer_array.reset();
        length_Total = 0;
        cleanBytes(bytes_Header);
        cleanBytes(bytes_Length);
        cleanBytes(bytes_Cmd);

        hasCheckBase = false;
    }

    /**
     * Resyncs after bad data by keeping the bytes from the next 0xAA 0xBB onward; for example, a
     * 12-byte buffer with a header at 4 keeps 8 bytes. If no header is found, everything is
     * dropped.
     */
    private void CleanDirtyData() {
        byte[] temp_buffer = buffer_array.toByteArray();
        int buff_len = temp_buffer.length;

        int[] checkHead = findNextHeadPos(temp_buffer);
        boolean HeadPick = false;
        int HeadPos = 0;
        if (checkHead[0] == 1) {
            HeadPick = true;
        }
        HeadPos = checkHead[1];

        buffer_array.reset();
        if(HeadPick&&HeadPos>0){
            int writeLen = buff_len-HeadPos;
            if(writeLen>0){
                buffer_array.write(temp_buffer, HeadPos, writeLen);
                Log.w("xx", ">>>>>>>>>>>Upgrade ReCheckHead writeLen end:" + writeLen + "&"+HeadPos+"&"+buff_len+"\n"+ByteUtil_String.bytesToHexString(buffer_array.toByteArray()));
            }
        }
        length_Total = 0;
        cleanBytes(bytes_Header);
        cleanBytes(bytes_Length);
        cleanBytes(bytes_Cmd);

        hasCheckBase = false;
    }

    /**
     * Returns {1, index of 0xAA} for the first 0xAA 0xBB pair at index 1 or later, else {0, 0}.
     * The search skips index 0, so the current frame's own header is never matched. checkPos
     * always equals i, and the 0xBB must lie inside the buffer.
     */
    private int[] findNextHeadPos(byte[] buffer) {
        //默认没有
        int result[] = new int[2];
        try {
            int buff_len = buffer.length;
            int checkPos = 1;
            for (int i = 1; i < buff_len; i++) {
                int nextPos = checkPos + 1;
                if ((0x00FF & buffer[i]) == Head_1 && nextPos < buffer.length && (0x00FF & buffer[nextPos]) == Head_2) {
                    Log.e("xx", ">>>>>>>>>>>Upgrade ReCheckHead 3:" + checkPos);
                    result[0] = 1;
                    result[1] = checkPos;
                    return result;
                }
                checkPos = nextPos;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Bytes are masked to unsigned because a Java byte holding 0xAA is negative and would never
     * equal the int 0xAA.
     */
    private boolean checkHeader(){
        try {
            if (Head_1 != (0x00FF & bytes_Header[0])) {
                return false;
            }
            if (Head_2 != (0x00FF & bytes_Header[1])) {
                return false;
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Zeroes the given array in place; the parameter name shadows the field, so it clears whatever
     * array is passed.
     */
    private void cleanBytes(byte[] bytes_Header) {
        try{
            for (int i = 0; i < bytes_Header.length; i++) {
                bytes_Header[i] = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the command byte parsed by checkBase; reSet and CleanDirtyData zero it, so a value
     * read after getOneFrame is 0.
     */
    public int getCmd() {
        return 0x00FF & bytes_Cmd[0];
    }
    /**
     * Only lengths from 1 to 999 are accepted.
     */
    private boolean checkPkgLength(int data_length) {
        if (data_length <= 0) {
            return false;
        }
        if (data_length >= 1000) {
            return false;
        }
        return true;
    }
    /**
     * Always returns false, so callers must use checkOneFrameOK and getOneFrame instead.
     */
    @Override
    public boolean parserData(byte[] data) {
        return false;
    }

    @Override
    protected int getDesireLength() {
        return 0;
    }
}
