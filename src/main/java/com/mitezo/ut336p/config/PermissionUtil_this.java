package com.mitezo.ut336p.config;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * The permissions this module asks for when its screens open: Bluetooth scan and connect (location
 * before Android 12) for the probes, and the camera and storage for the comment photos.
 */
public class PermissionUtil_this {

    public static String[] getBaseGroup(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA
            };
        }
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
