/*
 * Receives a device reply from the inherited input stream into mByteArray_Received, using one of
 * three strategies that a subclass chooses. recMsg_ByFrames and recMsg_ByFrames_B pass each read
 * to a ReceiveHelper, which reassembles complete frames and reports which one is last. The first
 * merges the frames into one message: the first frame's header, every payload, then a checksum
 * taken from a new BaseParser. The second keeps frames whole and hands each one to an optional
 * FrameListener. recMsg_Com instead counts bytes against the length field found after the two-byte
 * head; sendMsg and recMsg return false here, so subclasses override them.
 */
package com.mitezo.ut337b.socket.request;

import android.util.Log;

import com.mitezo.common.socket.com.BaseRunnable;
import com.mitezo.common.util.ByteUtil_Short;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.socket.parser.BaseParser;
import com.mitezo.ut337b.socket.parser.ReceiveHelper;

import java.io.ByteArrayOutputStream;

public class BaseRunnable_this extends BaseRunnable {
    String TAG = "BaseRunnable_this";


    //接收对比字节长度
    protected int byteSize_reqHead = 2;
    protected int byteSize_dataLength = 2;
    protected int byteSize_endTag = 0;

    /**
     * 0xC000 is 49152 bytes, the most a single read can place in the scratch buffer.
     */
    protected int bufferSize = 0xC000;//内存buffer

    //所有帧数据，会被组合到一个reg回扔回调
    ByteArrayOutputStream buffer_AllFrame = new ByteArrayOutputStream();

    //实现监听每一帧数据到达的接口
    public interface FrameListener{
       /**
        * Called by recMsg_ByFrames_B with true, the 0-based frame index, the whole frame and its
        * length.
        */
       public void onResult(boolean reuslt, int index, byte[] data, int length) ;
    }

    protected boolean recMsg_ByFrames(){
        try{
            BaseParser baseCmdParser = new BaseParser();

            ReceiveHelper receiveHelper = new ReceiveHelper();//接受解析帮助类
            ByteArrayOutputStream buffer_OneFrame = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            boolean isLastFrame = false;
            int countFrame = 0;//帧计数

            while (!isLastFrame) {
                int length;
                // End of stream only breaks the loop; the method still appends the checksum,
                // writes what it has gathered and returns true.
                if (-1 ==(length = mInputStream.read(buffer))){//阻塞,直到length>0 break.
                    break;
                }
                buffer_OneFrame.write(buffer, 0, length);//存储原始数据

                receiveHelper.Received(buffer_OneFrame.toByteArray());//[核心]buffer_OneFrame累积排序所有数据

                ByteUtil_String.bytesToHexString(buffer_OneFrame.toByteArray());

                Log.d(TAG, ">>>>>>>>>recMsg_ByFrames>>>>>>>>" + length + "/"+countFrame+"/"+isLastFrame+"&");
                // Clearing after each read means buffer_OneFrame never holds more than one read;
                // joining data across reads is left to receiveHelper.
                buffer_OneFrame.reset();

                //收集到一帧的结尾，开始处理
                if (receiveHelper.checkOneFrameOK()) {//检测到包头，包长度，校验和，码OK
                    //解析帧数据
                    isLastFrame = receiveHelper.isLastFrame();//设置是否为最后一帧

                    // This method takes at most one complete frame per read, because the check
                    // above is an if; recMsg_ByFrames_B loops instead.
                    byte[] frame = receiveHelper.getOneFrame();

                    //只有第一帧有包头
                    if(countFrame==0) {
                        // Only frame 0 contributes its base header, so the merged message is one
                        // header followed by all payloads in arrival order.
                        byte[] baseHead = ReceiveHelper.getBaseHead(frame);
                        buffer_AllFrame.write(baseHead);
                    }
                    //去除checkSum的正文内容
                    byte[] payload = ReceiveHelper.getPayload(frame);
                    buffer_AllFrame.write(payload);


                    countFrame++;
                }else {
                    Log.w(TAG, ">>>>>>>>>recMsg_ByFrames checkOneFrameFalse>>>>>>>>" + length + "&&");

                }


            }



            //赋值checkSum后，写入mByteArray_Received,回调数据。
            buffer_AllFrame.write(baseCmdParser.bytes_checkSum);

            // Nothing reaches mByteArray_Received until the last frame arrives or the stream ends.
            mByteArray_Received.write(buffer_AllFrame.toByteArray());

            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Returns the count from mInputStream.read, or 0 when the read throws, after printing the
     * stack trace.
     */
    private int myRead(byte[] buffer) {
        try{
           return mInputStream.read(buffer);
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Each complete frame, with its header and checksum, goes unchanged into mByteArray_Received
     * and to mFrameListener with a 0-based index. End of stream before the last frame returns
     * false.
     */
    protected boolean recMsg_ByFrames_B(FrameListener mFrameListener){
        // Unlike recMsg_ByFrames, end of stream returns false at once; frames seen before it are
        // already written and delivered.
        try{
            new BaseParser();

            ReceiveHelper receiveHelper = new ReceiveHelper();//接受解析帮助类
            ByteArrayOutputStream buffer_OneFrame = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            boolean isLastFrame = false;
            int countFrame = 0;//帧计数

            while (!isLastFrame) {
                int length;
                if (-1 ==(length = mInputStream.read(buffer))){//阻塞,直到length>0 break.
                    return false;
                }
                buffer_OneFrame.write(buffer, 0, length);//存储原始数据

                receiveHelper.Received(buffer_OneFrame.toByteArray());//[核心]buffer_OneFrame累积排序所有数据

                ByteUtil_String.bytesToHexString(buffer_OneFrame.toByteArray());

                buffer_OneFrame.reset();

                //收集到一帧的结尾，开始处理
                while (receiveHelper.checkOneFrameOK()) {//检测到包头，包长度，校验和，码OK

                    //解析帧数据
                    isLastFrame = receiveHelper.isLastFrame();//设置是否为最后一帧

                    // The surrounding inner loop drains every complete frame receiveHelper holds,
                    // so a read that carries several frames delivers each of them in turn.
                    byte[] frame = receiveHelper.getOneFrame();

                    //每一帧原样写入mByteArray_Received,并回调
                    mByteArray_Received.write(frame);
                    if(mFrameListener!=null){
                        mFrameListener.onResult(true,countFrame,frame,frame.length);
                    }



                    countFrame++;

                    // Pauses 10 ms after each delivered frame, still inside the draining loop.
                    Thread.sleep(10);
                }

            }

            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


/**
     * 按包头中的长度接收数据:
     * 1 包头  2字节
     * 2 长度  2字节，无符号，末尾另有2位校验位
     *  接收读取字节等于总字节，读取完毕，返回true; 流结束或出错返回false.
     */
    protected boolean recMsg_Com() {
        try {
            // total_received is inherited and only added to here, never reset, so it has to start
            // at zero for each exchange or the length check ends early.
            ByteArrayOutputStream buffer_OneFrame = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            byte[]byteArray_ReqSign = new byte[byteSize_reqHead];//接收包头标识，

            int dataLength = 0;//接受总字节长度
            byte[] byteArray_Length = new byte[byteSize_dataLength];//字节数组原始数据

            boolean isRecHead = false;

            while ( true) {

                int length = mInputStream.read(buffer);//阻塞

                if(-1==length){//流结束，防止死循环
                    break;
                }

                buffer_OneFrame.write(buffer, 0, length);//存储原始数据，完整数据

                // Every byte read is kept in mByteArray_Received, which also supplies the length
                // bytes below.
                mByteArray_Received.write(buffer, 0, length);

                total_received += length;

                if(!isRecHead){
                    // The length is decoded once, as soon as at least four bytes (two head, two
                    // length) have arrived; reads before that only accumulate.
                    if(total_received>=byteSize_reqHead+byteSize_dataLength) {
                        //长度为2个byte，无符号转一个int型数值
                        System.arraycopy(mByteArray_Received.toByteArray(), byteSize_reqHead,
                                byteArray_Length, 0, byteSize_dataLength);

                        // Worked example: length bytes that decode to 16 give a dataLength of 18,
                        // and the loop returns true once total_received is at least 18.
                        dataLength = ByteUtil_Short.byte2ToUnsignedShort(byteArray_Length);
                        //dataLength只是数据包长度，末尾还有2位校验位
                        dataLength += 2;

                        isRecHead = true;

                    }
                }


                ByteUtil_String.bytesToHexString(buffer_OneFrame.toByteArray());

                Log.d(TAG,">>>>>>>>>recMsg_Com>>>>>>>>"+length+"&&"+total_received+"/"+dataLength);

                buffer_OneFrame.reset();

                if (isRecHead) {
                    // Completion is reached once the total reaches or passes dataLength.
                    if(checkEnd(dataLength,total_received)) {
                        return true;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.d(TAG,">>>>>>>>>recMsg_Com  error break. count_received at>>>>>>>:"+total_received);
        }

        Log.d(TAG,">>>>>>>>>recMsg_Com  finish error . count_received at>>>>>>>:"+total_received);
        return false;
    }

    private boolean checkEnd(int dataLength, int count_received) {
       return count_received >= dataLength;

    }

    /**
     * Both return false in this class; ComRunnable overrides them with sendMsg_Com and its own
     * choice of receiver.
     */
    @Override
    protected boolean sendMsg() {
        return false;
    }

    @Override
    protected boolean recMsg() {
        return false;
    }
}
