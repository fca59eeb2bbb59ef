/*
 * Resolves and creates the app's folders under its external files area: a module folder and a temp
 * folder, both built on the path from getAppDir. Each getter creates its folder on every call.
 * Each returns null when the base path can't be obtained or an exception occurs, so callers must
 * check for null.
 */
package com.mitezo.ut336e.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

/**
 * app文件存储相关工具
 */
public class FileUtil_App {
    //控制Uri对应的配置信息（fileprovider）
    public static final String FileProvider = "fileProvider_UT336E";

    /**
     * 模块公共文件夹名称
     */
    private static final String Module_NAME = "UTi336E";

    /**
     * 本模块临时文件夹名称
     */
    private static final String TempDir_NAME = "temp";


    /**
     * 得到本模块公共文件夹路径
     */
    public static String getModuleDir(Context mContext){
        try {
            String appDir = getAppDir(mContext);
            if (appDir == null) return null;
            appDir = appDir + File.separator + Module_NAME;
            FileUtil.createDir(appDir);
            return appDir;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 得到本模块临时文件夹路径
     */
    public static String getTempDir(Context mContext){
        try {
            String appDir = getAppDir(mContext);
            if (appDir == null) return null;
            appDir = appDir + File.separator + TempDir_NAME;
            FileUtil.createDir(appDir);
            return appDir;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得外部存储APP公共文件夹路径（Context.getExternalFilesDir(null)）
     */
    private static String getAppDir(Context mContext){
        try {
            //应用专属外部存储空间路径 Android/data/包名/files
            File mExternalFilesDir = mContext.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable. The resulting
            // NullPointerException is caught here and turned into a null path.
            String mExternalFilesDirString = mExternalFilesDir.getAbsolutePath();
            FileUtil.createDir(mExternalFilesDirString);
            return mExternalFilesDirString;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
