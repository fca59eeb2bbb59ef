/*
 * Resolves directories under the app's external files directory, creating each one on demand. The
 * module directory and the temp directory are siblings beneath it. Each method returns null
 * instead of throwing when a path cannot be obtained.
 */
package com.mitezo.ut337b.util;

import android.content.Context;

import com.mitezo.common.util.FileUtil;

import java.io.File;

public class FileUtil_App
{
    public static final String FileProvider = "fileProvider_UT337B";

    private static final String Module_NAME = "UTi337B";
    private static final String TempDir_NAME = "temp";

    public static String getModuleDir(Context context)
    {
        try
        {
            String appDir = getAppDir(context);
            if (appDir == null) return null;
            // The result is the external files directory plus UTi337B; the base directory has
            // already been created by getAppDir.
            appDir = appDir + File.separator + Module_NAME;
            FileUtil.createDir(appDir);
            return appDir;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTempDir(Context context)
    {
        try
        {
            String appDir = getAppDir(context);
            if (appDir == null) return null;
            appDir = appDir + File.separator + TempDir_NAME;
            FileUtil.createDir(appDir);
            return appDir;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String getAppDir(Context context)
    {
        try
        {
            // getExternalFilesDir can return null when shared storage is not available.
            // getAbsolutePath then throws, the catch prints the error and null is returned, which
            // both public methods pass on.
            File externalFilesDir = context.getExternalFilesDir(null);
            String absoluteFile = externalFilesDir.getAbsolutePath();
            FileUtil.createDir(absoluteFile);

            return absoluteFile;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
