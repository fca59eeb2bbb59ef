/*
 * Holds the two integer codes for a switched-on or switched-off state.
 */
package com.mitezo.ut337b.bean;

public class EnableStatus {

    public static int T_ON = 1;
    public static int T_OFF = 0;

}
