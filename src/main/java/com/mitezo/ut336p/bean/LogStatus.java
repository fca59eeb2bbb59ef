/*
 * Two integer codes for the logging switch: 0 for closed and 1 for open.
 */
package com.mitezo.ut336p.bean;

public class LogStatus {
    public static int T_close = 0;
    public static int T_open = 1;
}
