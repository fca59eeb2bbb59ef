/*
 * String tags for device name, MAC address, manufacturer, serial code and Bluetooth device
 * entries, plus the model type name.
 */
package com.mitezo.ut336p.config;

public class MyConstant {
    public static String TAG_DevName      = "DevName";
    public static String TAG_MACAddress   = "MacAddress";
    public static String TAG_Manufacturer = "Manufacturer";
    public static String TAG_SNCode       = "SNCode";

    public static String TAG_BluetoothDevice = "BluetoothDevice";

    //机种
    public static String ModeType_UT336P = "UT336P";
}
