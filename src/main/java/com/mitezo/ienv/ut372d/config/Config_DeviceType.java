/*
 * Holds the device type code and display name used by this module.
 */
package com.mitezo.ienv.ut372d.config;

public class Config_DeviceType {

    public static int DEV_TYPE = 5;
    public static String DEV_TYPE_name = "UT372D";

}
