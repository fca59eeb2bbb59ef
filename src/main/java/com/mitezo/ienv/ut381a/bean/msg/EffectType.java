/*
 * Maps reading-status codes 0 to 3 to their display strings.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class EffectType {
    public static int Type_OL_=0X01;
    public static int Type_OL=0X02;
    public static int Type_INVALID=0X03;
    public static int Type_OK=0X00;

    public static String typeName_OL_="-OL";
    public static String typeName_OL="OL";
    public static String typeName_INVALID="--";
    public static String typeName_OK="OK";

    /**
     * The checks are separate ifs, not else-if, but the codes differ, so at most one matches. E.g.
     * 0x02 gives OL, and an unknown code returns an empty string.
     */
    public static String getTypeName(int typeId){
        String name="";
        if(Type_OK==typeId){
            name=typeName_OK;
        }
        if(Type_OL_==typeId){
            name=typeName_OL_;
        }
        if(Type_OL==typeId){
            name=typeName_OL;
        }
        if(Type_INVALID==typeId){
            name=typeName_INVALID;
        }
        return name;
    }
}
