/*
 * Status codes 0 to 3 with matching display strings, and a lookup from code to string.
 */
package com.mitezo.ienv.ut325f.bean.msg;

//有效状态类型
public class EffectType
{
    public static int Type_OK = 0;      //有效状态, 显示 OK
    public static int Type_OL_ = 1;     //-OL超过下量程, 显示 -OL
    public static int Type_OL = 2;      //OL超过上量程, 显示 OL
    public static int Type_INVALID = 3;    //无效状态， 显示 --

    public static String typeName_OK = "OK";
    public static String typeName_OL_ = "-OL";
    public static String typeName_OL = "OL";
    public static String typeName_INVALID = "--";

    /**
     * Checks the code in turn against each static field. The fields are not final, so their
     * current values decide the result. For example, 2 returns "OL", 3 returns "--", and any other
     * value returns an empty string, never null.
     */
    public static String getTypeName(int type)
    {
        String typeName = "";
        if (Type_OK == type)
        {
            typeName = typeName_OK;
        }
        else if (Type_OL_ == type)
        {
            typeName = typeName_OL_;
        }
        else if (Type_OL == type)
        {
            typeName = typeName_OL;
        }
        else if (Type_INVALID == type)
        {
            typeName = typeName_INVALID;
        }
        return typeName;
    }
}
