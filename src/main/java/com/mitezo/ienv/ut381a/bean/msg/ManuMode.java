/*
 * Integer ON and OFF codes for ManuMode, 1 and 0.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class ManuMode {
    public static int ON=1;
    public static int OFF=0;
}
