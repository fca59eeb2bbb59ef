/*
 * Holds an illuminance unit choice as an id, a type code and a display name, defaulting to lux
 * (code 0).
 */
package com.mitezo.ienv.ut381a.util;

public class LightUnitBean {
    public int id = 0;
    public int type = 0;
    public String name = "lx";

    public static final int Type_LX = 0;
    public static final int Type_FC = 1;

    public static final String Name_LX = "lx";
    public static final String Name_FC = "fc";
}
