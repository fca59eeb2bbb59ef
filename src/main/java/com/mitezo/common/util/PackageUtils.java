/*
 * Both methods look up this app's own package by context.getPackageName(). When the lookup throws,
 * they print the error and return an empty string instead of propagating it.
 */
package com.mitezo.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own label and version, from the package manager.
 */
public class PackageUtils {

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup above threw.
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
