/*
 * Runs the measurement screen for one Bluetooth-connected meter. It builds five mode panels, and
 * once permissions are granted and a boot thread finishes, it connects to the device passed in the
 * launch intent. Incoming frames are routed by command code. A main-thread timer fires about once
 * a second: it takes the latest live-data record, may switch between the evacuation and 336V
 * panels depending on whether the vacuum reading is valid, and hands the record to the panel for
 * curMode. curMode is written only by changeWorkMode, which is called from panel listeners, mode
 * frames, EventBus mode events and smartChangeMode. A disconnect closes the screen, except in
 * bootloader mode, where a reconnect is scheduled instead.
 */
package com.mitezo.ut336e;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComConfirmView;
import com.mitezo.ut336e.bean.AlarmSettParam;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.SettingEvent;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.bean.UpdateModeEvent;
import com.mitezo.ut336e.bean.UpdateThemeEvent;
import com.mitezo.ut336e.bean.ValueEffectType;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.config.BootingThread;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.config.PermissionUtil_this;
import com.mitezo.ut336e.home.HomePanel_336V;
import com.mitezo.ut336e.home.HomePanel_PHot;
import com.mitezo.ut336e.home.HomePanel_PLeak;
import com.mitezo.ut336e.home.HomePanel_PVacuum;
import com.mitezo.ut336e.home.HomePanel_TDiff;
import com.mitezo.ut336e.home.handle.Handler_Init_Get;
import com.mitezo.ut336e.home.handle.Handler_LiveData;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Received;
import com.mitezo.ut336e.request.parser.DeviceListParser_Received;
import com.mitezo.ut336e.request.parser.PanelSettingParser_Received;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.request.parser.WModeParser_Receive;
import com.mitezo.ut336e.setting.handle.Handle_Alarm;
import com.mitezo.ut336e.setting.handle.Handle_upgradeFirmware;
import com.mitezo.ut336e.util.AppExecutors;
import com.mitezo.ut336e.util.SystemTimeThread;
import com.mitezo.ut336e.widget.ConfirmDialog;
import com.mitezo.ut336e.widget.UT336EExProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MainActy extends BaseActivity {

    private static final String TAG = "MainActy";
    RelativeLayout rootV;
    /**
     * Current test mode as a TestMode constant. changeWorkMode only accepts 0..4 and otherwise
     * keeps the previous value. The timer tick and smartChangeMode both read it to decide which
     * panel gets data.
     */
    int curMode;

    SystemTimeThread mSystemTimeThread;

    //首个bt连接
    BluetoothDeviceExt deviceExt_First;
    /**
     * Time in milliseconds of the latest connect attempt made by startBluetooth. reConnectDevice
     * compares against it to drop a retry that comes less than 3000 ms after another attempt.
     */
    long lastConnectTime;

    /**
     * Bound to the main looper, so timeTask and every panel update it triggers run on the UI
     * thread. onCreate and onDestroy clear it with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself 1000 ms after each run, giving one tick per second until onDestroy removes
     * the callbacks. It starts in onCreate, before any connection exists.
     */
    private Runnable timeTask = new Runnable() {
        @Override
        public void run() {

            currentRecordBean = mHandler_LiveData.getRecordBean_copy();
            // The timestamp is the tick time, not the time the frame arrived, so two ticks with no
            // new frame in between give the same values with different times.
            currentRecordBean.createTime = System.currentTimeMillis();

            //按需切换工作模式
            smartChangeMode();

            // Only the panel matching curMode receives the record, so hidden panels are not
            // updated. A curMode that matches no branch updates nothing but still reschedules.
            if (curMode == TestMode.T_PT) {
                mHomePanel_PHot.handLiveData(currentRecordBean, 0);

            } else if (curMode == TestMode.T_Leak) {
                mHomePanel_PHold.handLiveData(currentRecordBean, 0);

            } else if (curMode == TestMode.T_Evacuation) {
                mHomePanel_PVacuum.handLiveData(currentRecordBean, 0);

            } else if (curMode == TestMode.T_HotDiff) {
                mHomePanel_TDiff.handLiveData(currentRecordBean, 0);

            } else if (curMode == TestMode.T_336V) {
                mHomePanel_336V.handLiveData(currentRecordBean, 0);
            }

            handler.postDelayed(timeTask, 1000);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the @Subscribe handlers at the end of the class; onDestroy pairs this with
        // unregister.
        EventBus.getDefault().register(this);


        // The device and its identifiers come from the launching screen. Without a device,
        // deviceExt_First stays null and startBluetooth returns at once, so no connection is ever
        // attempted.
        BluetoothDevice device = getIntent().getParcelableExtra(MyConstant.TAG_BluetoothDevice);
        getIntent().getByteArrayExtra(MyConstant.TAG_Manufacturer);
        String devName = getIntent().getStringExtra(MyConstant.TAG_DevName);
        String snCode = getIntent().getStringExtra(MyConstant.TAG_SNCode);
        String macAddress = getIntent().getStringExtra(MyConstant.TAG_MACAddress);

        if (device != null) {
            Log.d("BTService", "发现设备");

            deviceExt_First = new BluetoothDeviceExt();
            deviceExt_First.device = device;
            deviceExt_First.devName = devName;
            deviceExt_First.snCode = snCode;
            deviceExt_First.macAddress = macAddress;
        }

        // Must come before rootV is looked up and before the panels are built, since
        // changeWorkMode posts to rootV and adds panel roots to it.
        setContentView(R.layout.ut336e_main_acty);


        // 状态栏适配, 背景色 #8E898C
        rootV = findViewById(R.id.rootV);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
        rootV.setBackgroundColor(Color.parseColor("#8E898C"));

        // All five panels are built before changeWorkMode, the Bluetooth callbacks and the timer
        // run, because each of them dereferences the panel fields without null checks.
        initHomePanel_PHot();
        initHomePanel_PHolding();
        initHomePanel_PVacuum();
        initHomePanel_TDiff();
        initHomePanel_336V();
        changeWorkMode(TestMode.T_PT);

        // Only wires the client and its callbacks. The actual connect waits for the permission
        // result and the boot thread.
        initBluetoothClient();

        bindClick();

        //申请权限后启动蓝牙连接
        String[] permissionArr = PermissionUtil_this.getBaseGroup(the);
        // RxPermissions emits true only when every permission in the group is granted. On denial
        // nothing more starts: no boot thread, no connection, no time thread, though the
        // one-second tick still runs.
        RxPermissions.getInstance(the)
                .request(permissionArr)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Log.i("SDKDemo", "permissions 获取成功");
                            startBootingThread();
                        } else {
                            Log.i("SDKDemo", "permissions获取失败");
                        }
                    }
                });

        // Clears anything already queued so exactly one timeTask chain is running.
        handler.removeCallbacksAndMessages(null);
        handler.post(timeTask);
    }

    @Override
    public void onDestroy() {
        System.out.println(">>>>>>>>>>>onDestroy()>>>>>>>>>>>");
        destroyTimeThread();

        handler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(this);

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

        RequestHelper_Ext.getInstance().disConnectDevice_All();

        //断开蓝牙
        disConnectDevice_All(false);

        super.onDestroy();
    }

    /**
     * Parses live-data frames and holds the latest record that timeTask reads each tick.
     */
    Handler_LiveData mHandler_LiveData;
    //数据解析
    ReceiveHelper mReceiveHelper;

    /**
     * The same instance is handed to RequestHelper_Ext below and carries both the connection-state
     * and the data callbacks.
     */
    BluetoothClient_ConnectExt mBluetoothClient;

    /**
     * Creates the live-data handler, the client and the frame assembler, then registers two
     * callback sets: one for connect and disconnect, one for data read and written.
     */
    private void initBluetoothClient() {
        mHandler_LiveData = new Handler_LiveData(this);

        mBluetoothClient = new BluetoothClient_ConnectExt();

        mBluetoothClient.init(the);

        RequestHelper_Ext.getInstance().init(the);
        RequestHelper_Ext.getInstance().setBluetoothClient(mBluetoothClient); // 关键代码

        // onDataRead feeds every incoming chunk into this helper. Nothing is dispatched until
        // checkOneFrameOK reports a complete frame.
        mReceiveHelper = new ReceiveHelper();

        BluetoothClient_ConnectExt.MyBluetoothCallback mMyBluetoothCallback;

        mMyBluetoothCallback = new BluetoothClient_ConnectExt.MyBluetoothCallback() {
            @Override
            public void onConnected(BluetoothDeviceExt device) {
                // Any progress dialog is closed first, including the one the boot thread opened.
                // Only the pressure/temperature panel is marked connected here.
                showProgressDialog(false, "", rootV); // 关闭菊花弹框

                mHomePanel_PHot.mHomeView.setConnected(true);

                // In bootloader mode the init request is skipped and a SettingEvent is posted
                // instead.
                if (Handle_upgradeFirmware.isIsBootLoaderMode()) {
                    //升级模式下, 直接发送升级事件
                    EventBus.getDefault().post(new SettingEvent());

                } else {
                    //初始化,请求设备基础数据
                    if (!isInitDone) {
                        // Runs once per activity: isInitDone becomes true only in onFinish. A
                        // reconnect after a finished init sends no new request, but a drop before
                        // onFinish lets the next connect start another one.
                        Handler_Init_Get initGet = new Handler_Init_Get(the, mHomePanel_PHot.getRoot());
                        initGet.setMyCallback(new Handler_Init_Get.MyCallback() {
                            @Override
                            public void onStart() {
                                showProgressDialog(true, "", rootV);
                            }

                            @Override
                            public void onFinish() {
                                showProgressDialog(false, "", rootV);

                                // Called before isInitDone is set. updateTypeName swallows
                                // exceptions, so the flag is still set if the panel update fails.
                                updateTypeName();

                                isInitDone = true;
                            }
                        });
                        initGet.doRequest();
                    }
                }
            }

            @Override
            public void onDisConnected(BluetoothDeviceExt device) {
                // Unlike onConnected, this marks all five panels disconnected, then shows a toast
                // in the configured language.
                showProgressDialog(false, "", rootV); // 关闭菊花弹框

                mHomePanel_PHot.getHomeView().setConnected(false);
                mHomePanel_PHold.getHomeView().setConnected(false);
                mHomePanel_PVacuum.getHomeView().setConnected(false);
                mHomePanel_TDiff.getHomeView().setConnected(false);
                mHomePanel_336V.getHomeView().setConnected(false);

                int langType = ModuleConfig.getConfigBean(the).langType;
                String des = LangUtil_ut336e.getInstance().getWordStrByType(the, langType, LangKey.bluetooth_disconnect);
                ToastUtil.showLongMsg(the, rootV, des);

                if (Handle_upgradeFirmware.isIsBootLoaderMode()) {
                    Log.d("xx", ">>>>>>>>>reConnectDevice:");
                    // Keeps the activity alive so the device can come back after a firmware step.
                    // Outside bootloader mode the screen closes.
                    reConnectDevice();

                } else {
                    //返回
                    finish();
                }

            }
        };

        BluetoothClient_Connect.MyBluetoothCallback_Data mMyCallback2 = new BluetoothClient_Connect.MyBluetoothCallback_Data() {

            @Override
            public void onDataRead(String macAddress, String uuid, byte[] value, boolean isSuccess) {
                // Chunks are accumulated. Frames split across reads only pass the check once the
                // last chunk arrives.
                mReceiveHelper.Received(value);
                if (!mReceiveHelper.checkOneFrameOK()) {
                    return;
                }

                int cmdCode = mReceiveHelper.getCmd();

                byte[] oneFrame = mReceiveHelper.getOneFrame();

                // Dispatch by command. Live data is stored in mHandler_LiveData and shown on the
                // next tick. Mode frames switch panels. Device-list frames fill the client's
                // device slots. Any other code is ignored.
                if (cmdCode == CmdCode_Received.Cmd_LiveData) {
                    // A rejected live frame is only logged. The previous record stays in place and
                    // the tick keeps showing it.
                    if (!mHandler_LiveData.handLiveData(oneFrame)) {
                        Log.w("onDataRead", ">>>>>>>>>>onDataRead handLiveData:False!");
                    }

                } else if (cmdCode == CmdCode_Received.Cmd_PanelSettings) {
                    PanelSettingParser_Received mPanelSettingParser;
                    //面板设置参数
                    mPanelSettingParser = new PanelSettingParser_Received();
                    boolean parserOK = mPanelSettingParser.parserData(oneFrame);
                    if (parserOK) {
                        mBluetoothClient.getDeviceExt();
                        mPanelSettingParser.getParamBean();
                    }

                } else if (cmdCode == CmdCode_Received.Cmd_WMode) {
                    //切换模式
                    WModeParser_Receive mWModeParser;
                    mWModeParser = new WModeParser_Receive();
                    boolean parserOK = mWModeParser.parserData(oneFrame);
                    if (parserOK) {
                        // The config field takes newMode as received, while changeWorkMode keeps
                        // curMode unchanged for values outside 0..4.
                        int newMode = mWModeParser.getCurrentMode();

                        // 同步更新当前工作模式
                        ModuleConfig.getConfigBean(the).mMeasureParam.testMode = newMode;
                        changeWorkMode(newMode);
                    }

                } else if (cmdCode == CmdCode_Received.Cmd_DeviceList) {
                    //将已连接蓝牙设备存至mBluetoothClient
                    DeviceListParser_Received mDeviceListParser_Received;
                    mDeviceListParser_Received = new DeviceListParser_Received();
                    boolean parserOK = mDeviceListParser_Received.parserData(oneFrame);
                    if (parserOK) {
                        mBluetoothClient.device1 = mDeviceListParser_Received.getDevice1();
                        mBluetoothClient.device2 = mDeviceListParser_Received.getDevice2();
                        mBluetoothClient.device3 = mDeviceListParser_Received.getDevice3();
                        Log.d("MainActy", "hand_deviceList device1: " + mBluetoothClient.device1 + ", device2: " + mBluetoothClient.device2+ ", device3: " + mBluetoothClient.device3);
                    }

                }
            }

            @Override
            public void onDataWrite(byte[] value) {
                // Logs each written payload as hex. It has no other effect.
                Log.d("onDataRead", ">>>>>>>>>>onDataWriteEnd :" + ByteUtil.bytesToHexString(value));
            }
        };

        // Both callback sets must be registered before startBluetooth runs, or connection and data
        // events would have no receiver.
        mBluetoothClient.setMyBluetoothCallback(mMyBluetoothCallback, mMyCallback2);

    }

    /**
     * onStart shows the progress dialog. It is not closed here, but by the next onConnected or
     * onDisConnected. onFinish hops to the UI thread through rootV.post, then connects and starts
     * the time thread.
     */
    private void startBootingThread() {
        BootingThread thread = new BootingThread(the);
        thread.addListener(new BootingThread.MyListener() {
            @Override
            public void onStart() {
                showProgressDialog(true, "", rootV);
            }

            @Override
            public void onFinish() {
                rootV.post(new Runnable() {
                    @Override
                    public void run() {
                        startBluetooth(deviceExt_First);

                        startTimeThread();
                    }
                });

            }
        });
        thread.start();
    }

    /**
     * Returns without action when there is no device or the client is already connected, so
     * repeated calls from boot and reconnect paths never open a second connection.
     */
    private void startBluetooth(BluetoothDeviceExt deviceExt) {
        if (deviceExt == null || deviceExt.device == null) {
            return;
        }

        if (mBluetoothClient.isConnect()) {
            return;
        }

        // Recorded before connecting, so a reconnect timer firing shortly after sees the attempt
        // and backs off.
        lastConnectTime = System.currentTimeMillis();
        mBluetoothClient.connectDevice(deviceExt);

        deviceExt.deviceType = DeviceType.DEV_TYPE_UT336E;

    }

    // 6s后重连, 距上次连接不足3s则忽略
    private void reConnectDevice() {
        // Example: a disconnect at t=0 schedules a run at t=6000 ms. If startBluetooth ran at
        // t=4000, the gap is 2000 < 3000 and the run returns. If not, the gap is measured from the
        // earlier attempt and a connect is made. Each disconnect schedules its own run.
        AppExecutors.main.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (System.currentTimeMillis() - lastConnectTime < 3000 ) {
                    Log.w("xx", ">>>>>reConnectDevice Double return");
                    return;
                }

                Log.w("xx", ">>>>>reConnectDevice once");
                startBluetooth(deviceExt_First);
            }
        }, 1000 * 6);
    }

    //固件连接成功后的第一次获取
    boolean isInitDone = false;

    /**
     * Wraps the panel update so a failure cannot stop the init callback from finishing.
     */
    private void updateTypeName() {
        try {
            mHomePanel_PHot.updateTypeName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced every tick by timeTask and read by smartChangeMode in the same tick.
     */
    RecordBean currentRecordBean;

    /**
     * Only the evacuation and 336V modes switch automatically, based on the vacuum value's
     * validity in the current record. Evacuation with a valid vacuum reading moves to 336V and
     * requests alarm values. 336V with an invalid reading falls back to evacuation with no alarm
     * request. Any other mode is left alone.
     */
    private void smartChangeMode() {
        if (curMode == TestMode.T_336V || curMode == TestMode.T_Evacuation) {
            int newMode;

            if (curMode == TestMode.T_Evacuation && currentRecordBean.effectVacuo != ValueEffectType.T_Invalid) {
                newMode = TestMode.T_336V;
                // curMode changes synchronously here, so the dispatch below in this tick already
                // uses the 336V panel. The config write keeps other readers of testMode in step.
                changeWorkMode(newMode);
                // 同步更新当前工作模式
                ModuleConfig.getConfigBean(the).mMeasureParam.testMode = newMode;
                // 更新警报值
                reqAlarmData();

            } else if (curMode == TestMode.T_336V && currentRecordBean.effectVacuo == ValueEffectType.T_Invalid) {
                newMode = TestMode.T_Evacuation;
                changeWorkMode(newMode);
                // 同步更新当前工作模式
                ModuleConfig.getConfigBean(the).mMeasureParam.testMode = newMode;
            }
        }
    }

    /**
     * Only the mode is set synchronously. The view swap is posted to rootV, so it happens after
     * the current message, for example after the tick that called this. An out-of-range value
     * still posts a swap, which re-adds the current panel.
     */
    private void changeWorkMode(int newMode) {


        if (newMode >= 0 && newMode <= 4) {
            curMode = newMode;
        }

        rootV.post(new Runnable() {
            @Override
            public void run() {
                if (curMode == TestMode.T_PT) {
                    // Removing first keeps exactly one panel in rootV. Re-adding the same panel
                    // would otherwise fail, because an Android view cannot be added while it still
                    // has a parent.
                    rootV.removeAllViews();
                    rootV.addView(mHomePanel_PHot.getRoot());

                } else if (curMode == TestMode.T_Leak) {
                    rootV.removeAllViews();
                    rootV.addView(mHomePanel_PHold.getRoot());

                } else if (curMode == TestMode.T_Evacuation) {
                    rootV.removeAllViews();
                    rootV.addView(mHomePanel_PVacuum.getRoot());

                } else if (curMode == TestMode.T_HotDiff) {
                    rootV.removeAllViews();
                    rootV.addView(mHomePanel_TDiff.getRoot());

                } else if (curMode == TestMode.T_336V) {
                    rootV.removeAllViews();
                    rootV.addView(mHomePanel_336V.getRoot());
                }
            }
        });


    }

    private void bindClick() {
    }

    HomePanel_PHot mHomePanel_PHot;

    /**
     * The null guard makes repeat calls harmless. Double-plate mode is written into the shared
     * MeasureParam and applied to the view with low and high pressure sides. Mode changes from
     * this panel call changeWorkMode without writing testMode to the config, unlike mode frames
     * from the device.
     */
    private void initHomePanel_PHot() {
        if (mHomePanel_PHot == null) {
            mHomePanel_PHot = new HomePanel_PHot(the, the);

            //初始化压力&温度模式
            MeasureParam measureParam = ModuleConfig.getConfigBean(the).mMeasureParam;
            int plateMode = PlateMode.T_Double;
            measureParam.plateMode = plateMode;
            mHomePanel_PHot.mHomeView.setPlateMode(plateMode, PressureType.T_Low, PressureType.T_Height);

            mHomePanel_PHot.setMyListener(new HomePanel_PHot.MyListener() {
                @Override
                public void onBack() {
                    //返回-->确认后断开连接
                    disConnectDevice_All(true);
                }

                @Override
                public void onTestModeChange(int testMode) {
                    //切换子面板
                    changeWorkMode(testMode);
                }

                @Override
                public void onScanStart() {
                }

                @Override
                public void onScanStop() {
                }
            });

        }
    }

    HomePanel_PLeak mHomePanel_PHold;
    /**
     * Same pattern as the pressure/temperature panel: back asks for disconnect confirmation, and a
     * mode change swaps panels.
     */
    private void initHomePanel_PHolding() {
        if (mHomePanel_PHold == null) {
            mHomePanel_PHold = new HomePanel_PLeak(the, the);

            mHomePanel_PHold.setMyListener(new HomePanel_PLeak.MyListener() {
                @Override
                public void onBack() {
                    disConnectDevice_All(true);
                }

                @Override
                public void onTestModeChange(int testMode) {
                    changeWorkMode(testMode);
                }
            });

        }
    }

    HomePanel_PVacuum mHomePanel_PVacuum;
    /**
     * Evacuation panel. It is also the fallback target of smartChangeMode when the vacuum reading
     * becomes invalid.
     */
    private void initHomePanel_PVacuum() {
        if (mHomePanel_PVacuum == null) {
            mHomePanel_PVacuum = new HomePanel_PVacuum(the, the);

            mHomePanel_PVacuum.setMyListener(new HomePanel_PVacuum.MyListener() {
                @Override
                public void onBack() {
                    disConnectDevice_All(true);
                }

                @Override
                public void onTestModeChange(int testMode) {
                    changeWorkMode(testMode);
                }
            });

        }
    }


    HomePanel_336V mHomePanel_336V;
    /**
     * 336V panel, which smartChangeMode switches to once the vacuum reading is valid in evacuation
     * mode.
     */
    private void initHomePanel_336V() {
        if (mHomePanel_336V == null) {
            mHomePanel_336V = new HomePanel_336V(the, the);

            mHomePanel_336V.setMyListener(new HomePanel_336V.MyListener() {
                @Override
                public void onBack() {
                    disConnectDevice_All(true);
                }

                @Override
                public void onTestModeChange(int testMode) {
                    changeWorkMode(testMode);
                }
            });

        }
    }

    HomePanel_TDiff mHomePanel_TDiff;
    /**
     * Temperature-difference panel, wired with the same back and mode-change listener as the
     * others.
     */
    private void initHomePanel_TDiff() {
        if (mHomePanel_TDiff == null) {
            mHomePanel_TDiff = new HomePanel_TDiff(the, the);

            mHomePanel_TDiff.setMyListener(new HomePanel_TDiff.MyListener() {
                @Override
                public void onBack() {
                    disConnectDevice_All(true);
                }

                @Override
                public void onTestModeChange(int testMode) {
                    changeWorkMode(testMode);
                }
            });

        }
    }

    /**
     * With isConfirm set, shows a localized dialog. Yes sends the disconnect and closes the
     * activity; No leaves everything as is. Without isConfirm, the disconnect is sent and the
     * activity closes at once.
     */
    private void disConnectDevice_All(boolean isConfirm) {
        if (isConfirm) {
            int langType = ModuleConfig.getConfigBean(this).langType;
            String des = LangUtil_ut336e.getInstance().getWordStrByType(this, langType, LangKey.Disconnect_device);
            String confirm = LangUtil_ut336e.getInstance().getWordStrByType(this, langType, LangKey.Com_Confirm);
            String cancel = LangUtil_ut336e.getInstance().getWordStrByType(this, langType, LangKey.Com_Cancel);

            ConfirmDialog mConfirmDialog;
            mConfirmDialog = new ConfirmDialog();
            mConfirmDialog.setContent(des, confirm, cancel);
            mConfirmDialog.setListener( new ComConfirmView.MyListener() {
                @Override
                public void onClick_Yes() {

                    RequestHelper_Ext.getInstance().disConnectDevice_All();

                    finish();
                }

                @Override
                public void onClick_No() {
                    //ignore
                }
            });
            // The class simple name serves as the fragment tag.
            mConfirmDialog.show(getSupportFragmentManager(), mConfirmDialog.getClass().getSimpleName());


            // Returns so nothing is sent until the user answers the dialog.
            return;
        }

        //向设备发送断开指令
        RequestHelper_Ext.getInstance().disConnectDevice_All();

        finish();
    }

    //时间线程管理
    private void startTimeThread() {
        // The null check keeps a single time thread even if startBootingThread completes more than
        // once.
        if (mSystemTimeThread == null) {
            mSystemTimeThread = new SystemTimeThread(the);
            mSystemTimeThread.start();
        }
    }
    /**
     * Nulling the field lets a later startTimeThread create a new thread.
     */
    private void destroyTimeThread() {
        if (mSystemTimeThread != null) {
            mSystemTimeThread.onDestroy();
            mSystemTimeThread = null;
        }
    }

    @Override
    public void onBackPressed() {

        // While connected, back asks for confirmation and disconnects first. When not connected,
        // the default back behaviour closes the screen.
        if (mBluetoothClient.isConnect()) {
            disConnectDevice_All(true);
            return;
        }
        super.onBackPressed();
    }

    //-----------------------------------------------
    @Override
    public void showProgressDialog(boolean showNow, String message) {
        // Any open dialog is dismissed first, so at most one exists. Passing showNow=false only
        // closes it. Exceptions are caught so a dialog failure cannot crash a callback.
        try {

            // 使用BaseActivity里的mExProgressDialog
            if (mExProgressDialog != null) {
                mExProgressDialog.dismiss();
                mExProgressDialog = null;
            }
            if (showNow) {
                mExProgressDialog = new UT336EExProgressDialog();
                mExProgressDialog.showProgressDialog(the, message);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //-----------------------------
    //更新语言&主题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateThemeEvent(UpdateThemeEvent event) {
        Log.d(TAG, "onUpdateThemeEvent");
        // Each panel is null-checked because events can arrive once the subscription is active.
        if (mHomePanel_PHot != null)    mHomePanel_PHot.updateLanguage();
        if (mHomePanel_PHold != null)   mHomePanel_PHold.updateLanguage();
        if (mHomePanel_PVacuum != null)   mHomePanel_PVacuum.updateLanguage();
        if (mHomePanel_TDiff != null)   mHomePanel_TDiff.updateLanguage();
        if (mHomePanel_336V != null)   mHomePanel_336V.updateLanguage();
    }

    //固件设置中切换模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateThemeEvent(UpdateModeEvent event) {
        Log.d(TAG, ">>>>UpdateModeEvent");
        // The mode comes from the shared config, not from the event, so the setting must already
        // be stored when the event is posted.
        int testMode = ModuleConfig.getConfigBean(the).mMeasureParam.testMode;
        changeWorkMode(testMode);
    }


    //请求警报参数并保存
    private void reqAlarmData() {
        // Requests the alarm settings and copies them into the shared MeasureParam. Temperature
        // sensor t1 maps to the low side and t2 to the high side. onStart does nothing.
        new Handle_Alarm(0).get(new Handle_Alarm.OnAlarmListener<AlarmSettParam>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(AlarmSettParam bean) {
                Log.d(TAG, "AlarmSettParam: " + bean);

                MeasureParam mMeasureParam = ModuleConfig.getConfigBean(the).mMeasureParam;
                mMeasureParam.isWarmMode = bean.isWarmMode;
                mMeasureParam.isWarmMode_EV = bean.isWarmMode_Vacuum;
                mMeasureParam.isWarmMode_Leak = bean.isWarmMode_Leak;
                mMeasureParam.isWarmMode_TDiff = bean.isWarmMode_TDiff;
                mMeasureParam.param_press_L.alarm_max = bean.param_press_L.alarm_max;
                mMeasureParam.param_press_L.alarm_min = bean.param_press_L.alarm_min;
                mMeasureParam.param_press_H.alarm_max = bean.param_press_H.alarm_max;
                mMeasureParam.param_press_H.alarm_min = bean.param_press_H.alarm_min;
                mMeasureParam.param_hot_L.alarm_max = bean.param_t1.alarm_max;
                mMeasureParam.param_hot_L.alarm_min = bean.param_t1.alarm_min;
                mMeasureParam.param_hot_H.alarm_max = bean.param_t2.alarm_max;
                mMeasureParam.param_hot_H.alarm_min = bean.param_t2.alarm_min;
                mMeasureParam.alarm_max_EV = bean.alarm_max_Vacuum;
                mMeasureParam.alarm_max_Leak = bean.alarm_max_Leak;
                mMeasureParam.alarm_max_TDiff = bean.alarm_max_TDiff_c;

                // 更新警报值
                mMeasureParam.alarm_targetVacuo = bean.alarm_targetVacuum_336V;
                mMeasureParam.alarm_maxAllowVacuo = bean.alarm_targetVacuumMax_336V;

                // Persists the updated config so the new alarm limits survive a restart.
                ModuleConfig.saveConfigBean(the);
            }

        });
    }

}
