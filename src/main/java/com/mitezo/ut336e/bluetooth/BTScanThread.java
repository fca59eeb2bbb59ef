/*
 * Runs a background loop that scans for Bluetooth LE devices named UT336P and keeps a list of
 * those seen recently. Each cycle stops any running scan, tells the listener a scan is starting,
 * scans for four seconds, stops, waits four more seconds, then drops devices silent for 34
 * seconds. While paused or connected, the loop only keeps scanning stopped. Scan results come
 * through the callback, which filters by permission and name, parses the manufacturer data and
 * then adds or refreshes an entry.
 */
package com.mitezo.ut336e.bluetooth;

import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bluetooth.BluetoothClient_Scan;
import com.mitezo.common.bluetooth.BroadcastUtil;
import com.mitezo.common.bluetooth.BluetoothHelper;
import com.mitezo.common.util.PermissionUtil;
import com.mitezo.ut336e.bean.BroadcastInfo;
import com.mitezo.ut336e.request.parser.BroadcastDataParser;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BTScanThread extends Thread{
    /**
     * These flags are volatile because other threads change them while run() reads them.
     */
    volatile boolean isAppRunning = true;
    volatile boolean isPaused = false;
    volatile boolean isConnected = false;
    BluetoothClient_Scan mBluetoothClient_Scan;
    Context mContext;

    String rawNames[] = {"UT336P","UT336P"};
    /**
     * Copy-on-write, so the callback, the cleanup and the listener each iterate over a snapshot
     * and never throw while another thread adds or removes entries.
     */
    List<BluetoothDeviceExt> bluetoothDeviceArrayList = new CopyOnWriteArrayList<BluetoothDeviceExt>();

    public BTScanThread(Context context){
        mContext = context;
        mBluetoothClient_Scan = new BluetoothClient_Scan();
        mBluetoothClient_Scan.getInstance().init(context);
        // callback is an instance field initializer, so it is already set when the constructor
        // body runs.
        mBluetoothClient_Scan.getInstance().setMyBluetoothCallback(callback);
    }

    MyListener mMyListener;
    public void setMyListener(MyListener listener){
        mMyListener = listener;
    }

    /**
     * isAppRunning is read only at the top of the loop, so a cycle already in progress finishes
     * its steps before run() returns.
     */
    public void onDestroy(){
        checkStopScan();
        mBluetoothClient_Scan.getInstance().destroy();
        isAppRunning = false;
    }

    public void setPaused(boolean paused){
        isPaused = paused;

    }

    @Override
    public void run() {
        Log.d("Thread","run()");
        while (isAppRunning){
            try{
                // When connected or paused, the loop keeps any scan stopped and polls every 500 ms
                // until the state changes.
                if(isConnected){
                    checkStopScan();
                    Thread.sleep(500);
                }else{
                    if(isPaused){
                        checkStopScan();
                        Thread.sleep(500);
                    }else{
                        // One scan cycle takes about 8.1 s (100 + 4000 + 4000 ms). The 34 000 ms
                        // cutoff therefore drops a device after roughly four cycles without an
                        // advertisement.
                        checkStopScan();
                        Thread.sleep(100);
                        if(mMyListener != null){
                            mMyListener.onScan_start();
                        }

                        mBluetoothClient_Scan.getInstance().startLeScan();
                        Thread.sleep(4000);
                        checkStopScan();
                        Thread.sleep(4000);
                        cleanDeadDevice(34 * 1000);
                    }
                }
            }catch (Exception ex){
                // Exceptions are only printed, including an interrupt during sleep, so the loop
                // keeps going. Only isAppRunning ends it.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stops the scan only when the client reports one running, so it can safely be called on every
     * cycle.
     */
    private void checkStopScan(){
        if(mBluetoothClient_Scan.getInstance().ismScanning()){
            mBluetoothClient_Scan.getInstance().stopLeScan();
        }
    }

    BluetoothClient_Scan.MyBluetoothCallback callback = new BluetoothClient_Scan.MyBluetoothCallback() {
        @Override
        public void onLeScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {

            Log.d("onLeScanResult", ">>>>>>>onLeScanResult::1");
            BroadcastUtil.parseScanRecodeData(scanRecord);
            // The listener hears about a result only when addDevice stored it, and it then
            // receives the whole list rather than the single device.
            if(addDevice(device,scanRecord)) {
                Log.d("onLeScanResult", ">>>>>>>onLeScanResult::2");
                //回调
                long currentTime = System.currentTimeMillis();
                long lastCallbackTime_ = lastCallbackTime;
                lastCallbackTime = currentTime;

                if(mMyListener!=null){
                    mMyListener.onScanResult(bluetoothDeviceArrayList);
                }
            }
        }
    };

    long lastCallbackTime;

    HashMap<String,String> deviceNameMap = new HashMap<String,String>();
    /**
     * Returns true when the advertisement was stored. It returns false and stores nothing without
     * the connect permission, for a name other than UT336P, or on any exception.
     */
    private boolean addDevice(BluetoothDevice device,byte[] scanRecord) {
        try {
            {
                if (!PermissionUtil.checkBluetoothPermission_ConnectAble(mContext)) {
                    return false;
                }
            }
            String devName = BluetoothHelper.getInstance().getDeviceName(mContext, device);
            if (checkDeviceName(devName)) {
                String snCode;
                String extInfo;

                // The device type comes from the advertised name, not from the broadcast payload.
                int deviceType = DeviceType.getDevTypeByName(devName);

                BroadcastDataParser parser = null;
                BroadcastInfo broadcastData = null;

                //service data 解析，获取sncode
                byte[] manufacturerData = BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
                // If manufacturer data is missing or fails to parse, snCode and extInfo stay
                // empty. updateDataList treats that as "not carried", so an existing entry keeps
                // its earlier values.
                if (manufacturerData != null) {
                    parser = new BroadcastDataParser();
                    boolean isOk = parser.parserData(manufacturerData);
                    if (isOk) {
                        broadcastData = parser.getBroadcastData(mContext);
                        snCode = broadcastData.snCode;

                        // The whole parsed broadcast is kept as JSON in extInfo. updateDataList
                        // parses it back to read the battery status and the high/low-pressure
                        // flag.
                        Gson gson = new Gson();
                        extInfo = gson.toJson(broadcastData);
                    } else {
                        snCode = "";
                        extInfo = "";
                    }
                } else {
                    snCode = "";
                    extInfo = "";
                }

                updateDataList(device,deviceType, devName, snCode,extInfo);
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Devices are matched by MAC address. An existing entry always gets a fresh lastAliveTime. Its
     * battery, pressType and snCode change only when this advertisement carried them. New entries
     * do not set pressType here.
     */
    private boolean updateDataList(BluetoothDevice bluetoothDevice,int deviceType, String devName, String snCode,String extInfo) {
        try {
            for (BluetoothDeviceExt item : bluetoothDeviceArrayList) {
                if (item.device.getAddress().equals(bluetoothDevice.getAddress())) {
                    item.lastAliveTime = System.currentTimeMillis();
                    if(!TextUtils.isEmpty(extInfo)) {
                        item.extInfo = extInfo;

                        Gson gson = new Gson();
                        BroadcastInfo broadcastData = gson.fromJson(extInfo, BroadcastInfo.class);
                        //更新电池信息，显示充电状态
                        int dev_type = broadcastData.deviceType;
                        // BATT_Status becomes the battery level and HPLP_flg the pressure-side
                        // flag.
                        int currentBattery = broadcastData.BATT_Status;
                        {
                            String dev_name = DeviceType.getDevNameByType(dev_type);
                        }
                        item.battery = currentBattery;

                        //高低压状态类型
                        int pressType = broadcastData.HPLP_flg;

                        item.pressType = pressType;
                    }
                    if(!TextUtils.isEmpty(snCode))
                        item.snCode = snCode;

                    return true;
                }
            }
            BluetoothDeviceExt tmp = new BluetoothDeviceExt();
            tmp.deviceType = deviceType;
            tmp.device = bluetoothDevice;
            tmp.lastAliveTime = System.currentTimeMillis();
            tmp.snCode = snCode;
            tmp.devName = devName;
            tmp.extInfo = extInfo;
            // A new entry gets its battery level only when a broadcast was parsed; otherwise this
            // code leaves battery unset.
            if(!TextUtils.isEmpty(extInfo))
                tmp.battery = new Gson().fromJson(extInfo, BroadcastInfo.class).BATT_Status;

            bluetoothDeviceArrayList.add(tmp);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * Accepts only an exact, case-sensitive match against rawNames. An empty or null name is
     * rejected.
     */
    private boolean checkDeviceName(String devName) {
        try {
            if (!TextUtils.isEmpty(devName)) {
                for (String item : rawNames) {
                    if (devName.equals(item)) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Removes every device whose last advertisement is more than 100 ms old.
     */
    public void cleanAll_Menu(){
        cleanDeadDevice(100);
    }
    /**
     * 检查扫描到的蓝牙是否还存活
     * @param outTime 超时时间，<= 0 时使用默认值
     */
    private void cleanDeadDevice(int outTime) {
        // Checks every entry and calls the listener once, and only if at least one entry was
        // removed.
        boolean hasDelete = false;
        for (BluetoothDeviceExt item : bluetoothDeviceArrayList) {
            if(cleanDeadDevice(item,outTime)){
                hasDelete = true;
            }
        }
        if(hasDelete){
            if (mMyListener != null) {
                mMyListener.onScanResult(bluetoothDeviceArrayList);
            }
        }
    }

    /**
     * 检查扫描到的蓝牙是否还存活
     * @param outTime 超时时间，<= 0 时使用默认值
     */
    private boolean cleanDeadDevice(BluetoothDeviceExt item,int outTime) {
        // Removes the item when more than outTime ms have passed since lastAliveTime. Seen at 10
        // 000 ms and checked at 44 001 ms with outTime 34 000 gives 34 001 > 34 000, so it goes; a
        // gap of exactly 34 000 stays.
        if(item==null){return false;}
        try {
            // The fallback is 15 s with the old SDK and 5 s otherwise. The callers here pass 34
            // 000 and 100, so they never reach it.
            int outTime_Default = mBluetoothClient_Scan.getInstance().useOldSdk?15 * 1000:5 * 1000;
            /**
             * 在蓝牙扫描全部停止的状态下，设定一个超时保护
             * 确保因为扫描停止状态的异常，而导致的设备列表数据异常
             */
            if (outTime <= 0) {
                outTime = outTime_Default;
            }
            if (System.currentTimeMillis() - item.lastAliveTime > outTime) {
                bluetoothDeviceArrayList.remove(item);

                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Returns false when the GPS provider is off or when the location-service call throws.
     */
    public static boolean isGpsEnable(Context context){
        boolean enable = false;
        try{
            LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return enable;
    }

    public static void gotoGpsSetting(Context context){
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity open the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    private void showGpsSettingDialog(){
    }


    /**
     * onScan_start comes from this thread. onScanResult comes from the scan callback or from this
     * thread's cleanup, and it receives the shared list, not a copy.
     */
    public interface MyListener{
        void onScan_start();
        void onScanResult(List<BluetoothDeviceExt> list);
    }
}
