/*
 * Plain holder for a device's name, serial, MAC address, measure type, passage and mode values; it
 * has no logic.
 */
package com.mitezo.ut336e.bean;

public class DeviceInfo {
    public String name;
    public String SN;
    public String macAdd;
    public int measureType;
    //1:BlueTooth-双通道 蓝牙模块
    //2:BlueTooth-单通道 蓝牙模块
    public int passage;
    public String modeType;
}
