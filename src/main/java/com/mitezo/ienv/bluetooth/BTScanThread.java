/*
 * Runs a background loop that scans for Bluetooth LE devices in fixed windows and keeps a shared
 * list of recognised devices. Each scan result reaches the callback and is handed to an IO
 * executor. There it is filtered by advertised name, decoded per device type into a serial number
 * and JSON extra info, and merged by MAC address into the list. After each scan window, entries
 * not seen recently are dropped. The listener gets the same live list after each merge and after
 * each removal, and is told when each scan window begins; pausing and shutdown go through volatile
 * flags read by the loop.
 */
package com.mitezo.ienv.bluetooth;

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
import com.mitezo.common.util.AppExecutors;
import com.mitezo.common.util.ByteUtil_String;
import com.mitezo.common.util.PermissionUtil;
import com.mitezo.ienv.parser.BroadDataParser_382A;
import com.mitezo.tu381pv.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut320i.utils.BroadcastPackUtils;
import com.mitezo.ut336p.bean.BroadcastInfo;
import com.mitezo.ut336p.request.parser.BroadcastDataParser;
import com.mitezo.ut336v.device.UT336vDevice;
import com.mitezo.ut336v.model.BroadcastPackBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BTScanThread extends Thread{
    /**
     * Loop condition for run(); onDestroy clears it, and the loop ends only after its current
     * sleep finishes and the flag is rechecked.
     */
    volatile boolean isAppRunning=true;
    /**
     * While true, the loop only stops any running scan and rechecks every 500 ms.
     */
    volatile boolean isPaused=false;
    /**
     * Checked before isPaused; when true, the loop likewise just stops scanning and polls every
     * 500 ms.
     */
    volatile boolean isConnected=false;
    /**
     * Name fragments that checkDeviceName looks for as substrings, so advertised names with extra
     * text such as a serial suffix still match.
     */
    String[] rawNames=new String[]{DeviceType.DEV_Name_UT333_src,DeviceType.DEV_Name_UT353_src, DeviceType.DEV_Name_UT363_src,
            DeviceType.DEV_Name_UT383_src,DeviceType.DEV_Name_UT372D_src, DeviceType.DEV_Name_UT325F_src,
            DeviceType.DEV_Name_UT381A_src, DeviceType.DEV_Name_UT382A_src
            , DeviceType.DEV_Name_UT336P_src, DeviceType.DEV_Name_UT336E_src, DeviceType.DEV_Name_UT381PV_src, DeviceType.DEV_Name_UT320i_src, DeviceType.DEV_Name_UT336V_src};

    //当前可用的设备列表
    List<BluetoothDeviceExt> bluetoothDeviceArrayList=new CopyOnWriteArrayList<>();

    /**
     * Time of the last listener notification from a scan result; it is written on IO executor
     * threads.
     */
    long lastCallbackTime;
    Context mContext;
    BluetoothClient_Scan mBluetoothClient_Scan;
    /**
     * Field initialisers run before this body, so callback is already built when it is registered;
     * from then on scan results arrive in callback.onLeScanResult.
     */
    public BTScanThread(Context context) {
        mContext=context;
        mBluetoothClient_Scan=new BluetoothClient_Scan();
        mBluetoothClient_Scan.getInstance().init(context);
        mBluetoothClient_Scan.getInstance().setMyBluetoothCallback(callback);
    }

    //MARK:回调定义-------------------
    MyListener mMyListener;
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
    /**
     * Both methods are called off the main thread: onScan_start from this thread, onScanResult
     * from IO executor threads or this thread. Implementations that touch views must post to the
     * main thread.
     */
    public interface MyListener {
        public void onScanResult(List<BluetoothDeviceExt> bluetoothDeviceArrayList);
        public void onScan_start();
    }
    BluetoothClient_Scan.MyBluetoothCallback callback=new BluetoothClient_Scan.MyBluetoothCallback() {
        @Override
        public void onLeScanResult(BluetoothDevice device, int i, byte[] scanRecord) {
            try {
                // Parsing and merging run on the IO executor instead of the scan callback thread,
                // so several results may be processed at once on the copy-on-write list.
                AppExecutors.io.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean isAdd=addDevice(device, scanRecord);
                            // True for new and refreshed devices alike, so the listener hears
                            // about every accepted advertisement, not only when the list grows.
                            if(isAdd) {
                                Log.d("onLeScanResult", ">>>>>>>onLeScanResult::2_" + device.getName());
                                long time=System.currentTimeMillis();
                                long interval=time-lastCallbackTime;
                                lastCallbackTime=time;
                                if(mMyListener!=null) {
                                    // Passes the live list itself, so later merges and removals
                                    // show up in it.
                                    mMyListener.onScanResult(bluetoothDeviceArrayList);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception ex3){
                ex3.printStackTrace();
            }
        }
    };

    /**
     * Stops any scan and releases the client before clearing isAppRunning.
     */
    public void onDestroy(){
        checkStopScan();
        mBluetoothClient_Scan.getInstance().destroy();
        isAppRunning=false;
    }
    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    /**
     * Each active cycle runs stop, wait 100 ms, notify, scan 4000 ms, stop, idle 4000 ms, then
     * prune, about 8.1 s in total. Exceptions, including InterruptedException from the sleeps, are
     * caught and the loop carries on, so only isAppRunning ends it.
     */
    @Override
    public void run() {
        Log.d("Thread", "run()");
        while (isAppRunning) {
            try {
                if(isConnected){
                    //正在连接中的暂停扫描
                    checkStopScan();
                    Thread.sleep(500);
                }else if(isPaused){
                    //发现未连接的 点击暂停
                    checkStopScan();
                    Thread.sleep(500);
                }else{
                    //MARK::开启扫描
                    checkStopScan();
                    Thread.sleep(100);
                    if(mMyListener!=null)
                        mMyListener.onScan_start();
                    mBluetoothClient_Scan.getInstance().startLeScan();

                    Thread.sleep(4000);//扫描时间长

                    checkStopScan();
                    Thread.sleep(4000);//扫描暂停时间
                    //清理超时设备
                    cleanDeadDevice(34000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    //检测并停止
    private void checkStopScan(){
        // Calls stopLeScan only when the client reports a scan in progress, so every loop branch
        // can call this freely.
        if(mBluetoothClient_Scan.getInstance().ismScanning())
            mBluetoothClient_Scan.getInstance().stopLeScan();
    }


    //解析添加
    private boolean addDevice(BluetoothDevice device, byte[] scanRecord){
        // Returns false and leaves the list alone when permission is missing, the name is empty or
        // unrecognised, or any step throws. Otherwise it returns true after merging, even when a
        // type-specific parse failed and left snCode or extInfo empty.
        try {
            boolean isHasPermission= PermissionUtil.checkBluetoothPermission_ConnectAble(mContext);
            if(!isHasPermission) return false;
            String devName= BluetoothHelper.getInstance().getDeviceName(mContext,device);
            if(!checkDeviceName(devName)){
                return false;
            }
            String snCode="";
            // Types with no branch below are still added, with an empty serial number, empty extra
            // info and a null manufacturer.
            int devType=DeviceType.getDevTypeByName(devName);
            String extInfo="";
            byte[] manufacturerBytes=null;
            if (devType == DeviceType.DEV_TYPE_UT382A) {
                byte[] data = scanRecord;
                // Byte 3 of the raw record is read as unsigned, so a stored -7 becomes 249. Only
                // the value 7 triggers parsing; a record shorter than four bytes throws, and the
                // device is skipped.
                int msgType = data[3]&0xFF;
                Log.d("xx", "onLeScan msgType:" + msgType);
                if (msgType == 7) {
                //UT382A
                    BroadDataParser_382A parser_382A = new BroadDataParser_382A();
                    boolean isSuccess = parser_382A.parserData(data);
                    if (isSuccess) {
                        snCode = parser_382A.getProductID();
                    }
                }
            }else if (devType == DeviceType.DEV_TYPE_UT336P) {
                // The manufacturer field pulled from the raw record is stored on the entry even if
                // parsing it fails.
                manufacturerBytes=BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
                if (manufacturerBytes != null) {
                    byte[] bs = manufacturerBytes;
                    BroadcastDataParser parser = new BroadcastDataParser();
                    boolean isSuccess = parser.parserData(bs);
                    if (isSuccess) {
                        BroadcastInfo broadcastInfo = parser.getBroadcastData();
                        snCode = broadcastInfo.snCode;
                        extInfo = new Gson().toJson(broadcastInfo);
                    }
                }
            }else if(devType == DeviceType.DEV_TYPE_UT381PV){
                // Index 0 of the result replaces the full name, and index 1 becomes the serial
                // number.
                String[] arr = com.mitezo.tu381pv.request.parser.BroadcastDataParser.parserDevName(devName);
                devName=arr[0];
                snCode=arr[1];

                manufacturerBytes=BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
                if (manufacturerBytes != null) {
                    Log.d("", ">>>>>UT381PV manufacturer:"+ByteUtil_String.bytesToHexString(manufacturerBytes));
                    byte[] bs = manufacturerBytes;
                    com.mitezo.tu381pv.request.parser.BroadcastDataParser parser = new com.mitezo.tu381pv.request.parser.BroadcastDataParser();
                    boolean isSuccess = parser.parserData(bs);
                    if (isSuccess) {
                        com.mitezo.tu381pv.bean.BroadcastInfo broadcastInfo = parser.getBroadcastData(mContext);
                        extInfo = new Gson().toJson(broadcastInfo);
                        Log.d("", ">>>>>UT381PV manufacturer broadcastInfo:"+extInfo);
                    }
                }
            }else if (devType == DeviceType.DEV_TYPE_UT336E) {
                String[] arr = com.mitezo.ut336e.request.parser.BroadcastDataParser.parserDevName(devName);
                devName=arr[0];
                snCode=arr[1];

                manufacturerBytes=BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
                if (manufacturerBytes != null) {
                    Log.d("", ">>>>>ut336e manufacturer:"+ByteUtil_String.bytesToHexString(manufacturerBytes));
                    byte[] bs = manufacturerBytes;
                    com.mitezo.ut336e.request.parser.BroadcastDataParser parser = new com.mitezo.ut336e.request.parser.BroadcastDataParser();
                    boolean isSuccess = parser.parserData(bs);
                    if (isSuccess) {
                        com.mitezo.ut336e.bean.BroadcastInfo broadcastInfo = parser.getBroadcastData(mContext);
                        extInfo = new Gson().toJson(broadcastInfo);
                        Log.d("", ">>>>>ut336e manufacturer broadcastInfo:"+extInfo);
                    }
                }
            }else if (devType == DeviceType.DEV_TYPE_UT320i) {
                // Example: "ABC SN:1234" gives devName "ABC" and snCode "1234"; a name without "
                // SN:" is kept whole and snCode stays empty.
                String[] arr = devName.split(" SN:");
                if(arr.length>=2) {
                    devName = arr[0];
                    snCode=arr[1];
                }

                manufacturerBytes=BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
                if (manufacturerBytes != null) {
                    byte[] bs = manufacturerBytes;
                    // The decoded packet is kept only as JSON in extInfo and supplies no serial
                    // number.
                    com.mitezo.ut320i.model.BroadcastPackBean packBean = BroadcastPackUtils.INSTANCE.parse(bs);
                    extInfo = new Gson().toJson(packBean);
                }
            }else if (devType == DeviceType.DEV_TYPE_UT336V) {
                Log.d("gaga","devName: "+devName);
                manufacturerBytes=BroadcastUtil.parseScanRecodeData(scanRecord).manufacturer;
                if (manufacturerBytes != null) {
                    byte[] bs = manufacturerBytes;
                    //解析广播包
                    BroadcastPackBean broadcastInfo = UT336vDevice.Companion.parseBroadcastPack(bs);
                    snCode=broadcastInfo.getSn();
                    extInfo = new Gson().toJson(broadcastInfo);
                    Log.d("", "addDevice 广播搜索到的snCode:"+snCode);
                }
                //兼容老的SN宏定义
                if(devName.contains(" ")) {
                    String[] arrTemp = devName.split(" ");
                    if(arrTemp.length>=2) {
                        devName=arrTemp[0];
                        String snTemp = arrTemp[1];
                        if(snTemp.contains("SN:")){
                            snCode=snTemp.replace("SN:", "");
                        }else{
                            snCode=snTemp;
                        }

                        Log.d("", "addDevice 设备名称得到的snCode:"+snCode);
                    }
                }
            }
            //更新UI对象
            updateDataList(device, devType,devName, snCode,extInfo,manufacturerBytes);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matches entries by MAC address. An existing entry gets a fresh lastAliveTime, and only a
     * non-empty snCode or extInfo or a non-null manufacturer overwrites it, so a failed parse
     * keeps earlier data; its devName and deviceType are never changed. An unknown address is
     * appended as a new entry.
     */
    private boolean updateDataList(BluetoothDevice device, int deviceType, String devName, String snCode,String extInfo,byte[] manufacturer){
        try {
            for (BluetoothDeviceExt myBTDeviceTemp : bluetoothDeviceArrayList) {
                if (myBTDeviceTemp.device.getAddress().equals(device.getAddress())) {
                    myBTDeviceTemp.lastAliveTime = System.currentTimeMillis();
                    if(!TextUtils.isEmpty(extInfo))
                        myBTDeviceTemp.extInfo=extInfo;
                    if(!TextUtils.isEmpty(snCode))
                        myBTDeviceTemp.snCode=snCode;

                    //UT382A 不会改变的动态manufacturer
                    if(manufacturer!=null)
                        myBTDeviceTemp.manufacturer=manufacturer;
                    return true;
                }
            }
            BluetoothDeviceExt myBTDevice = new BluetoothDeviceExt();
            myBTDevice.deviceType = deviceType;
            myBTDevice.device = device;
            myBTDevice.lastAliveTime = System.currentTimeMillis();
            myBTDevice.manufacturer=manufacturer;
            myBTDevice.snCode=snCode;
            myBTDevice.devName=devName;
            myBTDevice.extInfo=extInfo;
            //更新UI
            bluetoothDeviceArrayList.add(myBTDevice);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rejects null or empty names; otherwise it does a case-sensitive substring search over
     * rawNames and stops at the first hit.
     */
    private boolean checkDeviceName(String devName) {
        boolean isFound=false;
        try {
            if (!TextUtils.isEmpty(devName)) {
                for (String rawName : rawNames) {
                    if (devName.contains(rawName)) {
                        isFound = true;
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isFound;
    }


    /**
     * With a 100 ms timeout, almost every entry is removed except those refreshed within the last
     * 100 ms.
     */
    public void cleanAll_Menu(){
        cleanDeadDevice(100);
    }
    //清除超时离线设备
    private void cleanDeadDevice(int timeOut) {
        boolean isUpdateUI=false;
        for(BluetoothDeviceExt myBTDeviceTemp:bluetoothDeviceArrayList){
            boolean isDeadDevice=cleanDeadDevice(myBTDeviceTemp, timeOut);
            if(isDeadDevice){
                isUpdateUI=true;
            }
        }
        if (isUpdateUI) {
            if(mMyListener!=null)
                mMyListener.onScanResult(bluetoothDeviceArrayList);
        }
    }
    private boolean cleanDeadDevice(BluetoothDeviceExt myBTDevice, int timeOut) {
        if(myBTDevice==null) return false;
        try {

            // A timeout of zero or less falls back to 15000 ms with the old SDK and to 5000 ms
            // otherwise; positive values such as 34000 are used as given.
            if (mBluetoothClient_Scan.getInstance().useOldSdk) {
                if (timeOut <= 0) {
                    timeOut = 15000;
                }
            }else{
                if (timeOut <= 0) {
                    timeOut = 5000;//正常逻辑5s超时
                }
            }

            // Example: with timeout 34000, an entry last seen 35000 ms ago is removed because
            // 35000 > 34000, while one seen exactly 34000 ms ago stays.
            boolean isDead = System.currentTimeMillis() - myBTDevice.lastAliveTime > timeOut;
            if (isDead) {
                bluetoothDeviceArrayList.remove(myBTDevice);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    private void showGpsSettingDialog() {
    }

    /**
     * Returns whether the GPS location provider is enabled; any exception, such as a missing
     * service, yields false.
     */
    public static boolean isGpsEnable(Context context) {
        try {
            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (gps) {
                return true;
            } else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    //打开系统定位设置
    public static void gotoGpsSetting(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen open from a non-Activity context such as
        // the application context.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
