/*
 * Reads a connected device's initial state for one client id through a chain of requests and
 * replies. doRequest registers a listener and starts the device-name request. Each step resends
 * its request every 2.5 s on its own thread until the listener sees the matching reply frame and
 * sets a volatile done flag. The name reply starts the panel-settings loop, that reply starts the
 * alarm-settings loop, and the alarm reply ends the run. Replies are parsed into the shared
 * ModuleConfig bean or into the client's device record, and handle_finish unregisters the listener
 * and reports onFinish.
 */
package com.mitezo.tu381pv.home.handle;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.tu381pv.bean.LogStatus;
import com.mitezo.tu381pv.bean.PanelSetParam;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.request.BaseRequest;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Received;
import com.mitezo.tu381pv.request.parser.AlarmSetParser_Get;
import com.mitezo.tu381pv.request.parser.AlarmSetParser_Received;
import com.mitezo.tu381pv.request.parser.DevNameParser_Received;
import com.mitezo.tu381pv.request.parser.DevNameParser_Send;
import com.mitezo.tu381pv.request.parser.PanelSettingParser_Received;
import com.mitezo.tu381pv.request.parser.PanelSettingParser_SendGet;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Get;
import com.mitezo.tu381pv.request.parser.TimeSetParser_Received;

public class Handler_Init_Get {

    Context context;
    View mView;

    /**
     * onStart runs on the doRequest worker thread, and onFinish runs on the thread that delivers
     * the alarm reply.
     */
    MyCallback myCallback;

    int clientId = 0;
    /**
     * Volatile because the listener sets these while the resend loops read them on other threads;
     * each flag ends its loop and is never reset.
     */
    volatile boolean hasDone_PanelSettings = false;
    volatile boolean hasDone_AlarmSet = false;
    volatile boolean hasDone_DeviceInfo = false;


    public interface MyCallback {
        void onStart();

        void onFinish();
    }

    public Handler_Init_Get(Context context, int clientId, View mView) {
        this.clientId = clientId;
        this.context = context;
        this.mView = mView;
    }

    public void doRequest() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Registered before any request is sent, so the first reply cannot be missed.
                    RequestHelper_Ext.getInstance().addListener(callback, clientId);

                    if (myCallback != null) {
                        myCallback.onStart();
                    }

                    // stopLiveMode and startLiveMode have empty bodies, so the chain only waits
                    // these 500 ms before the name request.
                    Thread.sleep(500);

                    //1.停止实时采集模式
                    stopLiveMode();

                    //2.DevName，之后依次获取 PanelSetting、AlarmSetting
                    getDevName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void stopLiveMode() {
    }

    private void startLiveMode() {
    }

    private void getDevName() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is checked only before each round of a 500 ms wait, a send and a
                    // 2000 ms wait, so a reply during the first wait still lets one more request
                    // go out; there is no round limit, so without a reply this thread keeps
                    // resending.
                    while (!hasDone_DeviceInfo) {
                        //发送获取 DeviceName开始指令
                        Thread.sleep(500);
                        //Req
                        DevNameParser_Send parser = new DevNameParser_Send();
                        BaseRequest req = new BaseRequest();
                        req.sendBytes = parser.getSentByte();
                        req.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(req, clientId);

                        //没有应答则重发
                        Thread.sleep(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

    /**
     * Sends a single time request with no resend; its reply is routed to handle_DateTime.
     */
    private void getDeviceTime() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //发送获取时间指令
                    Thread.sleep(500);
                    //Req
                    TimeSetParser_Get parser = new TimeSetParser_Get();
                    BaseRequest req = new BaseRequest();
                    req.sendBytes = parser.getSentByte();
                    req.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(req, clientId);
                } catch (Exception e) {

                }
            }
        });
        thread.start();

    }

    /**
     * One instance serves every onDataRead call of this handler.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();

    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {


        @Override
        public void onDataRead(String devName,
                               String deviceAddress,
                               byte[] data,
                               boolean isConnected) {
            Log.d("xx", ">>>>>>>>onDataRead Handler_Init_Get:" + ByteUtil.bytesToHexString(data));
            receiveHelper.Received(data);
            // Handles at most one frame per call; any further complete frame in the buffer waits
            // until the next chunk arrives.
            if (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] bytes = receiveHelper.getOneFrame();

                Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(bytes));
                // Each reply sets its flag before parsing, so its loop stops even if parsing
                // fails, and then the next step starts; a repeated name reply starts another panel
                // loop, which exits once hasDone_PanelSettings is true.
                if (cmd == CmdCode_Received.Cmd_DeviceID) {
                    hasDone_DeviceInfo = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");
                    handle_DeviceName(bytes);
                    getPanelSetting();
                } else if (cmd == CmdCode_Received.Cmd_DateTime) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DateTime");
                    handle_DateTime(bytes);
                } else if (cmd == CmdCode_Received.Cmd_PanelSettings) {
                    hasDone_PanelSettings = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_PanelSettings");
                    handle_PanelSettings(bytes);
                    reqAlarm();
                } else if (cmd == CmdCode_Received.Cmd_AlarmSet) {
                    hasDone_AlarmSet = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_PanelSettings");
                    handle_Alarm(bytes);
                    // The alarm reply ends the chain whether or not handle_Alarm parsed it.
                    handle_finish();
                }
            }
        }

        @Override
        public void onDataWrite(byte[] data) {

        }
    };


    private void handle_DateTime(byte[] bytes) {
        try {
            TimeSetParser_Received parser = new TimeSetParser_Received();
            boolean parser_OK = parser.parserData(bytes);
            if (parser_OK) {
                String time = parser.getTimeStr();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle_DeviceName(byte[] bytes) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>handle_DeviceName:" + ByteUtil_String.bytesToHexString(bytes));
            DevNameParser_Received parser = new DevNameParser_Received();
            boolean parser_OK = parser.parserData(bytes);
            if (parser_OK) {
                String devName = parser.getName();
                String version = parser.getVersion();
                Log.d("onDataRead", ">>>>>>>>>>handle_DeviceName DevName:" + devName + "-" + version);
                // Name and version go to the device record for this client id; if there is no
                // client or no device record, they are dropped.
                BluetoothClient_ConnectExt client = RequestHelper_Ext.getInstance().getBluetoothClient(clientId);
                if (client != null && client.getDeviceExt() != null) {
                    client.getDeviceExt().devName_display = devName;
                    client.getDeviceExt().versionName = version;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onDataRead, so the loop runs on a new thread and its sleeps never block the
     * delivery of replies.
     */
    private void getPanelSetting() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!hasDone_PanelSettings) {
                        //发送获取 PanelSetting开始指令
                        Thread.sleep(500);

                        PanelSettingParser_SendGet parser = new PanelSettingParser_SendGet();

                        //Req
                        BaseRequest req = new BaseRequest();
                        req.sendBytes = parser.getSentByte();
                        req.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(req, clientId);

                        //没有应答则重发
                        Thread.sleep(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

    private void handle_PanelSettings(byte[] data) {
        try {
            PanelSettingParser_Received parser = new PanelSettingParser_Received();
            boolean parser_OK = parser.parserData(data);
            if (parser_OK) {
                PanelSetParam param = parser.getParamBean();

                // Stores the parsed object itself in the config bean, so the Log_Mark change below
                // also changes param.
                ModuleConfig.getConfigBean(context).mPanelSetParam = param;
                // IntervalTime is multiplied by 1000 into the record interval, so 5 becomes 5000.
                ModuleConfig.getConfigBean(context).mRecordParam.mInterval = param.IntervalTime * 1000;

                String tips = "";

                // The toast always carries the connected text plus a newline, in the configured
                // language.
                int langType = ModuleConfig.getConfigBean(context).langType;
                tips += LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Home_connected);
                tips += "\n";

                String recordStopedTips = LangUtil_ut381pv.getInstance().getWordStrByType(context, langType, LangKey.Home_recordStopedTips);
                recordStopedTips += "\n";

                // When the device reports logging open, the stored setting is switched to closed
                // and the record-stopped tip is added, so the toast then has two lines.
                if (param.Log_Mark == LogStatus.T_open) {
                    ModuleConfig.getConfigBean(context).mPanelSetParam.Log_Mark = LogStatus.T_close;
                    tips += recordStopedTips;
                }
                ToastUtil.showShortMsg(context, mView, tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same resend pattern as getDevName; the loop ends when the alarm reply sets hasDone_AlarmSet.
     */
    private void reqAlarm() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!hasDone_AlarmSet) {
                        //发送获取 AlarmSetting指令
                        Thread.sleep(500);

                        AlarmSetParser_Get parser = new AlarmSetParser_Get();

                        //Req
                        BaseRequest req = new BaseRequest();
                        req.sendBytes = parser.getSentByte();
                        req.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(req, clientId);

                        //没有应答则重发
                        Thread.sleep(2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

    private void handle_Alarm(byte[] data) {
        try {
            AlarmSetParser_Received parser = new AlarmSetParser_Received();

            boolean parser_OK = parser.parserData(data);
            if (parser_OK) {
                // Copies the five alarm parameter groups into the config bean's measure settings,
                // replacing whatever was there.
                ModuleConfig.getConfigBean(context).mMeasureParam.param_Irr = parser.getAlarmParam_Irr();
                ModuleConfig.getConfigBean(context).mMeasureParam.param_Angle = parser.getAlarmParam_Angle();
                ModuleConfig.getConfigBean(context).mMeasureParam.param_T1 = parser.getAlarmParam_T1();
                ModuleConfig.getConfigBean(context).mMeasureParam.param_T2 = parser.getAlarmParam_T2();
                ModuleConfig.getConfigBean(context).mMeasureParam.param_Compass = parser.getAlarmParam_Compass();

                // The log reads fields of the stored groups; any exception it raises is caught
                // below, after the values are already stored.
                Log.d("onDataRead", ">>>>>>>>>>handle_Alarm :" +
                        ModuleConfig.getConfigBean(context).mMeasureParam.param_Irr.alarm_max + "-" +
                        ModuleConfig.getConfigBean(context).mMeasureParam.param_Irr.alarm_min + "-" +
                        ModuleConfig.getConfigBean(context).mMeasureParam.param_Irr.alarmOn + "-" +

                        ModuleConfig.getConfigBean(context).mMeasureParam.param_Angle.alarm_max + "-"
                        + ModuleConfig.getConfigBean(context).mMeasureParam.param_T1.alarm_max);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the listener registered in doRequest, with the same callback and client id, then
     * reports onFinish on the current thread.
     */
    private void handle_finish() {
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);

        startLiveMode();
        if (myCallback != null) {
            myCallback.onFinish();
        }
    }

    public void setMyCallback(MyCallback b) {
        this.myCallback = b;
    }
}
