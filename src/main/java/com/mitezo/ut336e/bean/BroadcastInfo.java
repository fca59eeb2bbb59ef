/*
 * Plain field holder with no logic; pressures and temperatures are kept as strings, the battery
 * state as an int code.
 */
package com.mitezo.ut336e.bean;

public class BroadcastInfo {
    public int deviceType;
    public String snCode;
    public int HPLP_flg;
    public String pressureHp;
    public String pressureLp;
    public String T1;
    public String T2;
    public String UUID;
    public int BATT_Status;
}
