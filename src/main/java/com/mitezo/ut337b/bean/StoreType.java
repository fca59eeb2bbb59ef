/*
 * Holds two storage codes: T_Auto is 1 and T_Menu is 2.
 */
package com.mitezo.ut337b.bean;

public class StoreType {
    public static int T_Auto = 1;
    public static int T_Menu = 2;
}
