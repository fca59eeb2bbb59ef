/*
 * Numbers for the kinds of data received, from device ID and live readings through flash,
 * settings, date-time and mode to refrigerant update and its status, running from 0 to 11.
 */
package com.mitezo.ut336p.request.cmd;

public class CmdCode_Received {
    public static int Cmd_DeviceID = 0;
    public static int Cmd_LiveData = 1;
    public static int Cmd_EEData = 2;
    public static int Cmd_Progress = 3;
    public static int Cmd_SendEnd = 4;
    public static int Cmd_FlashInfo = 5;
    public static int Cmd_PanelSettings = 6;
    public static int Cmd_DateTime = 7;
    public static int Cmd_SystemSettings = 8;
    public static int Cmd_SystemMode = 9;

    public static int Cmd_UpdateRefrigerant = 10;
    public static int Cmd_UpdateRefrigerantStatus = 11;
}
