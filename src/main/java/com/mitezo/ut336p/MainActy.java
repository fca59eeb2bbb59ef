/*
 * Hosts the device home screen: it turns launch extras into an initial device record, mounts a
 * HomePanel, and once permissions are granted runs a BootingThread whose completion starts a
 * paused Bluetooth scan thread and a system time thread. The panel's listener pauses or resumes
 * that scan and, on back, tears the scan down and closes the screen once every connection reports
 * disconnected. The scan and time threads live in fields that are nulled after destruction, so
 * each use is guarded by a null check. Leaving takes two quick back presses, and destruction stops
 * both threads and disconnects all devices.
 */
package com.mitezo.ut336p;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.ut336p.bean.BroadcastInfo;
import com.mitezo.ut336p.bluetooth.BTScanThread;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.config.BootingThread;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.config.MyConstant;
import com.mitezo.ut336p.config.PermissionUtil_this;
import com.mitezo.ut336p.home.HomePanel;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.request.parser.BroadcastDataParser;
import com.mitezo.ut336p.util.SystemTimeThread;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainActy extends BaseActivity {

    RelativeLayout rootV;
    HomePanel mHomePanel;
    /**
     * Created only after booting finishes, so it is null before then and after teardown; listener
     * callbacks and lifecycle methods check for null first.
     */
    BTScanThread mBTScanThread;
    SystemTimeThread mSystemTimeThread;
    /**
     * Built on the first GPS prompt and kept for the life of the activity.
     */
    AlertDialog dialog_settingGPS;
    /**
     * Device passed in by the launching intent, or null when no device extra was given; handed to
     * the panel once the scan thread has been started.
     */
    BluetoothDeviceExt deviceExt_First;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every extra is optional; the name, serial and MAC values are used only when a device
        // extra is present.
        BluetoothDevice device = getIntent().getParcelableExtra(MyConstant.TAG_BluetoothDevice);
        byte[] manufacturerData = getIntent().getByteArrayExtra(MyConstant.TAG_Manufacturer);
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
            if (manufacturerData != null) {
                BroadcastDataParser parser = new BroadcastDataParser();
                // Battery and pressure type are filled only when the manufacturer bytes parse;
                // otherwise the record keeps its default values for them.
                if (parser.parserData(manufacturerData)) {
                    BroadcastInfo mBroadcastInfo = parser.getBroadcastData();
                    deviceExt_First.broadcastInfo = mBroadcastInfo;
                    deviceExt_First.battery = mBroadcastInfo.BATT_Status;
                    deviceExt_First.pressType = mBroadcastInfo.HPLP_flg;
                }

            }
        }


        setContentView(R.layout.ut336p_main_acty);
        rootV = findViewById(R.id.rootV);
        mHomePanel = new HomePanel(the, the);
        rootV.addView(mHomePanel.getRoot());

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
        rootV.setBackgroundColor(Color.parseColor("#8E898C"));

        // Scan start and stop only pause or resume the existing thread; before booting finishes
        // the thread is null and these calls do nothing.
        mHomePanel.setMyListener(new HomePanel.MyListener() {
            @Override
            public void onScanStart() {
                if (mBTScanThread != null) mBTScanThread.setPaused(false);
            }

            @Override
            public void onScanStop() {
                if (mBTScanThread != null) mBTScanThread.setPaused(true);
            }

            @Override
            public void onBack() {
                // Runs off the UI thread because it sleeps; every dialog and scan-thread change is
                // posted back to the UI thread through the panel's root view.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mHomePanel.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    showProgressDialog(true, "");
                                }
                            });
                            // The scan thread stop is posted to the UI thread before waiting, so
                            // nothing restarts scanning during the disconnect check.
                            mHomePanel.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (checkBTScanThread()) {
                                        mBTScanThread.onDestroy();
                                        mBTScanThread = null;
                                    }
                                }
                            });
                            // Waits two seconds before asking whether all connections are down; if
                            // any is still up the activity stays open and only the progress dialog
                            // goes away.
                            Thread.sleep(2000);
                            boolean flg = RequestHelper_Ext.getInstance().checkDisconnectedAll();
                            if (flg) {
                                Log.d("xx", ">>>>>>>>>STATE_DISCONNECTED checkDisconnectedAll True");
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Posted from finally so the progress dialog is hidden even when the
                            // sleep is interrupted or the disconnect check throws.
                            mHomePanel.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    showProgressDialog(false, "");
                                }
                            });
                        }
                    }
                }).start();
            }
        });

        final String[] my_permissions = PermissionUtil_this.getBaseGroup(the);
        // Booting starts only when the whole permission group is granted; on refusal the screen
        // stays up with no scan or time thread, and nothing asks again in this instance.
        RxPermissions.getInstance(the).request(my_permissions).subscribe(new Action1<Boolean>() {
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


    }

    /**
     * Shows a progress dialog for the booting run, then posts scan and time-thread startup to the
     * UI thread through rootV, so both begin only after booting completes.
     */
    private void startBootingThread() {
        BootingThread mBootingThread = new BootingThread(the);
        mBootingThread.addListener(new BootingThread.MyListener() {
            @Override
            public void onStart() {
                showProgressDialog(true, "...", rootV);
            }

            @Override
            public void onFinish() {
                showProgressDialog(false, "", rootV);

                rootV.post(new Runnable() {
                    @Override
                    public void run() {
                        startBluetooth();
                        startTimeThread();
                    }
                });
            }
        });
        mBootingThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkBTScanThread();

        // Checked on every resume, so coming back with GPS still off calls the prompt again; see
        // showGpsSettingDialog for why it appears only once.
        boolean gpsOpen = BTScanThread.isGpsEnable(the);
        if (!gpsOpen) {
            showGpsSettingDialog();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        checkBTScanThread();
        // Configuration is saved each time the screen leaves the foreground, not only when it is
        // destroyed.
        ModuleConfig.saveConfigBean(the);
    }

    @Override
    public void onDestroy() {
        System.out.println(">>>>>>>>>>>onDestroy()>>>>>>>>>>>");
        destroyTimeThread();
        boolean flg = checkBTScanThread();
        if (flg) {
            mBTScanThread.onDestroy();
            mBTScanThread = null;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();

        RequestHelper_Ext.getInstance().disConnectDevice_All();
        super.onDestroy();
    }

    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the very first press
     * never leaves.
     */
    long lastClickTime_back;

    @Override
    public void onBackPressed() {
        System.out.println("按下了back键   onBackPressed()");
        long currentTime = System.currentTimeMillis();
        // leave only on a second back press within one second
        if ((currentTime - lastClickTime_back) < 1000) {
            super.onBackPressed();
        }
        // Updated on every press: presses at 5000 ms and 5600 ms leave on the second (600 < 1000),
        // while 5000 ms and 6200 ms do not, and the 6200 press opens a new one-second window.
        lastClickTime_back = currentTime;

    }


    /**
     * Called once booting is done; the thread starts paused and scans only after the panel fires
     * onScanStart, which clears the pause.
     */
    private void startBluetooth() {
        mBTScanThread = new BTScanThread(the);
        mBTScanThread.setMyListener(new BTScanThread.MyListener() {
            @Override
            public void onScanResult(List<BluetoothDeviceExt> deviceList) {
                try {
                    Log.d("onLeScanResult", "onLeScanResult3::" + deviceList.size());


                    // Hands the panel a separate list, so the panel's list is not the list object
                    // the scan thread passed in.
                    List<BluetoothDeviceExt> mDeviceList = new ArrayList<>();
                    mDeviceList.addAll(deviceList);
                    if (mHomePanel != null)
                        mHomePanel.updateDeviceData(mDeviceList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onScan_start() {
                if (mHomePanel != null) mHomePanel.showScanAnimator();
            }
        });
        mBTScanThread.setPaused(true);
        mBTScanThread.start();

        if (deviceExt_First != null)
            mHomePanel.startBluetooth_First(deviceExt_First);
    }

    /**
     * Reports only whether the scan thread field is set; whether the thread is still running is
     * not examined.
     */
    private boolean checkBTScanThread() {
        boolean flg = false;
        try {
            if (mBTScanThread != null) {
                flg = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flg;
    }


    private void startTimeThread() {
        // Guarded so a second call does not start another time thread while one is held.
        if (mSystemTimeThread == null) {
            mSystemTimeThread = new SystemTimeThread(the);
            mSystemTimeThread.start();
        }
    }

    private void destroyTimeThread() {
        if (mSystemTimeThread != null) {
            mSystemTimeThread.onDestroy();
            mSystemTimeThread = null;
        }
    }

    /**
     * Dialog work is run on the UI thread so this may be called from any thread; since the field
     * is never cleared after dismiss, the dialog is built and shown at most once per activity.
     */
    private void showGpsSettingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog_settingGPS == null) {
                    dialog_settingGPS = new AlertDialog.Builder(the)
                            .setMessage("Please check gps open!")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // GPS is checked again at click time, so the settings screen
                                    // opens only if GPS is still off then.
                                    boolean gpsOpen = BluetoothClient.isGpsEnable(the);
                                    if (!gpsOpen) {
                                        BluetoothClient.gotoGpsSetting(the);
                                    }
                                    dialog_settingGPS.dismiss();
                                }
                            })
                            .show();
                }

            }
        });
    }

}
