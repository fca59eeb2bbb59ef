/*
 * Imports the records stored on the device over Bluetooth in pages and saves them as report
 * folders. reqFlashInfo asks for the used record count, and its reply sets storeCount_used and
 * pageCount_used and updates the storage bar. doRequest then asks for page 0. Each valid page
 * reply appends records, updates the import progress and queues the next page on a single-thread
 * executor, while a 3 s main-thread timeout resends a page that gets no reply. The import ends
 * when the count is reached, isCancel is set, the last page is passed or retries run out; only
 * reaching the count saves. The frame buffer, currentPage, retryCount and the record list are
 * touched from the read callback, the executor and the main thread.
 */
package com.mitezo.ut336e.setting.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ValueEffectType;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.config.Config_DeviceType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.folder.FileListActy;
import com.mitezo.ut336e.home.handle.Handler_Com;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Received;
import com.mitezo.ut336e.request.cmd.FrameType;
import com.mitezo.ut336e.request.parser.EEDataParser_Get;
import com.mitezo.ut336e.request.parser.EEDataParser_Received;
import com.mitezo.ut336e.request.parser.EEDataParser_ReceivedEnd;
import com.mitezo.ut336e.request.parser.EEDataParser_ReceivedProgress;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.UsedCountParser_Get;
import com.mitezo.ut336e.request.parser.UsedCountParser_Receive;
import com.mitezo.ut336e.setting.StoreInfoItem;
import com.mitezo.ut336e.util.AppExecutors;
import com.mitezo.ut336e.util.DeviceUtils;
import com.mitezo.ut336e.util.FileUtil_App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Handle_LoadEEData {

    private static final String TAG = "Handle_LoadEEData";

    Context context;
    StoreInfoItem mStoreInfoItem;

    /**
     * Records per page. setUsedCount divides the used count by it to get the page count, and
     * handle_OneFrame trims the last page against it. It is public and static, so a change affects
     * every instance.
     */
    public static int BoxSize = 2;

    /**
     * Index of the page being requested; reset by doRequest and advanced only after a page is
     * accepted.
     */
    int currentPage = 0;

    public Handle_LoadEEData(Context context, StoreInfoItem item) {
        this.context = context;
        this.mStoreInfoItem = item;
    }

    /**
     * Starts an import from page 0. It resets the page, the cancel flag and the list, and makes a
     * fresh executor, because handle_End shuts the old one down. It registers the callback before
     * the first send so no reply is missed. storeCount_used must already hold the flash-info
     * reply. While it is 0, the first accepted page adds nothing and ends the import with an empty
     * save.
     */
    public void doRequest() {
        currentPage = 0;
        isCancel = false;
        dataAll_received = new ArrayList<>();
        executorService = Executors.newSingleThreadExecutor();
        RequestHelper_Ext.getInstance().addListener(callback);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    reqOneFrame(currentPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (executorService != null) {
            executorService.submit(runnable);
        }
    }

    /**
     * Sends up to three count requests on the io executor, 2 s apart, and ends early once the
     * callback sees a flash-info frame. The callback is added before each send, and
     * handle_FlashInfo removes it.
     */
    public void reqFlashInfo() {
        AppExecutors.io.execute(() -> {
            int retryCount = 0;
            reqFlashSuccess = false;

            while (!reqFlashSuccess) {
                if (retryCount++ >= 3) {
                    break;
                }
                try {
                    UsedCountParser_Get sendParser = new UsedCountParser_Get();
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = sendParser.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().addListener(callback);
                    RequestHelper_Ext.getInstance().doRequest(request);

                    SystemClock.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reassembles frames from raw read chunks; shared by every reply type this class handles.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();

    /**
     * Resends of the current page; reset to 0 on every page that parses and again in handle_End.
     */
    private int retryCount = 0;//重试次数

    /**
     * Asks for two records starting at beginPage and arms a timeout. It is called from the
     * executor for first and next pages, and through retryOrEnd from the main thread or the read
     * callback.
     */
    private void reqOneFrame(int beginPage) {
        try {
            EEDataParser_Get sendParser = new EEDataParser_Get();
            // A rejected page sends nothing and arms no timeout.
            if (!sendParser.setData(beginPage, 2)) {
                return;
            }
            BaseRequest request = new BaseRequest();
            request.sendBytes = sendParser.getSentByte();
            request.callback = null;
            RequestHelper_Ext.getInstance().doRequest(request);

            //处理超时
            final int page = beginPage;
            // Runs on the main looper. It resends while retryCount is below 3, so one page goes
            // out at most four times; after that the import ends.
            handler.postDelayed(() -> {
                Log.e(TAG, "reqOneFrame fail, retry beginPage: " + page);
                retryOrEnd(page);
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the page while retryCount is below 3; after that ends the import.
     */
    private void retryOrEnd(int page) {
        // Ending here goes through handle_End only, so records already received are not saved.
        if (retryCount < 3) {
            retryCount++;
            reqOneFrame(page);
        } else {
            mStoreInfoItem.initImportProgress(false, 100);
            handle_End(null);
        }
    }

    /**
     * One read callback for both the flash-info reply and page replies; added by doRequest and
     * reqFlashInfo, removed by handle_End and handle_FlashInfo.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] bytes) {
        }


        @Override
        public void onDataRead(String ut, String macAddress, byte[] bytes, boolean bool) {
            Log.d(TAG, ">>>>>>>>onDataRead LoadEEData:" + ByteUtil.bytesToHexString(bytes));
            receiveHelper.Received(bytes);
            // Loops so that several frames delivered in one chunk are each handled.
            while (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] reqOneFrame = receiveHelper.getOneFrame();
                Log.d(TAG, ">>>>>>>>reqOneFrame cmd:" + cmd);

                if (cmd == CmdCode_Received.Cmd_EEData) {
                    Log.d(TAG, ">>>>>>>>received Cmd_EEData");
                    // Drops the pending page timeout before processing, so a page that arrives
                    // late is not also resent.
                    handler.removeCallbacksAndMessages(null);

                    handle_OneFrame(reqOneFrame);
                } else if (cmd == CmdCode_Received.Cmd_Progress) {
                    Log.d(TAG, ">>>>>>>>received Cmd_Progress");
                    handle_Progress(reqOneFrame);
                } else if (cmd == CmdCode_Received.Cmd_SendEnd) {
                    Log.d(TAG, ">>>>>>>>received Cmd_SendEnd");
                }
                //读取数量回包
                else if (cmd == CmdCode_Received.Cmd_FlashInfo) {
                    Log.d(TAG, ">>>>>>>> received Cmd_FlashInfo");
                    // Set before parsing, so reqFlashInfo stops resending even if the count fails
                    // to parse.
                    reqFlashSuccess = true;
                    handle_FlashInfo(reqOneFrame);
                }
            }
        }
    };


    /**
     * Pages and records to import, both filled by setUsedCount from the flash-info reply; 0 until
     * then.
     */
    int pageCount_used;
    int storeCount_used;

    private void handle_OneFrame(byte[] bytes) {
        EEDataParser_Received receiveParser = new EEDataParser_Received();
        boolean ok = receiveParser.parserData(bytes);
        if (!ok) {
            // Asks for the same page again, within the per-page retry limit.
            retryOrEnd(currentPage);
            return;
        }
        retryCount = 0;
        if (ok) {
            List<RecordBean> receiveData = receiveParser.getData();

            // Records still expected. With storeCount_used 5 and BoxSize 2, pages 0 and 1 add two
            // each, then respectSize is 1 and only the first record of page 2 is kept.
            int respectSize = storeCount_used - dataAll_received.size();
            Log.d(TAG, ">>>>>>>>handle_OneFrame Size:" + dataAll_received.size() + ", respectSize: " + respectSize);
            //不能超出存储的数量
            if (respectSize >= BoxSize) {
                addData(receiveData);
            } else {
                List<RecordBean> receiveData_ = new ArrayList<>();
                for (int i = 0; i < respectSize; i++) {
                    receiveData_.add(receiveData.get(i));
                }
                addData(receiveData_);
            }
        }

        // The three end checks run in this order. Reaching the count is the only one that saves;
        // cancel and passing the last page end without saving.
        if (dataAll_received.size() >= storeCount_used) {
            Log.w(TAG, ">>>>>>>>handle_OneFrame_End dataSize:" + dataAll_received.size());
            mStoreInfoItem.initImportProgress(false, 100);
            handle_End(null);
            handSave(context, dataAll_received);
            return;
        }

        if (isCancel) {
            Log.w(TAG, ">>>>>>>>handle_OneFrame_End isCancel:" + isCancel);
            mStoreInfoItem.initImportProgress(false, 100);
            handle_End(null);
            return;
        }

        // pageCount_used - 1 is the last page index: with 3 pages, page 2 is the last, so page 3
        // is never asked for.
        if (currentPage >= pageCount_used - 1) {
            Log.w(TAG, ">>>>>>>>handle_OneFrame_End currentPage:" + currentPage);
            mStoreInfoItem.initImportProgress(false, 100);
            handle_End(null);
            return;
        }

        // Advanced before the runnable runs; the runnable reads the field when it sends.
        currentPage++;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Short pause before the next request, taken on the executor rather than on
                    // the read callback thread.
                    Thread.sleep(100);
                    reqOneFrame(currentPage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (executorService != null) {
            executorService.submit(runnable);
        }
    }

    private void setEndMark() {
    }

    /**
     * Every ending path comes here. It stops frame handling, drops any pending timeout, resets
     * retries and shuts down and nulls the executor, so the null checks skip later submits.
     */
    private void handle_End(byte[] bytes) {
        RequestHelper_Ext.getInstance().removeListener(callback);
        handler.removeCallbacksAndMessages(null);

        //重置
        retryCount = 0;
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
        if (bytes != null) {
            EEDataParser_ReceivedEnd receiveParser = new EEDataParser_ReceivedEnd();
            boolean ok = receiveParser.parserData(bytes);
            if (ok) {
                receiveParser.getData();
            }
        }
    }


    private void handle_Progress(byte[] bytes) {
        EEDataParser_ReceivedProgress receiveParser = new EEDataParser_ReceivedProgress();
        boolean ok = receiveParser.parserData(bytes);
        if (ok) {
            int progress = receiveParser.getData()[2];
            int progressEnd = FrameType.End;
        }
    }

    /**
     * Removes the callback first, so later frames are not handled until doRequest registers it
     * again.
     */
    private void handle_FlashInfo(byte[] bytes) {
        RequestHelper_Ext.getInstance().removeListener(callback);

        UsedCountParser_Receive receiveParser = new UsedCountParser_Receive();
        if (receiveParser.parserData(bytes)) {
            int useCount = receiveParser.getUseCount();
            Log.d(TAG, ">>>>>>>>getUsedCount:" + useCount);
            setUsedCount(useCount);
        }
    }

    /**
     * Example: usedCount 5 with BoxSize 2 gives 5 / 2 = 2 with remainder 1, so pageCount_used
     * becomes 3.
     */
    private void setUsedCount(int usedCount) {
        this.storeCount_used = usedCount;
        pageCount_used = storeCount_used / BoxSize;
        if (storeCount_used % BoxSize != 0) {
            pageCount_used++;
        }
        int totalCount = Config_DeviceType.StoreCount_Total;
        String txt_storeValue = this.storeCount_used + "/" + totalCount + "组";
        // Percent of the device's total capacity; the float multiply keeps the fraction before the
        // cast.
        int progress = (int) (usedCount * 100f / totalCount);
        // Posted to the item's root view so the text and seek bar change on that view's thread.
        mStoreInfoItem.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mStoreInfoItem.txt_storeValue.setText(txt_storeValue);
                mStoreInfoItem.seekbar.setProgress(progress);
            }
        });
    }

    /**
     * Main-looper handler used only for page timeouts; removeCallbacksAndMessages(null) clears all
     * of them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created by doRequest and nulled by handle_End; the null checks stop submits after the import
     * has ended.
     */
    ExecutorService executorService;
    /**
     * Set from outside to stop the import; checked only after a page is accepted, so the stop
     * takes effect at the next reply.
     */
    public boolean isCancel = false;

    /**
     * Written by the read callback and read by the reqFlashInfo loop on another thread, hence
     * volatile.
     */
    private volatile boolean reqFlashSuccess = false;//请求是否成功


    private void addData(List<RecordBean> temp) {
        dataAll_received.addAll(temp);
        // Percent of storeCount_used: 4 of 5 records gives 80.
        int progress = (int) (dataAll_received.size() * 100f / storeCount_used);
        mStoreInfoItem.initImportProgress(true, progress);
    }

    /**
     * Records accepted so far, in page order; doRequest replaces it with a new list.
     */
    List<RecordBean> dataAll_received = new ArrayList<>();

    /**
     * Saves on a new thread. When every group is saved, it hides the dialog, shows the success
     * toast and opens the file list; otherwise it only hides the dialog.
     */
    private void handSave(Context context, List<RecordBean> dataAll_received) {
        mStoreInfoItem.showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 按模式将记录分组并保存为文件
                int devType = DeviceType.DEV_TYPE_UT336E;
                // Consecutive records of one mode form a group, and each group is saved as its own
                // report folder.
                List<List<RecordBean>> recordGroups = splitRecordGroups(dataAll_received);
                boolean saved = true;
                for (List<RecordBean> group : recordGroups) {
                    // A failed group marks the whole save as failed, but the loop still saves the
                    // remaining groups.
                    if (SaveRecords(context, devType, group) == null) {
                        saved = false;
                    }
                }
                final boolean allSaved = saved;
                // Posted so the dialog, toast and activity start run on the root view's thread.
                mStoreInfoItem.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mStoreInfoItem.showProgressDialog(false);
                            if (!allSaved) {
                                Log.e(TAG, "handSave: saving records failed");
                                return;
                            }
                            int langType = ModuleConfig.getConfigBean(context).langType;
                            ToastUtil.showShortMsg(context,
                                    mStoreInfoItem.getRoot(),
                                    LangUtil_ut336e.getInstance()
                                        .getWordStrByType(context,
                                            langType,
                                            LangKey.Com_success));
                            Intent mainActivity = new Intent(context, FileListActy.class);
                            context.startActivity(mainActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Splits into runs of equal mode, keeping order, so a mode that comes back later starts a new
     * group: modes 1,1,2,1 give [1,1],[2],[1]. A null or empty source gives no groups, so handSave
     * saves nothing and still shows success.
     */
    private List<List<RecordBean>> splitRecordGroups(List<RecordBean> source) {
        List<List<RecordBean>> groups = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return groups;
        }
        List<RecordBean> current = new ArrayList<>();
        RecordBean firstRecord = source.get(0);
        for (RecordBean record : source) {
            if (record.mode == firstRecord.mode) {
                current.add(record);
            } else {
                // Copied because current is cleared and reused; the last group is added as it is,
                // since nothing reuses it.
                groups.add(new ArrayList<>(current));
                current.clear();
                current.add(record);
                firstRecord = record;
            }
        }
        groups.add(current);
        return groups;
    }

    /**
     * Saves one group as a report folder named after its first record: one JSON entry per record,
     * then a JSON ReportInfo. Returns null if the folder can't be created or a step throws; an
     * empty list throws at get(0), which is caught.
     */
    private FolderObj SaveRecords(Context context, int devType, List<RecordBean> dataList) {
        FolderObj folderInfo = null;
        try {
            String rootDir = FileUtil_App.getModuleDir(context);
            ReportTable reportTable = new ReportTable(context, rootDir);
            String reportDir = genReportFoldName(context, devType, dataList.get(0).mode, dataList.get(0).effectVacuo);
            // Names carry the time to the second; wait for the next second if this one is taken.
            while (reportTable.checkReportExit(reportDir)) {
                // Example: at x.350 s this sleeps 650 ms to the next whole second, then builds a
                // new name.
                SystemClock.sleep(1000 - System.currentTimeMillis() % 1000);
                reportDir = genReportFoldName(context, devType, dataList.get(0).mode, dataList.get(0).effectVacuo);
            }
            Log.d(TAG, "SaveRecords root: " + rootDir + ", dir: " + reportDir);

            if (!reportTable.newReportFolder(reportDir)) {
                return folderInfo;
            }

            Gson gson = new Gson();
            for (RecordBean data : dataList) {
                reportTable.saveData_raw(reportDir, gson.toJson(data));
            }

            ReportInfo reportInfo = new ReportInfo();
            reportInfo.reportType = dataList.get(0).mode;
            reportInfo.fileName = reportDir;
            reportInfo.deviceType = devType;
            reportInfo.createTime = System.currentTimeMillis();
            reportInfo.mMeasureParam = ModuleConfig
                    .getConfigBean(context).mMeasureParam;
            reportInfo.mRecordParam = ModuleConfig
                    .getConfigBean(context).mRecordParam;
            reportInfo.deviceInfoList.add(DeviceUtils.genDeviceInfo().get(0));
            reportInfo.isExport = true;
            reportTable.saveFoldInfo(reportDir, gson.toJson(reportInfo));

            folderInfo = reportTable.getFolderObj(reportDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderInfo;
    }

    /**
     * Builds device_mode_time with the time to the second. Evacuation records whose effect is not
     * T_Invalid take the 336V label. Any other mode leaves the mode part empty, giving two
     * underscores.
     */
    public static String genReportFoldName(Context context, int devType, int mode, int effect) {
        int langType = ModuleConfig.getConfigBean(context).langType;
        String ptStr = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Setting_test_mode_pt);
        String evcStr = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Setting_test_mode_evacuation);
        String leakStr = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Setting_test_mode_leak);
        String diffStr = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Setting_test_mode_diff);
        String v336Str = LangUtil_ut336e.getInstance().getWordStrByType(context, langType, LangKey.Setting_test_mode_336V);
        String devStr = DeviceType.getDevNameByType(devType);
        String modeName = "";
        if (mode == ReportInfo.T_MODE_PT) {
            modeName = ptStr;
        } else if (mode == ReportInfo.T_MODE_EVACUATION) {
            if (effect != ValueEffectType.T_Invalid) {
                modeName = v336Str;
            } else {
                modeName = evcStr;
            }
        } else if (mode == ReportInfo.T_MODE_LEAK) {
            modeName = leakStr;
        } else if (mode == ReportInfo.T_MODE_TEMP_DIFF) {
            modeName = diffStr;
        }
        String reportName = devStr + "_" + modeName + "_" + TimeUtil.long2String(System.currentTimeMillis(), TimeUtil.FM_yyyyMMddHHmmss);
        // Strips slashes so the name stays a single path segment.
        reportName = reportName.replace("/", "");
        return reportName;
    }

    /**
     * 开始发送实时数据
     */
    private void startLiveMode() {
        Handler_Com handler_com = new Handler_Com();
        handler_com.startLiveData();
    }

    /**
     * 停止发送实时数据
     */
    private void stopLiveMode() {
        Handler_Com handler_com = new Handler_Com();
        handler_com.stopLiveData();
    }

    public int getPageCount_used() {
        return pageCount_used;
    }

    public int getStoreCount_used() {
        return storeCount_used;
    }
}
