package com.mitezo.ienv.ut381a;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut381a.folder.RecordBrowserActy;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.mitezo.ienv.ut381a.util.RequestUtil;

import java.util.Comparator;
import java.util.List;

/**
 * Test-side host of the UT381A MainPanel until the app's MainActivity joins the build, wired the
 * way MainActivity's ut381a paths do (the same shape as Ut372dHostActivity): it connects to the
 * meter in the "BluetoothDevice" extra through common's BluetoothClient; once connected it shows
 * the panel and runs RequestUtil.InitReq; each notification of 4 bytes or more goes to addMsg; the
 * panel's disconnect waits 2 s and closes the link; History opens the newest UT381A record in
 * RecordBrowserActy, as the app's records folder does. Start command: --activity
 * com.mitezo.ienv.ut381a.Ut381aHostActivity --extra BluetoothDevice:device=ut381a
 */
public class Ut381aHostActivity extends BaseActivity {
    public MainPanel mMainPanel;
    public volatile boolean connected;
    RelativeLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new RelativeLayout(this);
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
                    openNewestRecord();
                }
            }

            @Override
            public void onProcess(boolean toShow) {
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
                    root.addView(mMainPanel.getRoot());
                    RequestUtil.InitReq(Ut381aHostActivity.this);
                });
            }

            @Override
            public void onDisConnected() {
                connected = false;
                root.post(() -> {
                    root.removeAllViews();
                    ToastUtil.showLongMsg(Ut381aHostActivity.this, "Disconnected");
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
        BluetoothDevice device = getIntent().getParcelableExtra("BluetoothDevice");
        BluetoothClient.getInstance().connectDevice(device);
    }

    private void openNewestRecord() {
        List<FolderObj> all = new ReportTable(this, FileUtil_App.getModuleDir(this)).getAllReport();
        all.sort(Comparator.comparingLong((FolderObj o) -> o.createTime).reversed());
        if (all.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, RecordBrowserActy.class);
        intent.putExtra("FolderObj", new Gson().toJson(all.get(0)));
        intent.putExtra("DeviceType", all.get(0).deviceType);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        BluetoothClient.getInstance().disConnectDevice();
        super.onDestroy();
    }
}
