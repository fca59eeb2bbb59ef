/*
 * Runs the startup read sequence with the connected meter and stores what it reads in the shared
 * config bean from ModuleConfig. doRequest registers a data listener and then polls for panel
 * settings. Each reply type starts polling for the next one: panel settings start the refrigerant
 * type and collection polls, the refrigerant type starts the mode poll, the mode starts the device
 * list poll, and the device list reply ends the run through handle_finish. The volatile hasDone
 * flags are set in onDataRead and read by the polling loops. This is the only state the threads
 * share, and it is never reset, so one instance runs the sequence once.
 */
package com.mitezo.ut336e.home.handle;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.RefCollectionBean;
import com.mitezo.ut336e.bean.RefrigerantBean;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Received;
import com.mitezo.ut336e.request.parser.DevNameParser_Received;
import com.mitezo.ut336e.request.parser.DevNameParser_Send;
import com.mitezo.ut336e.request.parser.DeviceListParser_get;
import com.mitezo.ut336e.request.parser.PanelSettingParser_Received;
import com.mitezo.ut336e.request.parser.PanelSettingParser_SendGet;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.RefrigerantParser_getCollectionList;
import com.mitezo.ut336e.request.parser.RefrigerantParser_getCurType;
import com.mitezo.ut336e.request.parser.RefrigerantParser_receiveCurType;
import com.mitezo.ut336e.request.parser.RefrigerantParser_receiveRefCollection;
import com.mitezo.ut336e.request.parser.TimeSetParser_Get;
import com.mitezo.ut336e.request.parser.TimeSetParser_Received;
import com.mitezo.ut336e.request.parser.WModeParser_Get;
import com.mitezo.ut336e.util.AppExecutors;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;

import java.util.ArrayList;

public class Handler_Init_Get {
    View mView;
    /**
     * This listener is optional and every use checks it for null. InitGetCallbackForwarder in the
     * same package reads this field directly on each call, so it always reaches the listener set
     * most recently.
     */
    MyCallback myCallback;
    /**
     * Each flag ends one polling loop once its reply has been seen. hasDone_Ref ends getCurRefType
     * and hasDone_RefCollection ends getRefCollection.
     */
    volatile boolean hasDone_PanelSettings = false;
    volatile boolean hasDone_Ref = false;
    volatile boolean hasDone_RefCollection = false;
    volatile boolean hasDone_Mode = false;
    volatile boolean hasDone_Device = false;
    /**
     * onDataRead hands each incoming chunk to this helper and then takes out complete frames while
     * checkOneFrameOK holds. One chunk can therefore yield no frame or several.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();

    /**
     * No request is sent here. Work starts only when doRequest is called.
     */
    public Handler_Init_Get(Context context, View mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * The context is used for every ModuleConfig read and write and for the language lookup in
     * handle_DeviceName.
     */
    Context context;

    /**
     * Returns at once. onStart runs on the new worker thread, not on the caller's thread. The
     * listener is registered before getPanelSetting starts its own thread, so even the first
     * panel-settings reply reaches onDataRead. If an exception occurs here it is only printed, and
     * onFinish is then never called.
     */
    public void doRequest() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (myCallback != null) {
                        myCallback.onStart();
                    }
                    RequestHelper_Ext.getInstance().addListener(callback);

                    getPanelSetting();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    /**
     * Sends the device-name request once, after 500 ms, and does not wait for a reply. Any reply
     * arrives in onDataRead as Cmd_DeviceID and is parsed by handle_DeviceName.
     */
    private void getDevName() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    DevNameParser_Send send = new DevNameParser_Send();

                    BaseRequest request = new BaseRequest();
                    request.sendBytes = send.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        });
        thread.start();
    }


    /**
     * Sends the time request once, after 500 ms. A reply arrives as Cmd_DateTime. Exceptions on
     * this thread are dropped without being logged.
     */
    private void getDeviceTime() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    TimeSetParser_Get get = new TimeSetParser_Get();

                    BaseRequest request = new BaseRequest();
                    request.sendBytes = get.getSentByte();
                    request.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(request);
                } catch (Exception e) {

                } finally {
                }
            }
        });
        thread.start();
    }

    /**
     * First step of the chain. The flag is checked before every send, so a reply that arrives
     * during the 2 s sleep stops the next send. For example, a reply at 2.5 s follows requests
     * sent at 0 s and 2 s, and the loop exits at its 4 s check.
     */
    private void getPanelSetting() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (hasDone_PanelSettings == true) {
                            break;
                        } else {
                        }
                        PanelSettingParser_SendGet get = new PanelSettingParser_SendGet();

                        BaseRequest request = new BaseRequest();
                        request.sendBytes = get.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request);
                        Log.d("xx", ">>>>>>>>>:getPanelSetting>>");
                        Thread.sleep(2000);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        });
        thread.start();
    }


    /**
     * The 500 ms wait before each send plus the 2 s wait after it gives one request about every
     * 2.5 s: at 0.5 s, 3.0 s, 5.5 s and so on, until hasDone_Ref is seen at the top of the loop.
     */
    private void getCurRefType() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (hasDone_Ref == true) {
                            break;
                        } else {
                        }
                        Thread.sleep(500);
                        RefrigerantParser_getCurType get = new RefrigerantParser_getCurType();

                        BaseRequest request = new BaseRequest();
                        request.sendBytes = get.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request);

                        Thread.sleep(2000);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        });
        thread.start();
    }


    /**
     * It sends at once and resends every 1 s until a Cmd_RefCollection reply sets
     * hasDone_RefCollection.
     */
    private void getRefCollection() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (hasDone_RefCollection == true) {
                            break;
                        } else {
                        }
                        RefrigerantParser_getCollectionList get = new RefrigerantParser_getCollectionList();
                        BaseRequest request = new BaseRequest();
                        request.sendBytes = get.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request);
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                }
            }
        });
        thread.start();
    }

    /**
     * Sends the mode request every 2 s until a Cmd_WMode frame sets hasDone_Mode. The first send
     * has no delay.
     */
    private void getCurMode() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (hasDone_Mode == true) {
                            break;
                        } else {
                        }
                        WModeParser_Get get = new WModeParser_Get();

                        BaseRequest request = new BaseRequest();
                        request.sendBytes = get.getSentByte();
                        request.callback = null;
                        RequestHelper_Ext.getInstance().doRequest(request);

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
     * This loop runs on the AppExecutors.io executor rather than a new Thread. SystemClock.sleep
     * does not throw InterruptedException, so no try block is needed. It sends the device-list
     * request every 1 s until hasDone_Device is set.
     */
    private void getDeviceList() {
        AppExecutors.io.execute(() -> {
            while (!hasDone_Device) {
                DeviceListParser_get parser_get = new DeviceListParser_get();
                BaseRequest request = new BaseRequest();
                request.sendBytes = parser_get.getSentByte();
                request.callback = null;
                RequestHelper_Ext.getInstance().doRequest(request);
                SystemClock.sleep(1000);
            }
        });



    }

    private void startLiveMode() {
        new Handler_Com();
    }

    private void stopLiveMode() {
        new Handler_Com();
    }


    /**
     * Kept in a field so that handle_finish can pass the same instance to removeListener that
     * doRequest passed to addListener.
     */
    BluetoothClient_Connect.MyBluetoothCallback_Data callback = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataRead(String deviceId, String characteristicId, byte[] data, boolean isNotify) {
            Log.d("xx", ">>>>>>>>onDataRead Handler_Init_Get:" + ByteUtil.bytesToHexString(data));
            // Buffer first, then drain. Each complete frame is dispatched by its command code, and
            // codes that match no branch are ignored.
            receiveHelper.Received(data);
            while (receiveHelper.checkOneFrameOK()) {
                int Cmd = receiveHelper.getCmd();
                byte[] dataOK = receiveHelper.getOneFrame();
                Log.d("xx", ">>>>>>>>onDataRead cmd:" + Cmd + ",Data:" + ByteUtil.bytesToHexString(dataOK));
                if (Cmd == CmdCode_Received.Cmd_DeviceID) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceID");
                    handle_DeviceName(dataOK);
                } else if (Cmd == CmdCode_Received.Cmd_DateTime) {
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DateTime");
                    handle_DateTime(dataOK);
                    continue;

                } else if (Cmd == CmdCode_Received.Cmd_PanelSettings) {
                    // The flag is set before parsing. handle_PanelSettings catches its own errors,
                    // so polling stops even if the frame fails to parse.
                    hasDone_PanelSettings = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_PanelSettings");
                    handle_PanelSettings(dataOK);
                    // Every Cmd_PanelSettings frame starts a new pair of threads, and that
                    // includes late replies to repeated requests. These threads exit once
                    // hasDone_Ref and hasDone_RefCollection are true.
                    getCurRefType();
                    getRefCollection();
                } else if (Cmd == CmdCode_Received.Cmd_CurRefType) {
                    // As with panel settings, the flag is set before parsing, so a bad frame still
                    // stops the getCurRefType loop.
                    hasDone_Ref = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_CurRefType");
                    handle_CurRefType(dataOK);
                    // Each Cmd_CurRefType frame starts a new mode-polling thread, in the same way
                    // the panel-settings branch starts its pair.
                    getCurMode();
                } else if (Cmd == CmdCode_Received.Cmd_RefCollection) {
                    // handle_finish is reached only through CurRefType, WMode and DeviceList. This
                    // branch stores the collection and starts nothing else.
                    hasDone_RefCollection = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_CurRefType");
                    handle_RefCollection(dataOK);
                } else if (Cmd == CmdCode_Received.Cmd_WMode) {
                    hasDone_Mode = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_WMode");
                    // The data in the WMode frame is not parsed here. The frame only advances the
                    // chain, and each one starts a new device-list poll.
                    getDeviceList();
                } else if (Cmd == CmdCode_Received.Cmd_DeviceList) {
                    // Last step. Setting the flag ends the getDeviceList loop before handle_finish
                    // removes the listener.
                    hasDone_Device = true;
                    Log.d("xx", ">>>>>>>>onDataRead Cmd_DeviceList");
                    handle_finish();
                }

            }
        }

        @Override
        public void onDataWrite(byte[] data) {

        }
    };


    /**
     * Looks up the current refrigerant id in FileUtil_Refrigerant and copies its number and name
     * into the measure parameters. refPos is set to 0, which Handler_Init_Set.setRefType later
     * sends back to the device. Any exception is caught and printed, so the read chain continues.
     */
    private void handle_CurRefType(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>handle_CurRefType:" + ByteUtil_String.bytesToHexString(data));

            RefrigerantParser_receiveCurType received = new RefrigerantParser_receiveCurType();
            boolean isOK = received.parserData(data);
            if (isOK == true) {
                int curId = received.getCurrentID();
                RefrigerantBean curRefBean = FileUtil_Refrigerant.getRefrigerantBean(curId);
                ModuleConfig.getConfigBean(context).mMeasureParam.refTypeId = curRefBean.ref_type_number;
                ModuleConfig.getConfigBean(context).mMeasureParam.refName = curRefBean.ref_name;
                ModuleConfig.getConfigBean(context).mMeasureParam.refPos = 0;

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }

    }

    /**
     * Wraps the parsed id list in a RefCollectionBean and saves it through
     * ModuleConfig.set_RefCollectionList. If the parse fails, the stored collection is left as it
     * was.
     */
    private void handle_RefCollection(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>handle_RefCollection:" + ByteUtil_String.bytesToHexString(data));
            RefrigerantParser_receiveRefCollection receive = new RefrigerantParser_receiveRefCollection();
            boolean isOK = receive.parserData(data);
            if (isOK == true) {
                ArrayList<Integer> collectionList = receive.getRefCollectionIds();
                Log.d("onDataRead", ">>>>>>>>>>handle_RefCollection ids: " + collectionList);
                RefCollectionBean refCollectionBean = new RefCollectionBean(collectionList);
                ModuleConfig.set_RefCollectionList(context, refCollectionBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * Parses a Cmd_DateTime frame. The time string stays local, so nothing in the config changes.
     */
    private void handle_DateTime(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
            TimeSetParser_Received timeSetParser_received = new TimeSetParser_Received();
            boolean isOK = timeSetParser_received.parserData(data);
            if (isOK == true) {
                String result = timeSetParser_received.getTimeStr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * The display name comes from the language table, keyed by the current langType, and not from
     * the name in the frame. Only the version is taken from the device. langType is set by
     * handle_PanelSettings, so its value depends on whether that frame has already been handled.
     */
    private void handle_DeviceName(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead:" + ByteUtil_String.bytesToHexString(data));
            DevNameParser_Received devNameParser_received = new DevNameParser_Received();
            boolean isOK = devNameParser_received.parserData(data);
            if (isOK == true) {
                String result = devNameParser_received.getName();
                String version = devNameParser_received.getVersion();
                Log.d("onDataRead", ">>>>>>>>>>onDataRead DevName:" + result + "-" + version);

                int appLanguageType = ModuleConfig.getConfigBean(context).langType;
                String nameStr = LangUtil_ut336e.getInstance().getWordStrByType(context, appLanguageType, LangKey.Sett_deviceName_336E);

                // Nothing is written when there is no client or no device object.
                BluetoothClient_ConnectExt ext = RequestHelper_Ext.getInstance().getBluetoothClient();
                if (ext != null && ext.getDeviceExt() != null) {
                    ext.getDeviceExt().devName_display = nameStr;
                    ext.getDeviceExt().versionName = version;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }


    /**
     * Replaces the stored panel parameters with the device's values and mirrors the units, record
     * interval and language into the other config sections.
     */
    private void handle_PanelSettings(byte[] data) {
        try {
            Log.d("onDataRead", ">>>>>>>>>>onDataRead handle_PanelSettings:" + ByteUtil_String.bytesToHexString(data));
            PanelSettingParser_Received devNameParser_received = new PanelSettingParser_Received();
            boolean isOK = devNameParser_received.parserData(data);
            if (isOK == true) {
                PanelSetParam bean = devNameParser_received.getParamBean();
                ModuleConfig.getConfigBean(context).mPanelSetParam = bean;
                // Converts minutes plus seconds to milliseconds. For example, interval_min 1 and
                // interval_ss 30 give (1 * 60 + 30) * 1000 = 90000 ms.
                ModuleConfig.getConfigBean(context).mRecordParam.mInterval = (bean.interval_min * 60 + bean.interval_ss) * 1000;
                ModuleConfig.getConfigBean(context).mMeasureParam.unitType_hot = bean.hotUnit;
                ModuleConfig.getConfigBean(context).mMeasureParam.unitType_press = bean.pressUnit;
                ModuleConfig.getConfigBean(context).mMeasureParam.unitType_vacuum = bean.vacuumUnit;

                // Language is also taken from the device, and handle_DeviceName uses it for its
                // lookup.
                ModuleConfig.getConfigBean(context).langType = bean.languageType;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }


    /**
     * Runs on the thread that delivered the DeviceList frame. The listener is removed first, so
     * frames that arrive later are not handled by this instance.
     */
    private void handle_finish() {
        RequestHelper_Ext.getInstance().removeListener(callback);
        startLiveMode();
        if (myCallback != null) {
            myCallback.onFinish();
        }
    }


    /**
     * Set this before doRequest. The worker checks it for onStart as soon as it runs, so a
     * listener set later misses onStart.
     */
    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }


    /**
     * onStart is called from the doRequest worker thread, and onFinish from the thread that
     * delivers device data.
     */
    public interface MyCallback {
        public void onStart();

        public void onFinish();
    }

}
