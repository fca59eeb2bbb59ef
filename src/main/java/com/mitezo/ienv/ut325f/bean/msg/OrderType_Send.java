package com.mitezo.ienv.ut325f.bean.msg;

public class OrderType_Send
{
    /**
     * Final ints, usable as switch labels; the codes run 0x30 to 0x3D, then 0x40 to 0x42.
     */
    public static final int Get_DeviceInfo = 0x30;//ID
    public static final int Set_Time = 0x31;//设置时间

    /**
     * Declared out of value order: Get_History is 0x32 and Get_FlashUsedCount is 0x33.
     */
    public static final int Get_FlashUsedCount = 0x33;//flash中点的条数
    public static final int Get_History = 0x32;//历史数据

    public static final int Clean_FlashData = 0x34;//清除 flash中的数据

    public static final int Get_PanelSetting = 0x35;//获取面板设置
    public static final int Set_PanelSetting = 0x36;//设置面板设置

    public static final int Get_TxSetting = 0x37;//获取通道设置
    public static final int Set_TxSetting = 0x38;//设置通道设置

    public static final int Get_SystemSetting = 0x39;//获取系统设置
    public static final int Set_SystemSetting = 0x3A;//设置系统设置
    public static final int Reset = 0x3B;//重启 设备

    public static final int Get_systemMode = 0x3C;//获取 system mod
    public static final int Set_systemMode = 0x3D;//设置 system mod

    /**
     * Declared before the calibration pair, but 0x42 comes after 0x40 and 0x41 in value.
     */
    public static final int Cancel_translate = 0x42;//取消传输


    public static final int Get_calParam = 0x40;//获取 校准系数
    public static final int Set_calParam = 0x41;//设置 校准系数
}
