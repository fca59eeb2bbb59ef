/*
 * Codes for the firmware, refrigerant and UI upgrade exchange. They cover the top-level command
 * bytes, status values a device reports, sub-types of a status request, work modes, and the send
 * and receive frame commands. Only the StatusCode values are final; the rest are mutable statics.
 */
package com.mitezo.ut336e.request.cmd;

public class CmdCode_Upgrade {

    /**
     * Same values as Cmd_setFirmwareInfo, Cmd_setRefrigerantInfo and Cmd_setUIInfo in
     * CmdCode_Send_336E.
     */
    public static int Cmd_Upgrade_Firmware = 0x37;
    public static int Cmd_Upgrade_Refrigerant = 0x38;
    public static int Cmd_Upgrade_UI = 0x3a;


    /**
     * Values 0 to 6 name states of the running system and 7 to 17 states of the bootloader, each
     * being idle, receiving, finished or a specific failure; 18 marks a version that is older.
     */
    public static class StatusCode {

        public  static final int  enumMCUSystemStatusIdle = 0;//  /**闲置，等待CMD_FrameNormal*/
       public static final int  enumMCUSystemStatusReceiving = 1;// ，/**接收数据，CMD_FrameNormal*/
        public static final int  enumMCUSystemStatusUpdateFailCRCError = 2;//  /**校验错误，CMD_FrameNormal*/
        public static final int  enumMCUSystemStatusUpdateFailMagicStringError = 3;// ，/**不是本硬件的固件*/
        public static final int  enumMCUSystemStatusUpdateFailFliesToBig = 4;//  /**文件超过最大固件*/
        public static final int  enumMCUSystemStatusUpdateFailProgramError = 5;// ，/**烧写出现问题**/
        public static final int  enumMCUSystemStatusReceiveDone = 6;// ，/**接收数据完成**/
        public static final int  enumMCUBootloaderStatusIdle = 7; // ，/**闲置，等待CMD_FrameBoot**/
        public static final int  enumMCUBootloaderStatusUpdateIng = 8;// ，/**接收数据，CMD_FrameBoot**/
        public static final int  enumMCUBootloaderStatusUpdateSuccess = 9;// ，/**升级成功，等待跳转**/
        public static final int  enumMCUBootloaderStatusUpdateFailAddressError = 10; // ，/**收到不是本次升级的数据**/
        public static final int  enumMCUBootloaderStatusUpdateFailCRCError = 11;// ，/**校验错误，CMD_FrameBoot**/
        public static final int  enumMCUBootloaderStatusUpdateFailMagicStringError = 12;// ，/**magic string error,CMD_FrameBoot**/
        public static final int  enumMCUBootloaderStatusUpdateFailFlashProgramError = 13;// ，/**烧写出现问题**/
        public static final int  enumMCUBootloaderStatusUpdateFailSPIFlashMagicDataError = 14;// ，/**spiflash头数据错误**/
        public static final int  enumMCUBootloaderStatusUpdateFailSPIFlashFindNameError = 15;// ，/**spiflash找不到该文件名**/
        public static final int  enumMCUBootloaderStatusUpdateFailSPIFlashFindSizeError = 16;//  /**spiflash找不到大于该文件大小的文件**/
        public static final int  enumMCUBootloaderStatusUpdateFailSystemFileError = 17;// ，/**找不到可执行文件（前面是百分号的文件）**/
        public static final int  enumCUUpdateFailFliesTooOld = 18;//  /**新版本比较旧**/
    }

    /**
     * Sub-types of the upgrade status request: 0x00 asks for the status, 0x01 sets a work mode.
     */
    public static class UpgradeStatusRequestType {

        public static int Cmd_getStatus = 0x00;//  获得升级状态
        public static int Cmd_setWorkMode = 0x01;// 设置AGENT工作模式  需要回复

    }

    public static class DevWorkMode {

        public static int Mode_Bootloader = 0x00;
        public static int Mode_APP = 0x01;
    }

    /**
     * Cmd_gotoBootLoader and Cmd_UpgradeStatus share 0x10, so this byte alone does not tell them
     * apart.
     */
    public static class Send {

        public static int Cmd_gotoBootLoader = 0x10;//3 跳转到Bootloader  升级                  不需要回复
        public static int Cmd_UpgradeStatus = 0x10;// 设置AGENT工作模式                  不需要回复
        public static int Cmd_sendFileInfo = 0x20;//3 发送升级包信息                  不需要回复
        public static int Cmd_sendFrameData = 0x30;//3 发送数据包                 不需要回复
        public static int Cmd_sendFrameData_Address = 0x32;//3 发送数据包                 不需要回复
        public static int Cmd_getVersionInfo = 0x12;//获取版本信息 需要回复
        public static int Cmd_getUUID = 0x14;//获取UUID 需要回复


    }


    /**
     * Each code here is one above a Send code: 0x10 to 0x11, 0x20 to 0x21, 0x12 to 0x13, 0x14 to
     * 0x15, 0x30 to 0x31 and 0x32 to 0x33.
     */
    public static class Received {

        public static int Cmd_UpgradeStatus = 0x11;// 设置AGENT当前状态                  不需要回复
        public static int Cmd_SendFileInfo = 0x21;//3 发送升级包信息                  不需要回复
        public static int Cmd_VersionInfo = 0x13;// 获得设备信息 包括:传感器信息、软件版本、硬件版本、等                  需要回复
        public static int Cmd_UUID = 0x15;// 设备UUID返回

        public static int Cmd_ReqOneFrame = 0x31;//3 设备请求一帧数据包                 不需要回复
        public static int Cmd_ReqOneFrame_Address = 0x33;//3 设备请求一帧数据包                 不需要回复

    }

}
