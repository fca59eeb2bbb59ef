/*
 * Downloads the records stored on a device page by page and saves them as a remote report.
 * reqFlashInfo should run first: its Cmd_FlashInfo reply, routed through the shared callback, sets
 * storeCount_used and pageCount_used, and the paging loop relies on both. doRequest registers the
 * callback and sends page 0 on a single-thread executor. Each Cmd_EEData reply goes to
 * handle_OneFrame, which adds the records and queues the next page until enough records have
 * arrived, the last page is reached, or setCancel is seen. On completion the listener is removed,
 * the executor is shut down, and the records are written to disk off the UI thread and then shown
 * in a browser panel.
 */
package com.mitezo.ut336p.setting.handle;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.language.LangKey;
import com.mitezo.ut336p.bean.DeviceInfo;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.config.Config_DeviceType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.config.MyConstant;
import com.mitezo.ut336p.folder_remote.BrowserPanel_remote;
import com.mitezo.ut336p.home.handle.Handler_Com;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Received;
import com.mitezo.ut336p.request.cmd.FrameType;
import com.mitezo.ut336p.request.parser.EEDataParser_Get;
import com.mitezo.ut336p.request.parser.EEDataParser_Received;
import com.mitezo.ut336p.request.parser.EEDataParser_ReceivedEnd;
import com.mitezo.ut336p.request.parser.EEDataParser_ReceivedProgress;
import com.mitezo.ut336p.request.parser.ReceiveHelper;
import com.mitezo.ut336p.request.parser.UsedCountParser_Get;
import com.mitezo.ut336p.request.parser.UsedCountParser_Receive;
import com.mitezo.ut336p.setting.StoreInfoItem;
import com.mitezo.ut336p.util.FileUtil_App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Handle_LoadEEData {

    /**
     * Pages needed, which is storeCount_used divided by BoxSize rounded up. For example, 35
     * records give 35/16 = 2 with a remainder of 3, so 3 pages.
     */
    int pageCount_used;
    int storeCount_used;
    /**
     * Index of the page last requested. handle_OneFrame writes it from the data callback, and the
     * queued executor tasks read it.
     */
    int currentPage = 0;
    /**
     * Records per page. It is used both to work out the page count and to decide whether a frame
     * is kept whole.
     */
    public static int BoxSize = 16;
    StoreInfoItem mStoreInfoItem;

    /**
     * Holds the records gathered so far. doRequest replaces it with a new list on each run.
     */
    List<RecordBean> dataAll_received = new ArrayList<>();
    /**
     * A single thread sends the page requests one at a time and in order. handle_End sets it to
     * null, and after that the null checks drop any task that would otherwise be submitted.
     */
    ExecutorService executorService;
    Context context;
    int clientId = 0;
    /**
     * Keeps received bytes between onDataRead calls. The while loop in callback takes out every
     * complete frame it holds.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    /**
     * Checked only after a frame arrives, so a request that has already been sent still gets
     * handled. doRequest clears it.
     */
    boolean isCancel = false;
    /**
     * Time in milliseconds of the last setCancel call.
     */
    public long lastCancelTime;

    public Handle_LoadEEData(Context context, StoreInfoItem mStoreInfoItem, int clientId) {
        this.context = context;
        this.mStoreInfoItem = mStoreInfoItem;
        this.clientId = clientId;
    }

    /**
     * Resets the page index, cancel flag and buffer, then starts the loop at page 0.
     */
    public void doRequest() {
        currentPage = 0;
        isCancel = false;
        dataAll_received = new ArrayList<>();
        executorService = Executors.newSingleThreadExecutor();
        // The listener is registered before page 0 is sent so that the reply reaches callback.
        // handle_FlashInfo removes it, so it has to be added again here.
        RequestHelper_Ext.getInstance().addListener(callback, clientId);

        Runnable task = new Runnable() {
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
            executorService.submit(task);
        }
    }

    /**
     * Asks the device for its used record count. The reply comes back as Cmd_FlashInfo and is
     * handled by handle_FlashInfo.
     */
    public void reqFlashInfo() {

        try {

            UsedCountParser_Get p = new UsedCountParser_Get();

            BaseRequest request = new BaseRequest();
            request.sendBytes = p.getSentByte();
            request.callback = null;

            RequestHelper_Ext.getInstance().addListener(callback, clientId);
            RequestHelper_Ext.getInstance().doRequest(request, this.clientId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancel(boolean b) {
        isCancel = b;
        lastCancelTime = System.currentTimeMillis();

    }

    /**
     * When setData returns false nothing is sent, so no reply arrives and the loop stops.
     */
    private void reqOneFrame(int pageIndex) {

        try {


            EEDataParser_Get p = new EEDataParser_Get();

            boolean ok = p.setData(pageIndex, 1);

            if (ok) {

                BaseRequest request = new BaseRequest();
                request.sendBytes = p.getSentByte();
                request.callback = null;
                RequestHelper_Ext.getInstance().doRequest(request, this.clientId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the counts left at 0, the first frame keeps no records, the size check 0 >= 0 passes,
     * and an empty report gets saved.
     */
    private void handle_OneFrame(byte[] data) {

        EEDataParser_Received p = new EEDataParser_Received();

        boolean ok = p.parserData(data);

        if (ok) {
            List<RecordBean> list = p.getData();
            Log.d("xx", ">>>>>>>>handle_OneFrame Size:" + list.size());

            int currentSize = dataAll_received.size();
            // Keeps only the records still missing. For example, with storeCount_used at 35 and 32
            // records already held, needSize is 3 (below 16), so only the first 3 records of this
            // frame are kept.
            int needSize = storeCount_used - currentSize;
            if (needSize >= BoxSize) {
                addData(list);

            } else {

                List<RecordBean> list2 = new ArrayList<>();
                for (int i = 0; i < needSize; i++) {

                    RecordBean b = list.get(i);
                    list2.add(b);

                }
                addData(list2);
            }
        }

        // All expected records have arrived. The listener is removed and the executor stopped
        // before saving, so later frames are ignored.
        if (dataAll_received.size() >= storeCount_used) {

            Log.w("xx", ">>>>>>>>handle_OneFrame_End dataSize:" + dataAll_received.size());

            mStoreInfoItem.initImportProgress(false, 100);
            handle_End(null); // 取消订阅

            handSave(context, dataAll_received);


        } else {
            // Cancel is checked before the next page is queued. It stops the loop without saving
            // the partial list.
            if (isCancel) {

                Log.w("xx", ">>>>>>>>handle_OneFrame_End isCancel:" + isCancel);
                handle_End(null); // 取消订阅

                return;
            }

            // Stops after the last page even if fewer records arrived than expected, and saves
            // nothing. With 3 pages, handling the frame for page index 2 ends the loop.
            if ((currentPage) >= (pageCount_used - 1)) {

                Log.w("xx", ">>>>>>>>handle_OneFrame_End currentPage:" + currentPage);
                handle_End(null); // 取消订阅

                return;
            }

            // The index is increased before the task is queued, so the task requests the new page.
            currentPage++;

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each page waits 100 ms. Before page indexes 10, 20 and so on, it waits
                        // another 1000 ms.
                        Thread.sleep(100);

                        if (currentPage != 0) {
                            if ((currentPage % 10) == 0) {
                                Thread.sleep(1000);// 每发送10页后， 停顿1秒
                            }
                        }

                        reqOneFrame(currentPage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (executorService != null) {
                executorService.submit(task);
            }
        }
    }

    /**
     * Shared by reqFlashInfo and doRequest. All replies for this client pass through it and are
     * dispatched by command code.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] sendByte) {
        }

        @Override
        public void onDataRead(String name, String mac, byte[] value, boolean isExtend) {

            Log.d("xx", ">>>>>>>>onDataRead LoadEEData:" + ByteUtil.bytesToHexString(value));
            receiveHelper.Received(value);

            while (receiveHelper.checkOneFrameOK()) {

                int cmd = receiveHelper.getCmd();
                byte[] data = receiveHelper.getOneFrame();

                Log.d("xx", ">>>>>>>>reqOneFrame cmd:" + cmd);

                // Cmd_SendEnd is only logged. Command codes not listed here are skipped.
                if (cmd == CmdCode_Received.Cmd_EEData) {
                    Log.d("xx", ">>>>>>>>received Cmd_EEData");
                    handle_OneFrame(data);

                } else if (cmd == CmdCode_Received.Cmd_Progress) {

                    Log.d("xx", ">>>>>>>>received Cmd_Progress");
                    handle_Progress(data);

                } else if (cmd == CmdCode_Received.Cmd_SendEnd) {

                    Log.d("xx", ">>>>>>>>received Cmd_SendEnd");

                } else if (cmd == CmdCode_Received.Cmd_FlashInfo) {

                    Log.d("xx", ">>>>>>>> received Cmd_FlashInfo");
                    handle_FlashInfo(data);
                }
            }
        }
    };

    private void handle_Progress(byte[] data) {

        EEDataParser_ReceivedProgress p = new EEDataParser_ReceivedProgress();

        boolean ok = p.parserData(data);

        if (ok) {
            // Reads the third parsed byte and compares it with FrameType.End.
            int progress = p.getData()[2];
            if (progress == FrameType.End) {
                setEndMark();
            }
        }
    }

    private void setEndMark() {

    }

    /**
     * Every call here passes null, so only the listener removal and the executor shutdown take
     * effect.
     */
    private void handle_End(byte[] data) {

        RequestHelper_Ext.getInstance().removeListener(callback, clientId);

        if (executorService != null) {

            executorService.shutdown();
            executorService = null;
        }

        if (data != null) {

            EEDataParser_ReceivedEnd p = new EEDataParser_ReceivedEnd();

            boolean ok = p.parserData(data);

            if (ok) {
                p.getData();
            }
        }
    }

    /**
     * Removes the listener before parsing, so a flash-info query registers it for a single reply.
     */
    private void handle_FlashInfo(byte[] data) {

        RequestHelper_Ext.getInstance().removeListener(callback, clientId);

        UsedCountParser_Receive p = new UsedCountParser_Receive();

        boolean ok = p.parserData(data);

        if (ok) {
            int usedCount = p.getUseCount();
            Log.d("xx", ">>>>>>>>getUsedCount:" + usedCount);
            setUsedCount(usedCount);
        }
    }


    /**
     * Derives the page count, then posts the text and seekbar update to the view's thread because
     * this runs from the data callback. For example, with a total of 1000, 35 records show
     * "35/1000" and progress (int) 3.5 = 3.
     */
    private void setUsedCount(int usedCount) {

        storeCount_used = usedCount;
        int b = storeCount_used / BoxSize;
        pageCount_used = b;
        if ((storeCount_used) % BoxSize != 0) {
            pageCount_used++;
        }

        int totalCount = Config_DeviceType.StoreCount_Total;
        String countStr = storeCount_used + "/" + totalCount;
        int progress = (int) (storeCount_used * 100f / totalCount);
        mStoreInfoItem.getRoot().post(new Runnable() {
            @Override
            public void run() {

                mStoreInfoItem.txt_storeValue.setText(countStr);
                mStoreInfoItem.seekbar.setProgress(progress);
            }
        });


    }

    /**
     * The percentage is taken from storeCount_used. For example, 32 of 35 gives (int) 91.4 = 91.
     * Progress updates stop once the load is cancelled.
     */
    private void addData(List<RecordBean> list) {
        dataAll_received.addAll(list);
        int percent = (int) (dataAll_received.size() * 100f / storeCount_used);

        if (!isCancel) {
            mStoreInfoItem.initImportProgress(true, percent);
        }

    }

    /**
     * Saves on a new thread while a progress dialog is shown, then posts back to the view to hide
     * the dialog. The toast and browser panel appear only when a folder was created.
     */
    private void handSave(Context context, List<RecordBean> list) {

        mStoreInfoItem.showProgressDialog(true);

        new Thread(new Runnable() {
            @Override
            public void run() {

                int deviceType = DeviceType.DEV_TYPE_UT336P;
                FolderObj folderObj = SaveRecords(context, deviceType, list);

                mStoreInfoItem.getRoot().post(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            mStoreInfoItem.showProgressDialog(false);

                            int langType = ModuleConfig.getConfigBean(context).langType;


                            if (folderObj != null) {
                                ToastUtil.showShortMsg(context, mStoreInfoItem.getRoot(), LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Com_success));

                                BrowserPanel_remote mBrowserPanel_remote = new BrowserPanel_remote(context, mStoreInfoItem.getmActivity());
                                // The -1, -1 arguments are MATCH_PARENT for width and height, so
                                // the panel fills the outer root.
                                mStoreInfoItem.getRoot_Outer().addView(mBrowserPanel_remote.getRoot(), -1, -1);
                                mBrowserPanel_remote.loadData(folderObj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Creates a new report folder, writes each record as a JSON entry, then writes a ReportInfo
     * with the current measure and record settings as the folder info. Returns null if the folder
     * cannot be created or any step throws.
     */
    private FolderObj SaveRecords(Context context, int deviceType, List<RecordBean> list) {
        FolderObj result = null;

        try {
            String folderRoot = FileUtil_App.getModuleDir(context);
            String folderName = ReportHelper.genReportFoldName(deviceType);

            ReportTable mReportTable = new ReportTable(context, folderRoot);

            if (!mReportTable.newReportFolder(folderName)) {
                return null;
            } else {

                Gson gson = new Gson();

                for (RecordBean record : list) {
                    String json = gson.toJson(record);
                    mReportTable.saveData_raw(folderName, json);
                }

                ReportInfo reportInfo = new ReportInfo();
                reportInfo.reportType = ReportInfo.T_remote;
                reportInfo.deviceType = deviceType;
                reportInfo.createTime = System.currentTimeMillis();
                reportInfo.mMeasureParam = ModuleConfig.getConfigBean(context).mMeasureParam;
                reportInfo.mRecordParam = ModuleConfig.getConfigBean(context).mRecordParam;
                reportInfo.deviceInfoList.addAll(genDeviceInfo());

                String json = gson.toJson(reportInfo);
                mReportTable.saveFoldInfo(folderName, json);

                result = mReportTable.getFolderObj(folderName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns one DeviceInfo. It comes from the left client when clientId equals Client_LeftP, and
     * from the right client for any other id.
     */
    private List<DeviceInfo> genDeviceInfo() {

        List<DeviceInfo> deviceInfoList = new ArrayList<>();

        if (clientId == RequestHelper_Ext.Client_LeftP) {
            BluetoothDeviceExt deviceExt = RequestHelper_Ext.getInstance().getBluetoothClient_LeftP().getDeviceExt();

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.pressType = deviceExt.pressType;
            deviceInfo.name = deviceExt.devName;
            deviceInfo.modeType = MyConstant.ModeType_UT336P;
            deviceInfo.SN = deviceExt.snCode;
            deviceInfoList.add(deviceInfo);

        } else {
            BluetoothDeviceExt deviceExt = RequestHelper_Ext.getInstance().getBluetoothClient_RightP().getDeviceExt();

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.pressType = deviceExt.pressType;
            deviceInfo.name = deviceExt.devName;
            deviceInfo.modeType = MyConstant.ModeType_UT336P;
            deviceInfo.SN = deviceExt.snCode;

            deviceInfoList.add(deviceInfo);
        }
        return deviceInfoList;
    }


    /**
     * Each call builds a new Handler_Com bound to this clientId.
     */
    private void startLiveMode() {

        Handler_Com h = new Handler_Com(clientId);
        h.startLiveData();

    }

    private void stopLiveMode() {

        Handler_Com h = new Handler_Com(clientId);
        h.stopLiveData();

    }

    /**
     * Holds 0 until a flash-info reply has been handled.
     */
    public int getPageCount_used() {
        return pageCount_used;
    }

    public int getStoreCount_used() {
        return storeCount_used;
    }


}
