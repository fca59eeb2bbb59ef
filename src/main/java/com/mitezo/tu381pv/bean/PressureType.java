/*
 * Low (0) and high (1) pressure codes; getName returns "LP" or "HP", and "" for any other code.
 */
package com.mitezo.tu381pv.bean;

/**
 * 压力类型：高压、低压
 */
public class PressureType {
    public static int T_Low=0;

    public static int T_Height=1;

    public static String  Name_Low="LP";

    public static String  Name_Height="HP";

    public static String getName(int type){
        String name="";
        if (type==T_Low){
            name=Name_Low;
        }else if (type==T_Height){
            name=Name_Height;
        }
        return name;
    }
}
