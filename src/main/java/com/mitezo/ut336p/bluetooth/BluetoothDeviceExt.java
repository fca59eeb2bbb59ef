/*
 * Plain holder for one discovered Bluetooth device and the values shown for it; connectDevice in
 * BluetoothClient_ConnectExt writes clientId, and DeviceItem reads the name, SN, pressure, battery
 * and extInfo fields.
 */
package com.mitezo.ut336p.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.mitezo.ut336p.bean.BroadcastInfo;

public class BluetoothDeviceExt {
    public BluetoothDevice device;
    public String macAddress;
    public int clientId;
    /**
     * 设备类型 标识
     */
    public int deviceType;
    public int pressType;
    public float pressValue;

    /**
     * 返回的内容
     */
    public String extInfo;
    public boolean connected;
    public long lastAliveTime;
    public String devName;
    public String devName_display;
    public String snCode;
    public int battery;
    public String versionName;
    public BroadcastInfo broadcastInfo;
}
