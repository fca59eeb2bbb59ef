package com.mitezo.ut336e.request.cmd;

public class CmdCode_Received {

    public static int Cmd_DeviceID = 0x00;//设备型号
    public static int Cmd_LiveData = 0x01;//当前帧数据
    /**
     * Cmd_CurRefType 0x0c is the same value as CmdCode_Refrigerant.Received.Cmd_RefrigerantTypes,
     * so the number alone does not tell them apart.
     */
    public static int Cmd_RefCollection = 0x0d;
    public static int Cmd_CurRefType = 0x0c;
    public static int Cmd_EEData = 0x02;//一批数据
    public static int Cmd_Progress = 0x03;//当前进度
    public static int Cmd_SendEnd = 0x04;//数据下载完毕
    public static int Cmd_FlashInfo = 0x05;
    public static int Cmd_PanelSettings = 0x06;
    public static int Cmd_DateTime = 0x07;//时间             0x07
    public static int Cmd_WMode = 0x08;//工作模式           0x08
    public static int Cmd_AlarmSett = 0x09;//警报设置           0x09

    /**
     * Values above 0x7F read as negative in a Java byte, so mask the byte with 0xFF before
     * comparing, e.g. 0x88 arrives as -120.
     */
    public static int Cmd_SystemSettings = 0x88;//系统设置           0x88
    public static int Cmd_SystemMode = 0x98;//系统工作状态           0x98
    public static int Cmd_UpdateRefrigerant = 0xA8;//更新冷媒即时数据           0xA8
    public static int Cmd_UpdateRefrigerantStatus = 0xB8;//更新冷媒状态           0xB8
    public static int Cmd_DeviceList = 0x0E;// 设备列表           0x0E

}
