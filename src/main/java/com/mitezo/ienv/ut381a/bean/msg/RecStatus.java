/*
 * Record state codes: close is 0, open is 1.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class RecStatus {
    public static int T_close=0;
    public static int T_open=1;
}
