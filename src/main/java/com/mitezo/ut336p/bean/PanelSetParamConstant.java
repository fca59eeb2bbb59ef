/*
 * Groups the integer codes for each panel setting in nested classes, one class per setting.
 */
package com.mitezo.ut336p.bean;

public class PanelSetParamConstant {

    /**
     * Unlike the other groups, HotUnitType and IntervalTimeStatus declare instance fields, so
     * their codes can only be read through an instance.
     */
    public static class HotUnitType{
        public int C =0;
        public int F = 1;
    }

    public static class IntervalTimeStatus{
        public int OFF = 0;
        public int ON = 1;
    }

    public static class LogStatus{
        public static int OFF = 0;
        public static int ON = 1;
    }

    public static class AutoPowerStatus{
        public static int OFF = 0;
        public static int ON = 1;
    }

    public static class BleStatus{
        public static int CLOSE = 0;
        public static int OPEN = 1;
    }

    public static class HoldStatus{
        public static int LIVE = 0;
        public static int PAUSE = 1;
    }

    public static class PrintoutStatus{
        public static int OFF = 0;
        public static int ON = 1;
    }

    /**
     * LED uses 0 for on and 1 for off, which is the reverse of the OFF = 0, ON = 1 pattern used by
     * the other switches.
     */
    public static class LEDStatus{
        public static int ON = 0;
        public static int OFF = 1;
    }

}
