/*
 * Nested groups of int codes for panel settings. Brightness, AutoPowerStatus and AutoScreenOff
 * also map codes to labels through getName, which returns an empty string for any code outside its
 * range.
 */
package com.mitezo.ut336e.bean;

public class PanelSetParamConstant {

    public static class PrintoutStatus {
        public static int OFF = 0;     // 关闭
        public static int ON = 1;      //开启
    }

    public static class BleStatus {
        public static int CLOSE = 0;
        public static int OPEN = 1;
    }

    /**
     * C and F are instance fields, not static, so reading them needs an instance, as in new
     * HotUnitType().C.
     */
    public static class HotUnitType {
        // 面板设置
        public int C = 0;      // 摄氏度
        public int F = 1;      //华氏度
    }

    /**
     * Codes 0 to 3 stand for the four brightness steps.
     */
    public static class Brightness {
        public static int T_25 = 0;
        public static int T_50 = 1;
        public static int T_70 = 2;
        public static int T_100 = 3;

        public static String Name_25 = "25%";
        public static String Name_50 = "50%";
        public static String Name_70 = "70%";
        public static String Name_100 = "100%";

        /**
         * Example: getName(2) returns "70%", and getName(4) returns "".
         */
        public static String getName(int type) {
            if (type == T_25) {
                return Name_25;
            } else if (type == T_50) {
                return Name_50;
            } else if (type == T_70) {
                return Name_70;
            } else if (type == T_100) {
                return Name_100;
            }
            return "";
        }

        public Brightness() {
        }
    }

    public static class AutoPowerStatus {
        //自动关机: 0，关闭  1，15分钟  2，30分钟
        public static int T_OFF = 0;
        public static int T_15min = 1;
        public static int T_30min = 2;

        public static String Name_OFF = "OFF";
        public static String Name_15min = "15 min";
        public static String Name_30min = "30 min";

        /**
         * Example: getName(1) returns "15 min", and getName(3) falls through to "".
         */
        public static String getName(int type) {
            if (type == T_OFF) {
                return Name_OFF;
            } else if (type == T_15min) {
                return Name_15min;
            } else if (type == T_30min) {
                return Name_30min;
            }
            return "";
        }

        public AutoPowerStatus() {
        }
    }

    public static class AutoScreenOff {
        //自动息屏: 0，关闭  1，1分钟  2，5分钟  3，10分钟
        public static int T_OFF = 0;
        public static int T_1min = 1;
        public static int T_5min = 2;
        public static int T_10min = 3;

        /**
         * The label for code 0 is "Close" here, while AutoPowerStatus uses "OFF" for its code 0.
         */
        public static String Name_OFF = "Close";
        public static String Name_1min = "1min";
        public static String Name_5min = "5min";
        public static String Name_10min = "10min";

        /**
         * Example: getName(3) returns "10min", and getName(-1) returns "".
         */
        public static String getName(int type) {
            if (type == T_OFF) {
                return Name_OFF;
            } else if (type == T_1min) {
                return Name_1min;
            } else if (type == T_5min) {
                return Name_5min;
            } else if (type == T_10min) {
                return Name_10min;
            }
            return "";
        }

        public AutoScreenOff() {
        }
    }

    /**
     * Like the LED, beep and compensation groups below, this uses 0 for off and 1 for on.
     */
    public static class AutoScreenOnStatus {
        public static int OFF = 0;     // 关闭
        public static int ON = 1;      //开启
    }

    public static class LEDStatus {
        public static int OFF = 0;     // 关闭
        public static int ON = 1;      //开启
    }

    public static class BeeStatus {
        public static int OFF = 0;     // 关闭
        public static int ON = 1;      //开启
    }

    public static class HotCompStatus {
        public static int OFF = 0;     // 关闭
        public static int ON = 1;      //开启
    }

    /**
     * Like HotUnitType, these are instance fields and need an instance to read.
     */
    public static class IntervalTimeStatus {
        public int OFF = 0;     // 关闭
        public int ON = 1;      //开启
    }

    /**
     * LIVE is 0 and PAUSE is 1.
     */
    public static class HoldStatus {
        public static int LIVE = 0;
        public static int PAUSE = 1;
    }

    /**
     * This nested LogStatus shares its simple name with the package-level bean LogStatus. Inside
     * this class the name resolves to the nested one, which uses the same 0/1 values.
     */
    public static class LogStatus {
        public static int OFF = 0;     // 关闭
        public static int ON = 1;      //开启
    }
}
