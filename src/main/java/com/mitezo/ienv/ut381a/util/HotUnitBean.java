/*
 * Holds a temperature unit choice as an id, a type code and a display symbol; the defaults match
 * the Celsius code 0 and its symbol.
 */
package com.mitezo.ienv.ut381a.util;

public class HotUnitBean {
    public int id = 0;
    public int type = 0;
    public String name = "℃";

    public static final int Type_C = 0;
    public static final int Type_F = 1;
    public static final int Type_K = 2;

    public static final String Name_Type_C = "℃";
    public static final String Name_Type_F = "℉";
    public static final String Name_Type_K = "K";
}
