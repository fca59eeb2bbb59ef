package com.mitezo.common.bean;

/**
 * The device types of every module, in one table. The numbers are the modules' own: ienv DeviceBean
 * (UT363 1, UT353 2, UT333 3, UT383 4), the Config_DeviceType.DEV_TYPE of ut372d (5), ut325f (6) and
 * ut381a (7), ut382a's report type (8) and ut336p's advertised type (9). The DEV_Name_*_src strings are
 * the advertised model names a scan looks for inside a device's name ("UT336E SN:123" holds "UT336E").
 */
public class DeviceType {
    public static final int DEV_TYPE_UT363 = 1;
    public static final int DEV_TYPE_UT353 = 2;
    public static final int DEV_TYPE_UT333 = 3;
    public static final int DEV_TYPE_UT383 = 4;
    public static final int DEV_TYPE_UT372D = 5;
    public static final int DEV_TYPE_UT325F = 6;
    public static final int DEV_TYPE_UT381A = 7;
    public static final int DEV_TYPE_UT382A = 8;
    public static final int DEV_TYPE_UT336P = 9;
    public static final int DEV_TYPE_UT336E = 10;
    public static final int DEV_TYPE_UT381PV = 11;
    public static final int DEV_TYPE_UT320i = 12;
    public static final int DEV_TYPE_UT336V = 13;
    public static final int DEV_TYPE_UT337B = 14;

    public static final String DEV_Name_UT363_src = "UT363BT";
    public static final String DEV_Name_UT353_src = "UT353BT";
    public static final String DEV_Name_UT333_src = "UT333BT";
    public static final String DEV_Name_UT383_src = "UT383BT";
    public static final String DEV_Name_UT372D_src = "UT372D";
    public static final String DEV_Name_UT325F_src = "UT325F";
    public static final String DEV_Name_UT381A_src = "UT381A";
    public static final String DEV_Name_UT382A_src = "UT382A";
    public static final String DEV_Name_UT336P_src = "UT336P";
    public static final String DEV_Name_UT336E_src = "UT336E";
    public static final String DEV_Name_UT381PV_src = "UT381PV";
    public static final String DEV_Name_UT320i_src = "UT320i";
    public static final String DEV_Name_UT336V_src = "UT336V";

    private static final int[] TYPES = {DEV_TYPE_UT363, DEV_TYPE_UT353, DEV_TYPE_UT333, DEV_TYPE_UT383,
            DEV_TYPE_UT372D, DEV_TYPE_UT325F, DEV_TYPE_UT381A, DEV_TYPE_UT382A, DEV_TYPE_UT336P,
            DEV_TYPE_UT336E, DEV_TYPE_UT381PV, DEV_TYPE_UT320i, DEV_TYPE_UT336V, DEV_TYPE_UT337B};
    private static final String[] NAMES = {DEV_Name_UT363_src, DEV_Name_UT353_src, DEV_Name_UT333_src,
            DEV_Name_UT383_src, DEV_Name_UT372D_src, DEV_Name_UT325F_src, DEV_Name_UT381A_src,
            DEV_Name_UT382A_src, DEV_Name_UT336P_src, DEV_Name_UT336E_src, DEV_Name_UT381PV_src,
            DEV_Name_UT320i_src, DEV_Name_UT336V_src, "UT337B"};

    /**
     * The model name of a type; an unknown type gives an empty string.
     */
    public static String getDevNameByType(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return NAMES[i];
            }
        }
        return "";
    }

    /**
     * The type whose model name the (advertised) name contains; -1 when none does or name is null.
     */
    public static int getDevTypeByName(String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < NAMES.length; i++) {
            if (name.contains(NAMES[i])) {
                return TYPES[i];
            }
        }
        return -1;
    }

    /**
     * The four mini meters (UT363, UT353, UT333, UT383) share one set of panels.
     */
    public static boolean isMiniType(int type) {
        return type == DEV_TYPE_UT363 || type == DEV_TYPE_UT353 || type == DEV_TYPE_UT333 || type == DEV_TYPE_UT383;
    }
}
