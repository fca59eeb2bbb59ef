package com.mitezo.tu381pv.config;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions this module asks for before it connects to the meter or takes a photo for a
 * record's comment.
 */
public class PermissionUtil_this {

    /**
     * Location for the Bluetooth LE link (below API 31 it is what scanning and connecting need),
     * the three Bluetooth permissions from API 31 on, and the camera for the comment photo.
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
        list.add(Manifest.permission.CAMERA);
        return list.toArray(new String[0]);
    }
}
