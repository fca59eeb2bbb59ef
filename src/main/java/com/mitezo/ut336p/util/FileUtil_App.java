/*
 * Builds directory paths under the app's external files directory and creates each directory
 * before returning its path. getModuleDir and getTempDir both start from getAppDir and add a fixed
 * subfolder name. Any failure, including getAppDir returning null, makes them return null, so
 * callers must check for null.
 */
package com.mitezo.ut336p.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil_App {

    /**
     * 模块
     */
    private static final String Module_NAME = "UTi336P";

    /**
     * 模块目录
     *
     * @param context
     * @return
     */
    public static String getModuleDir(Context context) {
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            String dirPath = appDir + File.separator + Module_NAME;
            // createDir runs on every call, so the directory is recreated if it was removed since
            // the last call.
            FileUtil.createDir(dirPath);
            return dirPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 临时目录
     */
    private static final String TempDir_NAME = "temp";

    public static String getTempDir(Context context) {
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            String dirPath = appDir + File.separator + TempDir_NAME;
            FileUtil.createDir(dirPath);
            return dirPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获得App目录
     *
     * @param context
     * @return
     */
    private static String getAppDir(Context context) {
        try {
            File dirs;
            // getExternalFilesDir returns null when shared storage is unavailable. The
            // NullPointerException from getAbsolutePath is then caught, and this method returns
            // null.
            dirs = context.getExternalFilesDir(null);
            String dirPath = dirs.getAbsolutePath();
            FileUtil.createDir(dirPath);
            return dirPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 配合provider使用
     */
    public static final String FileProvider = "fileProvider_UT336P";

}
