/*
 * Two log codes: closed is 0 and open is 1.
 */
package com.mitezo.tu381pv.bean;

public class LogStatus {
    /**
     * 日志状态
     */
     public static int T_close=0;
     public static int T_open=1;

}
