/*
 * Single (0) and double (1) dial-mode codes; getName returns the label, or "" for any other code.
 */
package com.mitezo.tu381pv.bean;

public class PlateMode {
    public static int T_Single=0;

    public static int T_Double=1;

    public static String  Name_Single="单表盘";

    public static String  Name_Double="双表盘";

    public static String getName(int type){
        String name="";
        if (type==T_Single){
            name=  Name_Single;
        }else if (type==T_Double){
            name=  Name_Double;
        }
        return name;
    }
}
