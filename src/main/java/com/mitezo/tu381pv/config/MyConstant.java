/*
 * Holds mutable static strings: a model-type name and tag keys for a Bluetooth device, MAC
 * address, manufacturer, SN code and device name.
 */
package com.mitezo.tu381pv.config;

public class MyConstant {

    public static String ModeType_UT381PV = "UT381PV";


    public static String TAG_BluetoothDevice = "BluetoothDevice";

    public static String TAG_MACAddress = "MacAddress";
    public static String TAG_Manufacturer = "Manufacturer";
    public static String TAG_SNCode = "SNCode";
    public static String TAG_DevName = "DevName";
}
