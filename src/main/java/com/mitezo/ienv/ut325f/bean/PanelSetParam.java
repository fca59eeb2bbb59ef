/*
 * Panel setting integers, all zero on a new instance, so a fresh object has every option at its
 * zero value; ModuleConfig stores the whole set as one JSON string.
 */
package com.mitezo.ienv.ut325f.bean;

//面板设置参数
public class PanelSetParam {

    public int Ble_Mark;               //蓝牙开关
    public int BackLight;               //背光设置
    public int IntervalTime_Mark;
    public int AutoPowerOff_Mark;

    public int Unit_Mark;                 //温度单位
    public int printOutLive_Mark;
    public int MaxMin_Mark;
    public int HZ_Mark;

    public int hold_Mark;
    public int Diff_Mark;
    public int Log_Mark;                  //数据日志开关
    public int BATT_Status;             //电池电量

    public int UsbConnected;
}
