package com.mitezo.ienv.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the launcher asks for: getBaseGroup before it scans for meters, getWifiGroup
 * before it joins a Wi-Fi meter's network from its QR code.
 */
public class PermissionUtil_App {

    /**
     * Location (what Bluetooth LE scanning needs below API 31) and, from API 31 on, the Bluetooth
     * scan, connect and advertise permissions.
     */
    public static String[] getBaseGroup(Context context) {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT > 30) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
            list.add(Manifest.permission.BLUETOOTH_ADVERTISE);
        }
        return list.toArray(new String[0]);
    }

    /**
     * Wi-Fi and network state, which WifiUtil's network request needs.
     */
    public static String[] getWifiGroup(Context context) {
        return new String[]{
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE
        };
    }
}
