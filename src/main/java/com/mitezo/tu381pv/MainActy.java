/*
 * Hosts the home screen for the one Bluetooth device passed in the launching intent, and runs that
 * device's connection from start to end. onCreate builds the HomePanel, wires a Bluetooth client
 * into the RequestHelper_Ext singleton and then asks for permissions. Only when they are granted
 * does BootingThread run, and its finish posts the connect attempt and the system-time thread onto
 * the UI thread. On connect, a firmware check chooses between showing a device-info setup panel
 * and a one-time initial data fetch guarded by isInitDone. Received bytes go to ReceiveHelper, and
 * live-data frames go on to the home panel; a disconnect shows a localized toast and closes the
 * activity.
 */
package com.mitezo.tu381pv;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.ByteUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_ConnectExt;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.tu381pv.config.BootingThread;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.config.MyConstant;
import com.mitezo.tu381pv.config.PermissionUtil_this;
import com.mitezo.tu381pv.home.HomePanel;
import com.mitezo.tu381pv.home.handle.Handler_CheckUpgradeIng;
import com.mitezo.tu381pv.home.handle.Handler_Init_Get;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.request.RequestHelper_Ext;
import com.mitezo.tu381pv.request.cmd.CmdCode_Received;
import com.mitezo.tu381pv.request.parser.ReceiveHelper;
import com.mitezo.tu381pv.setting.SetDeviceInfoPanel;
import com.mitezo.tu381pv.setting.handle.Handle_upgrade;
import com.mitezo.tu381pv.util.SystemTimeThread;

import rx.functions.Action1;

public class MainActy extends BaseActivity {
    // region 变量
    RelativeLayout rootV;

    /**
     * Created in initBluetoothClient before permissions are requested, so every later callback and
     * startBluetooth can use it without a null check; it is also registered with RequestHelper_Ext
     * as the Client_LeftP client.
     */
    BluetoothClient_ConnectExt mBluetoothClient;

    HomePanel mHomePanel;

    /**
     * Each received chunk is fed to it, and a frame is taken out only after checkOneFrameOK
     * returns true.
     */
    ReceiveHelper mReceiveHelper;

    // 设备
    BluetoothDeviceExt deviceExt_First;
    // endregion
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 由上一个Activity传过来的设备数据
         BluetoothDevice device = getIntent().getParcelableExtra(MyConstant.TAG_BluetoothDevice);
         byte[] manufacturerData = getIntent().getByteArrayExtra(MyConstant.TAG_Manufacturer);
         String devName = getIntent().getStringExtra(MyConstant.TAG_DevName);
         String snCode = getIntent().getStringExtra(MyConstant.TAG_SNCode);
         // MainHelper.startMainActivity sets no MAC address extra, so a launch through it leaves
         // macAddress null, because getStringExtra returns null for a missing key.
         String macAddress = getIntent().getStringExtra(MyConstant.TAG_MACAddress);

        // With no device extra, deviceExt_First stays null and startBluetooth returns at once, so
        // the home panel is shown but no connection is ever attempted.
        if (device != null) {
            Log.d("BTService", "发现设备");

            deviceExt_First = new BluetoothDeviceExt();
            deviceExt_First.device = device;
            deviceExt_First.devName = devName;
            deviceExt_First.snCode = snCode;
            deviceExt_First.macAddress= macAddress;
        }

        setContentView(R.layout.ut381pv_main_acty);

        rootV = findViewById(R.id.rootV);

        // HomeView
        mHomePanel = new HomePanel(the, the);
        rootV.addView(mHomePanel.getRoot());

        // Done before the permission request so the client and its callbacks exist before
        // BootingThread's finish tries to connect.
        initBluetoothClient();

        // 请求权限
        String[] permissions = PermissionUtil_this.getBaseGroup(the);
        RxPermissions.getInstance(the).request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                // The subscriber receives true only if the whole base group is granted; on denial
                // nothing boots, so no connection is attempted.
                if (granted) {
                    Log.i("SDKDemo", "permissions 获取成功");
                    startBootingThread();

                } else {
                    Log.i("SDKDemo", "permissions获取失败");
                }
            }
        });

        // 处理异形屏，刘海
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
    }


    @Override
    public void onDestroy() {
        System.out.println(">>>>>>>>>>>onDestroy()>>>>>>>>>>>");

        // The time thread is stopped and released before the devices are disconnected and the
        // activity is torn down.
        destroyTimeThread();

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

        // 断开设备
        RequestHelper_Ext.getInstance().disConnectDevice_All();

        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        System.out.println("按下了back键   onBackPressed()");
        // All back handling goes to the home panel and super.onBackPressed is not called, so
        // pressing back does not close the activity by default.
        mHomePanel.hand_BackClick();
    }

    //==================================================  启动  ==================================================//


    /**
     * 启动初始化线程
     */
    private void startBootingThread() {
        BootingThread mBootingThread = new BootingThread(the);
        mBootingThread.addListener(new BootingThread.MyListener() {
            @Override
            public void onStart() {
                showProgressDialog(true, "", rootV);
            }

            @Override
            public void onFinish() {
                showProgressDialog(false, "", rootV);
                // Posting to rootV runs the connect and the time-thread start on the UI thread,
                // whichever thread calls onFinish.
                rootV.post(new Runnable() {
                    @Override
                    public void run() {
                        startBluetooth(deviceExt_First);

                        // 启动系统时间更新线程
                        startTimeThread();
                    }
                });
            }
        });

        mBootingThread.start();
    }

    private void initBluetoothClient() {
        mBluetoothClient = new BluetoothClient_ConnectExt();
        mBluetoothClient.init(the, RequestHelper_Ext.Client_LeftP);
        RequestHelper_Ext.getInstance().init(the);
        RequestHelper_Ext.getInstance().setBluetoothClient_LeftP(mBluetoothClient);

        // 接收辅助类
        mReceiveHelper = new ReceiveHelper();

        // 回调监听
        BluetoothClient_ConnectExt.MyBluetoothCallback bluetoothCallBack = new BluetoothClient_ConnectExt.MyBluetoothCallback() {
            // region 连接状态
            @Override
            public void onConnected(BluetoothDeviceExt device) {
                showProgressDialog(false, "  ", rootV);

                // Captured once here and used both for the connected indicator and for the initial
                // data request below.
                int clientId = mBluetoothClient.getClientId();

                mHomePanel.mHomeView.setConnected(true, clientId);

                // 校验固件状态
                Handler_CheckUpgradeIng hand_CheckUpgradeIng = new Handler_CheckUpgradeIng();
                hand_CheckUpgradeIng.setMyCallback(new Handler_CheckUpgradeIng.MyCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(boolean isNeedInit) {
                        // An exception anywhere in this decision is only printed, so the screen is
                        // then left connected with no init fetch and no setup panel.
                        try {
                            // 如果需要初始化
                            if (isNeedInit) {
                                // Firmware needs setup: a full-size SetDeviceInfoPanel is laid
                                // over the home panel, and isInitDone is left unchanged, so a
                                // later connect can still run the init fetch.
                                rootV.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        SetDeviceInfoPanel mSetDeviceInfoPanel = new SetDeviceInfoPanel(the, the);
                                        mSetDeviceInfoPanel.setRoot_Outer(rootV);
                                        rootV.addView(mSetDeviceInfoPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                });
                            } else {
                                // 连接完成后的初始化动作
                                if (!isInitDone) {
                                    // Runs only while isInitDone is false, and that flag is set
                                    // only in onFinish, so a reconnect after a finished fetch
                                    // skips it, but a second connect before onFinish starts
                                    // another fetch.
                                    Handler_Init_Get hand_Init_Get = new Handler_Init_Get(the, clientId, mHomePanel.getRoot());
                                    hand_Init_Get.setMyCallback(new Handler_Init_Get.MyCallback() {
                                        @Override
                                        public void onStart() {
                                            showProgressDialog(true, "  ", rootV);
                                        }

                                        @Override
                                        public void onFinish() {
                                            showProgressDialog(false, "  ", rootV);
                                            isInitDone = true;
                                        }
                                    });

                                    hand_Init_Get.doRequest();

                                }
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // Started only after the callback is attached, so onFinish cannot be missed.
                hand_CheckUpgradeIng.doRequest();  // 进入校验固件
            }

            @Override
            public void onDisConnected(BluetoothDeviceExt device) {
                showProgressDialog(false, "  ", rootV);

                int clientId = mBluetoothClient.getClientId();

                mHomePanel.getHomeView().setConnected(false, clientId);

                // 断开连接的处理
                int langType = ModuleConfig.getConfigBean(the).langType;

                String str_disConnected = "";
                LangUtil_ut381pv mLangUtil_ut381pv = LangUtil_ut381pv.getInstance();

                // The localized disconnect text gets a trailing newline before it is shown as a
                // long toast.
                str_disConnected = mLangUtil_ut381pv.getWordStrByType(the, langType, LangKey.Home_disConnect) + "\n";

                ToastUtil.showLongMsg(the, rootV, str_disConnected);

                // Any disconnect ends the activity; onDestroy then stops the time thread and calls
                // disConnectDevice_All.
                finish();
            }
            // endregion
        };

        // 接收数据回调
        BluetoothClient_Connect.MyBluetoothCallback_Data callback_Data = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
            @Override
            public void onDataRead(String valueStr, String service, byte[] value, boolean isCRC) {
                // region
                mBluetoothClient.getClientId();
                // While an upgrade or firmware check is running, incoming bytes are dropped here
                // and never reach mReceiveHelper.
                if (Handle_upgrade.isUpgrading) {
                    return;
                }

                if (Handler_CheckUpgradeIng.isChecking) {
                    return;
                }

                mReceiveHelper.Received(value);
                // At most one frame is taken out per received chunk.
                if (mReceiveHelper.checkOneFrameOK()) {
                    int cmdCode = mReceiveHelper.getCmd();
                    byte[] oneFrame = mReceiveHelper.getOneFrame();
                    // Only live-data frames are handled; any other command code is ignored.
                    switch (cmdCode) {
                        case CmdCode_Received.Cmd_LiveData:
                        // The second argument passes channel index 0 to the home panel.
                        mHomePanel.handLiveData(oneFrame, 0);
                            break;
                    }
                }

                // endregion
            }

            @Override
            public void onDataWrite(byte[] data) {
                Log.d("onDataRead", ">>>>>>>>>>onDataWriteEnd :" + ByteUtil.bytesToHexString(data));
            }
        };

        // Both the connection-state callback and the data callback are attached in one call, after
        // both exist.
        mBluetoothClient.setMyBluetoothCallback(bluetoothCallBack, callback_Data);
    }

    //==================================================  连接 蓝牙  ==================================================//
    boolean isInitDone = false;

    private void startBluetooth(BluetoothDeviceExt device) {
        // Nothing to connect if the intent carried no device.
        if (device == null || device.device == null) {
            return;
        }

        // Stops a repeated boot finish from opening a second connection while one is already up.
        if (mBluetoothClient.isConnect()) {
            return;
        }

        // The dialog is hidden again by onConnected or onDisConnected.
        showProgressDialog(true, "  ", rootV);
        mBluetoothClient.connectDevice(device);
    }

    SystemTimeThread mSystemTimeThread;

    private void startTimeThread() {
        // Only one time thread exists at a time; a second call while one is running does nothing.
        if (mSystemTimeThread == null) {
            mSystemTimeThread = new SystemTimeThread(the);
            mSystemTimeThread.start();
        }
    }

    private void destroyTimeThread() {
        if (mSystemTimeThread != null) {
            mSystemTimeThread.onDestroy();
            // Cleared so a later startTimeThread can create a fresh thread.
            mSystemTimeThread = null;
        }
    }


}
