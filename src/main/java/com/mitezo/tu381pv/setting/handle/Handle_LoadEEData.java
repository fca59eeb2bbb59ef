/*
 * Imports the records stored in a device's memory over one Bluetooth client, then saves them as a
 * new report folder and opens that folder in a remote browser panel. reqFlashInfo asks for the
 * stored-record count, and its reply sets storeCount_used and pageCount_used. doRequest then
 * requests page 0 on a single-thread executor. Each data reply that arrives through the shared
 * callback appends its records, updates the import progress and schedules the next page, until all
 * records are in, the last page is reached or isCancel is set. handle_End unregisters the callback
 * and shuts the executor down, and only the all-records case goes on to save.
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
import com.mitezo.tu381pv.request.cmd.FrameType;
import com.mitezo.tu381pv.request.parser.EEDataParser_Get;
import com.mitezo.tu381pv.request.parser.EEDataParser_Received;
import com.mitezo.tu381pv.request.parser.EEDataParser_ReceivedEnd;
import com.mitezo.tu381pv.request.parser.EEDataParser_ReceivedProgress;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.request.parser.UsedCountParser_Get;
import com.mitezo.tu381pv.request.parser.UsedCountParser_Receive;
import com.mitezo.tu381pv.setting.StoreInfoItem;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 从EE中导入数据，会自动创建一个报表。
 * 主要实现两个功能：
 *  1、同步相应的数据到app客户端
 *  2、保存这个数据到一个文件夹报表
 *
 *  分为几个步骤：
 *  1、获取EE中的总数
 */
public class Handle_LoadEEData {


    /**
     * Records per device page, used both to round the page count up and to trim the final page to
     * the records still needed.
     */
    public static int BoxSize = 16;

    /**
     * Selects which Bluetooth client every request and listener registration goes through;
     * genDeviceInfo maps it to the left or right client.
     */
    int clientId =0;
    Context context;
    StoreInfoItem mStoreInfoItem;
    /**
     * Pages and records to fetch. Both are set only by setUsedCount from the flash-info reply and
     * stay 0 until that reply arrives.
     */
    int pageCount_used;
    int storeCount_used;
    /**
     * Page now being requested. doRequest resets it, handle_OneFrame advances it before scheduling
     * the next page, and the queued runnable reads it when it runs.
     */
    int currentPage = 0;

    /**
     * Accumulates records across pages. Its size against storeCount_used decides when the import
     * is complete and drives the progress percentage.
     */
    List<RecordBean> dataAll_received = new ArrayList<>();
    /**
     * Single-thread executor, so page requests run one at a time off the callback thread. It is
     * null once handle_End has run, which turns later submits into no-ops.
     */
    ExecutorService executorService;

    public Handle_LoadEEData(Context context , StoreInfoItem mStoreInfoItem , int clientId){
        this.context = context;
        this.mStoreInfoItem = mStoreInfoItem;
        this.clientId = clientId;
    }

    /**
     * Buffers incoming bytes across onDataRead calls, so frames split over several reads are put
     * back together before parsing.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();

    /**
     * Checked after each received page; when true, the loop stops without saving.
     */
    boolean isCancel = false;

    //请求过程
    public void doRequest(){

        // Resets paging and registers the callback before sending, because handle_FlashInfo
        // removed it after the count reply. This relies on reqFlashInfo's reply having already set
        // storeCount_used and pageCount_used. With a count of 0, the first page reply already
        // meets the completion test and ends the import.
        currentPage = 0;
        isCancel = false;

        //添加订阅者
        executorService = Executors.newSingleThreadExecutor();
        RequestHelper_Ext.getInstance().addListener(callback,clientId);

        //开始循环发送数据
        Runnable runnable  = new Runnable() {
            @Override
            public void run() {
                try {
                    reqOneFrame(currentPage);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        if(executorService!=null){
            executorService.submit(runnable);
        }


    }

    /**
     * Asks the device for its stored-record count. The reply goes through callback to
     * handle_FlashInfo, which stores the count through setUsedCount. The listener is added before
     * the send so the reply cannot arrive unobserved.
     */
    public void reqFlashInfo(){
        try {
            UsedCountParser_Get mParser = new UsedCountParser_Get();
            BaseRequest reqObj  = new BaseRequest();
            reqObj.sendBytes = mParser.getSentByte();
            reqObj.callback = null;
            //添加订阅者
            RequestHelper_Ext.getInstance().addListener(callback,clientId);
            RequestHelper_Ext.getInstance().doRequest(reqObj,clientId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void reqOneFrame(int Page_Position) {
        try {
            EEDataParser_Get mParser = new EEDataParser_Get();
            // Asks for one page. If setData fails or sending throws, nothing is sent and the
            // import is ended there.
            boolean rst  = mParser.setData(Page_Position,1);
            if(rst){
                BaseRequest reqObj  = new BaseRequest();
                reqObj.sendBytes = mParser.getSentByte();
                reqObj.callback = null;
                RequestHelper_Ext.getInstance().doRequest(reqObj,clientId);
            }else{
                handle_End(null);
            }
        }catch (Exception e){
            e.printStackTrace();
            handle_End(null);
        }
    }


    /**
     * Shared receive listener for this client. reqFlashInfo and doRequest register it;
     * handle_FlashInfo and handle_End remove it.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {

        @Override
        public void onDataRead(String devName, String devAddress, byte[] receivedBytes, boolean blReliable) {
            Log.d("xx", ">>>>>>>>onDataRead LoadEEData:" + ByteUtil.bytesToHexString(receivedBytes));

            // Appends the chunk, then drains every complete frame now buffered. A partial frame
            // stays in receiveHelper until the next read.
            receiveHelper.Received(receivedBytes);
            while (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] oneFrame = receiveHelper.getOneFrame();
                Log.d("xx", ">>>>>>>>reqOneFrame cmd:" + cmd);

                // Dispatch by command code: data pages continue the loop, progress frames go to
                // handle_Progress, an end frame is only logged, flash-info sets the counts, and
                // any other code is ignored.
                if (cmd == CmdCode_Received.Cmd_EEData) {
                    Log.d("xx", ">>>>>>>>received Cmd_EEData");
                    handle_OneFrame(oneFrame);
                } else if (cmd == CmdCode_Received.Cmd_Progress) {
                    Log.d("xx", ">>>>>>>>received Cmd_Progress");
                    handle_Progress(oneFrame);
                } else if (cmd == CmdCode_Received.Cmd_SendEnd) {
                    Log.d("xx", ">>>>>>>>received Cmd_SendEnd");
                } else if (cmd == CmdCode_Received.Cmd_FlashInfo) {
                    Log.d("xx", ">>>>>>>> received Cmd_FlashInfo");
                    handle_FlashInfo(oneFrame);
                }
            }
        }

        @Override
        public void onDataWrite(byte[] sendBytes) {

        }
    };



    /**
     * Parses one page and keeps only as many records as are still missing, then decides whether to
     * finish, stop or request the next page. A page that fails to parse adds nothing but still
     * reaches the end checks, so the loop moves on to the following page.
     */
    private void handle_OneFrame(byte[] receivedBytes) {
        EEDataParser_Received mParser = new EEDataParser_Received();
        List<RecordBean> dataList;
        boolean rst = mParser.parserData(receivedBytes);
        if (rst) {
            dataList = mParser.getData();
            Log.d("xx", ">>>>>>>>handle_OneFrame Size:" + dataList.size());
            int alreadySize = dataAll_received.size();
            int needSize = storeCount_used - alreadySize;
            // Example: with storeCount_used 35 and two full pages received, needSize is 3, so only
            // the first three records of the last page are kept. The page must hold at least
            // needSize entries.
            if(needSize>=BoxSize) {
                addData(dataList);
            }else{
                List<RecordBean> subList = new ArrayList<>();
                for(int j=0; j<needSize; j++){
                    RecordBean temp = dataList.get(j);
                    subList.add(temp);
                }
                addData(subList);
            }
        }
        //数据已全部收到，不再请求
        if (dataAll_received.size() >= storeCount_used) {
            // The checks run in this order, so a complete import saves even if isCancel is also
            // set. Reaching the last page without enough records ends the import without saving.
            Log.w("xx", ">>>>>>>>handle_OneFrame_End dataSize:" + dataAll_received.size());
            // Reports 100 with the first flag false, unlike addData, which passes true while pages
            // are still arriving.
            mStoreInfoItem.initImportProgress(false,100);
            handle_End(null);
            //进行文件存储
            handSave(context,dataAll_received);
        } else if (isCancel) {
            Log.w("xx", ">>>>>>>>handle_OneFrame_End isCancel:" + isCancel);

            handle_End(null);
        } else if (currentPage >= pageCount_used - 1) {
            Log.w("xx", ">>>>>>>>handle_OneFrame_End currentPage:" + currentPage);
            handle_End(null);

        } else {
            // Advanced before scheduling so the runnable requests the next page; the runnable
            // reads the field only when it runs.
            currentPage++;

            Runnable runnable  = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Spaces requests 100 ms apart, plus one extra second before pages 10, 20,
                        // 30 and so on.
                        Thread.sleep(100);

                        //延迟加1s
                        if(currentPage!= 0 && (currentPage % 10)==0){
                            Thread.sleep(1000);
                        }

                        reqOneFrame(currentPage);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };
            // Skipped if handle_End has already run and set the executor to null.
            if(executorService!=null){
                executorService.submit(runnable);
            }
        }
    }

    /**
     * Ends the import by unregistering the callback, so later frames are no longer handled, and by
     * shutting down the executor. Shutdown lets an already queued request finish but accepts no
     * new ones.
     */
    private void handle_End(byte[] receivedBytes) {
        RequestHelper_Ext.getInstance().removeListener(callback,clientId);
        if(executorService!=null){
            executorService.shutdown();
            executorService = null;
        }

        // The end-frame parser runs only when a frame is passed in.
        if (receivedBytes != null) {
            EEDataParser_ReceivedEnd mParser = new EEDataParser_ReceivedEnd();
            boolean rst = mParser.parserData(receivedBytes);
            if (rst) {
                mParser.getData();
            }
        }
    }


    /**
     * Parses a progress frame and takes its third value as the progress marker, which is then
     * compared with FrameType.End.
     */
    private void handle_Progress(byte[] receivedBytes) {
        EEDataParser_ReceivedProgress mParser = new EEDataParser_ReceivedProgress();
        if (mParser.parserData(receivedBytes)) {
            int[] data = mParser.getData();
            int Progress = data[2];
            if (Progress == FrameType.End) {

            }
        }
    }


    private void handle_FlashInfo(byte[] receivedBytes) {
        // The count reply closes the reqFlashInfo exchange, so the callback is removed first;
        // doRequest adds it back for the page loop.
        RequestHelper_Ext.getInstance().removeListener(callback,clientId);

        UsedCountParser_Receive mParser = new UsedCountParser_Receive();
        if(mParser.parserData(receivedBytes)){
            int usedCount = mParser.getUseCount();
            Log.d("xx", ">>>>>>>>getUsedCount:" + usedCount);

            setUsedCount(usedCount);
        }
    }

    /**
     * Derives the page count by rounding up: 35 records gives 35/16 = 2 with remainder 3, so 3
     * pages, while 32 gives exactly 2. The used/total text and seek bar are posted through the
     * root view so the widgets update on the UI thread.
     */
    private void setUsedCount(int usedCount){
        storeCount_used = usedCount;
        int tempPageCount = storeCount_used / BoxSize;
        pageCount_used = tempPageCount;
        if ((storeCount_used % BoxSize) != 0) {
            pageCount_used = tempPageCount + 1;
        }


        final String countStr = storeCount_used+"/"+Config_DeviceType.StoreCount_Total;
        // Multiplying by 100F first keeps a fractional share from collapsing to 0 under integer
        // division.
        final int progress = (int)(storeCount_used*100F / Config_DeviceType.StoreCount_Total);
        mStoreInfoItem.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mStoreInfoItem.txt_storeValue.setText(countStr );

                mStoreInfoItem.seekbar.setProgress(progress);
            }
        });
    }


    /**
     * Progress is the share of storeCount_used received so far: 32 of 35 records gives
     * (int)(3200/35) = 91.
     */
    private void addData(List<RecordBean> dataList) {
        this.dataAll_received.addAll(dataList);

        int progress = (int)(dataAll_received.size() *100F / storeCount_used);
        mStoreInfoItem.initImportProgress(true,progress);
    }

    /**
     * Shows the progress dialog and writes the report on a new thread. It then posts back through
     * the root view to hide the dialog. When a folder was created, it also shows a success toast
     * in the configured language and opens the folder in a BrowserPanel_remote added over the
     * outer root at full width and height (-1 is match-parent).
     */
    private void handSave(final Context context, final List<RecordBean> dataAll){
        mStoreInfoItem.showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int deviceType = DeviceType.DEV_TYPE_UT381PV;
                final FolderObj folderObj = SaveRecords(context, deviceType,dataAll);
                mStoreInfoItem.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mStoreInfoItem.showProgressDialog(false);
                            // A null folder means saving failed; the dialog is still closed, but
                            // nothing else is shown.
                            if(folderObj!=null){
                                int currentLang = ModuleConfig.getConfigBean(context).langType;
                                ToastUtil.showShortMsg(context,mStoreInfoItem.getRoot()
                                        , LangUtil_ut381pv.getInstance().getWordStrByType(context,currentLang,LangKey.Com_success));

                                //加入到远程浏览数据中
                                BrowserPanel_remote mPannel = new BrowserPanel_remote(context ,mStoreInfoItem.getmActivity());
                                mStoreInfoItem.getRoot_Outer().addView(mPannel.getRoot(),-1,-1);
                                mPannel.loadData(folderObj);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        }).start();
    }

    /**
     *  保存Report报表文件
     */
    private FolderObj SaveRecords(Context context , int deviceType,List<RecordBean> recordList ) {
        // Creates a new folder under the module directory and writes each record as one JSON
        // string. It then writes a JSON info file holding the report type, device type, creation
        // time, current measure and record settings and the source device. Returns null if the
        // folder cannot be created or any step throws, which handSave treats as failure.
        try {
            String FileDir = FileUtil_App.getModuleDir(context);
            String folderName = ReportHelper.genReportFoldName(deviceType);
            ReportTable mReportTable = new ReportTable(context, FileDir);
            boolean rst = mReportTable.newReportFolder(folderName);
            if (!rst) {
                return null;
            }
            Gson gson = new Gson();
            for(RecordBean data :recordList){
                String JsonData = gson.toJson(data);
                mReportTable.saveData_raw(folderName, JsonData);
            }

            //info file
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.reportType = ReportInfo.T_remote;
            reportInfo.deviceType = deviceType;
            reportInfo.createTime = System.currentTimeMillis();
            reportInfo.mMeasureParam = ModuleConfig.getConfigBean(context).mMeasureParam;
            reportInfo.mRecordParam = ModuleConfig.getConfigBean(context).mRecordParam;


            List<DeviceInfo> deviceInfoList = genDeviceInfo();
            reportInfo.deviceInfoList.addAll(deviceInfoList);

            String JsonData = gson.toJson(reportInfo);
            mReportTable.saveFoldInfo(folderName, JsonData);

            // The returned folder object is what handSave loads into the browser panel.
            return mReportTable.getFolderObj(folderName);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a one-entry list naming the device the data came from, with its name, serial code and
     * the fixed mode type. It uses the left client when clientId equals Client_LeftP and the right
     * client for any other value.
     */
    private List<DeviceInfo> genDeviceInfo(){
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        if(clientId == RequestHelper_Ext.Client_LeftP){
            BluetoothDeviceExt mDeviceExt = RequestHelper_Ext.getInstance().getBluetoothClient_LeftP().getDeviceExt();
            DeviceInfo mDeviceInfo = new DeviceInfo();
            mDeviceInfo.name = mDeviceExt.devName;
            mDeviceInfo.modeType = MyConstant.ModeType_UT381PV;
            mDeviceInfo.SN = mDeviceExt.snCode;
            deviceInfoList.add(mDeviceInfo);
        }else {
            BluetoothDeviceExt mDeviceExt = RequestHelper_Ext.getInstance().getBluetoothClient_RightP().getDeviceExt();
            DeviceInfo mDeviceInfo = new DeviceInfo();
            mDeviceInfo.name = mDeviceExt.devName;
            mDeviceInfo.modeType = MyConstant.ModeType_UT381PV;
            mDeviceInfo.SN = mDeviceExt.snCode;
            deviceInfoList.add(mDeviceInfo);
        }
        return deviceInfoList;
    }


    /**
     * Starting and stopping live data each create a new Handler_Com for the same client.
     */
    private void startLiveMode(){
        Handler_Com mHandler = new Handler_Com(clientId);
        mHandler.startLiveData();
    }

    private void stopLiveMode(){
        Handler_Com mHandler = new Handler_Com(clientId);
        mHandler.stopLiveData();
    }


    /**
     * Return the counts from the last flash-info reply; both are 0 before one has been handled.
     */
    public int getPageCount_used() {
        return pageCount_used;
    }

    public int getStoreCount_used() {
        return storeCount_used;
    }

    private void setEndMark(){
    }

}
