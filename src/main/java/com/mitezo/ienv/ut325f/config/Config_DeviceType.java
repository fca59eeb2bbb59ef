/*
 * Device type settings held in mutable static fields.
 */
package com.mitezo.ienv.ut325f.config;

public class Config_DeviceType {

    //设备类型---------------------------------------------------|-
    public static int DEV_TYPE = 6;
    /**
     * 80000, the count of entries given in its comment.
     */
    public static int StoreCount_Total = 80000;//8w条
    public static String DEV_TYPE_name = "UT325F";
    //设备类型---------------------------------------------------|-
}
