/*
 * Command numbers sent to the device for normal operation: device info, date and time, EE data,
 * flash, panel and system settings, mode, reset, calibration and pressure. Values run from 48 to
 * 72 out of order, with 72 listed before 71. The values 68 to 70 and 73, missing here, are the
 * sending codes in CmdCode_Refrigerant.Send, while 62 and 63 are used by neither class.
 */
package com.mitezo.ut336p.request.cmd;

//发送的命令
public class CmdCode_Send {
    //--功能命令
    public static int Cmd_getDeviceInfo = 48;//获取设备信息
    public static int Cmd_setDateTime = 49;//设置日期及时间
    public static int Cmd_getEEData = 50;//读取EE数据
    public static int Cmd_getFlashUsedCount = 51;//读取flash已使用的条数
    public static int Cmd_cleanFlash = 52;//清除flash中的测试数据
    public static int Cmd_getPanelSettings = 53;//读取面板设置
    public static int Cmd_setPanelSettings = 54;//设置面板
    public static int Cmd_getDateTime = 55;//读取日期及时间

    public static int Cmd_XXXXXX38 = 56;

    public static int Cmd_getSystemSettings = 57;//获取系统设置
    public static int Cmd_setDeviceName = 58;//设置设备名称
    public static int Cmd_setReset = 59;//重设

    public static int Cmd_getSystemMode = 60;//查询当前模式
    public static int Cmd_setSystemMode = 61;//切换当前模式

    public static int Cmd_getCalStatus = 64;//查询校准的状态
    public static int Cmd_setCalStatus = 65;//设置校准的状态

    public static int Cmd_cancelSendData = 66;//取消发送数据
    public static int Cmd_setPanelSettings_B = 67;//设置面板(部分)

    public static int Cmd_setPressMode = 72;//设置压力模式
    public static int Cmd_setZero = 71;//压力清零
}
