/*
 * Chooses the runtime permissions to request at startup for the Bluetooth probe and photos: on
 * Android 12 (API 31, S) and later, Bluetooth scan and connect plus fine location and camera; on
 * older versions, fine location, camera and external storage write.
 */
package com.mitezo.ut336e.config;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * 本模块启动时申请的权限: 蓝牙连接与定位, 拍照与存储(记录备注的照片)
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
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
