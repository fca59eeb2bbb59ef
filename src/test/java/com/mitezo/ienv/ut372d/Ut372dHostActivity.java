package com.mitezo.ienv.ut372d;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.ienv.ut372d.bean.msg.MsgSet_DisConnect;

/**
 * Test-side host of the UT372D MainPanel until the app's MainActivity joins the build: it connects
 * to the meter given in the "BluetoothDevice" extra through common's BluetoothClient and wires the
 * panel the way MainActivity's ut372d paths do (connected: the panel is shown; each notification of
 * 4 bytes or more goes to addMsg; the panel's disconnect sends MsgSet_DisConnect, waits 2 s and closes
 * the link). Start command: --activity com.mitezo.ienv.ut372d.Ut372dHostActivity
 * --extra BluetoothDevice:device=ut372d
 */
public class Ut372dHostActivity extends BaseActivity {
    public MainPanel mMainPanel;
    RelativeLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new RelativeLayout(this);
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
                root.post(() -> root.addView(mMainPanel.getRoot()));
            }

            @Override
            public void onDisConnected() {
                root.post(() -> {
                    ToastUtil.showLongMsg(Ut372dHostActivity.this, "Disconnected");
                    finish();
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
}
