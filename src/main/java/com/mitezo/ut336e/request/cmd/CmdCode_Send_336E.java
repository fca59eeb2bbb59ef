/*
 * Command bytes for one device family, with sub-codes that pick the item for the set and get
 * commands.
 */
package com.mitezo.ut336e.request.cmd;

public class CmdCode_Send_336E {

    public static int Cmd_getDeviceInfo = 0x30;//0 获得设备信息 包括:传感器信息、软件版本、硬件版本、等    需要回复

    /**
     * Set uses 0x32 and get uses 0x31.
     */
    public static int Cmd_setData = 0x32;//2 设置信息   需要回复
    public static int Cmd_getData = 0x31;//1 获取信息   需要回复


    /**
     * These three values equal the Cmd_Upgrade_* codes in CmdCode_Upgrade.
     */
    public static int Cmd_setFirmwareInfo = 0x37;//7 设置信息   需要回复
    public static int Cmd_setRefrigerantInfo = 0x38;//8 设置信息   需要回复

    public static int Cmd_setUIInfo = 0x3a;// 10 设置信息


    /**
     * An item present in both sub-code sets has the same number in each, for example PanelSett 6
     * and DeviceTime 7.
     */
    public static class SubCmd_SetData {

        public static int Cmd_Reset = 4;
        public static int Cmd_CleanEEData = 5;
        public static int Cmd_PanelSett = 6;
        public static int Cmd_DeviceTime = 7;
        public static int Cmd_WMode = 8;
        public static int Cmd_AlarmSett = 9;
        public static int Cmd_RecordStart = 10;
        public static int Cmd_RefrigerantID = 12;
        public static int Cmd_RefCollection = 13;
    }

    /**
     * Several values equal reply codes in CmdCode_Received: EEData 2, WMode 8, AlarmSett 9,
     * RefCollection 13 (0x0d) and DeviceList 14 (0x0E).
     */
    public static class SubCmd_GetData {

        public static int Cmd_EEData = 2;
        public static int Cmd_EEDataTotalCount = 5;
        public static int Cmd_PanelSett = 6;
        public static int Cmd_DeviceTime = 7;
        public static int Cmd_WMode = 8;
        public static int Cmd_AlarmSett = 9;
        public static int Cmd_RefrigerantID = 12;
        public static int Cmd_RefCollection = 13;
        public static int Cmd_DeviceList = 14;
        public static int Cmd_PassageSett = 16;
    }
}
