/*
 * Maps the three temperature unit codes 0, 1 and 2 to the symbols ℃, ℉ and K; getNameByType(1),
 * for example, returns "℉", and any other code yields an empty string.
 */
package com.mitezo.ut336e.bean;

public class HotUnitType
{
    public static final String Name_C = "℃";
    public static final String Name_F = "℉";
    public static final String Name_K = "K";

    public static final int Type_C = 0;
    public static final int Type_F = 1;
    public static final int Type_K = 2;


    public static String getNameByType(int type)
    {
        String name = "";
        if(type == Type_C)
        {
            name = Name_C;
        }
        else if (type == Type_F)
        {
            name = Name_F;
        }
        else if (type == Type_K)
        {
            name = Name_K;
        }
        return (name);
    }
}
