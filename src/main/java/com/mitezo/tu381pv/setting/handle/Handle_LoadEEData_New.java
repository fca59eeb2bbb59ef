/*
 * Reads the meter's stored records over Bluetooth and saves them as a remote report folder.
 * reqFlashInfo asks for the used record count; the shared callback feeds incoming bytes to one
 * ReceiveHelper, and a flash-info frame sets storeCount_used and updates the count text and seek
 * bar. doRequest then sends a single record request for page 0 on a new single-thread executor.
 * Each record frame is appended to dataAll_received and the import progress is updated until the
 * received count reaches storeCount_used. The listener is then removed, the executor is shut down,
 * and the records are written on a background thread before a browser panel opens on the saved
 * folder.
 */
package com.mitezo.tu381pv.setting.handle;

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
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.tu381pv.config.Config_DeviceType;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.config.MyConstant;
import com.mitezo.tu381pv.folder_remote.BrowserPanel_remote;
import com.mitezo.tu381pv.home.handle.Handler_Com;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Received;
import com.mitezo.tu381pv.request.parser.EEDataParser_Get_New;
import com.mitezo.tu381pv.request.parser.EEDataParser_Received;
import com.mitezo.tu381pv.request.parser.EEDataParser_ReceivedEnd;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.request.parser.UsedCountParser_Get;
import com.mitezo.tu381pv.request.parser.UsedCountParser_Receive;
import com.mitezo.tu381pv.setting.StoreInfoItem;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Handle_LoadEEData_New {
    Context context;
    StoreInfoItem mStoreInfoItem;

    int storeCount_used;

    public static int BoxSize = 16;
    int currentPage = 0;

    /**
     * Records gathered across all frames of one import; doRequest replaces it with a new empty
     * list, so a repeated import does not keep earlier records.
     */
    List<RecordBean> dataAll_received = new ArrayList<>();
    int clientId = 0;

    /**
     * Created by each doRequest; handle_End shuts it down and sets it to null.
     */
    ExecutorService executorService;
    /**
     * Buffers bytes across onDataRead calls until a complete frame can be taken out; the record
     * replies and the flash-info reply share this one buffer.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    boolean isCancel = false;

    public Handle_LoadEEData_New(Context context, StoreInfoItem mStoreInfoItem, int clientId) {
        this.context = context;
        this.mStoreInfoItem = mStoreInfoItem;
        this.clientId = clientId;
    }


    /**
     * Resets the page, the cancel flag and the record list before anything is sent, so an earlier
     * import's state cannot leak into this one.
     */
    public void doRequest() {
        currentPage = 0;
        isCancel = false;
        dataAll_received = new ArrayList<>();

        executorService = Executors.newSingleThreadExecutor();
        // Registered before the task is submitted so that the first reply frame already finds the
        // listener in place.
        RequestHelper_Ext.getInstance().addListener(callback, clientId);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    reqData();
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
     * Sends the used-count query on a new thread; the reply reaches handle_FlashInfo through the
     * shared callback. Run this before doRequest, because the end-of-import check and the progress
     * both compare against storeCount_used.
     */
    public void reqFlashInfo() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UsedCountParser_Get parser = new UsedCountParser_Get();

                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser.getSentByte();
                    request.callback = null;

                    // Added here as well because handle_FlashInfo removes the listener once the
                    // count arrives.
                    RequestHelper_Ext.getInstance().addListener(callback, clientId);
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds a request for page 0 and sends it only when the parser accepts that value. The
     * callback stays null because replies come back through the listener registered in doRequest.
     */
    private void reqData() {
        try {
            EEDataParser_Get_New parser = new EEDataParser_Get_New();
            boolean b = parser.setData(0);
            if (b) {

                BaseRequest request = new BaseRequest();
                request.sendBytes = parser.getSentByte();
                request.callback = null;

                RequestHelper_Ext.getInstance().doRequest(request,clientId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The while loop drains every complete frame already buffered, so several frames arriving in
     * one notification are each handled. Frames with any other command code are taken out of the
     * buffer and dropped.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String devName, String devAddress, byte[] value, boolean isNotify) {
            Log.d("xx", ">>>>>>>>onDataRead LoadEEData:" + ByteUtil.bytesToHexString(value));

            receiveHelper.Received(value);
            while (receiveHelper.checkOneFrameOK()) {

                int cmd = receiveHelper.getCmd();
                byte[] frame = receiveHelper.getOneFrame();
                Log.d("xx", ">>>>>>>>reqOneFrame cmd:" + cmd);

                if (cmd == CmdCode_Received.Cmd_EEData) {
                    Log.d("xx", ">>>>>>>>received Cmd_EEData");
                    handle_OneFrame(frame);
                } else if (cmd == CmdCode_Received.Cmd_FlashInfo) {
                    Log.d("xx", ">>>>>>>> received Cmd_FlashInfo");
                    handle_FlashInfo(frame);
                }
            }
        }

        @Override
        public void onDataWrite(byte[] value) {
        }
    };


    /**
     * Example: with storeCount_used 40 and frames of 16 records, the received count goes 16, 32,
     * 48. Progress goes 40, 80, then 120, since it is not clamped. The third frame meets the >=
     * check and triggers saving. With storeCount_used still 0, the first frame ends the import.
     */
    private void handle_OneFrame(byte[] data) {
        EEDataParser_Received parser = new EEDataParser_Received();
        if (parser.parserData(data)) {
            List<RecordBean> list = parser.getData();

            Log.d("xx", ">>>>>>>>handle_OneFrame Size:" + list.size());

            addData(list);
        }

        // The check runs even when parsing fails, so a frame that fails to parse can still end or
        // cancel the import.
        int checkStoreCount = dataAll_received.size();
        if (checkStoreCount >= storeCount_used) {
            Log.w("xx", ">>>>>>>>handle_OneFrame_End dataSize:" + dataAll_received.size());
            mStoreInfoItem.initImportProgress(false, 100);
            // Passing null only detaches the listener and stops the executor; no end frame is
            // parsed.
            handle_End(null);
            handSave(context, dataAll_received);

        } else {
            if (isCancel) {
                Log.w("xx", ">>>>>>>>handle_OneFrame_End isCancel:" + isCancel);
                handle_End(null);
            } else {
                currentPage++;
            }
        }
    }


    /**
     * Detaches the callback and shuts the executor down; setting the field to null lets the next
     * doRequest create a fresh one. A non-null frame is parsed as an end frame, but its data is
     * not kept.
     */
    private void handle_End(final byte[] data) {
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);

        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }

        if (data != null) {
            EEDataParser_ReceivedEnd parser = new EEDataParser_ReceivedEnd();
            if (parser.parserData(data)) {
                parser.getData();
            }
        }
    }

    /**
     * The listener is removed before parsing, so later frames go unhandled until doRequest
     * registers it again.
     */
    private void handle_FlashInfo(byte[] data) {
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);

        UsedCountParser_Receive parser = new UsedCountParser_Receive();
        if (parser.parserData(data)) {
            int useCount = parser.getUseCount();
            Log.d("xx", ">>>>>>>>getUsedCount:" + useCount);

            setUsedCount(useCount);
        }
    }


    /**
     * Example: with useCount 250 and a total of 1000, the text reads 250/1000 and the bar shows
     * 25. The UI change is posted to the root view so it runs on the view's thread.
     */
    private void setUsedCount(final int useCount) {
        storeCount_used = useCount;
        final int totalCount = Config_DeviceType.StoreCount_Total;
        final String countStr = storeCount_used + "/" + totalCount;
        // The float result is truncated toward zero, so 1 record out of 1000 shows as 0.
        final int progress = (int) (useCount * 100f / totalCount);

        mStoreInfoItem.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mStoreInfoItem.txt_storeValue.setText(countStr);
                mStoreInfoItem.seekbar.setProgress(progress);
            }
        });
    }


    public int getStoreCount_used() {
        return storeCount_used;
    }


    private void setEndMark() {


    }

    private void addData(List<RecordBean> list) {

        dataAll_received.addAll(list);

        int progress = (int) (dataAll_received.size() * 100f / storeCount_used);

        mStoreInfoItem.initImportProgress(true, progress);

    }


    /**
     * Shows the progress dialog on the caller's thread, writes the records on a new thread, then
     * posts the result back to the view. A null folder only closes the dialog, with no message.
     */
    private void handSave(final Context context, final List<RecordBean> list) {

        mStoreInfoItem.showProgressDialog(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                int deviceType = DeviceType.DEV_TYPE_UT381PV;

                final FolderObj fo = SaveRecords(context, deviceType, list);

                mStoreInfoItem.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mStoreInfoItem.showProgressDialog(false);

                            int langType = ModuleConfig.getConfigBean(context).langType;

                            if (fo != null) {
                                ToastUtil.showShortMsg(context,mStoreInfoItem.getRoot(),
                                        LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Com_success));

                                BrowserPanel_remote mBrowserPanel_remote = new BrowserPanel_remote(context,mStoreInfoItem.getmActivity());
                                // Both -1 sizes are MATCH_PARENT, so the panel fills the outer
                                // root.
                                mStoreInfoItem.getRoot_Outer().addView(mBrowserPanel_remote.getRoot(),-1,-1);
                                mBrowserPanel_remote.loadData(fo);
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
     * Creates a new report folder and writes one raw JSON entry per record, in list order. It then
     * writes the folder info JSON: remote type, device type, creation time, measure and record
     * parameters, and device info. Returns the folder object, or null if folder creation fails or
     * anything throws.
     */
    private FolderObj SaveRecords(Context context, int deviceType, List<RecordBean> list) {
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            String reportFoldName = ReportHelper.genReportFoldName(deviceType);
            ReportTable reportTable = new ReportTable(context, moduleDir);

            boolean b1 = reportTable.newReportFolder(reportFoldName);
            if (!b1) {
                return null;
            }

            Gson gson = new Gson();
            for (RecordBean r : list) {
                String data = gson.toJson(r);
                reportTable.saveData_raw(reportFoldName, data);
            }

            ReportInfo reportInfo = new ReportInfo();
            reportInfo.reportType = ReportInfo.T_remote;
            reportInfo.deviceType = deviceType;
            reportInfo.createTime = System.currentTimeMillis();
            reportInfo.mMeasureParam = ModuleConfig.getConfigBean(context).mMeasureParam;
            reportInfo.mRecordParam = ModuleConfig.getConfigBean(context).mRecordParam;
            reportInfo.deviceInfoList.addAll(genDeviceInfo());

            String json = gson.toJson(reportInfo);
            reportTable.saveFoldInfo(reportFoldName, json);

            FolderObj folderObj = reportTable.getFolderObj(reportFoldName);
            return folderObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a single entry for the connected device. It comes from the left client when clientId
     * equals Client_LeftP; any other id reads the right client.
     */
    private List<DeviceInfo> genDeviceInfo() {
        List<DeviceInfo> list = new ArrayList<>();

        if (clientId == RequestHelper_Ext.Client_LeftP) {
            BluetoothDeviceExt mBluetoothDevice = RequestHelper_Ext.getInstance().getBluetoothClient_LeftP().getDeviceExt();

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.name = mBluetoothDevice.devName;
            deviceInfo.modeType = MyConstant.ModeType_UT381PV;
            deviceInfo.SN = mBluetoothDevice.snCode;
            list.add(deviceInfo);
        } else {
            BluetoothDeviceExt mBluetoothDevice = RequestHelper_Ext.getInstance().getBluetoothClient_RightP().getDeviceExt();

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.name = mBluetoothDevice.devName;
            deviceInfo.modeType = MyConstant.ModeType_UT381PV;
            deviceInfo.SN = mBluetoothDevice.snCode;
            list.add(deviceInfo);
        }
        return list;
    }


    private void startLiveMode() {
        Handler_Com mHandlerCom = new Handler_Com(clientId);
        mHandlerCom.startLiveData();
    }

    private void stopLiveMode() {
        Handler_Com mHandlerCom = new Handler_Com(clientId);
        mHandlerCom.stopLiveData();
    }
}
