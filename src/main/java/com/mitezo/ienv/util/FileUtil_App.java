/*
 * Builds paths under the app's external files directory: a module folder and a temp folder, plus a
 * cleanup that deletes the temp folder and then calls the ut381a package's helper of the same name
 * to clean its own. Each failure, including getExternalFilesDir returning null, is caught and
 * printed, and the path getters then return null.
 */
package com.mitezo.ienv.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

public class FileUtil_App {
    private static final String Module_NAME = "UTiEnv";
    private static final String TempDir_NAME = "temp";

    // 模块文件夹路径
    public static String getModuleDir(Context context) {
        // Only builds the path; the folder itself is not created here.
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            return appDir + File.separator + Module_NAME;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 临时文件夹路径
    public static String getTempDir(Context context) {
        // Unlike getModuleDir, creates the folder before returning its path, so callers get a
        // directory that exists.
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            String dir = appDir + File.separator + TempDir_NAME;
            FileUtil.createDir(dir);
            return dir;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void cleanTempDir(Context context) {
        try {
            // If getTempDir returns null, new File(null) throws NullPointerException; it is caught
            // below and the ut381a cleanup is skipped too, just as when delFile throws.
            FileUtil.delFile(new File(FileUtil_App.getTempDir(context)));
            // also clean the ut381a temp dir
            com.mitezo.ienv.ut381a.util.FileUtil_App.cleanTempDir(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getAppDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the resulting
        // NullPointerException is caught and null is returned.
        try {
            // 获取应用外部存储的 files 目录
            return context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
