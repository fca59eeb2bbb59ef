/*
 * Runs a background loop of Bluetooth LE scan windows and keeps a list of nearby devices whose
 * advertised name exactly matches an entry in rawNames. Each pass stops any running scan, tells
 * the listener a scan is starting, scans for 4 s, stops, waits 4 s and then drops entries not
 * heard from for more than 34 s. Scan results arrive through the scan client's callback, which
 * filters by name, turns manufacturer data into a BroadcastInfo JSON string, inserts or refreshes
 * an entry keyed by MAC address and hands the whole shared list to the listener. Callers construct
 * it, set the listener, start the thread and call onDestroy to end the loop; setPaused suspends
 * scanning without ending it.
 */
package com.mitezo.tu381pv.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bluetooth.BluetoothClient_Scan;
import com.mitezo.common.bluetooth.BluetoothHelper;
import com.mitezo.tu381pv.bean.BroadcastInfo;
import com.mitezo.tu381pv.request.parser.BroadcastDataParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 后台循环扫描蓝牙设备，筛选设备名称，并定时清理超时未更新的设备
 */

public class BTScanThread extends Thread {
    /**
     * onScan_start fires before each scan window; onScanResult receives the shared list object
     * itself, after an entry is added or refreshed and after cleanup removes entries.
     */
    public interface MyListener {
        public void onScan_start();
        public void onScanResult(List<BluetoothDeviceExt> bluetoothDeviceArrayList);
    }

    MyListener mMyListener;
    Context mContext;
    BluetoothClient_Scan mBluetoothClient_Scan;


    /**
     * The run loop checks this flag only between passes, so after onDestroy the thread exits once
     * its current sleep ends.
     */
    boolean isAppRunning = true;//APP是否在运行中
    boolean isPaused = false;
    boolean isConnected = false;
    /**
     * Names must match one of these exactly, case-sensitive; null or empty names never match.
     */
    String[] rawNames = {"UT336P", "UT336P"};
    /**
     * Written from the scan callback and iterated and pruned on this thread; CopyOnWriteArrayList
     * iterators work on a snapshot, so removing entries while looping does not throw.
     */
    List<BluetoothDeviceExt> bluetoothDeviceArrayList = new CopyOnWriteArrayList<>();

    /**
     * Updated on each accepted scan result.
     */
    long lastCallbackTime;//最后回调时间

    /**
     * Field initializers run before the constructor body, so the callback field is already set
     * when it is registered here.
     */
    public BTScanThread(Context mContext) {
        this.mContext = mContext;
        mBluetoothClient_Scan = new BluetoothClient_Scan();
        mBluetoothClient_Scan.getInstance().init(mContext);
        mBluetoothClient_Scan.getInstance().setMyBluetoothCallback(callback);

    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Stops scanning and destroys the scan client before clearing the loop flag.
     */
    public void onDestroy() {
        checkStopScan();
        mBluetoothClient_Scan.getInstance().destroy();
        isAppRunning = false;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    @Override
    public void run() {
        Log.d("Thread", "run()");
        while (isAppRunning) {
            try {
                // While connected or paused, scanning is kept stopped and the loop only polls
                // every 500 ms.
                if (isConnected) {
                    checkStopScan();
                    Thread.sleep(500);
                    continue;
                }

                if (isPaused) {
                    checkStopScan();
                    Thread.sleep(500);
                    continue;
                }
                //先停止扫描
                checkStopScan();
                // Leaves a 100 ms gap between stopping the previous scan and starting the next
                // one.
                Thread.sleep(100);

                //回调通知开始扫描
                if (mMyListener != null) {
                    mMyListener.onScan_start();
                }
                //开始扫描一段时间后再停止
                mBluetoothClient_Scan.getInstance().startLeScan();

                // One pass takes about 100 + 4000 + 4000 = 8100 ms, not counting callback work.
                long scanTime = 4000;
                Thread.sleep(scanTime);

                //停止扫描
                checkStopScan();

                //等待后清理超时的设备
                Thread.sleep(4000);
                // 17 * 2000 = 34000 ms, so a device missing for roughly four consecutive passes is
                // removed.
                cleanDeadDevice(17 * 2000);
            } catch (Exception e) {
                // InterruptedException from the sleeps lands here too, and the loop continues;
                // only isAppRunning ends it.
                e.printStackTrace();
            }
        }
    }


    /**
     * 检测停止扫描
     */
    private void checkStopScan() {
        // Stops only when the client reports an active scan.
        if (mBluetoothClient_Scan.getInstance().ismScanning()) {
            mBluetoothClient_Scan.getInstance().stopLeScan();
        }
    }


    /**
     * 扫描的结果回调
     */
    BluetoothClient_Scan.MyBluetoothCallback callback = new BluetoothClient_Scan.MyBluetoothCallback() {

        @Override
        public void onLeScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.d("onLeScanResult", ">>>>>>>onLeScanResult::1");
            BroadcastUtil.parseScanRecodeData(scanRecord);
            // True for any name-matching device, new or already listed, so the listener gets the
            // full list on each such advertisement.
            boolean isAddT = addDevice(device, scanRecord);

            if (isAddT) {
                Log.d("onLeScanResult", ">>>>>>>onLeScanResult::2");
                long currentTimeMillis = System.currentTimeMillis();
                long timeObs = currentTimeMillis - lastCallbackTime;
                lastCallbackTime = currentTimeMillis;
                {
                    if (mMyListener != null) {
                        mMyListener.onScanResult(bluetoothDeviceArrayList);
                    }
                }
            }

        }
    };


    HashMap<String, String> deviceNameMap = new HashMap<>();

    /**
     * 添加新设备
     *
     * @param device
     * @return
     */
    private boolean addDevice(BluetoothDevice device, byte[] scanRecord) {
        try {
            // On Android 12 (API 31) and later, without BLUETOOTH_CONNECT every result is rejected
            // before its name is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            String deviceName = BluetoothHelper.getInstance().getDeviceName(mContext, device);
            if (!checkDeviceName(deviceName)) {
                return false;
            }

            int devType = DeviceType.getDevTypeByName(deviceName);
            String snCode = "";
            String extInfo = "";

            //解析广播数据
            byte[] manufacturer = BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
            if (manufacturer != null) {
                BroadcastDataParser parser = new BroadcastDataParser();
                boolean isSuccess = parser.parserData(manufacturer);
                if (isSuccess) {
                    BroadcastInfo broadcastInfo = parser.getBroadcastData(mContext);
                    snCode = broadcastInfo.snCode;
                    Gson gson = new Gson();
                    extInfo = gson.toJson(broadcastInfo);
                }
            }

            updateDataList(device, devType, deviceName, snCode, extInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 更新数据源中的设备信息
     *
     * @param device
     * @return
     */
    private boolean updateDataList(BluetoothDevice device, int devType, String deviceName, String snCode, String extInfo) {
        try {
            // Entries are matched by MAC address; a known entry keeps its name and type, gets a
            // new alive time, and takes extInfo, battery and snCode only when the new values are
            // non-empty, so an empty value never overwrites an earlier one.
            for (BluetoothDeviceExt bluetoothDeviceExt : bluetoothDeviceArrayList) {
                if (bluetoothDeviceExt.device.getAddress().equals(device.getAddress())) {
                    bluetoothDeviceExt.lastAliveTime = System.currentTimeMillis();

                    if (!TextUtils.isEmpty(extInfo)) {
                        bluetoothDeviceExt.extInfo = extInfo;
                        Gson gson = new Gson();
                        BroadcastInfo broadcastInfo = gson.fromJson(extInfo, BroadcastInfo.class);
                        String devNameByType = DeviceType.getDevNameByType(broadcastInfo.deviceType);
                        bluetoothDeviceExt.battery = broadcastInfo.BATT_Status;
                    }
                    if (!TextUtils.isEmpty(snCode)) {
                        bluetoothDeviceExt.snCode = snCode;
                    }
                    return true;
                }
            }
            // First sighting of this address: a new entry with the current time as its alive time.
            BluetoothDeviceExt deviceExt = new BluetoothDeviceExt();
            deviceExt.deviceType = devType;
            deviceExt.device = device;
            deviceExt.lastAliveTime = System.currentTimeMillis();
            deviceExt.snCode = snCode;
            deviceExt.devName = deviceName;
            deviceExt.extInfo = extInfo;
            if (!TextUtils.isEmpty(extInfo)) {
                deviceExt.battery = new Gson().fromJson(extInfo, BroadcastInfo.class).BATT_Status;
            }
            bluetoothDeviceArrayList.add(deviceExt);
            return true;
        } catch (Exception e) {
            // Any failure, such as unparseable JSON, leaves the list as it was before the failing
            // step and returns false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 检测设备名称是否符合筛选条件
     *
     * @param deviceName
     * @return
     */
    private boolean checkDeviceName(String deviceName) {
        try {
            if (!TextUtils.isEmpty(deviceName)) {
                for (String s : rawNames) {
                    if (deviceName.equals(s)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 清理死亡的扫描结果
     */
    public void cleanAll_Menu() {
        // With a 100 ms threshold, every entry not refreshed within the last tenth of a second is
        // removed, which in practice clears the list between scan results.
        cleanDeadDevice(100);
    }

    /**
     * 清理死亡的扫描结果
     */
    private void cleanDeadDevice(int theDeadTime) {
        boolean isUpdate = false;
        // Iterates a snapshot of the list, so entries removed by the inner call do not disturb the
        // loop.
        for (BluetoothDeviceExt bluetoothDeviceExt : bluetoothDeviceArrayList) {
            if (cleanDeadDevice(bluetoothDeviceExt, theDeadTime)) {
                isUpdate = true;
            }
        }

        //更新通知回调
        if (isUpdate) {
            // The listener hears about cleanup only when at least one entry was removed.
            if (mMyListener != null) {
                mMyListener.onScanResult(bluetoothDeviceArrayList);
            }
        }
    }

    /**
     * 判断是否死亡
     *
     * @param checkBluetoothDeviceExt
     * @return
     */
    private boolean cleanDeadDevice(BluetoothDeviceExt checkBluetoothDeviceExt, int theDeadTime) {
        if (checkBluetoothDeviceExt == null) {
            return false;
        }
        try {
            // Fallback threshold of 15000 ms with useOldSdk, else 5000 ms, used only when
            // theDeadTime is zero or negative; both callers in this class pass positive values.
            int timer_press = mBluetoothClient_Scan.getInstance().useOldSdk ? 5 * 3000 : 5 * 1000;
            if (theDeadTime <= 0) {
                theDeadTime = timer_press;
            }
            // The comparison is strict: with a 34000 ms threshold, an entry last seen 34000 ms ago
            // stays and one seen 34001 ms ago is removed.
            long temp = System.currentTimeMillis() - checkBluetoothDeviceExt.lastAliveTime;
            if (temp > theDeadTime) {
                bluetoothDeviceArrayList.remove(checkBluetoothDeviceExt);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void showGpsSettingDialog() {
    }


    /**
     * 判断GPS是否打开
     *
     * @param context
     * @return
     */
    public static boolean isGpsEnable(Context context) {
        // Also returns false if the location service lookup throws.
        boolean isGpsEnable = false;
        try {
            LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
            isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGpsEnable;
    }

    /**
     * 跳转到GPS设置界面
     *
     * @param context
     */
    public static void gotoGpsSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
