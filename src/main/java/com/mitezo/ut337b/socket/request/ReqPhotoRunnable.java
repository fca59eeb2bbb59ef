/*
 * Downloads a series of photos for one record, requesting them one at a time and decoding each
 * into a Bitmap. setParam gives the name, the folder id and a count; run loops k from 0 to count-1
 * and requests photo number k+1. For each photo, resetData clears the inherited frame buffers,
 * reqOneParam writes the request, and receivedOne appends the data from each frame into a fresh
 * byte stream. It then decodes that stream when the reported type is an image. After the loop,
 * onDestroy runs and the listener gets the collected bitmaps.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.bean.FileType;
import com.mitezo.ut337b.socket.parser.RecPhotoParser_Get;
import com.mitezo.ut337b.socket.parser.RecPhotoParser_Received;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ReqPhotoRunnable extends BaseRunnable_this {
    public interface MyListener {
        public void onFinish(boolean result, List<Bitmap> bitmapList);
    }

    /**
     * Holds the two JPEG end-of-image bytes, 0xFF 0xD9, set in the constructor; as signed Java
     * bytes they are -1 and -39.
     */
    byte[] jpgEnd = new byte[2];//jpg文件最后两个字节。
    String name;
    int folderId;
    /**
     * Despite its name, this holds the number of photos to request. For example, a value of 3
     * sends requests for photos 1, 2 and 3.
     */
    int fileSize;
    List<Bitmap> bitmapList = new ArrayList<>();

    int dataType;
    /**
     * Replaced with a new stream at the start of each receivedOne, so data from one photo never
     * mixes with the next.
     */
    ByteArrayOutputStream mByteArray_fileData;//一个图片数据
    MyListener myListener;

    Context mContext;

    public ReqPhotoRunnable(Context context) {
        this.mContext = context;
        jpgEnd[0] = -1;    //jpg图像结束两字节0xFF和0xD9。
        jpgEnd[1] = -39;
    }

    public void setParam(String recNames, int folderV1, int photoNumId) {
        this.name = recNames;
        this.folderId = folderV1;
        this.fileSize = photoNumId;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(10);
            // A zero or negative count skips the loop, and the listener then gets the initial
            // success value and an empty list.
            for (int k = 0; k < fileSize; k++) {
                resetData();
                if (reqOneParam(k + 1)) {
                    Thread.sleep(20);
                    // success is reassigned for every photo, so onFinish reports the outcome of
                    // the last photo attempted. Earlier failures are reflected only by missing
                    // bitmaps.
                    success = receivedOne();
                }
                // Pause between consecutive photo requests, also taken when the send failed.
                Thread.sleep(100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onDestroy();
            if (myListener != null) {
                myListener.onFinish(success, bitmapList);
            }
        }
    }

    /**
     * k1 is the 1-based photo number placed in the request.
     */
    private boolean reqOneParam(int k1) {
        try {
            RecPhotoParser_Get parser = new RecPhotoParser_Get();
            parser.setRecName(name, folderId, k1);
            byte[] send_bytes = parser.genSentByte();
            mOutputStream.write(send_bytes);
            mOutputStream.flush();
            Log.d(TAG, ">>>>>>>>>sendMsg_photo >>>>>>>:" + cmd + "_" + ByteUtil_String.bytesToHexString(send_bytes));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean receivedOne() {
        try {
            mByteArray_fileData = new ByteArrayOutputStream();
            boolean recSuccess = recMsg_ByFrames_B(new FrameListener() {
                @Override
                public void onResult(boolean result, int code, byte[] frameBytes, int compLength) {
                    try {
                        // A failed frame is still handed to the parser here. Only frames whose
                        // parse succeeds contribute bytes.
                        RecPhotoParser_Received parser = new RecPhotoParser_Received();
                        boolean successed = parser.parserData(frameBytes);
                        if (successed) {
                            byte[] bitmapData = parser.getBitmapData();
                            mByteArray_fileData.write(bitmapData);
                            // Overwritten by each parsed frame, so the type of the last parsed
                            // frame decides whether the photo is decoded.
                            dataType = parser.getImgType();
                            Log.d("xx", ">>>>>>>>getImgType:" + dataType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // If the type is not FileType.T_img, the bytes are dropped and nothing is added. If
            // decodeByteArray cannot decode the data, it returns null, and that null is added to
            // the list.
            if (dataType == FileType.T_img) {
                byte[] dataOne = mByteArray_fileData.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(dataOne, 0, dataOne.length);
                bitmapList.add(bitmap);
            }
            return recSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Clears the inherited frame buffers before each photo so that leftover bytes from the
     * previous reply are not read again.
     */
    private void resetData() {
        buffer_AllFrame.reset();
        mByteArray_Received.reset();
    }


    public void setMyListener(MyListener listener) {
        myListener = listener;
    }
}
