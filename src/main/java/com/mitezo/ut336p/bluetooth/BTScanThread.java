/*
 * Runs a background loop that alternates Bluetooth LE scans with pauses and keeps a list of nearby
 * UT336P probes, keyed by address. Results arrive on the scan client's callback and pass the
 * permission and name filters in addDevice. They then update or create an entry in the shared
 * copy-on-write list, and the listener gets the whole list. The loop drops entries not heard from
 * for 34 s and reports the list again when that removed any. setPaused suspends scanning, and
 * onDestroy stops it and ends the loop.
 */
package com.mitezo.ut336p.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bluetooth.BluetoothClient_Scan;
import com.mitezo.common.bluetooth.BluetoothHelper;
import com.mitezo.common.bluetooth.BroadcastUtil;
import com.mitezo.common.util.PermissionUtil;
import com.mitezo.ut336p.bean.BroadcastInfo;
import com.mitezo.ut336p.request.parser.BroadcastDataParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 后台循环扫描蓝牙设备，筛选UT336P，并定时清理超时未更新的设备。
 * Every matching advertisement refreshes the entry of its address (battery, HP/LP type and the
 * parsed broadcast info) and hands the whole list to the listener.
 */
public class BTScanThread extends Thread {
    public interface MyListener {
        void onScan_start();

        void onScanResult(List<BluetoothDeviceExt> bluetoothDeviceArrayList);
    }

    MyListener mMyListener;
    Context mContext;
    BluetoothClient_Scan mBluetoothClient_Scan;

    /**
     * Volatile so that a write from another thread, such as the one calling onDestroy or
     * setPaused, is seen by the run loop at its next check.
     */
    volatile boolean isAppRunning = true;
    volatile boolean isPaused = false;
    /**
     * Only devices whose name equals one of these exactly, case-sensitive, are kept.
     */
    String[] rawNames = {"UT336P"};
    /**
     * The scan callback adds entries while this thread removes them; copy-on-write keeps both safe.
     */
    List<BluetoothDeviceExt> bluetoothDeviceArrayList = new CopyOnWriteArrayList<>();

    public BTScanThread(Context mContext) {
        this.mContext = mContext;
        mBluetoothClient_Scan = new BluetoothClient_Scan();
        // The callback field is already set here: field initializers run before the constructor
        // body even though it is declared further down.
        mBluetoothClient_Scan.getInstance().init(mContext);
        mBluetoothClient_Scan.getInstance().setMyBluetoothCallback(callback);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public void onDestroy() {
        checkStopScan();
        mBluetoothClient_Scan.getInstance().destroy();
        // The loop checks this flag only at the top of each pass, so it ends after its current
        // pass, up to about 8 s later.
        isAppRunning = false;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    @Override
    public void run() {
        // One pass takes about 8.1 s: 0.1 s settle, 4 s scan, 4 s idle, then the sweep. A device
        // must go unheard for roughly four passes (34 s) before removal, so one missed scan does
        // not drop it.
        while (isAppRunning) {
            try {
                // While paused, any running scan is stopped and the flag is polled every 500 ms,
                // so resuming takes effect within half a second.
                if (isPaused) {
                    checkStopScan();
                    Thread.sleep(500);
                    continue;
                }
                //扫描4s，停4s，再清理34s未更新的设备
                checkStopScan();
                Thread.sleep(100);
                if (mMyListener != null) {
                    mMyListener.onScan_start();
                }
                mBluetoothClient_Scan.getInstance().startLeScan();
                Thread.sleep(4000);
                checkStopScan();
                Thread.sleep(4000);
                cleanDeadDevice(34 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkStopScan() {
        if (mBluetoothClient_Scan.getInstance().ismScanning()) {
            mBluetoothClient_Scan.getInstance().stopLeScan();
        }
    }

    BluetoothClient_Scan.MyBluetoothCallback callback = new BluetoothClient_Scan.MyBluetoothCallback() {
        @Override
        public void onLeScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The list is handed over only when addDevice accepted the device; the listener
            // receives the live list object itself.
            if (addDevice(device, scanRecord) && mMyListener != null) {
                mMyListener.onScanResult(bluetoothDeviceArrayList);
            }
        }
    };

    private boolean addDevice(BluetoothDevice device, byte[] scanRecord) {
        try {
            // Results are dropped entirely until the connect permission check passes.
            if (!PermissionUtil.checkBluetoothPermission_ConnectAble(mContext)) {
                return false;
            }
            String devName = BluetoothHelper.getInstance().getDeviceName(mContext, device);
            if (!checkDeviceName(devName)) {
                return false;
            }
            BroadcastInfo broadcastInfo = null;
            // When the manufacturer bytes are absent or fail to parse, broadcastInfo stays null
            // and updateDataList only refreshes the alive time.
            byte[] manufacturer = BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
            if (manufacturer != null) {
                BroadcastDataParser parser = new BroadcastDataParser();
                if (parser.parserData(manufacturer)) {
                    broadcastInfo = parser.getBroadcastData();
                    broadcastInfo.deviceType = DeviceType.getDevTypeByName(devName);
                }
            }
            updateDataList(device, devName, broadcastInfo);
            // True for every name-matched device, parsed or not, so the listener is also notified
            // when only lastAliveTime changed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Devices are matched by address; an advertisement without parsable data only refreshes the
     * alive time and keeps the values seen before.
     */
    private void updateDataList(BluetoothDevice device, String devName, BroadcastInfo broadcastInfo) {
        BluetoothDeviceExt deviceExt = null;
        for (BluetoothDeviceExt item : bluetoothDeviceArrayList) {
            if (item.device.getAddress().equals(device.getAddress())) {
                deviceExt = item;
                break;
            }
        }
        if (deviceExt == null) {
            deviceExt = new BluetoothDeviceExt();
            deviceExt.device = device;
            deviceExt.macAddress = device.getAddress();
            deviceExt.devName = devName;
            deviceExt.deviceType = DeviceType.getDevTypeByName(devName);
            bluetoothDeviceArrayList.add(deviceExt);
        }
        deviceExt.lastAliveTime = System.currentTimeMillis();
        if (broadcastInfo != null) {
            deviceExt.broadcastInfo = broadcastInfo;
            // extInfo keeps the same info as a Gson JSON string next to the object.
            deviceExt.extInfo = new Gson().toJson(broadcastInfo);
            deviceExt.battery = broadcastInfo.BATT_Status;
            deviceExt.pressType = broadcastInfo.HPLP_flg;
            // An advertisement without a serial keeps the one seen earlier rather than blanking
            // it.
            if (!TextUtils.isEmpty(broadcastInfo.snCode)) {
                deviceExt.snCode = broadcastInfo.snCode;
            }
        }
    }

    private boolean checkDeviceName(String devName) {
        if (TextUtils.isEmpty(devName)) return false;
        for (String s : rawNames) {
            if (devName.equals(s)) return true;
        }
        return false;
    }

    private void cleanDeadDevice(int theDeadTime) {
        boolean isUpdate = false;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop throws no
        // ConcurrentModificationException and skips nothing. Example: with theDeadTime 34000, an
        // entry last seen 35000 ms ago is removed, one seen 30000 ms ago stays.
        for (BluetoothDeviceExt item : bluetoothDeviceArrayList) {
            if (System.currentTimeMillis() - item.lastAliveTime > theDeadTime) {
                bluetoothDeviceArrayList.remove(item);
                isUpdate = true;
            }
        }
        // The listener is called only when at least one entry was removed.
        if (isUpdate && mMyListener != null) {
            Log.d("BTScanThread", "cleanDeadDevice");
            mMyListener.onScanResult(bluetoothDeviceArrayList);
        }
    }

    /**
     * 判断GPS是否打开
     */
    public static boolean isGpsEnable(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Tells only whether the GPS provider is switched on; a null service or any other
            // exception yields false.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
