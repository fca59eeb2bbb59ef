/*
 * Named integer values grouped in static nested classes, one class per panel option: print-out,
 * max/min/avg, auto power-off, Bluetooth, diff channel, hold, battery level, unit, mains
 * frequency, backlight, logging and USB state. Unit and HZ also pair each code with a display
 * string. None of the fields is final, so an assignment anywhere changes the value every reader
 * sees.
 */
package com.mitezo.ienv.ut325f.bean.msg;

//面板设置类型
public class PanelSetType
{
    //主动送数据类型
    public static class PrintOutType
    {
        public static int T_send_no = 0;     //不主动送数据
        public static int T_send_Live = 1;   //主动送live数据
    }

    //Max 高 最小测量 AVG-----------------------------------------------------------------|-
    public static class MaxMinAvg
    {
        public static int T_Max = 1;    //Max 最大
        public static int T_Min = 2;    //Min 最小
        public static int T_AVG = 3;    //Avg平均
        /**
         * 0 is the normal mode, which is also the value of an unset int field.
         */
        public static int T_Normal = 0; //默认
    }
    //Max 高 最小测量------------------------------------------------------------------------|-

    public static class AutoPowerOff
    {
        public static int On = 1;
        public static int Off = 0;
    }

    public static class  Ble
    {
        public static int T_on = 1;
        public static int T_off = 0;
    }

    public static class  Diff
    {
        public static int T_Normal = 0;
        /**
         * Codes 1 to 4 name channels T1 to T4, and 0 is normal.
         */
        public static int T_T1 = 1;
        public static int T_T2 = 2;
        public static int T_T3 = 3;
        public static int T_T4 = 4;
    }

    public static class  Hold
    {
        public static int T_Normal = 0;
        public static int T_Pause = 1;
    }

    public static class BATT_Status
    {
        public static int T_0 = 0;
        public static int T_1 = 1;
        public static int T_2 = 2;
        public static int T_3 = 3;
        public static int T_4 = 4;
        /**
         * Six levels, 0 to 5.
         */
        public static int T_5 = 5;
    }
    //温度单位------------------------------------------------------------------------|-
    public static class Unit
    {
        public static String C_Name = "C";
        public static String F_Name = "F";
        public static String K_Name = "K";

        /**
         * The codes are C 0, F 1 and K 2, which is not the order they are declared in.
         */
        public static int F = 1;
        public static int C = 0;
        public static int K = 2;
    }
    //温度单位------------------------------------------------------------------------|-

    public static class HZ
    {
        public static String HZ_50_Name = "50Hz";
        public static String HZ_60_Name = "60Hz";

        /**
         * 50Hz is 0 and 60Hz is 1. The name strings are separate fields and are not looked up from
         * these codes.
         */
        public static int HZ_60 = 1;
        public static int HZ_50 = 0;
    }

    //背光----------------------------------------------------------|-
    public static class BackLight
    {
        public static int Off = 0;
        public static int On = 1;
    }
    //背光----------------------------------------------------------|-

    public static class LogMark
    {
        public static int On = 1;
        public static int Off = 0;
    }

    public static class UsbMode
    {
        public static int Connected = 1;
        public static int Connected_not = 0;
    }

}
