/*
 * Builds and creates the app's directories under its app-specific external files folder. There are
 * two: a module folder and a temp folder, both children of the directory that getAppDir resolves
 * and creates.
 */
package com.mitezo.tu381pv.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

/**
 * @Description App FileUtil
 */

public class FileUtil_App {

    public static final String FileProvider = "fileProvider_UT381PV";
    private static final String Module_NAME = "UT381PV";
    private static final String TempDir_NAME = "temp";

    /**
     * App Module Dir
     */
    public static String getModuleDir(Context context) {
        // Returns null if shared storage is unavailable or an exception escapes, so callers must handle null.
        try{
            String appDir = getAppDir(context);
            if (appDir == null) return null;
            String myFileDir = appDir + File.separator + Module_NAME;
            FileUtil.createDir(myFileDir);
            return myFileDir;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * App Temp Dir
     */
    public static String getTempDir(Context context){
        try{
            String appDir = getAppDir(context);
            String tempDir = appDir + File.separator + TempDir_NAME;
            FileUtil.createDir(tempDir);
            return tempDir;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * App Dir
     */
    private static String getAppDir(Context context){
        try{
            // getExternalFilesDir(null) returns the app-specific external folder, which needs no
            // storage permission and is removed with the app. It can be null when shared storage
            // is unavailable; the catch then turns the failure into a null return.
            File mFileDir = context.getExternalFilesDir(null);
            String appDir = mFileDir.getAbsolutePath();
            FileUtil.createDir(appDir);
            return appDir;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
