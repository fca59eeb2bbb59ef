/*
 * Holds the device's specification values as mutable public statics: storage capacity, data change
 * rates, the Bluetooth broadcast identifier, the min and max of the two temperature and two
 * pressure channels, and refrigerant ids. DewMark_HP has no initializer, so it starts at 0, while
 * BubbleMark_LP starts at 1.
 */
package com.mitezo.ut336p.config;

/* 功能说明：
    1、设备规格相关参数
    */
public class Config_DeviceType {

    //设备 -----------------------------------------------------------------------------
    //  最高支持存储点数
    public static int  StoreCount_Total = 8000;
    //  数据变化率
    public static int  DataChangRate_Temp = 100;
    public static int  DataChangRate_Hum  = 10;

    //  蓝牙
    public static String UUID_Broadcast = "030312ff";

    //传感器 -----------------------------------------------------------------------------
    //热电偶	    -40℃~+85℃
    public static float MinHot_L   = -40;
    /**
     * The L and H temperature channels share the same -40 to 85 range.
     */
    public static float MaxHot_L   = 85;
    //热电偶	    -40℃~+85℃
    public static float MinHot_H   = -40;
    public static float MaxHot_H   = 85;
    //压力传感器	Low	    -1~60bar
    public static float MinPress_L = -1;
    public static float MaxPress_L = 60;
    //压力传感器	High	-1~60bar
    public static float MinPress_H = -1;
    public static float MaxPress_H = 60;

    //冷媒相关 -----------------------------------------------------------------------------
    //  露点冷媒id
    public static int  DewMark_HP;
    //  气泡冷媒id
    public static int  BubbleMark_LP = 1;

}
