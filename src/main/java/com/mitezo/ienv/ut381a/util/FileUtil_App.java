/*
 * Resolves and creates storage folders under the app's external files directory. getAppDir
 * supplies the base path, getModuleDir and getTempDir each append a folder name and make sure that
 * folder exists, and cleanTempDir deletes the temp folder. Every path getter returns null instead
 * of throwing when the base directory cannot be obtained.
 */
package com.mitezo.ienv.ut381a.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

public class FileUtil_App {

    private static final String Module_NAME = "UTi381A";
    /**
     * Produces the sibling folder "tempUTi381A", which sits next to "UTi381A" in the base
     * directory rather than inside it.
     */
    private static final String TempDir_NAME = "temp" + Module_NAME;

    /**
     * 作用：获取模块空间的文件夹路径
     */
    public static String getModuleDir(Context context) {
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            // The module folder sits directly inside the app base folder and is created on each
            // call if it is missing.
            String savePath = appDir + File.separator + Module_NAME;
            FileUtil.createDir(savePath);
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 作用：获取模块空间的Temp文件夹路径
     */
    public static String getTempDir(Context context) {
        try {
            String appDir = getAppDir(context);
            if (appDir == null) {
                return null;
            }
            String savePath = appDir + File.separator + TempDir_NAME;
            FileUtil.createDir(savePath);
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 作用：清除临时目录数据
     *
     * @param context
     */
    public static void cleanTempDir(Context context) {
        try {
            // When getTempDir returns null, new File(null) throws NullPointerException, which the
            // catch swallows; getTempDir recreates the folder on its next call.
            FileUtil.delFile(new File(getTempDir(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 作用：获取App空间的文件夹路径
     */
    private static String getAppDir(Context context) {
        try {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting NullPointerException is caught and the method returns null.
            String savePath = context.getExternalFilesDir(null).getAbsolutePath();
            FileUtil.createDir(savePath);
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
