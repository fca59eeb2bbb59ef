/*
 * Maps each CCF type number to a short display name and to a three-character bit string. The int
 * codes 0 to 6 are the lookup keys. getName and getType_Raw each test them in turn and return the
 * matching string field, so a number outside 0 to 6 gets an empty string from both.
 */
package com.mitezo.ienv.ut381a.bean.msg;

public class CcfType {
    public static int Common=0;//普通显示
    public static int Red=1;
    public static int Green=2;
    public static int Blue=3;
    public static int Yellow=4;
    public static int Purple=5;
    public static int Custom=6;

    /**
     * Each _src string is the type number written as three binary digits, e.g. Blue 3 gives 011
     * and Custom 6 gives 110.
     */
    public static String Common_src="000";
    public static String Red_src="001";
    public static String Green_src="010";
    public static String Blue_src="011";
    public static String Yellow_src="100";
    public static String Purple_src="101";
    public static String Custom_src="110";

    public static String Common_Name="Com";
    public static String Red_Name="R";
    public static String Green_Name="G";
    public static String Blue_Name="B";
    public static String Yellow_Name="Y";
    public static String Purple_Name="P";
    public static String Custom_Name="User";


    /**
     * Returns the short label for a type number, e.g. getName(4) matches Yellow and gives Y.
     */
    public static String getName(int type_temp){
        String name="";
        if( Common==type_temp ){
            name=Common_Name;
        }else if( Red==type_temp ){
            name=Red_Name;
        }else if( Green==type_temp ){
            name=Green_Name;
        }else if( Blue==type_temp ){
            name=Blue_Name;
        }else if( Yellow==type_temp ){
            name=Yellow_Name;
        }else if( Purple==type_temp ){
            name=Purple_Name;
        }else if( Custom==type_temp ){
            name=Custom_Name;
        }
        return name;
    }


    /**
     * Returns the bit string for a type number, e.g. getType_Raw(5) matches Purple and gives 101.
     */
    public static String getType_Raw(int type_temp){
        String type_raw="";
        if( Common==type_temp ){
            type_raw=Common_src;
        }else if( Red==type_temp ){
            type_raw=Red_src;
        }else if( Green==type_temp ){
            type_raw=Green_src;
        }else if( Blue==type_temp ){
            type_raw=Blue_src;
        }else if( Yellow==type_temp ){
            type_raw=Yellow_src;
        }else if( Purple==type_temp ){
            type_raw=Purple_src;
        }else if( Custom==type_temp ){
            type_raw=Custom_src;
        }
        return type_raw;
    }

}
