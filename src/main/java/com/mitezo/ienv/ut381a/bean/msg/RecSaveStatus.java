/*
 * Record save state codes: clean is 0, save is 1.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class RecSaveStatus {
    public static int T_clean=0;
    public static int T_save=1;
}
