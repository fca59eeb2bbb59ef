/*
 * Runs the first exchange with a connected device identified by clientId. doRequest registers a
 * Bluetooth data listener, reports onStart, stops live data and asks for the device name. Each
 * reply reaches the callback, where ReceiveHelper assembles complete frames and dispatches them by
 * command code. A device-ID reply stores the display name and version, then requests the panel
 * settings. The panel-settings reply shows a toast and calls handle_finish, which removes the
 * listener, restarts live data and chains into Handler_Init_Set. Every request is sent from its
 * own new thread after a 500 ms pause.
 */
package com.mitezo.ut336e.home.handle;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.ut336e.bean.LogStatus;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336p;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.NativeLibHelper;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Received;
import com.mitezo.ut336e.request.cmd.CmdCode_Refrigerant;
import com.mitezo.ut336e.request.parser.DevNameParser_Received;
import com.mitezo.ut336e.request.parser.DevNameParser_Send;
import com.mitezo.ut336e.request.parser.PanelSettingParser_Received;
import com.mitezo.ut336e.request.parser.PanelSettingParser_SendGet;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.RefrigerantParser_getRemoteList;
import com.mitezo.ut336e.request.parser.RefrigerantParser_receiveRemoteList;
import com.mitezo.ut336e.request.parser.TimeSetParser_Get;
import com.mitezo.ut336e.request.parser.TimeSetParser_Received;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;

import java.util.List;

public class Handler_Init_Get_B {
    /**
     * Selects which client's connection RequestHelper_Ext uses, both for sending and for listener
     * registration.
     */
    int clientId = 0;
    Context context;
    /**
     * Kept across onDataRead calls so bytes from several reads can build up into one frame before
     * it is dispatched.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    View mView;//用于显示Toast

    public Handler_Init_Get_B(Context context, int clientId, View mView) {
        this.clientId = clientId;
        this.context = context;
        this.mView = mView;
    }

    public void doRequest() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    //注意,针对蓝牙通信,要设置listener
                    RequestHelper_Ext.getInstance().addListener(callback, clientId);
                    if (myCallback != null) {
                        // myCallback must be set before doRequest is called, or this onStart is
                        // skipped.
                        myCallback.onStart();
                    }
                    Thread.sleep(500);
                    stopLiveMode();//先停止设备实时发数据
                    // getDevName starts its own thread, so this thread ends here. The rest of the
                    // sequence is driven only by frames reaching the callback.
                    getDevName();

                } catch (Exception e) {
                    // If an exception is thrown here, only the stack trace is printed and no later
                    // step starts, so onFinish is never reported.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取设备名字和软件版本号
     */
    private void getDevName() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The 500 ms pause spaces this request after the stop-live command that went
                    // just before it.
                    Thread.sleep(500);

                    DevNameParser_Send parser = new DevNameParser_Send();
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser.getSentByte();
                    // A null callback leaves the reply unbound to this request; the registered
                    // listener handles it instead.
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 获取设备时间
     */
    private void getDeviceTime() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);

                    TimeSetParser_Get parser = new TimeSetParser_Get();
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 获取设备设置
     */
    private void getPanelSetting() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);

                    PanelSettingParser_SendGet parser = new PanelSettingParser_SendGet();
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request,clientId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 获取制冷剂列表
     */
    private void getRefList() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);

                    RefrigerantParser_getRemoteList parser = new RefrigerantParser_getRemoteList();
                    BaseRequest request = new BaseRequest();
                    request.sendBytes = parser.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request, clientId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void startLiveMode() {
        // A fresh Handler_Com is made on each call, tied only to clientId.
        Handler_Com handler_Com = new Handler_Com(clientId);
        handler_Com.startLiveData();
    }

    private void stopLiveMode() {
        Handler_Com handler_Com = new Handler_Com(clientId);
        handler_Com.stopLiveData();
    }


    /**
     * 处理设备时间
     */
    private void handle_DateTime(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
            TimeSetParser_Received parser_received = new TimeSetParser_Received();
            if (parser_received.parserData(data)) {
                String time = parser_received.getTimeStr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理设备名称
     */
    private void handle_DeviceName(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
            DevNameParser_Received parser_received = new DevNameParser_Received();
            if (parser_received.parserData(data)) {
                String devName = parser_received.getName();
                String versionName = parser_received.getVersion();
                Log.d("onDataRead", ">>>>>>>>>>onDataRead DevName:" + devName + "-" + versionName);

                //获取配置,需要语言类型
                int langType = ModuleConfig.getConfigBean(context).langType;
                String displayName = LangUtil_ut336p.getInstance().getWordStrByType(context, langType, LangKey.Sett_deviceName_336P);
                BluetoothClient_ConnectExt bluetoothClient = RequestHelper_Ext.getInstance().getBluetoothClient(clientId);
                // When the client or its device extension is missing, the parsed name and version
                // are logged but not stored.
                if (bluetoothClient != null) {
                    if (bluetoothClient.getDeviceExt() != null) {
                        bluetoothClient.getDeviceExt().devName_display = displayName;
                        bluetoothClient.getDeviceExt().versionName = versionName;
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理制冷剂列表
     */
    private void handle_RefrigerantTypes(byte[] data) {
        try {
            RefrigerantParser_receiveRemoteList refList_parser = new RefrigerantParser_receiveRemoteList();
            if (refList_parser.parserData(data)) {
                List<Integer> allRefList = refList_parser.getData();
                // An empty list throws here before refData is cleared, so the stored refrigerants
                // stay as they were.
                Log.d("xx", ">>>>>>>>onDataRead result:" + allRefList.get(0));
                // refData is rebuilt in device order, keeping only IDs that FileUtil_Refrigerant
                // can resolve. Each kept entry copies just the type number and name into a new
                // bean.
                ModuleConfig.getConfigBean(context).mMeasureParam.refData.clear();
                for (int i = 0; i < allRefList.size(); i++) {
                    Integer refId = allRefList.get(i);
                    RefrigerantBean bean_file = FileUtil_Refrigerant.getRefrigerantBean(refId);
                    if (bean_file != null) {
                        RefrigerantBean bean1 = new RefrigerantBean();
                        bean1.ref_type_number = bean_file.ref_type_number;
                        bean1.ref_name = bean_file.ref_name;
                        ModuleConfig.getConfigBean(context).mMeasureParam.refData.add(bean1);
                    }
                }
                //把第一个设置成当前制冷剂
                RefrigerantBean bean1 = ModuleConfig.getConfigBean(context).mMeasureParam.refData.get(0);
                ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId = bean1.ref_type_number;
                ModuleConfig.getConfigBean(context).mMeasureParam.refName = bean1.ref_name;
                //手机同步切换当前制冷剂
                RefrigerantBean bean = FileUtil_Refrigerant.getRefrigerantBean(ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId);
                // The native library switches to the refrigerant file only when the new current ID
                // resolves to a bean.
                if (bean != null)
                    NativeLibHelper.getInstance().changeRef(bean.filePath_native);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理设备设置
     */
    private void handle_PanelSettings(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead PanelSettings:" + ByteUtil_String.bytesToHexString(data));
            PanelSettingParser_Received parser_received = new PanelSettingParser_Received();
            if (parser_received.parserData(data)) {
                PanelSetParam bean = parser_received.getParamBean();
                String message = "连接成功\n";
                // Only the local config's Log_Mark is set to closed here; nothing is sent to the
                // device in this method. The toast appears whenever parsing succeeds, with the
                // second line added only when logging was open.
                if (bean.Log_Mark == LogStatus.T_open) {
                    ModuleConfig.getConfigBean(context).mPanelSetParam.Log_Mark = LogStatus.T_close;
                    message += "设备数据记录已停止";
                }

                ToastUtil.showShortMsg(context, mView, message + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口回调
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String device, String mac, byte[] data, boolean charset) {
            Log.d("xx", ">>>>>>>>onDataRead Handler_Init_Get:" + ByteUtil.bytesToHexString(data));
            // The bytes are fed in first. Nothing is dispatched until a complete frame is
            // available, so a reply split across reads is handled once.
            receiveHelper.Received(data);
            if (receiveHelper.checkOneFrameOK()) {
                int cmd = receiveHelper.getCmd();
                byte[] data_new = receiveHelper.getOneFrame();

                Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmd +",Data:"+ByteUtil.bytesToHexString(data_new));
                // Only the device-ID and panel-settings replies move the sequence forward.
                // Date-time and refrigerant replies are processed but start no further request.
                if (cmd == CmdCode_Received.Cmd_DeviceID) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");
                    //处理设备名字和版本号
                    handle_DeviceName(data_new);
                    //继续获取设备设置
                    getPanelSetting();
                } else if (cmd == CmdCode_Received.Cmd_DateTime) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DateTime");
                    //处理设备时间
                    handle_DateTime(data_new);
                } else if (cmd == CmdCode_Received.Cmd_PanelSettings) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_PanelSettings");
                    //处理设备设置
                    handle_PanelSettings(data_new);
                    // Finishing follows every complete panel-settings frame, even one that fails
                    // to parse.
                    handle_finish();
                }else if (cmd == CmdCode_Refrigerant.Received.Cmd_RefrigerantTypes) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_RefrigerantTypes");
                    //处理制冷剂列表
                    handle_RefrigerantTypes(data_new);
                }
            }


        }

        @Override
        public void onDataWrite(byte[] data) {

        }
    };

    private void handle_finish(){
        //停止挂起监听
        RequestHelper_Ext.getInstance().removeListener(callback, clientId);

        //最后一步重新开启实时数据
        startLiveMode();
        if (myCallback != null) {
            // The caller then receives a second onStart/onFinish pair, forwarded from
            // Handler_Init_Set's own sequence.
            myCallback.onFinish();
        }

        //走自己的流程,只要设置同步
        Handler_Init_Set handler_Init_Set = new Handler_Init_Set(context, clientId);
        handler_Init_Set.setMyCallback(new Handler_Init_Set.MyCallback() {

            @Override
            public void onStart() {
                if (myCallback != null) {
                    myCallback.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (myCallback != null) {
                    myCallback.onFinish();
                }
            }
        });
        handler_Init_Set.setNeedUpdateRefData(true);
        handler_Init_Set.doRequest();
    }

    /**
     * May be null; every use is checked. onStart first fires on the doRequest worker thread, and
     * onFinish on whichever thread delivers onDataRead.
     */
    MyCallback myCallback;

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public interface MyCallback {

        void onStart();

        void onFinish();
    }
}
