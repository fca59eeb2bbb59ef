/*
 * Returns the path of a "Mini" folder inside the app's external files directory and creates the
 * folder through FileUtil.createDir, or returns null if any step fails.
 */
package com.mitezo.ienv.mini.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

public class FileUtil_App {

    private static final String Module_NAME="Mini";

    public static String getModuleDir(Context context) {
        try {
            String appDir =getAppDir(context);
            if (appDir == null) {
                return null;
            }
            String path =appDir + File.separator + Module_NAME;
            FileUtil.createDir(path);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getAppDir(Context context) {
        try {
            // getExternalFilesDir(null) returns null when external storage is not available, and
            // the NullPointerException that follows is caught here and becomes a null result.
            return context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
