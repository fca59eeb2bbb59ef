package com.mitezo.tu381pv.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Plain holder for one scanned or connected device; its fields are read and written directly by
 * the list and the connection wrapper.
 */
public class BluetoothDeviceExt {
    public BluetoothDevice device;
    public String devName;              //广播信息中提取到的设备名称
    public String devName_display;      //程序内部设置的设备名称
    public String macAddress;
    public int deviceType;  //设备类型，参考 DeviceType
    public String versionName;
    public String snCode;   //设备sn码
    public int battery;     //设备电量
    public long lastAliveTime;  //最新连接时间
    public boolean connected;   //是否连接上
    public int clientId;        //客户端类型，比如： RequestHelper_Ext.Client_LeftP

    public String extInfo;      //广播信息，json格式
    public byte[] manufacturer; //广播中的厂商数据 (manufacturer data of the advertisement)
}
