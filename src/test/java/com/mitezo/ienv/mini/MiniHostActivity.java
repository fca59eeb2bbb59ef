/*
 * Hosts MainPanel_Mini for the tests the way the app's main screen would. onCreate registers a
 * BluetoothClient callback, connects to the device from the "device" extra and starts a heartbeat
 * thread. The panel is created and swapped in through root.post, while notifications go straight
 * to panel.addMsg once a panel exists. connected and running are volatile because the heartbeat
 * thread reads them; onDestroy clears running to end that thread and drops the connection.
 */
package com.mitezo.ienv.mini;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.folder.RecordBrowserActy;
import com.mitezo.ienv.mini.home.MainPanel_Mini;
import com.mitezo.ienv.mini.home.SendOrderHelper;
import com.mitezo.ienv.mini.util.FileUtil_App;
import java.util.Comparator;
import java.util.List;

/**
 * Test side: hosts the mini panel the way the app's MainActivity does until the app part lands.
 * It connects to the meter given in the extra "device" through BluetoothClient, shows
 * MainPanel_Mini once connected, hands it every notification (onDataRead → addMsg), sends the
 * 0x5E heartbeat every 500 ms while connected and the stored units on resume (SendOrderHelper).
 * History opens the newest mini record in RecordBrowserActy, as the app's records folder does.
 */
public class MiniHostActivity extends AppCompatActivity {
  /**
   * Public so that MiniTestUtil.connect can poll it; it stays null until the first onConnected has
   * shown the panel.
   */
  public MainPanel_Mini panel;
  public volatile boolean connected;
  volatile boolean running = true;
  /**
   * Model of the connected meter, taken from the device name. It is -1 before a device is given
   * and again after a disconnect, and it gates both data delivery and the heartbeat.
   */
  int deviceType = -1;
  FrameLayout root;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    root = new FrameLayout(this);
    setContentView(root);
    SoundPoolUtil.getInstance().init(this);
    BluetoothClient.getInstance().setmMyBluetoothCallback(new BluetoothClient.MyBluetoothCallback() {
      @Override
      public void onLeScanResult(String name, String address, BluetoothDevice device, byte[] adv) {}

      @Override
      public void onConnected() {
        connected = true;
        root.post(() -> showPanel());
      }

      @Override
      public void onDisConnected() {
        connected = false;
        deviceType = -1;
        root.post(() -> root.removeAllViews());
      }

      @Override
      public void onDataRead(String error, String mac, byte[] msg, boolean otg) {
        // Frames shorter than 4 bytes are dropped before they reach the panel.
        if (msg == null || msg.length < 4) {
          return;
        }
        if (DeviceType.isMiniType(deviceType) && panel != null) {
          panel.addMsg(mac, msg, deviceType);
        }
      }

      @Override
      public void onDataWrite(byte[] value) {}
    });
    BluetoothDevice device = getIntent().getParcelableExtra("device");
    if (device != null) {
      deviceType = DeviceType.getDevTypeByName(device.getName());
      BluetoothClient.getInstance().connectDevice(device);
    }
    // Loops until onDestroy clears running. It sleeps first, so the first 0x5E goes out 500 ms
    // after start, and only while connected to a mini model.
    new Thread(() -> {
      while (running) {
        try {
          Thread.sleep(500);
          if (connected && DeviceType.isMiniType(deviceType)) {
            BluetoothClient.getInstance().sentData(new byte[] {0x5E});
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, "mini-heartbeat").start();
  }

  private void showPanel() {
    // The panel is made once and reused across reconnections; only its device type and its place
    // in the layout are renewed.
    if (panel == null) {
      panel = new MainPanel_Mini(this, this);
      panel.setMyListener(new MainPanel_Mini.MyListener() {
        @Override
        public void onDisconnect() {
          // The disconnect waits 2 s on its own thread, so the main thread is not blocked for that
          // time.
          new Thread(() -> {
            try {
              Thread.sleep(2000);
              BluetoothClient.getInstance().disConnectDevice();
            } catch (InterruptedException e) {
              Thread.currentThread().interrupt();
            }
          }).start();
        }

        @Override
        public void onClickItem(int index) {
          if (index == MainPanel_Mini.Index_history) {
            openNewestRecord();
          }
        }

        @Override
        public void onProcess(boolean process) {}
      });
    }
    root.removeAllViews();
    panel.setDeviceType(deviceType);
    root.addView(panel.getRoot());
  }

  private void openNewestRecord() {
    List<FolderObj> all = new ReportTable(this, FileUtil_App.getModuleDir(this)).getAllReport();
    // Sorts newest first by createTime; with no records the tap does nothing.
    all.sort(Comparator.comparingLong((FolderObj o) -> o.createTime).reversed());
    if (all.isEmpty()) {
      return;
    }
    Intent intent = new Intent(this, RecordBrowserActy.class);
    // The record goes as Gson JSON under "FolderObj" with its model under "DeviceType", the same
    // extras RecordBrowserTest builds.
    intent.putExtra("FolderObj", new Gson().toJson(all.get(0)));
    intent.putExtra("DeviceType", all.get(0).deviceType);
    startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Before the first connection there is no panel, so no stored units are sent.
    if (panel != null) {
      SendOrderHelper.sendOrder(this, deviceType);
    }
  }

  @Override
  protected void onDestroy() {
    running = false;
    BluetoothClient.getInstance().disConnectDevice();
    super.onDestroy();
  }
}
