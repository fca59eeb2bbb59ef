/*
 * Asks the device for its list of sub-devices over the shared request helper and hands the parsed
 * result to a callback. init() registers a long-lived data listener, and getDeviceList() resends
 * the list request on the io executor until that listener sees a device-list frame and sets the
 * volatile flag. The listener parses the frame into the three public device fields and posts them
 * to the callback on the main executor. Replies arrive only between init() and release().
 * setPassage() sends a one-shot channel command and does not wait for a reply.
 */
package com.mitezo.ut336e.setting.handle;

import android.os.SystemClock;
import android.util.Log;

import com.mitezo.common.util.ByteUtil;
import com.mitezo.ut336e.bean.SubDeviceBean;
import com.mitezo.tu381pv.bluetooth.BluetoothClient_Connect;
import com.mitezo.ut336e.request.BaseRequest;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.request.cmd.CmdCode_Received;
import com.mitezo.ut336e.request.parser.DeviceListParser_Received;
import com.mitezo.ut336e.request.parser.DeviceListParser_get;
import com.mitezo.ut336e.request.parser.PassageParser_set;
import com.mitezo.ut336e.request.parser.ReceiveHelper;
import com.mitezo.ut336e.util.AppExecutors;

public class Handle_getDeviceInfo {
    private static final String TAG = "Handle_getDeviceInfo";
    /**
     * Collects incoming chunks across reads, so a reply split over several notifications is put
     * back together before its command is checked.
     */
    ReceiveHelper receiveHelper = new ReceiveHelper();
    private MyCallback callback;
    /**
     * Volatile because the Bluetooth read callback writes it while the io retry loop reads it.
     */
    private volatile boolean isRequestDeviceListSuccess = false;
    /**
     * These stay null until the first list parses, and each later parsed list overwrites them.
     */
    public SubDeviceBean device1, device2, device3;

    private final BluetoothClient_Connect.MyBluetoothCallback_Data bluetoothCallbackData = new BluetoothClient_Connect.MyBluetoothCallback_Data() {
        @Override
        public void onDataWrite(byte[] data) {
        }

        @Override
        public void onDataRead(String mac, String characteristic, byte[] data, boolean isIdentical) {
            receiveHelper.Received(data);
            if (receiveHelper.checkOneFrameOK() == true) {
                int cmd = receiveHelper.getCmd();
                byte[] data_Received = receiveHelper.getOneFrame();
                Log.d(TAG, ">>>>>>>>onDataRead cmd:" + cmd + ",Data:" + ByteUtil.bytesToHexString(data_Received));
                if (cmd == CmdCode_Received.Cmd_DeviceList) {
                    // The flag is set before parsing, so a device-list frame that fails to parse
                    // still stops the retries.
                    isRequestDeviceListSuccess = true;
                    hand_deviceList(data_Received);
                }
            }
        }
    };

    public void init() {
        RequestHelper_Ext.getInstance().addListener(bluetoothCallbackData);
    }

    public void release() {
        Log.d(TAG, "release");
        RequestHelper_Ext.getInstance().removeListener(bluetoothCallbackData);
    }

    private int retryCount = 0;

    public void getDeviceList() {
        // 获取设备列表命令
        isRequestDeviceListSuccess = false;
        retryCount = 0;
        AppExecutors.io.execute(new Runnable() {
            @Override
            public void run() {
                // Post-increment lets the loop body run with counts 0, 1 and 2, which gives at
                // most three sends about one second apart. A reply within a second of the first
                // send ends the loop after one send.
                while (!isRequestDeviceListSuccess && retryCount++ < 3) {
                    DeviceListParser_get deviceListParser_get = new DeviceListParser_get();
                    BaseRequest baseRequest = new BaseRequest();
                    baseRequest.sendBytes = deviceListParser_get.getSentByte();
                    baseRequest.callback = null;
                    RequestHelper_Ext.getInstance().doRequest(baseRequest);
                    // Gives the device one second to answer before the flag is checked again.
                    SystemClock.sleep(1000);
                }
            }
        });
    }

    private void hand_deviceList(byte[] data) {
        try {
            DeviceListParser_Received mDeviceListParser_Received = new DeviceListParser_Received();
            // When the parser rejects the frame, the old device values stay and the callback is
            // not called.
            if (mDeviceListParser_Received.parserData(data) == true) {
                device1 = mDeviceListParser_Received.getDevice1();
                device2 = mDeviceListParser_Received.getDevice2();
                device3 = mDeviceListParser_Received.getDevice3();
                Log.d(TAG, "hand_deviceList device1: " + device1 + ", device2: " + device2 + ", device3: " + device3);
                if (callback != null) {
                    // The lambda reads the fields when it runs on the main thread, so a newer list
                    // parsed before then is the one reported.
                    AppExecutors.main.post(() -> callback.onDeviceList(device1, device2, device3));
                }
            }
        } catch (Exception e) {
            // Parse errors are printed here rather than thrown into the Bluetooth read callback.
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends on the caller's thread, and any reply is ignored here.
     */
    public void setPassage(byte[] DeviceID, int passage) {
        // 改变通道
        PassageParser_set passageParser_set = new PassageParser_set();
        passageParser_set.setData(DeviceID, passage);
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.sendBytes = passageParser_set.getSentByte();
        baseRequest.callback = null;
        RequestHelper_Ext.getInstance().doRequest(baseRequest);
    }

    /**
     * The callback is checked only when a list is parsed, so it can be set before or after
     * getDeviceList().
     */
    public void setMyCallback(MyCallback myCallback) {
        this.callback = myCallback;
    }

    public interface MyCallback {
        public void onDeviceList(SubDeviceBean device1, SubDeviceBean device2, SubDeviceBean device3);
    }
}
