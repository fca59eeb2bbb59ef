/*
 * Fixed device type code, device name and total store count.
 */
package com.mitezo.ienv.ut381a.config;

public class Config_DeviceType {
    public static int DEV_TYPE = 0x07;
    public static String DEV_Name = "UT381A";
    public static int StoreCount_Total=99 ;
}
