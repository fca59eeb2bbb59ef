/*
 * Holds static helpers for saved report folders. These open a folder in one of two browser
 * activities, toggle its mark flag, and rename it through the report table in the module
 * directory. Each helper catches every exception and prints it, so failures show up only as a
 * false return or a silent no-op.
 */
package com.mitezo.ienv.ut325f;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.folder.RecordBrowserActy;
import com.mitezo.ienv.ut325f.folder.RecordBrowserActy_Remote;
import com.mitezo.ienv.ut325f.util.FileUtil_App;

import java.io.File;

public class MainHelper {


    /**
     * 打开记录，跳转详情页
     *
     * @param context
     * @param activity
     * @param obj
     * @return 跳转成功返回true
     */
    public static boolean openReport(Context context, Activity activity, FolderObj obj) {
        boolean isOk = false;
        try {
            // A null filePath makes new File throw, which is caught and yields false.
            String path = obj.filePath;
            File file = new File(path);
            // Only a directory counts as a report; a plain file or missing path returns false
            // without starting anything.
            if (file.isDirectory()) {
                // obj.info holds the report metadata as JSON. If it is null, Gson returns null and
                // the field access below throws, which is caught and returns false.
                ReportInfo info = new Gson().fromJson(obj.info, ReportInfo.class);
                // A report of type T_remote opens the remote browser; every other type opens the
                // local one. Both get the whole FolderObj as JSON under FolderObj.ObjKey and "0"
                // as AutoSaveFlag.
                if (info.reportType == ReportInfo.T_remote) {
                    Intent intent = new Intent(context, RecordBrowserActy_Remote.class);
                    intent.putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
                    intent.putExtra("AutoSaveFlag", "0");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RecordBrowserActy.class);
                    intent.putExtra(FolderObj.ObjKey, new Gson().toJson(obj));
                    intent.putExtra("AutoSaveFlag", "0");
                    context.startActivity(intent);
                }
                isOk = true;
            } else {
                isOk = false;
            }
        } catch (Exception e) {
            isOk = false;
            e.printStackTrace();
        }
        return isOk;
    }


    public static void setMark(Context context, String folderName, boolean isMark) {
        try {
            // The table is rebuilt from the module directory on each call, so the change is read,
            // modified and written back in one pass.
            String pathDir = FileUtil_App.getModuleDir(context);
            ReportTable reportTable = new ReportTable(context, pathDir);
            FolderInfo bean = ReportTableHelper.getInfo(reportTable, folderName);
            // Only isMarked changes; the other fields read from the table are saved back as they
            // were.
            bean.isMarked = isMark;
            reportTable.saveFoldInfo(folderName, new Gson().toJson(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the table helper's result. It returns false when the module directory is empty or
     * any step throws.
     */
    public static boolean reNameFolder(Context context, String newFolderName, String oldFolderName) {
        try {
            String pathDir = FileUtil_App.getModuleDir(context);
            if (!TextUtils.isEmpty(pathDir)) {
                ReportTable reportTable = new ReportTable(context, pathDir);
                boolean isOK = ReportTableHelper.reNameFolder(reportTable, newFolderName, oldFolderName);
                return isOK;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
