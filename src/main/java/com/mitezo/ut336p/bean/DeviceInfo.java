/*
 * Plain record of one meter: its name, MAC address, serial number, model type and pressure side.
 */
package com.mitezo.ut336p.bean;

public class DeviceInfo {
    public String name;
    public String macAdd;
    public String SN;
    public String modeType;
    public int pressType;//0 低压(LP)/左侧   1 高压(HP)/右侧
}
