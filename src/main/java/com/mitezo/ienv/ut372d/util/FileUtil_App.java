/*
 * Resolves the app's external files directory, appends a fixed module folder name, creates that
 * folder and returns its path, or null when the base directory is unavailable or any step throws.
 */
package com.mitezo.ienv.ut372d.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

public class FileUtil_App {

    private static final String Module_NAME = "UTi372D";

    public static String getModuleDir(Context context) {
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            String dir = appDir + File.separator + Module_NAME;
            FileUtil.createDir(dir);
            return dir;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getAppDir(Context context) {
        try {
            // getExternalFilesDir gives null when shared storage is unavailable; the resulting
            // exception is caught and becomes a null result.
            String sdCardPath = context.getExternalFilesDir(null).getAbsolutePath();

            return sdCardPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
