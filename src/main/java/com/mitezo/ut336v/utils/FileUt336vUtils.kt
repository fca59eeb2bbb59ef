/*
 * File helpers for the UT336V module's report storage under the app's external files directory.
 * getModuleDir and getTempDir build subdirectories under getAppDir, creating them as needed, and
 * return null if any step throws. Listing and renaming reports go through a ReportTable opened on
 * the module directory. deleteReport removes each given folder path from disk, recursively.
 */
package com.mitezo.ut336v.utils

import android.content.Context
import android.text.TextUtils
import com.mitezo.common.util.FileUtil
import com.mitezo.folder.ReportTable
import com.mitezo.folder.ReportTableHelper
import com.mitezo.folder.bean.FolderObj
import com.mitezo.lib.base.utils.LogUtils
import java.io.File

object FileUt336vUtils {
    private const val TAG = "FileUt336vUtils"
    private const val MODULE_DIR_NAME = "UT336V"//目录名
    private const val TEMP_DIR_NAME = "temp"//临时目录

    /**
     * 获取该模块目录
     */
    fun getModuleDir(context: Context): String? {
        try {
            // The elvis return makes the whole method return null when the app directory cannot be
            // resolved.
            val dir = (getAppDir(context) ?: return null) + File.separator + MODULE_DIR_NAME
            FileUtil.createDir(dir)
            return dir
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取临时目录
     */
    fun getTempDir(context: Context): String? {
        try {
            val dir = (getAppDir(context) ?: return null) + File.separator + TEMP_DIR_NAME
            FileUtil.createDir(dir)
            return dir
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 该软件app目录 /Android/data/packageName/files
     */
    private fun getAppDir(context: Context): String? {
        try {
            // getExternalFilesDir may return null when external storage is unavailable; the !!
            // then throws, and the catch turns that into a null result.
            val dir = context.getExternalFilesDir(null)!!.absolutePath
            FileUtil.createDir(dir)
            return dir
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 删除report文件夹
     */
    fun deleteReport(list: List<FolderObj>): Boolean {
        // Each path is handled on its own, and failures are only logged, so the method returns
        // true whatever happened on disk.
        list.forEach { reportObj ->
            reportObj.filePath.let { path ->
                File(path).let {
                    it.takeIf { it.exists() }?.also { existingFile ->
                        val deleteResult = deleteRecursively(existingFile)
                        LogUtils.d(TAG, "delete result for $path: $deleteResult")
                    } ?: run {
                        LogUtils.d(TAG, "File does not exist: $path")
                    }
                }
            }
        }
        return true
    }

    private fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            // Children are deleted depth-first before their directory, because File.delete fails
            // on a non-empty directory. The first child that fails stops the walk and returns
            // false, leaving the remaining entries in place.
            file.listFiles()?.forEach { child ->
                if (!deleteRecursively(child)) {
                    LogUtils.d(TAG, "Failed to delete child: ${child.absolutePath}")
                    return false
                }
            }
        }
        return file.delete()
    }

    /**
     * 获取所有report
     */
    fun getAllReport(context: Context): List<FolderObj>? {
        val list: MutableList<FolderObj> = ArrayList()
        // If the module directory cannot be resolved, an empty path is handed to ReportTable.
        val dir = getModuleDir(context) ?: ""
        val resultList = ReportTable(context, dir).allReport
        list.addAll(resultList)
        return list
    }

    /**
     * 重命名文件夹
     */
    fun reNameFolder(context: Context, oldName: String?, newName: String?): Boolean {
        try {
            val dir = getModuleDir(context) ?: ""
            // An unresolved module directory returns false without opening ReportTable, and an
            // exception thrown during the rename also ends in false.
            if (!TextUtils.isEmpty(dir)) {
                return ReportTableHelper.reNameFolder(ReportTable(context, dir), oldName, newName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
