/*
 * Asks the device for its list of folders or records and merges every reply frame into one
 * FolderObj list. run writes a fixed request, sleeps 2000 ms, and then reads frames through
 * recMsg_ByFrames_B. Each frame that parses adds its entries to resultAll. The finally block
 * always calls onDestroy and then the listener, so the caller gets one onFinish per run, even on
 * failure.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.socket.parser.RecListParser_Get;
import com.mitezo.ut337b.socket.parser.RecListParser_Received;

import java.util.ArrayList;
import java.util.List;

public class ReqListRunnable extends BaseRunnable_this {
    public interface MyListener {
        /**
         * result_list is the same resultAll instance the runnable filled; it is empty if nothing
         * parsed.
         */
        public void onFinish(boolean result, List<FolderObj> result_list);
    }
    int frameCount;
    MyListener myListener;
    Context mContext;
    /**
     * Collects entries from all frames in arrival order. Nothing here removes duplicates.
     */
    List<FolderObj> resultAll = new ArrayList<>();

    public ReqListRunnable(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(10);
            if (sendReq()) {
                // Fixed pause between the write and the first read. Unlike ReqDetailRunnable, it
                // does not use waitTime.
                Thread.sleep(2000);
                receivedData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            onDestroy();
            if (myListener != null) {
                myListener.onFinish(success, resultAll);
            }
        }
    }

    /**
     * The request is always built with setParam(0, 0), so every run sends the same bytes. Returns
     * false only if the write throws.
     */
    private boolean sendReq() {
        try {
            RecListParser_Get parser = new RecListParser_Get();
            parser.setParam(0, 0);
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

    private boolean receivedData() {
        try {
            return recMsg_ByFrames_B(new FrameListener() {
                @Override
                public void onResult(boolean result, int code, byte[] frameBytes, int compLength) {
                    try {
                        Log.d("ReqDetailRunnable", ">>>>>>>>receivedData onResult:" + frameCount + "_" + result);
                        // Frames with result false, or frames that fail to parse, add nothing but
                        // are still counted.
                        if (result) {
                            RecListParser_Received parser = new RecListParser_Received();
                            boolean successed = parser.parserData(frameBytes);
                            if (successed) {
                                List<FolderObj> tempOneList = parser.getResult();
                                // Each parser is created fresh per frame, so getResult holds only
                                // this frame's entries before they are appended.
                                resultAll.addAll(tempOneList);
                            }
                        }
                        frameCount++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setMyListener(MyListener listener) {
        myListener = listener;
    }
}
