/*
 * Command numbers for upgrading through a bootloader, with separate sent and received sets. These
 * numbers overlap other classes: 48 and 50 match Cmd_getDeviceInfo and Cmd_getEEData, and 22 is
 * both a sent and a received code here, so a number alone does not name a command.
 */
package com.mitezo.ut336p.request.cmd;

public class CmdCode_Upgrade {
    //发送
    public static class Send {
        public static int Cmd_getVersionInfo = 22;//获取版本信息
        public static int Cmd_gotoBootLoader = 16;//跳转到bootloader
        public static int Cmd_sendFileInfo = 50;//发送文件信息
        public static int Cmd_sendFrameData = 48;//发送帧数据
    }

    public static int Cmd_Upgrade = 39;

    //返回
    public static class Received {


        public static int Cmd_VersionInfo = 23;//版本信息
        public static int Cmd_DeviceInfo = 21;//设备信息

        public static int Cmd_ReqOneFrame = 22;//请求发送下一帧

        public static int Cmd_UUID = 19;//升级的UUID
    }
}
