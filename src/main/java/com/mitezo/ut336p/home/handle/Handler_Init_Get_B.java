/*
 * Runs a shorter startup: it registers a data listener and resends the device ID request every 2.5
 * s until a reply arrives, without stopping live data first. The reply fills the client's
 * DeviceExt with a display name and version, then hands over to Handler_Init_Set. Handler_Init_Set
 * is set to upload the refrigerant list held in ModuleConfig after writing the settings.
 */
package com.mitezo.ut336p.home.handle;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336p.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.BaseRequest;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.cmd.CmdCode_Received;
import com.mitezo.ut336p.request.parser.DevNameParser_Received;
import com.mitezo.ut336p.request.parser.DevNameParser_Send;
import com.mitezo.ut336p.request.parser.ReceiveHelper;

public class Handler_Init_Get_B {

    int clientId = 0;

    /**
     * Set on the Bluetooth read thread and polled by the retry thread, so it is volatile. It is
     * never reset.
     */
    volatile boolean hasDone_DeviceID = false;
    Context context;
    View mView;
    MyCallback myCallback;

    ReceiveHelper receiveHelper = new ReceiveHelper();
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] data) {

        }

        @Override
        public void onDataRead(String deviceName, String mac, byte[] data, boolean connEnd) {

            Log.d("xx", ">>>>>>>>onDataRead Handler_Init_Get:" + ByteUtil.bytesToHexString(data));
            receiveHelper.Received(data);
            // At most one complete frame is taken out per call, so other frames in the same chunk
            // are not handled in this call. Frames other than the device ID are taken out and
            // ignored.
            if (receiveHelper.checkOneFrameOK()) {
                int cmdType = receiveHelper.getCmd();
                byte[] data1 = receiveHelper.getOneFrame();
                Log.d("xx", ">>>>>>>>onDataRead cmd:" + cmdType + ",Data:" + ByteUtil.bytesToHexString(data1));
                if (cmdType == CmdCode_Received.Cmd_DeviceID) {
                    hasDone_DeviceID = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");
                    handle_DeviceName(data1);
                    // The sequence ends on the device ID alone. A repeated device ID frame that
                    // arrives before the listener is removed would run handle_finish again.
                    handle_finish();
                }
            }
        }
    };

    public Handler_Init_Get_B(Context context, int clientId, View view) {
        this.clientId = clientId;
        this.context =context;
        this.mView = view;
    }


    /**
     * Returns at once. The listener is added before the first request, which is sent about 1 s
     * after start. setMyCallback must be called before this, since onStart is read on the worker
     * thread.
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
                    getDevName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The first send comes 500 ms after start, then one every 2.5 s until hasDone_DeviceID is set.
     * An exception ends the retries.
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

    private void startLiveMode()
    {
        new Handler_Com(clientId).startLiveData();
    }

    private void stopLiveMode()
    {
        new Handler_Com(clientId).stopLiveData();
    }


    /**
     * The display name comes from the language table, not from the reply, and only the version is
     * taken from the reply. Nothing is stored if the client or its DeviceExt is missing.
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
     * The listener is removed before the settings write starts. setNeedUpdateRefData(true) makes
     * Handler_Init_Set upload ModuleConfig's refData after the write, so the caller sees several
     * onStart/onFinish pairs.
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
        handler_init_set.setNeedUpdateRefData(true);
        handler_init_set.doRequest();
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public interface MyCallback
    {
        void onStart();
        void onFinish();
    }
}
