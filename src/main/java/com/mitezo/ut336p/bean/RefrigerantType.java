/*
 * Integer codes 0, 1 and 2 and the display names for three refrigerants: R22, R23 and R27.
 */
package com.mitezo.ut336p.bean;

public class RefrigerantType {
    public static final int Type_R22 = 0;
    public static final int Type_R23 = 1;
    public static final int Type_R27 = 2;

    public static final String Name_R22 = "R22";
    public static final String Name_R23 = "R23";
    public static final String Name_R27 = "R27";
}
