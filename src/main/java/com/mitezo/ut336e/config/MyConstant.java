/*
 * Shared string constants: a plus-minus sign, two model names and five tag strings for Bluetooth
 * device fields such as MAC address and serial code.
 */
package com.mitezo.ut336e.config;

public class MyConstant {

    public static String MathSymbols_absolute = "±";

    public static String ModeType_UT320i = "UT320i";
    public static String ModeType_UT336E = "UT336E";

    public static String TAG_BluetoothDevice = "BluetoothDevice";
    public static String TAG_MACAddress = "MacAddress";
    public static String TAG_DevName = "DevName";
    public static String TAG_SNCode = "SNCode";
    public static String TAG_Manufacturer = "Manufacturer";

}
