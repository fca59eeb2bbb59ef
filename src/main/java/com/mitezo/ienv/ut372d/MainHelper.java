/*
 * Static helpers that change folder records kept in a ReportTable under the module directory: one
 * sets a folder's mark flag and saves its info as JSON, the other renames a folder.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.ienv.ut372d.util.FileUtil_App;

public class MainHelper {


    public static void setMark(Context context, String name, boolean isMark) {
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            ReportTable mReportTable = new ReportTable(context, moduleDir);
            // Any exception here, including one from a null info, is printed and swallowed, so the
            // caller gets no sign that nothing was saved.
            FolderInfo info = ReportTableHelper.getInfo(mReportTable, name);
            info.isMarked = isMark;
            String setting = new Gson().toJson(info);
            mReportTable.saveFoldInfo(name, setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean reNameFolder(Context context, String name, String newName) {
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            // An empty module directory and a thrown exception both end in false.
            if (!TextUtils.isEmpty(moduleDir)) {
                ReportTable reportTable = new ReportTable(context, moduleDir);
                return ReportTableHelper.reNameFolder(reportTable, name, newName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
