/*
 * Static operations on one report folder of a ReportTable: renaming its directory, reading its
 * info.txt as FolderInfo, and reading or changing the isMarked flag stored there. All paths come
 * from the table, so they follow its folder layout. setMark edits the raw JSON tree, while getMark
 * and getInfo go through Gson.
 */
package com.mitezo.folder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.bean.FolderInfo;

import java.io.File;

public class ReportTableHelper {

    /**
     * Both names resolve under the same root, so this renames within the table; the result is
     * RenameFolder's.
     */
    public static boolean reNameFolder(ReportTable table, String oldName, String newName) {
        try {
            String oldPath = table.getReportPath(oldName);
            String newPath = table.getReportPath(newName);
            return RenameFolder(oldPath, newPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 设置是否收藏
     *
     * @param reportName
     * @param isMarked
     */
    public static void setMark(ReportTable tb, String reportName, boolean isMarked) {
        // Only the mark changes: a record's info.txt may hold the whole record (ut320i, ut336v),
        // which a FolderInfo would drop. Missing or empty info throws and nothing is saved.
        try {
            // addProperty replaces any existing isMarked value and keeps every other key.
            JsonObject info = JsonParser.parseString(FileUtil.readFileContend(tb.getFilePath_info(reportName))).getAsJsonObject();
            info.addProperty("isMarked", isMarked);
            tb.saveFoldInfo(reportName, info.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取是否收藏
     *
     * @param reportName
     */
    public static boolean getMark(ReportTable tb, String reportName) {
        try {
            // If getInfo gives null, reading isMarked throws and is caught, so an unreadable or
            // empty info.txt counts as unmarked.
            FolderInfo info = getInfo(tb, reportName);
            return info.isMarked;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取info内容
     *
     * @param reportName
     */
    public static FolderInfo getInfo(ReportTable tb, String reportName) {
        try {
            // Exceptions give a fresh FolderInfo, but Gson returns null rather than throwing for
            // empty input, so callers can still receive null.
            String infoJson = FileUtil.readFileContend(tb.getFilePath_info(reportName));
            return new Gson().fromJson(infoJson, FolderInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new FolderInfo();
    }

    /**
     * True only when the old folder exists, the new path is free and renameTo succeeds; every
     * other case prints a message and returns false.
     */
    private static boolean RenameFolder(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // 文件夹重命名
            if (oldFile.exists()) {
                // 如果旧文件夹存在
                if (newFile.exists()) {
                    // 如果新文件夹已存在
                    System.out.println("新文件夹已存在，请选择一个不存在的文件夹路径。");
                } else {
                    // 如果新文件夹不存在，可以进行重命名操作
                    boolean renamed = oldFile.renameTo(newFile);
                    if (renamed) {
                        System.out.println("文件夹重命名成功。");
                        return true;
                    } else {
                        System.out.println("文件夹重命名失败。");
                    }
                }
            } else {
                System.out.println("旧文件夹不存在。");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
