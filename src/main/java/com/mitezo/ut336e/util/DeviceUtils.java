/*
 * Builds the device list for the current Bluetooth session. The main device, taken from the
 * client's extended device info, always comes first. Each of the two sub-devices follows only if
 * it exists and is connected, so the list has one to three entries.
 */
package com.mitezo.ut336e.util;

import com.mitezo.ut336e.bean.DeviceInfo;
import com.mitezo.ut336e.bean.SubDeviceBean;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.request.RequestHelper_Ext;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {
    public static List<DeviceInfo> genDeviceInfo(){
        List<DeviceInfo> deviceInfos = new ArrayList<>();

        // The main device is read without a null check, so the client and its device info must
        // already be set up before this is called.
        BluetoothDeviceExt mainDev = RequestHelper_Ext.getInstance().getBluetoothClient().getDeviceExt();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.measureType = mainDev.pressType;
        deviceInfo.name = mainDev.devName;
        deviceInfo.modeType = MyConstant.ModeType_UT336E;
        deviceInfo.SN = mainDev.snCode;
        deviceInfos.add(deviceInfo);

        SubDeviceBean device1 = RequestHelper_Ext.getInstance().getBluetoothClient().device1;
        // Sub-device entries fill passage but leave measureType unset, while the main entry does
        // the reverse.
        if(device1 != null && device1.isConnect()){
            DeviceInfo deviceInfoI = new DeviceInfo();
            deviceInfoI.name = device1.getDeviceName();
            deviceInfoI.passage = device1.passage;
            deviceInfoI.SN = device1.getSnCode();
            deviceInfoI.modeType = MyConstant.ModeType_UT320i;
            deviceInfos.add(deviceInfoI);
        }

        SubDeviceBean device2 = RequestHelper_Ext.getInstance().getBluetoothClient().device2;
        if(device2 != null && device2.isConnect()){
            DeviceInfo deviceInfoI = new DeviceInfo();
            deviceInfoI.name = device2.getDeviceName();
            deviceInfoI.passage = device2.passage;
            deviceInfoI.SN = device2.getSnCode();
            deviceInfoI.modeType = MyConstant.ModeType_UT320i;
            deviceInfos.add(deviceInfoI);
        }

        return deviceInfos;
    }
}
