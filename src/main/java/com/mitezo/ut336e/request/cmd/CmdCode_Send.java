package com.mitezo.ut336e.request.cmd;

public class CmdCode_Send {

    /**
     * The decimal in each comment is the code minus 0x30, e.g. 0x3a gives 10 and 0x48 gives 24.
     */
    public static int Cmd_getDeviceInfo = 0x30;//0 获得设备信息 包括:传感器信息、软件版本、硬件版本、等    需要回复
    public static int Cmd_setDateTime = 0x31;//1 设置时间   需要回复
    public static int Cmd_getEEData = 0x32;//2 下载一次记录   需要回复
    public static int Cmd_getFlashUsedCount = 0x33;//3 获取flash已用记录数   需要回复
    public static int Cmd_cleanFlash = 0x34;//4 清空flash   需要回复
    public static int Cmd_getPanelSettings = 0x35;//5 获取panel面板通道参数

    public static int Cmd_setPanelSettings = 0x36;// 6  ///设置panel面板通道参数

    public static int Cmd_getDateTime = 0x37;// 7  获取日期时间
    public static int Cmd_XXXXXX38 = 0x38;// 8

    public static int Cmd_getSystemSettings = 0x39;// 9 获取系统设置
    public static int Cmd_setDeviceName = 0x3a;// 10 设置设备名+systemID

    public static int Cmd_setReset = 0x3b;// 11 重启主机

    public static int Cmd_getSystemMode = 0x3c;// 12 获取系统状态模式

    public static int Cmd_setSystemMode = 0x3d;// 13设置系统状态模式

    /**
     * 0x3e and 0x3f are not defined here.
     */
    public static int Cmd_getCalStatus = 0x40;// 16 获取校准状态
    public static int Cmd_setCalStatus = 0x41;// 17设置校准状态
    public static int Cmd_cancelSendData = 0x42;// 18中断数据通信
    public static int Cmd_setPanelSettings_B = 0x43;// 19  设置电子膨胀开度
    /**
     * 0x44 to 0x46 are defined in CmdCode_Refrigerant.Send and 0x49 there too. Keep new codes
     * clear of them.
     */
    public static int Cmd_setPressMode = 0x48;// 24 设置压力模式
    public static int Cmd_setZero = 0x47;// 23 清零
}
