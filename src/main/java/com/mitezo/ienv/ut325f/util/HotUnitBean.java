/*
 * Unit codes and symbols for Celsius (0), Fahrenheit (1) and Kelvin (2), plus a small bean whose
 * fields default to Celsius.
 */
package com.mitezo.ienv.ut325f.util;

public class HotUnitBean {

    public static final int Type_C = 0;
    public static final String Name_Type_C = "℃";

    public static final int Type_F = 1;
    public static final String Name_Type_F = "℉";

    public static final int Type_K = 2;
    public static final String Name_Type_K = "K";


    public int id = Type_C; //0:°C , 1:°F , 2:K
    public int type =Type_C; //0:°C , 1:°F , 2:K
    public String name = Name_Type_C;
}
