/*
 * Updates folder records kept in a ReportTable for the current module directory: one method
 * rewrites a folder's marked flag as JSON, and the other hands a rename to ReportTableHelper. Each
 * call opens a new table, and any exception is printed and swallowed.
 */
package com.mitezo.ienv.ut381a;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.ienv.ut381a.util.FileUtil_App;

public class MainHelper {
    public static void setMark(Context mContext, String name, boolean isMarked) {
        try {
            //获取文件夹名称
            String moduleName = FileUtil_App.getModuleDir(mContext);
            ReportTable table = new ReportTable(mContext, moduleName);
            FolderInfo data = ReportTableHelper.getInfo(table, name);
            // Only isMarked changes; the rest of the loaded FolderInfo is written back as JSON
            // under the same folder name.
            data.isMarked = isMarked;
            table.saveFoldInfo(name, new Gson().toJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean reNameFolder(Context mContext, String oldName, String newName) {
        try {
            //获取文件夹名称
            String moduleName = FileUtil_App.getModuleDir(mContext);
            // An empty module directory name skips the table, so the method returns false, just as
            // it does when anything throws.
            if (!TextUtils.isEmpty(moduleName)) {
                ReportTable table = new ReportTable(mContext, moduleName);
                return ReportTableHelper.reNameFolder(table, oldName, newName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
