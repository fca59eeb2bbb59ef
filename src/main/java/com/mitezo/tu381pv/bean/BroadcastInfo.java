/*
 * One device's broadcast readings, held as display strings, with battery status and device type as
 * int codes.
 */
package com.mitezo.tu381pv.bean;

public class BroadcastInfo {

    public String snCode ;

    public String UUID;

    public String T1;

    public String T2;

    public String irrValue;

    public String compass;

    public String angle;

    public int BATT_Status;

    public String unitType_Hot;

    public String unitType_Irr;

    public int deviceType;

}
