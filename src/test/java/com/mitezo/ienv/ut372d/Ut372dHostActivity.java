package com.mitezo.ienv.ut372d;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet_DisConnect;
import com.mitezo.ienv.ut372d.folder.RecordBrowserActy;
import com.mitezo.ienv.ut372d.util.FileUtil_App;

/**
 * Test-side host of the UT372D module until the app's MainActivity and FolderPanel join the build.
 * It connects to the meter given in the "BluetoothDevice" extra through common's BluetoothClient and
 * wires the MainPanel the way MainActivity's ut372d paths do (connected: the panel is shown; each
 * notification of 4 bytes or more goes to addMsg; the panel's disconnect sends MsgSet_DisConnect,
 * waits 2 s and closes the link; History opens the app's records folder). Disconnected, it shows "Connect" and the module's saved records,
 * which open in RecordBrowserActy with the extras FolderPanel gives ("FolderObj" JSON, "DeviceType").
 * Start command: --activity com.mitezo.ienv.ut372d.Ut372dHostActivity --extra BluetoothDevice:device=ut372d
 */
public class Ut372dHostActivity extends BaseActivity {
    public MainPanel mMainPanel;
    RelativeLayout root;
    LinearLayout home;
    BluetoothDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new RelativeLayout(this);
        home = new LinearLayout(this);
        home.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        mMainPanel = new MainPanel(this);
        mMainPanel.setMyListener(new MainPanel.MyListener() {
            @Override
            public void onDisconnect() {
                new Thread(() -> {
                    try {
                        MsgSet_DisConnect msg = new MsgSet_DisConnect();
                        msg.setParam(MsgSet_DisConnect.MsgType_DisConnect);
                        BluetoothClient.getInstance().sentData(msg.getSentByte());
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
                    startActivity(new Intent(Ut372dHostActivity.this, com.mitezo.ienv.folder.FileListActy.class));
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
                root.post(() -> {
                    LayoutUtil.removeView(home);
                    root.addView(mMainPanel.getRoot());
                });
            }

            @Override
            public void onDisConnected() {
                root.post(() -> {
                    LayoutUtil.removeView(mMainPanel.getRoot());
                    showHome();
                    ToastUtil.showLongMsg(Ut372dHostActivity.this, "Disconnected");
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

    /** "Connect" and one button per saved record. */
    void showHome() {
        home.removeAllViews();
        Button connect = new Button(this);
        connect.setText("Connect");
        connect.setOnClickListener(v -> BluetoothClient.getInstance().connectDevice(device));
        home.addView(connect);
        ReportTable table = new ReportTable(this, FileUtil_App.getModuleDir(this));
        for (FolderObj obj : table.getAllReport()) {
            Button b = new Button(this);
            b.setText(obj.name);
            b.setOnClickListener(v -> {
                Intent intent = new Intent(this, RecordBrowserActy.class);
                intent.putExtra("FolderObj", new Gson().toJson(obj));
                intent.putExtra("DeviceType", obj.deviceType);
                startActivity(intent);
            });
            home.addView(b);
        }
        if (home.getParent() == null) {
            root.addView(home);
        }
    }
}
