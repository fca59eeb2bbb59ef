/*
 * Copies the firmware files bundled under assets into a firmware folder in the app's external
 * files area, replacing whatever was there, and reports success as a boolean.
 */
package com.mitezo.ut336e.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.mitezo.common.util.AssetsUtil;
import com.mitezo.common.util.FileUtil;

import java.io.File;
import java.util.Arrays;

/**
 * app固件文件相关工具
 */
public class FileUtil_Firmware {
    private static final String TAG = "FileUtil_Firmware";

    /**
     * assets下固件根目录的名称
     */
    public static String assetsDir = "ut336e/firmware";

    /**
     * 手机存储固件根目录的名称
     */
    private static String phoneDir = "firmware";

    /**
     * 固件拷贝至手机存储
     */
    public static boolean init(Context mContext){
        try {
            //初始化存储文件夹
            String appDir = mContext.getExternalFilesDir(null).getAbsolutePath();
            appDir = appDir + File.separator + phoneDir;
            // Deleting the whole folder first means files no longer bundled in assets do not
            // remain after a re-copy.
            FileUtil.delFile(new File(appDir));//清除旧的固件目录
            FileUtil.createDir(appDir);

            AssetManager mAssetManager = mContext.getAssets();
            String assertPath = assetsDir;
            // Only the direct entries of the assets folder are listed and copied one by one. An
            // exception part way through returns false with some files already copied.
            String[] files = mAssetManager.list(assertPath);
            Log.d(TAG, "files: " + Arrays.toString(files));
            for (String file : files) {
                String inPathi = assertPath + File.separator + file;
                String outPathi = appDir + File.separator + file;

                AssetsUtil.copyAssertFile(mContext, inPathi, outPathi);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
