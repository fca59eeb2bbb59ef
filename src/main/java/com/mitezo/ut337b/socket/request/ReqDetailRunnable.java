/*
 * Fetches one stored record's detail from the device and collects the reply frames into a header
 * plus two sample lists. Call setParam and setMyListener before run. run writes a single request,
 * waits, then reads frames through recMsg_ByFrames_B. Each parsed frame adds rows to the detail
 * and average lists. The finally block always calls onDestroy and then the listener, so a failed
 * send or an exception still produces one onFinish per run.
 */
package com.mitezo.ut337b.socket.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.socket.parser.RecDetailParser_Get;
import com.mitezo.ut337b.socket.parser.RecDetailParser_Received;

import java.util.ArrayList;
import java.util.List;

public class ReqDetailRunnable extends BaseRunnable_this {
    /**
     * Called once at the end of run. If no frame parsed, info is null and both lists are empty.
     */
    public interface MyListener {
        public void onFinish(boolean result, RecordInfo info, List<RecordBean> recordBeanList_Detail, List<RecordBean> recordBeanList_avg);
    }

    /**
     * Not filled anywhere in the code shown; only the detail and average lists receive data.
     */
    List<RecordBeanGroup> beanGroupList = new ArrayList<>();
    List<RecordBean> recordBeanList_Detail = new ArrayList<>();
    List<RecordBean> recordBeanList_avg = new ArrayList<>();
    String recName;
    int mFolderId;
    RecordInfo info;

    /**
     * Incremented for every frame callback, including frames that failed or did not parse, and
     * read only in the log line.
     */
    int frameCount;

    Context mContext;
    MyListener myListener;

    public ReqDetailRunnable(Context context) {
        this.mContext = context;
    }

    /**
     * The name and folder id are read by sendReq, so they must be set before run starts; otherwise
     * the request is built from null and 0.
     */
    public void setParam(String recNames, int folderV1) {
        this.recName = recNames;
        this.mFolderId = folderV1;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(10);
            if (sendReq()) {
                // waitTime is inherited from the base class and sets the pause between writing the
                // request and starting to read reply frames.
                Thread.sleep(waitTime);
                receivedData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // onDestroy runs before the listener, so the callback cannot use the stream any more.
            // The accumulated lists and info are still passed to it.
            onDestroy();
            if (myListener != null) {
                myListener.onFinish(success, info, recordBeanList_Detail, recordBeanList_avg);
            }
        }
    }

    /**
     * Returns null until the first frame has parsed successfully.
     */
    public RecordInfo getInfo() {
        return info;
    }

    /**
     * Returns false only if building or writing the request throws. In that case run skips
     * receiving and goes straight to the finally block.
     */
    private boolean sendReq() {
        try {
            RecDetailParser_Get parser = new RecDetailParser_Get();
            parser.setRecName(recName, mFolderId);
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

    /**
     * run ignores the boolean result. The data collected by the frame callback reaches the caller
     * only through the fields passed to onFinish.
     */
    private boolean receivedData() {
        try {
            return recMsg_ByFrames_B(new FrameListener() {
                @Override
                public void onResult(boolean result, int code, byte[] frameBytes, int compLength) {
                    try {
                        Log.d("ReqDetailRunnable", ">>>>>>>>receivedData onResult:" + frameCount + "_" + result);
                        // A frame reported as failed is skipped but still counted, so frameCount
                        // can be larger than the number of frames that added data.
                        if (result) {
                            RecDetailParser_Received parser = new RecDetailParser_Received();
                            boolean parserSuccess = parser.parserData(frameBytes);
                            if (parserSuccess) {
                                // Only the first parsed frame supplies the record header, and its
                                // samplingMode is used to decode every later frame.
                                if (info == null) {
                                    info = parser.getDataInfo();
                                    int totalSize = recordBeanList_Detail.size();
                                }
                                int samplingMode = info.samplingMode;
                                parser.genDataList(samplingMode);

                                // Rows are appended in the order the frames arrive, so a record
                                // split across several frames keeps its sample order.
                                recordBeanList_Detail.addAll(parser.datas_Detail);
                                recordBeanList_avg.addAll(parser.datas_Avg);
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
