/*
 * Thermocouple type codes 0 to 7 for K, J, T, E, R, S, N and B, with one-letter names and a lookup
 * from code to name.
 */
package com.mitezo.ienv.ut325f.bean.msg;

//热电偶类型
public class TcType
{
    /**
     * Same order as the list in the comment on TData.tcType.
     */
    public static int type_k = 0; //K型
    public static int type_j = 1; //J型 铁-康铜
    public static int type_t = 2; //T型 T 铜-铜镍
    public static int type_e = 3; //E型 镍铬-铜镍
    public static int type_r = 4;//R型 铂铑13-铂
    public static int type_s = 5;//S型 铂铑10-铂
    public static int type_n = 6;//N型 镍铬硅-镍硅镁
    public static int type_b = 7;//B型 铂铑30-铂铑6

    public static String typeName_k = "K";
    public static String typeName_j = "J";
    public static String typeName_t = "T";
    public static String typeName_e = "E";
    public static String typeName_r = "R";
    public static String typeName_s = "S";
    public static String typeName_n = "N";
    public static String typeName_b = "B";

    /**
     * Tests the code in order against the non-final static fields. For example, 4 returns "R", and
     * anything outside 0 to 7, such as -1 or 8, returns an empty string.
     */
    public static String getTypeName(int type)
    {
        String typeName = "";
        if (type_k == type)
        {
            typeName = typeName_k;
        }
        else if (type_j == type)
        {
            typeName = typeName_j;
        }
        else if (type_t == type)
        {
            typeName = typeName_t;
        }
        else if (type_e == type)
        {
            typeName = typeName_e;
        }
        else if (type_r == type)
        {
            typeName = typeName_r;
        }
        else if (type_s == type)
        {
            typeName = typeName_s;
        }
        else if (type_n == type)
        {
            typeName = typeName_n;
        }
        else if (type_b == type)
        {
            typeName = typeName_b;
        }
        return typeName;
    }
}
