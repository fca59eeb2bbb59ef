/*
 * Runs the startup read of settings from one connected Bluetooth device. doRequest registers a
 * data listener, stops live data, then asks for the device ID. After that, each reply triggers the
 * next request: device ID, then panel settings, then the refrigerant list. Each request is resent
 * about every 2.5 s by its own thread until the listener sets that step's volatile done flag.
 * Parsed values go into the shared ModuleConfig bean and the client's DeviceExt. After the
 * refrigerant reply, handle_finish removes the listener, restarts live data and hands over to
 * Handler_Init_Set, which writes the settings back.
 */
package com.mitezo.ut336p.home.handle;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.ut336p.bean.LogStatus;
import com.mitezo.ut336p.bean.PanelSetParam;
import com.mitezo.ut336p.bean.RefrigerantBean;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Received;
import com.mitezo.ut336p.request.cmd.CmdCode_Refrigerant;
import com.mitezo.ut336p.request.parser.DevNameParser_Received;
import com.mitezo.ut336p.request.parser.DevNameParser_Send;
import com.mitezo.ut336p.request.parser.PanelSettingParser_Received;
import com.mitezo.ut336p.request.parser.PanelSettingParser_SendGet;
import com.mitezo.ut336p.request.parser.ReceiveHelper;
import com.mitezo.ut336p.request.parser.RefrigerantParser_getRemoteList;
import com.mitezo.ut336p.request.parser.RefrigerantParser_receiveRemoteList;
import com.mitezo.ut336p.request.parser.TimeSetParser_Get;
import com.mitezo.ut336p.request.parser.TimeSetParser_Received;
import com.mitezo.ut336p.util.FileUtil_Refrigerant;

import java.util.List;

public class Handler_Init_Get {

    /**
     * Selects the Bluetooth client in RequestHelper_Ext that the listener is attached to and that
     * every request is sent over.
     */
    int clientId = 0;

    /**
     * The done flags are set on the Bluetooth read thread and polled by the retry threads, so
     * volatile lets a loop see the change and stop. They are never reset, so a second doRequest on
     * the same instance sends no retries for steps already done.
     */
    volatile boolean hasDone_PanelSettings = false;
    volatile boolean hasDone_RefrigerantTypes = false;
    volatile boolean hasDone_DeviceID = false;
    volatile boolean hasDone_DateTime = false;
    Context context;
    View mView;
    MyCallback myCallback;

    /**
     * Holds bytes across onDataRead calls so that a reply split over several chunks can be
     * rebuilt; it needs one instance per handler.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] data) {

        }

        @Override
        public void onDataRead(String deviceName, String mac, byte[] data, boolean connEnd) {

            Log.d("xx", ">>>>>>>>onDataRead Handler_Init_Get:" + ByteUtil.bytesToHexString(data));
            // The while loop takes out every complete frame from this chunk. For example, a chunk
            // carrying both the device ID and the panel settings replies is fully handled in one
            // call.
            receiveHelper.Received(data);
            while (receiveHelper.checkOneFrameOK()) {
                int cmdType = receiveHelper.getCmd();
                byte[] data1 = receiveHelper.getOneFrame();
                Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmdType + ",Data:" + ByteUtil.bytesToHexString(data1));
                // The flag is set before parsing, so the retry loop stops even when the handle_
                // method fails to parse, since those methods catch their own exceptions.
                if (cmdType == CmdCode_Received.Cmd_DeviceID) {
                    hasDone_DeviceID = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");
                    handle_DeviceName(data1);
                    // The next step only starts here. A repeated device ID reply (a retry sent
                    // before the first reply came back) starts another panel settings thread,
                    // which stops on the same flag.
                    getPanelSetting();
                } else if (cmdType == CmdCode_Received.Cmd_DateTime) {
                    hasDone_DateTime = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DateTime");
                    handle_DateTime(data1);
                } else if (cmdType == CmdCode_Received.Cmd_PanelSettings) {
                    hasDone_PanelSettings = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_PanelSettings");
                    handle_PanelSettings(data1);
                    getRefList();
                } else if (cmdType == CmdCode_Refrigerant.Received.Cmd_RefrigerantTypes) {
                    hasDone_RefrigerantTypes = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_RefrigerantTypes");
                    handle_RefrigerantTypes(data1);
                    handle_finish();//这个是最后，收完这个，结束掉
                }
            }
        }
    };

    /**
     * The view is used only as the anchor for the toast in handle_PanelSettings.
     */
    public Handler_Init_Get(Context context, int clientId,View view) {
        this.clientId = clientId;
        this.context =context;
        this.mView = view;
    }


    /**
     * Returns at once; the work runs on a new thread. The listener is added before anything is
     * sent so that no reply is missed. The 500 ms pauses separate the listener setup, the
     * stop-live command and the first request. setMyCallback must be called before this, because
     * myCallback is read on the worker thread.
     */
    public void doRequest()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestHelper_Ext.getInstance().addListener(callback, clientId);
                    if(myCallback!=null)
                    {
                        myCallback.onStart();
                    }
                    Thread.sleep(500);
                    stopLiveMode();//发的流程是，先停掉实时数据，然后获取基础信息，然后恢复实时数据
                    Thread.sleep(500);
                    getDevName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The first send comes 500 ms after start, then one every 2.5 s while hasDone_DeviceID is
     * false. request.callback is null because the reply arrives through the registered listener.
     * An exception, such as an interrupt, ends the retries for good.
     */
    private void getDevName()
    {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    while (!hasDone_DeviceID)
                    {
                        Thread.sleep(500);
                        DevNameParser_Send parser_send = new DevNameParser_Send();
                        BaseRequest request = new BaseRequest();
                        request.sendBytes = parser_send.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request, clientId);
                        Thread.sleep(2000);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Same retry pattern with 1 s before each send. Exceptions end the loop without being logged.
     */
    private void getDeviceTime()
    {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    while (!hasDone_DateTime)
                    {
                        Thread.sleep(500);
                        Thread.sleep(500);
                        TimeSetParser_Get parser_send = new TimeSetParser_Get();
                        BaseRequest request = new BaseRequest();
                        request.sendBytes = parser_send.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request, clientId);
                        Thread.sleep(2000);
                    }

                } catch (Exception e) {
                }
            }
        }).start();
    }


    /**
     * Started from the device ID branch of the listener. It retries like getDevName until
     * hasDone_PanelSettings is set.
     */
    private void getPanelSetting()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!hasDone_PanelSettings)
                    {
                        Thread.sleep(500);
                        PanelSettingParser_SendGet parser_send = new PanelSettingParser_SendGet();
                        BaseRequest request = new BaseRequest();
                        request.sendBytes = parser_send.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request, clientId);
                        Thread.sleep(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Started from the panel settings branch. It retries until hasDone_RefrigerantTypes is set,
     * and that reply ends the whole sequence.
     */
    private void getRefList()
    {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    while (!hasDone_RefrigerantTypes)
                    {
                        Thread.sleep(500);
                        RefrigerantParser_getRemoteList parser_send = new RefrigerantParser_getRemoteList();
                        BaseRequest request = new BaseRequest();
                        request.sendBytes = parser_send.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request, clientId);
                        Thread.sleep(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Each call builds a new Handler_Com for this client rather than keeping one.
     */
    private void startLiveMode()
    {
        new Handler_Com(clientId).startLiveData();
    }

    private void stopLiveMode()
    {
        new Handler_Com(clientId).stopLiveData();
    }



    private void handle_DateTime(byte[] data)
    {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
            TimeSetParser_Received parser_received = new TimeSetParser_Received();
            if (parser_received.parserData(data))
            {
                parser_received.getTimeStr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parsed name is only logged. The stored display name comes from the language table for
     * the configured langType, and only the version comes from the reply. If the client or its
     * DeviceExt is missing, both values are dropped without error.
     */
    private void handle_DeviceName(byte[] data)
    {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
            DevNameParser_Received parser_received = new DevNameParser_Received();
            if (parser_received.parserData(data))
            {
                String name = parser_received.getName();
                String version = parser_received.getVersion();
                Log.d("onDataRead", ">>>>>>>>>>onDataRead DevName:" + name + "-" + version);
                int langType = ModuleConfig.getConfigBean(context).langType;
                String langValue = LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Sett_deviceName_336P);
                BluetoothClient_ConnectExt ext= RequestHelper_Ext.getInstance().getBluetoothClient(clientId);
                if(ext!=null&& ext.getDeviceExt()!=null)
                {
                    ext.getDeviceExt().devName_display = langValue;
                    ext.getDeviceExt().versionName = version;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the stored refrigerant list with the reply's ids that FileUtil_Refrigerant can
     * resolve, and drops ids it cannot. currentPos is then used as an index into the reply's id
     * list. An empty id list throws at get(0) before the clear, so the old list is kept. Any
     * exception is caught here, so handle_finish still runs.
     */
    private void handle_RefrigerantTypes(byte[] data)
    {
        try {
            RefrigerantParser_receiveRemoteList parser_received = new RefrigerantParser_receiveRemoteList();
            if(parser_received.parserData(data))
            {
                List<Integer> idlist = parser_received.getData();
                int currentPos = parser_received.getCurrentPos();

                Log.d("xx",">>>>>>>>onDataRead result:" + idlist.get(0));
                ModuleConfig.getConfigBean(context).mMeasureParam.refData.clear();
                for (Integer refId : idlist) {
                    RefrigerantBean refBean = FileUtil_Refrigerant.getRefrigerantBean(refId);
                    if (refBean != null) {
                        RefrigerantBean bean = new RefrigerantBean();
                        bean.ref_type_number = refBean.ref_type_number;
                        bean.ref_name = refBean.ref_name;
                        ModuleConfig.getConfigBean(context).mMeasureParam.refData.add(bean);
                    }
                }
                // If the current id does not resolve, bean is null and the exception is caught.
                // refData has already been replaced, but refTypeId, refName and refPos keep their
                // old values. The same happens when currentPos is outside the list. With ids [a,
                // b] and currentPos 1, the entry for b is used.
                RefrigerantBean bean = FileUtil_Refrigerant.getRefrigerantBean(idlist.get(currentPos));
                ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId = bean.ref_type_number;
                ModuleConfig.getConfigBean(context).mMeasureParam.refName = bean.ref_name;
                ModuleConfig.getConfigBean(context).mMeasureParam.refPos = currentPos;
                FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handle_PanelSettings(byte[] data)
    {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead PanelSettings:" + ByteUtil_String.bytesToHexString(data));
            PanelSettingParser_Received parser_received = new PanelSettingParser_Received();
            boolean is_ok = parser_received.parserData(data);
            if (is_ok)
            {
                // The parsed bean becomes the stored mPanelSetParam object itself, so later
                // changes to mPanelSetParam also change bean.
                PanelSetParam bean =  parser_received.getParamBean();
                ModuleConfig.getConfigBean(context).mPanelSetParam =  bean;
                // IntervalTime is multiplied by 1000 for mInterval, so 5 is stored as 5000.
                ModuleConfig.getConfigBean(context).mRecordParam.mInterval = bean.IntervalTime * 1000;
                ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press = bean.PressUnit;
                ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot = bean.Unit_Mark;
                String value_pass = LangUtil_ut336p.getInstance().getWordStrByType(context, LangKey.Home_ConnectSuccessTips);
                String value_stop = LangUtil_ut336p.getInstance().getWordStrByType(context , LangKey.Home_RecStopTips);
                // 设备正在记录时，标记为关闭并提示记录已停止
                if (bean.Log_Mark == LogStatus.T_open)
                {
                    // The stored params are what Handler_Init_Set.setPanelParam later sends, so
                    // the device receives logging as closed.
                    ModuleConfig.getConfigBean(context).mPanelSetParam.Log_Mark = LogStatus.T_close;
                    value_pass = value_pass + "\n" + value_stop;
                }
                ToastUtil.showShortMsg(context, mView, "" + value_pass);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Runs on the read callback's thread. The listener is removed first so that later frames are
     * no longer handled here. Live data is restarted, and then onFinish fires. Handler_Init_Set
     * then forwards its own onStart and onFinish through this handler's callback, so the caller
     * sees two start/finish pairs, and Handler_Init_Set starts live data again.
     */
    private void handle_finish()
    {
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);
        startLiveMode();
        if(myCallback!=null){
            myCallback.onFinish();
        }
        Handler_Init_Set handler_init_set = new Handler_Init_Set(context,clientId);
        handler_init_set.setMyCallback(new Handler_Init_Set.MyCallback() {
            @Override
            public void onStart() {
                if(myCallback!=null){
                    myCallback.onStart();
                }
            }
            @Override
            public void onFinish() {
                if(myCallback!=null){
                    myCallback.onFinish();
                }
            }
        });
        handler_init_set.doRequest();
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    /**
     * onStart first comes from doRequest's worker thread and onFinish from the Bluetooth read
     * thread. Both fire again during Handler_Init_Set.
     */
    public interface MyCallback
    {
        void onStart();
        void onFinish();
    }
}
