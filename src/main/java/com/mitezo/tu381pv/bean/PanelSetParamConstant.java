/*
 * Groups the 0/1 codes for each panel setting into nested classes, with off, closed and live as 0
 * and on, open and pause as 1.
 */
package com.mitezo.tu381pv.bean;

public class PanelSetParamConstant {
    public static class PrintoutStatus {
        public static int OFF = 0;//0 :off
        public static int ON = 1;//1 :on  打印输出模式
    }

    public static class HoldStatus {
        public static int LIVE = 0;//0:live
        public static int PAUSE = 1;//1:pause
    }

    public static class BleStatus {
        public static int CLOSE = 0;//0 :close 	
        public static int OPEN = 1;//1 :open
    }

    public static class AutoPowerStatus {
        public static int OFF = 0;//0:N
        public static int ON = 1;//1:Y
    }

    public static class LogStatus {
        public static int OFF = 0;//0:close
        public static int ON = 1;//1:open
    }

    public static class LEDStatus {
        public static int OFF = 0;//0 :off
        public static int ON = 1;//1:on
    }

    public static class BuzzerStatus {
        public static int OFF = 0;//0 :off
        public static int ON = 1;//1:on
    }

    /**
     * Unlike the groups above, these codes are instance fields, so reading one needs an object, as
     * in new HotUnitType().C.
     */
    public static class HotUnitType {
        public int C = 0;
        public int F = 1;
    }

    /**
     * These are also instance fields and are read through an IntervalTimeStatus object.
     */
    public static class IntervalTimeStatus {
        public int OFF = 0;
        public int ON = 1;
    }
}
