/*
 * Downloads paged records from the device over Bluetooth and collects the frames. getOnePage
 * queues a page request on a single-thread executor, and handle_received appends each answered
 * page's frames and stamps the time. A watcher thread re-requests the remaining pages when more
 * than 3 s pass with no new data. All state is static and shared by the caller, the executor
 * thread and the watcher. Page 0 must come first because it resets the state and starts the
 * watcher; handle_End stops the watcher and the executor and turns live mode back on.
 */
package com.mitezo.ienv.ut325f.request;

import android.content.Context;
import android.util.Log;

import com.mitezo.common.util.BluetoothClient;
import com.mitezo.ienv.ut325f.bean.EEDataFrame;
import com.mitezo.ienv.ut325f.parser.EEDataParser_SendGet;
import com.mitezo.ienv.ut325f.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestUtil_EEData {
    /**
     * Watcher poll interval in ms; the page 0 task waits three times this, 600 ms, before starting
     * a new watcher.
     */
    static long SleepTime_timer = 200;
    static Context mContext;
    /**
     * Keeps the watcher loop running; newTimer sets it and destroyTimer clears it.
     */
    static boolean isAlive = false;
    /**
     * Last page id passed to getOnePage, including retry start pages.
     */
    static int lastPageId_Req = 0;
    static int lastPageId_Received=0;
    /**
     * Number of pages in the download; the watcher runs only while lastPageId_Received <
     * totalPage-1, so a value of 0 or 1 stops it at once.
     */
    static int totalPage =0;
    static long lastRequestTime =0;
    static long lastReceivedTime =0;
    static ExecutorService executorService;
    /**
     * Retry range written by the checkRetryAble methods and read by the watcher just after a check
     * returns true.
     */
    static int startPageId_retry=0;
    static int pageCount_retry=0;

    public static void setTotalPage(int totalPage) {
        RequestUtil_EEData.totalPage = totalPage;
    }

    /**
     * Records the requested page, resets everything for page 0, then queues a task that sends the
     * request. Retries from the watcher also come through here, always with a start page of at
     * least 1, so they never reset.
     */
    public static void getOnePage(Context context, int pageId, int pageCount) {
        mContext = context;
        lastPageId_Req = pageId;
        Log.d("xx",">>>>>>>>>>>>>>>>>>RequestUtil_EEData getOnePage at:"+pageId);
        // Page 0 starts a new download. It stops the watcher, replaces the executor, clears the
        // collected frames and resets the last received page. Retries use non-zero page ids and
        // reuse the current executor.
        if(pageId==0){
            destroyTimer();
            destroyThreadExecutor();
            newSingleThreadExecutor();
            rawDataList.clear();
            lastPageId_Received = 0;
        }
        // For page 0 the task first stops live mode and starts a new watcher. It then sends the
        // request built from pageId and pageCount and stamps lastRequestTime.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    if(pageId==0) {
                        RequestUtil.stopLive(context);
                        destroyTimer();
                        // destroyTimer only clears the flag; the 600 ms wait is three of the old
                        // watcher's 200 ms passes, giving it time to see the cleared flag before
                        // newTimer sets it again.
                        Thread.sleep(SleepTime_timer*3);
                        newTimer();
                    }

                    EEDataParser_SendGet parser_sendGet = new EEDataParser_SendGet();
                    parser_sendGet.setData(pageId, pageCount);
                    BluetoothClient.getInstance().sentData(parser_sendGet.getSentByte());
                    lastRequestTime = System.currentTimeMillis();
                    Thread.sleep(20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // After handle_End the executor is null, so any later request is dropped without being
        // sent.
        if (executorService != null)
            executorService.submit(task);
    }

    /**
     * Frames from every received page in arrival order; cleared only when page 0 is requested.
     */
    static List<EEDataFrame> rawDataList = new ArrayList<>();

    /**
     * Stores the id of the page that arrived. The retry checks compare it and its timestamp with
     * the last request.
     */
    public static void handle_received(int pageID_recved, List<EEDataFrame> dataFrames) {
        Log.d("xx",">>>>>>>>>>>>>>>>>>RequestUtil_EEData handle_received at:"+pageID_recved);
        rawDataList.addAll(dataFrames);
        lastPageId_Received = pageID_recved;
        lastReceivedTime = System.currentTimeMillis();
    }

    /**
     * Stops the watcher and the executor, then restarts live mode on a separate thread.
     */
    public static void handle_End(Context context) {
        destroyTimer();
        destroyThreadExecutor();
        startLive(context);
    }

    /**
     * True when a request is over 3 s old, nothing has arrived since it was sent, and the
     * requested page is above the last received one. The retry then covers just that page: with
     * lastPageId_Req 7 it retries page 7 with count 1.
     */
    private static boolean checkRetryAble_A(){
        try {
            long current = System.currentTimeMillis();
            if(current-lastRequestTime>3000
                    && lastReceivedTime<lastRequestTime
                    && lastPageId_Received<lastPageId_Req
            ){
                //某次指令发送失败
                startPageId_retry = lastPageId_Req;
                pageCount_retry =1;
                Log.w("xx",">>>>>>>>>>>>>>>>>>RequestUtil_EEData checkRetryAble_A at:"+lastPageId_Req);
                return true;
            }
        }catch (Exception e){e.printStackTrace();}
        return false;
    }

    /**
     * True when over 3 s have passed since both the last reception and the last request and pages
     * remain. It asks for everything after the last received page: with totalPage 10 and page 4
     * received, it retries from page 5 with count 5.
     */
    private static boolean checkRetryAble_B(){
        try {
            long current = System.currentTimeMillis();
            if(current- lastReceivedTime >3000
                    && current-lastRequestTime>3000
                    && lastPageId_Received < totalPage-1
            ){
                //超过3秒未收到新的数据.发送重发指令
                startPageId_retry = lastPageId_Received+1;
                pageCount_retry = totalPage-(lastPageId_Received+1);
                Log.w("xx",">>>>>>>>>>>>>>>>>>RequestUtil_EEData checkRetryAble_B at:"+startPageId_retry+"_"+pageCount_retry);
                return true;
            }
        }catch (Exception e){e.printStackTrace();}
        return false;
    }


    /**
     * Runs on its own thread so the caller of handle_End does not wait on the live-mode request.
     */
    private static void startLive(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestUtil.startLive(context);
            }
        }).start();
    }

    private static void newSingleThreadExecutor() {
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Every 200 ms the watcher checks whether a retry is due. The loop ends when the last page
     * (totalPage-1) has arrived or isAlive is cleared.
     */
    private static void newTimer() {
        isAlive = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAlive && (lastPageId_Received<totalPage-1)) {
                    try {
                        Thread.sleep(SleepTime_timer);
                        if(checkRetryAble_B()){
                            getOnePage(mContext,startPageId_retry,pageCount_retry);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * shutdown still lets queued tasks run but accepts no new ones; clearing the field makes
     * getOnePage skip submission.
     */
    private static void destroyThreadExecutor() {
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
    }

    private static void destroyTimer() {
        isAlive = false;
    }

    /**
     * Returns the shared list itself, which a later page 0 request will clear.
     */
    public static List<EEDataFrame> getRawDataList() {
        return rawDataList;
    }


}
