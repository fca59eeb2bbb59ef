/*
 * Changes folder records on disk. Each method opens a ReportTable on the app's module directory
 * and applies one change. Any exception is printed and then swallowed, so callers get no error.
 */
package com.mitezo.ienv.mini;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.ienv.mini.util.FileUtil_App;

public class MainHelper {

    /**
     * 标记or取消标记
     */
    public static void setMark(Context context, String foldName, boolean flag) {
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            ReportTable reportTable = new ReportTable(context, moduleDir);
            // Reads the current info and changes only isMarked, then writes the whole record back
            // as Gson JSON under the same folder name.
            FolderInfo folderInfo =  ReportTableHelper.getInfo(reportTable, foldName);
            folderInfo.isMarked = flag;
            reportTable.saveFoldInfo(foldName, new Gson().toJson(folderInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重命名文件夹
     */
    public static boolean  reNameFolder(Context context, String oldFoldName, String newFoldName) {
        boolean isMark = false;
        try {
            String moduleDir = FileUtil_App.getModuleDir(context);
            // With no module directory the rename is skipped and false is returned.
            if(!TextUtils.isEmpty(moduleDir)){
                ReportTable reportTable = new ReportTable(context,moduleDir);
                isMark = ReportTableHelper.reNameFolder(reportTable, oldFoldName, newFoldName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isMark;
    }


}
