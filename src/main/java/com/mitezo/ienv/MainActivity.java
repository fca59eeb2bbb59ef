/*
 * Runs the app's start screen: it shows a Bluetooth scan panel and, once a device connects,
 * replaces it with one of four device-specific panels chosen by mDeviceType. onCreate builds the
 * layout and title bar, creates the scan panel (which registers the global BluetoothClient
 * callback) and requests base permissions; when they are granted, startBluetooth starts the scan
 * panel's Bluetooth thread and a heartbeat thread. The Bluetooth callbacks set the volatile flags
 * shared with that thread, swap panels on the UI thread and route incoming frames to the visible
 * panel by device type. The title bar also launches a QR scan that can supply Wi-Fi credentials,
 * and a settings popup for data files, language and about.
 */
package com.mitezo.ienv;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Network;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.config.BaseConfigParam;
import com.mitezo.common.language.LangHelp;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.PackageUtils;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.ienv.config.ConfigHelper;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.folder.FileListActy;
import com.mitezo.ienv.home.DeviceScanPanel;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;
import com.mitezo.ienv.mini.home.MainPanel_Mini;
import com.mitezo.ienv.mini.home.SendOrderHelper;
import com.mitezo.ienv.setting.AboutFrag;
import com.mitezo.ienv.setting.LangDialog;
import com.mitezo.ienv.setting.SettingMain;
import com.mitezo.ienv.ut325f.MainPanel;
import com.mitezo.ienv.ut325f.config.Config_DeviceType;
import com.mitezo.ienv.ut325f.util.RequestUtil;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet_DisConnect;
import com.mitezo.ienv.util.FileUtil_App;
import com.mitezo.ienv.util.PermissionUtil_App;
import com.mitezo.ienv.util.WifiUtil;
import com.mitezo.ut320i.utils.ConfigUT320I;
import com.mitezo.ut336v.utils.ConfigUT336V;
import com.mitezo.ut337b.MainHelper;
import com.mitezo.ut337b.bean.WifiInfo;

import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Outer wrapper around the UMD layout; it receives the inset listener and background colour,
     * and showProgressDialog(boolean) posts through it to reach the UI thread.
     */
    FrameLayout frameLayout;
    /**
     * Header holds the title bar and content holds the scan panel, while device panels are added
     * straight to the root, which is cast to RelativeLayout for that.
     */
    ComLayout_UMD mComLayout_UMD;
    ComTitleBar mComTitleBar;

    /**
     * The panels below are created lazily on first use and then kept and reused; each stays null
     * until its init method first runs.
     */
    DeviceScanPanel mDeviceScanPanel;
    MainPanel_Mini mMainPanel_mini;
    MainPanel mMainPanel_ut325f;
    com.mitezo.ienv.ut372d.MainPanel mMainPanel_ut372d;
    com.mitezo.ienv.ut381a.MainPanel mMainPanel_ut381a;
    /**
     * Last network reported by WifiUtil, cleared to null when that network is lost; updateNetWork
     * keeps it in step with MainHelper.
     */
    Network mNetwork;
    volatile boolean isAppRuning = true; //app是否处于activity状态,onDestory()设为false;

    /**
     * Written by the Bluetooth connect and disconnect callbacks and read by the heartbeat thread,
     * hence volatile.
     */
    volatile boolean isConnected = false;
    /**
     * Mirrors onResume/onPause; while no device is connected the heartbeat thread copies it into
     * the scan panel every cycle.
     */
    volatile boolean isPaused = false;
    /**
     * Type of the selected or connected device, with -1 meaning none; set in onSelectDevice before
     * connecting, reset on disconnect, and read by the isUT372D/isMini/isUT325F/isUT381A checks.
     */
    volatile int mDeviceType = -1;

    /**
     * Detaches every panel, then puts the scan panel back in the cleared content area.
     */
    private void showScanView() {
        hideAllPanel();
        initDeviceScanPanel(true);
    }

    /**
     * Setup order matters here: the scan panel must exist before the permission callback runs,
     * because startBluetooth dereferences mDeviceScanPanel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UMD layout is wrapped in a FrameLayout so the insets listener and background below
        // apply to the whole screen.
        frameLayout = new FrameLayout(this);
        mComLayout_UMD = new ComLayout_UMD(this);
        frameLayout.addView(mComLayout_UMD.getRoot());
        setContentView(frameLayout);
        initTitleBar();
        {
            // Created and shown here, before permissions are requested, so that startBluetooth and
            // onDestroy always find a non-null scan panel.
            initDeviceScanPanel(true);
        }

        {//语音播放器
            SoundPoolUtil.getInstance().init(the);
        }

        {//请求权限
            // The callback below runs after the user answers, so Bluetooth can start well after
            // onCreate has returned.
            String[] permiss = PermissionUtil_App.getBaseGroup(the);
            PermissionX.init(the)
                    .permissions(permiss)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            // Bluetooth starts only if every base permission is granted. Otherwise
                            // the activity closes. Exceptions from startup are logged and shown.
                            if (allGranted) {
                                try {
                                    startBluetooth();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.showLongMsg(the, e.toString());
                                }
                            } else {
                                finish();
                            }
                        }
                    });
        }

        {//setWindowInsets
            DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(frameLayout);
            frameLayout.setBackgroundColor(Color.parseColor("#8E898C"));
        }
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        // Title bar fills the header; its back button is turned into a QR-scan button and its
        // right button opens the settings popup.
        mComTitleBar = new ComTitleBar(this);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle(PackageUtils.getAppName(the));
        mComTitleBar.setTextColor(getColor(R.color.app_txtColor_title));

        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.app_bodyPanel));
        mComTitleBar.getBtn_right().setBackground(getDrawable(R.drawable.app_ic_more));

        {//back btn
            // Back button shows a scan icon with empty text and starts scanCode instead of
            // navigating back; taps routed to onFastClick are ignored.
            mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
            mComTitleBar.getBtn_back().setBackground(getDrawable(R.drawable.app_ic_scancode));
            mComTitleBar.getBtn_back().setText("");
            mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener(1800) {
                @Override
                protected void onSingleClick(View v) {
                    scanCode();
                }

                @Override
                protected void onFastClick(View v) {
                }
            });
        }

        {//right btn
            mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener(1800) {
                @Override
                protected void onSingleClick(View v) {
                    // Settings menu shown as a popup half the device width wide; height -2 is
                    // ViewGroup.LayoutParams.WRAP_CONTENT and the final true makes the popup
                    // focusable.
                    SettingMain symain = new SettingMain(the, the);
                    PopupWindow pp = new PopupWindow(symain.getRoot(), DeviceUtil.getDeviceWidth(the) / 2, -2, true);
                    // Offset right by the button width and down by a third of its height, e.g. a
                    // 90 px tall button gives a 30 px downward offset.
                    pp.showAsDropDown(mComTitleBar.getBtn_right(), v.getWidth(), v.getHeight() / 3);
                    symain.setMyListener(new SettingMain.MyListener() {
                        @Override
                        public void onClickItem(int index) {
                            // The popup is dismissed first so it never stays over the folder
                            // screen or the dialogs opened below.
                            pp.dismiss();
                            FragmentManager fm = getSupportFragmentManager();
                            if (index == SettingMain.Index_data) {
                                openFolder();
                            } else if (index == SettingMain.Index_lang) {
                                LangDialog.Builder item_Language = new LangDialog.Builder();
                                item_Language.setCheckListener(new ListSelector.CheckListioner() {
                                    @Override
                                    public void onCheck(SelectorBean bean) {
                                        try {
                                            // Order: store the new language, reapply it to every
                                            // created panel through updateTheme, then pass a
                                            // language code to the UT320I and UT336V modules,
                                            // where display code 10 gives "cn" and every other
                                            // code gives "en".
                                            int selectItem_type = bean.id;
                                            ModuleConfig.set_langType(the, selectItem_type);
                                            updateTheme();
                                            final int langCode = LangHelp.getLangType_Display(the, selectItem_type);
                                            ConfigUT320I.INSTANCE.setLanguageCode(langCode == 10 ? "cn" : "en");
                                            ConfigUT336V.INSTANCE.setLanguageCode(langCode == 10 ? "cn" : "en");
                                        } catch (Exception e) {
                                            // Failures are only logged; a language already stored
                                            // by set_langType is kept even if a later step throws.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // The tag names this dialog fragment in the support
                                // FragmentManager; the about dialog uses its own tag.
                                item_Language.build().show(fm, "item_Language");
                            } else if (index == SettingMain.Index_about) {
                                new AboutFrag.Builder().build()
                                        .show(fm, "item_About_help");
                            }
                        }

                        @Override
                        public void onClickBlank() {
                        }
                    });
                }

                @Override
                protected void onFastClick(View v) {
                }
            });
        }
    }

    private void openFolder() {
        {
            // Opens the saved-data list; the same screen is reached from every device panel's
            // history item.
            Intent intent = new Intent(the, FileListActy.class);
            startActivity(intent);
        }
    }

    /**
     * Can be called from worker threads, such as the finally blocks of the disconnect threads,
     * because the two-argument overload with "." as text is only invoked inside a Runnable posted
     * to frameLayout.
     */
    private void showProgressDialog(boolean isShow) {
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(isShow, ".");
            }
        });
    }

    /**
     * 蓝牙连接
     */
    private void startBluetooth() {
        {//init
            // Runs only after all base permissions are granted; the scan panel already exists
            // because onCreate created it first.
            mDeviceScanPanel.initBluetoothThread();
        }

        {//心跳 Thread
            // Heartbeat loop: every 500 ms until onDestroy clears isAppRuning, it pauses scanning
            // while connected and, for the mini device types, sends a one-byte frame; while
            // disconnected it hands the activity's pause state to the scan panel.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("Thread", "run()");
                    while (isAppRuning) {
                        // The try sits inside the loop, so one failed send or sleep is logged and
                        // the loop simply goes on to the next cycle.
                        try {
                            Thread.sleep(500);
                            if (isConnected) {
                                mDeviceScanPanel.setPaused(true);
                                if (isMini()) {
                                    {//连接设备,发送心跳
                                        // Sent once per 500 ms cycle for as long as isConnected
                                        // stays true and the type is one of the four mini types.
                                        BluetoothClient.getInstance().sentData(new byte[]{0x5E});
                                    }
                                } else if (isUT372D()) {
                                }
                            } else {
                                if (mDeviceScanPanel != null) {
                                    mDeviceScanPanel.setPaused(isPaused);
                                }
                                Thread.sleep(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * The device predicates compare mDeviceType with fixed type constants; onConnected and
     * onDataRead test them in the order UT372D, mini, UT325F, UT381A, so the first match decides.
     */
    private boolean isUT372D() {
        return mDeviceType == DeviceType.DEV_TYPE_UT372D;
    }

    private boolean isUT325F() {
        return mDeviceType == Config_DeviceType.DEV_TYPE;
    }

    private boolean isMini() {
        // One predicate covers four device types; they all share the single MainPanel_Mini panel
        // and the heartbeat byte.
        return mDeviceType == DeviceType.DEV_TYPE_UT333 ||
                mDeviceType == DeviceType.DEV_TYPE_UT353 ||
                mDeviceType == DeviceType.DEV_TYPE_UT363 ||
                mDeviceType == DeviceType.DEV_TYPE_UT383;
    }

    private boolean isUT381A() {
        return mDeviceType == com.mitezo.ienv.ut381a.config.Config_DeviceType.DEV_TYPE;
    }

    /**
     * Built on first need and never reset to null, so the GPS prompt appears at most once for the
     * life of this activity, however often onResume finds GPS off.
     */
    AlertDialog dialog_settingGPS;

    private void showGpsSettingDialog() {
        // Posted to the root view so the dialog is built and shown on the UI thread.
        mComLayout_UMD.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (dialog_settingGPS == null) {
                    final int langType = ModuleConfig.get_langType(the);
                    // Both texts are looked up for the stored language type, so the dialog follows
                    // the user's language choice.
                    String tips = LangUtil_App.getInstance().getWordStrByType(the, langType, LangKey.Home_GpsSettingTips);
                    String sure = LangUtil_App.getInstance().getWordStrByType(the, langType, LangKey.Home_Sure);
                    dialog_settingGPS = new AlertDialog
                            .Builder(the).setMessage(tips)
                            .setPositiveButton(sure,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // GPS is checked again on click because the user may
                                            // have turned it on since the dialog appeared;
                                            // settings open only if it is still off.
                                            if (!BluetoothClient.isGpsEnable(the)) {
                                                BluetoothClient.gotoGpsSetting(the);
                                            }
                                            dialog_settingGPS.dismiss();
                                        }
                                    }).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before anything else so the heartbeat thread resumes scanning on its next cycle.
        isPaused = false;
        // Reapplies language and report settings, which may have changed while another screen was
        // on top.
        updateTheme();
        {//发送数据
            // Runs whenever the mini panel has been created once, even if it is not shown, because
            // panels are kept after disconnect; mDeviceType may then be -1.
            if (mMainPanel_mini != null) {
                SendOrderHelper.sendOrder(mMainPanel_mini.getmContext(), mDeviceType);
            }
        }
        // Checked on every resume so that returning with GPS still off keeps the prompt path
        // active.
        if (!BluetoothClient.isGpsEnable(the)) {
            showGpsSettingDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The heartbeat thread forwards this to the scan panel only while no device is connected.
        isPaused = true;
    }

    /**
     * Pushes the stored language and report settings into all modules, then refreshes each created
     * panel; one try covers everything, so an exception in one panel skips the panels after it.
     */
    private void updateTheme() {
        try {
            {
                ConfigHelper.set_langTypeType_All(the);
                ConfigHelper.set_ReportParam_All(the);
            }
            {
                if (mDeviceScanPanel != null) {
                    mDeviceScanPanel.updateTheme();
                }
                if (mMainPanel_mini != null) {
                    mMainPanel_mini.updateTheme();
                }
                if (mMainPanel_ut372d != null) {
                    mMainPanel_ut372d.updateTheme();
                }
                if (mMainPanel_ut325f != null) {
                    mMainPanel_ut325f.updateTheme();
                }
                if (mMainPanel_ut381a != null) {
                    mMainPanel_ut381a.updateTheme();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reRequestPermissions() {
        {//wifi权限
            String[] permiss = PermissionUtil_App.getWifiGroup(the);
            PermissionX.init(the).permissions(permiss)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (!allGranted) {
                                finish();
                            }
                        }
                    });
        }
    }


    /**
     * 当前activity销毁,
     * 当前apk销毁,
     * 当前线程停止;
     */
    @Override
    public void onDestroy() {
        // Shutdown order: close the Bluetooth client and connection, stop the heartbeat loop, stop
        // the scan panel, save configuration, then clear temporary files on a background thread.
        System.out.println(">>>>>>>>>>>onDestroy()>>>>>>>>>>>");
        BluetoothClient.getInstance().onDestroy();
        BluetoothClient.getInstance().disConnectDevice();
        // The heartbeat thread checks this flag once per loop, so it ends within about one 500 ms
        // sleep.
        isAppRuning = false;
        mDeviceScanPanel.setDestroy();
        // Saves the configuration bean held by MyApp so settings changed in this session are kept.
        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread so deleting temporary files does not delay destruction.
                FileUtil_App.cleanTempDir(the);
            }
        }).start();
        super.onDestroy();
    }

    /**
     * 切换手机横竖屏时
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int or = newConfig.orientation;
            // Panels are refreshed in place on rotation through the same updateTheme used after a
            // language change.
            updateTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press never exits.
     */
    long lastClickTime_back;

    /**
     * 按下back键
     */
    @Override
    public void onBackPressed() {
        // Exit needs two presses less than 1000 ms apart: a press at 5000 ms only stores the time,
        // a press at 5600 ms (600 ms later) exits, while a press at 7000 ms after one at 5000 ms
        // is stored again.
        System.out.println("按下了back键   onBackPressed()");
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime_back) < 1000) {
            super.onBackPressed();//executes Activity的finish()
        }
        // Updated on every press, including the one that exits.
        lastClickTime_back = currentTime;
    }


    /**
     * 所有界面都隐藏
     */
    private void hideAllPanel() {
        // Each initMainPanel_*(false) call creates its panel if it is still null and then only
        // detaches it, so hiding panels also instantiates all four device panels.
        if (mDeviceScanPanel != null) {
            LayoutUtil.removeView(mDeviceScanPanel.getRoot());
        }
        initMainPanel_Mini(false);
        initMainPanel_372d(false);
        initMainPanel_325f(false);
        initMainPanel_381a(false);
    }

    /**
     * 1.蓝牙扫描界面
     */
    private void initDeviceScanPanel(boolean isShow) {
        // Callbacks are registered only on first creation, so the global BluetoothClient callback
        // is set once per activity.
        if (mDeviceScanPanel == null) {
            mDeviceScanPanel = new DeviceScanPanel(this, the);
            mDeviceScanPanel.setMyCallback(new DeviceScanPanel.MyCallback() {
                @Override
                public void onClick_Scan() {

                }

                @Override
                public void onClick_Connecting() {
                    // Only shows progress; the connection itself starts from onSelectDevice.
                    showProgressDialog(true);
                }

                @Override
                public void onClick_Close() {

                }

                @Override
                public void onSelectDevice(BluetoothDeviceExt item) {
                    // The type must be stored before connecting, because onConnected picks the
                    // panel from mDeviceType.
                    mDeviceType = item.deviceType;
                    showProgressDialog(true);

                    {
                        // The result comes back through onConnected or onDisConnected on the
                        // callback registered below.
                        BluetoothClient.getInstance().connectDevice(item.device);
                    }
                }
            });

            //Set app callback
            BluetoothClient.getInstance().setmMyBluetoothCallback(new BluetoothClient.MyBluetoothCallback() {
                @Override
                public void onDataWrite(byte[] msg) {}

                /**
                 * 搜索到设备
                 */
                @Override
                public void onLeScanResult(String deviceType, String deviceAddr, BluetoothDevice device, byte[] scanRecord) {}//忽略

                /**
                 * 连接设备成功
                 */
                @Override
                public void onConnected() {
                    {//全局变量
                        // Set before the UI work is posted so the heartbeat thread begins pausing
                        // scans and sending at once.
                        isConnected = true;
                    }
                    {//ui
                        // Panel changes are posted to the root view so they run on the main thread
                        // whichever thread delivers the callback.
                        mComLayout_UMD.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                showProgressDialog(false);
                                // Clears the scan panel and any old panel before the panel for the
                                // new type is attached.
                                hideAllPanel();
                                if (isUT372D()) {
                                    initMainPanel_372d(true);
                                } else if (isMini()) {
                                    initMainPanel_Mini(true);
                                } else if (isUT325F()) {
                                    // UT325F and UT381A panels are attached first and then sent
                                    // their initial requests through their own RequestUtil.
                                    initMainPanel_325f(true);
                                    RequestUtil.InitReq(the);
                                } else if (isUT381A()) {
                                    initMainPanel_381a(true);
                                    com.mitezo.ienv.ut381a.util.RequestUtil.InitReq(the);
                                } else {
                                    // A device type that matches none of the predicates gets only
                                    // a short toast.
                                    ToastUtil.showShortMsg(the, "Undefine type!");
                                }
                            }
                        });
                    }
                }

                /**
                 * 断开连接成功
                 */
                @Override
                public void onDisConnected() {
                    {//全局变量
                        // Both are reset before the UI post, so the heartbeat stops sending and
                        // onDataRead stops routing to any panel right away.
                        isConnected = false;
                        mDeviceType = -1;
                    }
                    {//ui
                        mComLayout_UMD.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                // Going back to the scan view hides every device panel but keeps
                                // their instances for the next connection.
                                showScanView();
                                final int langType = ModuleConfig.get_langType(mApp);
                                final String disconnectTips = LangUtil_App.getInstance().getWordStrByType(the, langType, LangKey.disconnectTips);
                                ToastUtil.showLongMsg(mApp, disconnectTips);
                            }

                        });
                    }
                }

                /**
                 * 收到设备返回数据
                 */
                @Override
                public void onDataRead(String deviceType, String deviceAddress, byte[] msg, boolean isOTG) {
                    // Frames under 4 bytes are dropped before any routing.
                    if (msg == null || msg.length < 4) {
                        return;
                    }
                    final byte[] object;
                    // For OTG input the first 9 bytes are skipped and the copy is 9 bytes
                    // shorter than msg. OTG frames that leave fewer than 4 bytes are dropped.
                    if (isOTG) {//去掉 9个非法字节
                        // For example, a 20-byte OTG frame becomes an 11-byte copy of msg[9..19],
                        // while a 12-byte OTG frame is dropped because 12 < 13.
                        if (msg.length < 9 + 4) {
                            return;
                        }
                        object = new byte[msg.length - 9];
                        int index = 0;
                        for (int i = 9; i < msg.length; i++) {
                            object[index] = msg[i];
                            index++;
                        }
                    } else {
                        // Non-OTG input is passed on as the same array without copying.
                        object = msg;
                    }

                    // Routing follows the connected type; each branch checks for null because a
                    // panel exists only after it was first created.
                    if (isUT372D()) {
                        if (mMainPanel_ut372d != null) {
                            mMainPanel_ut372d.addMsg(object);
                        }
                    } else if (isMini()) {
                        if (mMainPanel_mini != null) {
                            // Mini panels also get the sender's address and the current type,
                            // since one panel serves four device types.
                            mMainPanel_mini.addMsg(deviceAddress, object, mDeviceType);
                        }
                    } else if (isUT325F()) {
                        if (mMainPanel_ut325f != null) {
                            // The UT325F and UT381A panels receive msg as delivered rather than
                            // the stripped object.
                            mMainPanel_ut325f.addMsg(msg);
                        }
                    } else if (isUT381A()) {
                        if (mMainPanel_ut381a != null) {
                            mMainPanel_ut381a.addMsg(msg);
                        }
                    }
                }
            });
        }
        // Removing from any current parent comes first because Android refuses to add a view that
        // already has a parent.
        LayoutUtil.removeView(mDeviceScanPanel.getRoot());
        if (isShow) {
            // When showing, the content area is emptied first so the scan panel is its only child.
            mComLayout_UMD.getContent().removeAllViews();
            mComLayout_UMD.getContent().addView(mDeviceScanPanel.getRoot());
        }
    }

    /**
     * 2.采集界面
     */
    private void initMainPanel_Mini(boolean isShow) {
        // Listener actions: progress requests go to the posted progress dialog, the history item
        // opens the file list, and disconnect runs on a worker thread.
        if (mMainPanel_mini == null) {
            mMainPanel_mini = new MainPanel_Mini(the, the);
            mMainPanel_mini.setMyListener(new MainPanel_Mini.MyListener() {
                @Override
                public void onProcess(boolean isShow) {
                    showProgressDialog(isShow);
                }

                @Override
                public void onClickItem(int index) {
                    if (index == MainPanel_Mini.Index_history) {
                        openFolder();
                    }
                }

                @Override
                public void onDisconnect() {
                    // Progress shows, a worker waits 2 s and then disconnects; the finally block
                    // hides progress even if the sleep is interrupted, and onDisConnected then
                    // returns to the scan view.
                    showProgressDialog(true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                {
                                    Thread.sleep(2000);
                                }
                                {
                                    BluetoothClient.getInstance().disConnectDevice();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                showProgressDialog(false);
                            }
                        }
                    }).start();
                }

            });
        }
        // The current device type is passed on every call, including hide calls, so onConnected
        // re-sets it after hideAllPanel when showing.
        LayoutUtil.removeView(mMainPanel_mini.getRoot());
        mMainPanel_mini.setDeviceType(mDeviceType);
        // Device panels are added to the root layout, not to the content area that holds the scan
        // panel.
        if (isShow) {
            ((RelativeLayout) mComLayout_UMD.getRoot()).addView(mMainPanel_mini.getRoot());
        }
    }

    /**
     * Same structure as the other panel initialisers, except that its disconnect first sends a
     * disconnect message to the device.
     */
    private void initMainPanel_372d(boolean isShow) {
        if (mMainPanel_ut372d == null) {
            mMainPanel_ut372d = new com.mitezo.ienv.ut372d.MainPanel(this);
            mMainPanel_ut372d.setMyListener(new com.mitezo.ienv.ut372d.MainPanel.MyListener() {
                @Override
                public void onProcess(boolean isShow) {
                    showProgressDialog(isShow);
                }

                @Override
                public void onClickItem(int index) {
                    if (index == com.mitezo.ienv.ut372d.MainPanel.Index_history) {
                        openFolder();
                    }
                }

                @Override
                public void onDisconnect() {
                    showProgressDialog(true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                {
                                    // A disconnect message is sent first, then 2 s pass before the
                                    // Bluetooth link is closed.
                                    final MsgSet_DisConnect msg = new MsgSet_DisConnect();
                                    msg.setParam(MsgSet_DisConnect.MsgType_DisConnect);
                                    BluetoothClient.getInstance().sentData(msg.getSentByte());
                                }
                                {
                                    Thread.sleep(2000);
                                }
                                {
                                    BluetoothClient.getInstance().disConnectDevice();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                showProgressDialog(false);
                            }
                        }
                    }).start();
                }
            });
        }
        LayoutUtil.removeView(mMainPanel_ut372d.getRoot());
        if (isShow) {
            ((RelativeLayout) mComLayout_UMD.getRoot()).addView(mMainPanel_ut372d.getRoot());
        }
    }

    /**
     * UT325F panel; each time it is shown its cached data is cleared so an earlier session's data
     * is not shown.
     */
    private void initMainPanel_325f(boolean isShow) {
        if (mMainPanel_ut325f == null) {
            mMainPanel_ut325f = new MainPanel(this, the);
            mMainPanel_ut325f.setMyListener(new MainPanel.MyListener() {
                @Override
                public void onProcess(boolean isShow) {
                    showProgressDialog(isShow);
                }

                @Override
                public void onClickItem(int index) {
                    if (index == MainPanel.Index_history) {
                        openFolder();
                    }
                }

                @Override
                public void onDisconnect() {
                    showProgressDialog(true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                {
                                    Thread.sleep(2000);
                                }
                                {
                                    BluetoothClient.getInstance().disConnectDevice();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                showProgressDialog(false);
                            }
                        }
                    }).start();
                }
            });
        }
        LayoutUtil.removeView(mMainPanel_ut325f.getRoot());
        if (isShow) {
            ((RelativeLayout) mComLayout_UMD.getRoot()).addView(mMainPanel_ut325f.getRoot());
            {
                // Runs only on show, after the view is attached.
                mMainPanel_ut325f.cleanCatchData();
            }
        }

    }


    /**
     * UT381A panel, built like the UT325F one but with no cache clearing on show.
     */
    private void initMainPanel_381a(boolean isShow) {
        if (mMainPanel_ut381a == null) {
            mMainPanel_ut381a = new com.mitezo.ienv.ut381a.MainPanel(this, the);
            mMainPanel_ut381a.setMyListener(new com.mitezo.ienv.ut381a.MainPanel.MyListener() {
                @Override
                public void onProcess(boolean isShow) {
                    showProgressDialog(isShow);
                }

                @Override
                public void onClickItem(int index) {
                    if (index == com.mitezo.ienv.ut381a.MainPanel.Index_history) {
                        openFolder();
                    }
                }

                @Override
                public void onDisconnect() {
                    showProgressDialog(true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                {
                                    Thread.sleep(2000);
                                }
                                {
                                    BluetoothClient.getInstance().disConnectDevice();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                showProgressDialog(false);
                            }
                        }
                    }).start();
                }
            });
        }
        LayoutUtil.removeView(mMainPanel_ut381a.getRoot());
        if (isShow) {
            ((RelativeLayout) mComLayout_UMD.getRoot()).addView(mMainPanel_ut381a.getRoot());
        }

    }

    /**
     * Starts the ZXing scanner for all barcode formats with a beep; the result returns through
     * onActivityResult.
     */
    private void scanCode() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(MainActivity.this);
        intentIntegrator.setPrompt("对准SN码");
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // parseActivityResult returns null for requests that did not come from the scanner,
            // which then go to the superclass.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                String result = scanResult.getContents();
                // Null contents mean the scan was cancelled, reported with a short toast.
                if (result == null) {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
                } else {
                    // The scanned text is parsed as JSON into WifiInfo; text that is not valid
                    // JSON makes Gson throw, which the outer catch logs.
                    Log.d("xx", ">>>>>>>>>>>Scanned");
                    //{"ssid":"...", "password":"..."}
                    WifiInfo wifi = new Gson().fromJson(result, WifiInfo.class);
                    // Wi-Fi setup is attempted only when both ssid and password are non-empty.
                    if (wifi != null && !TextUtils.isEmpty(wifi.ssid) && !TextUtils.isEmpty(wifi.password)) {
                        trySetWifiConfig(wifi.ssid, wifi.password);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the Wi-Fi permission group, connects to the scanned network and, once it is
     * available, stores the credentials and opens MainHelper's activity on that network; denial
     * closes this activity.
     */
    private void trySetWifiConfig(final String ssidStr, final String pwdStr) {
        final String[] permiss = PermissionUtil_App.getWifiGroup(the);
        PermissionX.init(the).permissions(permiss)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            try {
                                WifiUtil wifiUtil = new WifiUtil(the, the);
                                wifiUtil.setMyListener(new WifiUtil.MyListener() {
                                    @Override
                                    public void onAvailable(final Network mNetwork) {
                                        // The network is recorded before the config and the new
                                        // activity use it.
                                        updateNetWork(mNetwork);
                                        {//创建新配置
                                            // A new config holds the current language and the
                                            // scanned credentials and is handed to
                                            // MainHelper.updateConfig.
                                            BaseConfigParam bcp = new BaseConfigParam();
                                            bcp.langType = ModuleConfig.get_langType(mApp);
                                            bcp.wifiName = ssidStr;
                                            bcp.wifiPwd = pwdStr;
                                            MainHelper.updateConfig(mApp, bcp);
                                        }

                                        // Starts the other module's main screen bound to the
                                        // network just made available.
                                        MainHelper.startMainActivity(the, the, mNetwork);

                                    }

                                    @Override
                                    public void onLost(Network network) {
                                        // Loss of the network clears both the field and
                                        // MainHelper's copy.
                                        updateNetWork(null);
                                    }

                                    @Override
                                    public void onUnavailable() {
                                    }
                                });
                                // Errors from building or starting the Wi-Fi connection are
                                // logged and shown in a toast.
                                wifiUtil.connectWifi(ssidStr, pwdStr, "");

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showLongMsg(the, e.toString());
                            }
                        } else {
                            // As with the base permissions, refusing the Wi-Fi permissions
                            // finishes the activity.
                            finish();
                        }
                    }
                });

    }

    /**
     * Keeps the activity's field and MainHelper's network the same, including clearing both with
     * null.
     */
    private void updateNetWork(final Network nw) {
        mNetwork = nw;
        MainHelper.setNetwork(nw);
    }

}
