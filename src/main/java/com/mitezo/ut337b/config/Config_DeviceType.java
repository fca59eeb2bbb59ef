package com.mitezo.ut337b.config;

public class Config_DeviceType {

    public static final String address = "192.168.10.1";

    public static final float FlowRate = 0.4717f;

    public static final String DEV_TYPE_name = "ut337b";

    public static final int port_live = 8899;
    public static final int port_record = 8899;

    /**
     * Every device type maps to the same address; devType is not read. The system property
     * ut337b.address, when set, replaces it (the start command and the tests point it at the
     * meter stand-in on this machine).
     */
    public static String getAddressByType(int devType) {
        return System.getProperty("ut337b.address", address);
    }

    public static String getDevNameByType(int devType) {
        return DEV_TYPE_name;
    }

}
