/*
 * Hold state codes: 0 means normal, 1 means paused.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class HoldStatus {
    public static int T_Normal=0;
    public static int T_Pause=1;
}
