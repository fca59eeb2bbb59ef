/*
 * Resolves and creates two sibling directories under the app's external files directory, one for
 * the module and one for temporary files. Any failure is printed and turned into a null return, so
 * callers must check for null before building file paths.
 */
package com.mitezo.ienv.ut325f.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

public class FileUtil_App {
    //应用的模块目录
    private static final String Module_NAME = "UTi325F";
    //应用的缓存目录
    private static final String TempDir_NAME = "temp";

    /**
     * desc: 获取原子模块目录地址
     * param: [context]
     * return: java.lang.String
     */
    public static String getModuleDir(Context context) {

        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            // Example result: <external files dir>/UTi325F, created if missing.
            String ModuleDir = appDir + File.separator + Module_NAME;
            FileUtil.createDir(ModuleDir);
            return ModuleDir;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * desc: 获取原子模块 缓存目录
     * param: [context]
     * return: java.lang.String
     */
    public static String getTempDir(Context context) {
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            String TempDir = appDir + File.separator + TempDir_NAME;
            FileUtil.createDir(TempDir);
            return TempDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * desc: 获取app的文件目录
     * param: [context]
     * return: java.lang.String
     */
    private static String getAppDir(Context context) {
        try {
            // getExternalFilesDir returns null when shared storage is unavailable; the resulting
            // exception is caught below and yields null.
            String DirPath = context.getExternalFilesDir(null).getAbsolutePath();
            FileUtil.createDir(DirPath);
            return DirPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
