package com.mitezo.ienv.ut325f;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.progress.ExProgressDialog;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.util.FileUtil_App;
import com.mitezo.ienv.ut325f.util.RequestUtil;

/**
 * Test-side host of the UT325F module until the app's MainActivity and FolderPanel join the build
 * (the shape of ut372d's host). It connects to the meter given in the "BluetoothDevice" extra
 * through common's BluetoothClient and wires the MainPanel the way MainActivity's ut325f paths do:
 * connected, the panel is shown (cleanCatchData) and RequestUtil.InitReq runs; each notification of
 * 4 bytes or more goes to addMsg; the panel's disconnect waits 2 s and closes the link; its
 * progress goes to a progress dialog. The panel's History, and a disconnect, show the home list:
 * "Connect" (or "Live" while connected) and the module's saved records, which open through
 * MainHelper.openReport as FolderPanel does. Start command:
 * --activity com.mitezo.ienv.ut325f.Ut325fHostActivity --extra BluetoothDevice:device=ut325f
 */
public class Ut325fHostActivity extends BaseActivity {
    public MainPanel mMainPanel;
    public volatile boolean connected;
    RelativeLayout root;
    LinearLayout home;
    BluetoothDevice device;
    ExProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new RelativeLayout(this);
        home = new LinearLayout(this);
        home.setOrientation(LinearLayout.VERTICAL);
        home.setBackgroundColor(0xFFFFFFFF);
        setContentView(root);
        SoundPoolUtil.getInstance().init(this);
        mMainPanel = new MainPanel(this, this);
        mMainPanel.setMyListener(new MainPanel.MyListener() {
            @Override
            public void onDisconnect() {
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                        BluetoothClient.getInstance().disConnectDevice();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }

            @Override
            public void onClickItem(int index) {
                if (index == MainPanel.Index_history) {
                    showHome();
                }
            }

            @Override
            public void onProcess(boolean show) {
                root.post(() -> {
                    if (progress != null) {
                        progress.dismiss();
                        progress = null;
                    }
                    if (show) {
                        progress = new ExProgressDialog();
                        progress.showProgressDialog(Ut325fHostActivity.this, "...");
                    }
                });
            }
        });
        BluetoothClient.getInstance().setmMyBluetoothCallback(new BluetoothClient.MyBluetoothCallback() {
            @Override
            public void onLeScanResult(String name, String address, BluetoothDevice device, byte[] adv) {
            }

            @Override
            public void onConnected() {
                connected = true;
                root.post(() -> {
                    LayoutUtil.removeView(home);
                    LayoutUtil.removeView(mMainPanel.getRoot());
                    root.addView(mMainPanel.getRoot());
                    mMainPanel.cleanCatchData();
                    RequestUtil.InitReq(Ut325fHostActivity.this);
                });
            }

            @Override
            public void onDisConnected() {
                connected = false;
                root.post(() -> {
                    LayoutUtil.removeView(mMainPanel.getRoot());
                    showHome();
                    ToastUtil.showLongMsg(Ut325fHostActivity.this, "Disconnected");
                });
            }

            @Override
            public void onDataRead(String type, String address, byte[] msg, boolean isOTG) {
                if (msg == null || msg.length < 4) {
                    return;
                }
                mMainPanel.addMsg(msg);
            }

            @Override
            public void onDataWrite(byte[] value) {
            }
        });
        device = getIntent().getParcelableExtra("BluetoothDevice");
        BluetoothClient.getInstance().connectDevice(device);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (home.getParent() != null) {
            showHome();
        }
    }

    /** "Connect" or "Live", and one button per saved record. */
    void showHome() {
        home.removeAllViews();
        Button meter = new Button(this);
        meter.setText(connected ? "Live" : "Connect");
        meter.setOnClickListener(v -> {
            if (connected) {
                LayoutUtil.removeView(home);
            } else {
                BluetoothClient.getInstance().connectDevice(device);
            }
        });
        home.addView(meter);
        ReportTable table = new ReportTable(this, FileUtil_App.getModuleDir(this));
        for (FolderObj obj : table.getAllReport()) {
            Button b = new Button(this);
            b.setText(obj.name);
            b.setOnClickListener(v -> MainHelper.openReport(this, this, obj));
            home.addView(b);
        }
        if (home.getParent() == null) {
            root.addView(home, -1, -1);
        }
    }
}
