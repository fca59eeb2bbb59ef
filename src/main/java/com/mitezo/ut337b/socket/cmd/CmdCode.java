/*
 * Holds the one-byte codes that send parsers cast into a frame's function-type and command fields.
 */
package com.mitezo.ut337b.socket.cmd;

public class CmdCode {

    //------------fT--------------------
    public static int FunctionType_SET = 0x01;
    /**
     * Set requests use FunctionType_SET and get requests use FunctionType_GET, as the alarm
     * parsers show.
     */
    public static int FunctionType_GET = 0x00;
    //----------cmd-------------------
    public static int Setting_DeviceTime = 0x01;
    /**
     * These fields are static but not final, so reassigning one changes the byte that every later
     * packet sends for that command.
     */
    public static int Setting_CalTime = 0x02;
    public static int Setting_Language = 0x03;
    public static int Setting_Unit = 0x04;
    public static int Setting_BaseParam = 0x05;
    public static int Setting_Sampling = 0x06;
    public static int Setting_PreSet = 0x07;
    public static int Setting_Alarm = 0x08;
    public static int Setting_SNCode = 0x09;
    public static int Setting_DoRecord = 0x0A;

    public static int Setting_DeviceInfo = 0x20;

    /**
     * Record and remark codes are listed out of numeric order, but each value is still distinct
     * from every other command code here.
     */
    public static int GetRecord_List = 0x31;
    public static int Setting_RemarkInfoSize = 0x30;
    public static int GetRecord_Detail = 0x32;
    public static int Setting_RemarkInfo= 0x36;

    public static int GetRecord_Image = 0x33;
    public static int GetRecord_LiveDetail= 0x34;
    public static int GetRecord_ImageDelete= 0x35;

    public static int Setting_CleanData = 0x37;
    public static int Setting_ResetFactory= 0x38;
    public static int Setting_StorageMethod= 0x39;
    /**
     * Every value fits below 0x80, so the (byte) cast in the parsers keeps it unchanged.
     */
    public static int Setting_Wifi= 0x43;

}
