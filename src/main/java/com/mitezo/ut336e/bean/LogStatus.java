package com.mitezo.ut336e.bean;

/**
 * Open is 1 and closed is 0, the same values as PanelSetParamConstant.LogStatus.
 */
public class LogStatus {
    public static int T_open = 1;//打开
    public static int T_close = 0;//关闭

    public LogStatus() {
    }
}
