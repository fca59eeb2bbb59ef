/*
 * Reassembles device frames from a stream of received chunks. Received appends bytes to a buffer.
 * Once enough bytes are buffered, checkOneFrameOK checks the 0xAA 0xBB header and the length field
 * through the base-class parsers. If that check fails, it discards the bytes before the next
 * header; it reports true once the whole frame has arrived. getOneFrame then cuts off exactly one
 * frame, keeps any surplus bytes as the start of the next one, and resets the header state.
 * parserData and getDesireLength only return fixed values.
 */
package com.mitezo.ut336e.request.parser;

import android.util.Log;

import com.mitezo.common.util.ByteUtil;

import java.io.ByteArrayOutputStream;

public class ReceiveHelper extends BaseReceiveParser {

    /**
     * Number of buffered bytes needed before the header and length can be checked: the base
     * package length minus two.
     */
    int BaseLen = getBaseLength_Pkg()-2;
    int Head_1 = 0xAA;
    int Head_2 = 0xBB;


    ByteArrayOutputStream buffer_array = new ByteArrayOutputStream();
    /**
     * Total bytes expected for the current frame; 0 means the header has not been validated yet.
     */
    int length_hopeTotal = 0;
    int length_Received = 0;
    /**
     * Set once checkBase succeeds, so the header is validated only once per frame.
     */
    boolean hasCheckBase = false;


    @Override
    public boolean parserData(byte[] data) {
        return false;
    }

    @Override
    protected int getDesireLength() {
        return 0;
    }


    /**
     * Appends the whole chunk. Returns false only if the write throws, e.g. for a null array.
     */
    public boolean Received(byte[] data){
        try {
            buffer_array.write(data, 0, data.length);
            length_Received = buffer_array.size();// 记录当前收到的总长度
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 提取收到的数据，按照期望的长度截取
     */
    public byte[] getOneFrame(){
        // Meant to follow checkOneFrameOK returning true. Otherwise the else branch hands back
        // whatever is buffered, even a partial frame, and clears it.
        try {
            byte[] totalData = buffer_array.toByteArray();
            // Example: with 23 bytes expected and 30 buffered, bytes 0 to 22 are returned and the
            // last 7 are written back as the start of the next frame.
            if(totalData.length>length_hopeTotal){// 数据有点多，分析期望的数据长度
                int data_sub_len = totalData.length-length_hopeTotal;
                byte[] data_sub = new byte[data_sub_len];
                byte[] result = new byte[length_hopeTotal];
                System.arraycopy(totalData, 0, result, 0, length_hopeTotal);
                System.arraycopy(totalData, totalData.length-data_sub_len, data_sub, 0, data_sub_len);
                // The reset must come before the leftover is written back, because it empties the
                // buffer and clears the header state; the surplus is then checked as a fresh
                // frame.
                reSet();
                buffer_array.write(data_sub);
                length_Received = buffer_array.size();
                return result;
            }else{// 数据长度是一样的，直接返回
                reSet();
                return totalData;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public boolean checkOneFrameOK(){
        try {
            // Runs once per frame and only when at least BaseLen bytes are present; shorter
            // buffers just wait for more data.
            if(!hasCheckBase&&buffer_array.size()>=BaseLen) {// 数据长度有一部分收到了
                if(checkBase()){
                    hasCheckBase = true;
                }else{// 清理垃圾数据
                    // The method still returns false after the cleanup; a frame that now starts at
                    // the front of the buffer is checked on the next call.
                    CleanDirtyData();
                    return false;
                }
            }

            if(hasCheckBase&&checkTotalSize()){// 协议头部信息校验通过，并且数据长度实际收到的数据达到了期望值
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The zero test stops an unset expectation from passing, since 0 is never larger than the
     * buffer size.
     */
    private boolean checkTotalSize(){
        if(length_hopeTotal<=buffer_array.size()){
            if(length_hopeTotal!=0){// 期望值已经被赋值
                return true;
            }
        }

        Log.e("xx",">>>>>>>>>>!checkTotalSize:"+length_hopeTotal+"?="+length_Received);
        return false;
    }

    /**
     * 检查协议是否正常，并获取数据长度
     */
    private boolean checkBase(){
        try {
            byte[] totalData = buffer_array.toByteArray();
            // The return values are ignored here; the header, length and command bytes parsed here
            // are checked below instead.
            parserHead(totalData);
            parserPkgLength(totalData);
            parserCmd(totalData);
            if(!checkHeader()){// 判断帧头
                Log.e("xx",">>>>>>>>>>!checkHeader:"+ByteUtil.bytesToHexString(totalData));
                return false;
            }

            int Length = getPkgLength();
            if (!checkPkgLength(Length)) {
                Log.e("xx",">>>>>>>>>>!checkLength:"+Length+"_"+ByteUtil.bytesToHexString(totalData));
                return false;
            }

            // Example: a length field of 20 means waiting for 23 bytes in total.
            length_hopeTotal = Length+3;


            return true;

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears the buffer and all per-frame state. getOneFrame also calls it before it keeps the
     * surplus bytes.
     */
    private void reSet(){
        buffer_array.reset();
        length_hopeTotal = 0;
        cleanBytes(bytes_Header);
        cleanBytes(bytes_Length);
        cleanBytes(bytes_Cmd);

        hasCheckBase = false;
    }


    /**
     * 清理错误的数据
     */
    private void CleanDirtyData(){

        try {
            byte[] totalData = buffer_array.toByteArray();
            int pos_FirstHead = findFirstHeadPos(totalData);
            buffer_array.reset();
            // 不一样了，转移数据
            if(pos_FirstHead>0){
                int data_sub_len = totalData.length-pos_FirstHead;
                buffer_array.write(totalData, pos_FirstHead, data_sub_len);
            }

            length_hopeTotal = 0;
            cleanBytes(bytes_Header);
            cleanBytes(bytes_Length);
            cleanBytes(bytes_Cmd);

            hasCheckBase = false;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 返回第一个帧头的位置，找不到时返回数据长度
    private int findFirstHeadPos(byte[] totalData){
        int pos = 0;
        try{
            int totalLength = totalData.length;

            // A lone 0xAA as the last byte does not count as a header, so it is dropped along with
            // everything before it.
            for (pos = 0; pos < totalLength; pos++) {
                int Head_1_old = totalData[pos]&0xFF;
                int next = pos + 1;
                if ( Head_1_old == Head_1 && next < totalData.length) {
                    int Head_2_old = totalData[next]&0xFF;
                    if(Head_2_old == Head_2){
                        Log.w("xx",">>>>>>>>>>>ReCheckHead:"+pos);
                        break;
                    }
                }
            }


        }catch(Exception e){
            e.printStackTrace();
        }
        return pos;

    }

    /**
     * CH帧头
     */
    private boolean checkHeader(){
        try{
            if(Head_1 == (bytes_Header[0] & 0xFF)){
                if(Head_2 == (bytes_Header[1] & 0xFF)){
                    return true;
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清理bytes数组
     */
    private void cleanBytes(byte[] bytes){
        // Zeroes the arrays in place, so the base-class fields keep the same arrays and only their
        // contents are reset.
        try{
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = 0x00;
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Unsigned command byte of the frame last checked by checkBase; it is 0 after a reset.
     */
    public int getCmd(){
        return (bytes_Cmd[0] & 0xFF);
    }

    /**
     * 数据有效长度，除去协议头部的其他长度,即len成员的值，MTU = len + 3
     */
    private boolean checkPkgLength(int Length) {
        // Accepts lengths from 1 to 999; any other value makes checkBase reject the frame.
        if (Length <= 0) {
            return false;
        }
        if (Length >= 1000) {
            return false;
        }
        return true;
    }

}
