package com.mitezo.ienv.util;

/**
 * One Wi-Fi network of a scan, as WifiUtil lists it: name, BSSID, password type (0 open, 1
 * protected), signal level (0-3) and the capabilities string.
 */
public class MyWifiInfo {
    private String name;
    private String mac;
    private int passwordType;
    private int level;
    private String capabilities;

    public MyWifiInfo(String name, String mac, int passwordType, int level, String capabilities) {
        this.name = name;
        this.mac = mac;
        this.passwordType = passwordType;
        this.level = level;
        this.capabilities = capabilities;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public int getLevel() {
        return level;
    }

    public String getCapabilities() {
        return capabilities;
    }
}
