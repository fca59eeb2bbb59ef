package com.mitezo.ut337b.config;

import android.Manifest;
import android.content.Context;

/**
 * Permissions this module asks for before it opens the socket to the meter's Wi-Fi.
 */
public class PermissionUtil_this {

    public static String[] getBaseGroup(Context context) {
        return new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE
        };
    }
}
