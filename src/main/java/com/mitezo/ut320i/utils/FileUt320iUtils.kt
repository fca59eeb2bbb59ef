/*
 * Resolves and creates the UT320i module and temp directories under the app's external files
 * directory, and manages the report folders stored there. The path helpers return null when the
 * external directory cannot be obtained. getAllReport and reNameFolder build a ReportTable over
 * the module directory to list or rename reports, while deleteReport removes report folders
 * directly from disk.
 */
package com.mitezo.ut320i.utils

import android.content.Context
import android.text.TextUtils
import com.mitezo.common.util.FileUtil
import com.mitezo.folder.ReportTable
import com.mitezo.folder.ReportTableHelper
import com.mitezo.folder.bean.FolderObj
import com.mitezo.lib.base.utils.LogUtils
import java.io.File

object FileUt320iUtils {

    private const val TAG: String = "FileUt320iUtils"

    private val MODULE_DIR_NAME = "UT320i"
    private val TEMP_DIR_NAME = "temp"

    /**
     * Builds <external files dir>/UT320i and creates it. Returns null when getAppDir fails or
     * directory creation throws.
     */
    fun getModuleDir(context: Context): String? {
        try {
            val backupPath = (getAppDir(context) ?: return null) + File.separator + MODULE_DIR_NAME
            FileUtil.createDir(backupPath)
            return backupPath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getTempDir(context: Context): String? {
        try {
            val dataBasePath = (getAppDir(context) ?: return null) + File.separator + TEMP_DIR_NAME
            FileUtil.createDir(dataBasePath)
            return dataBasePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable. The !! then throws,
     * and the catch turns that into a null result.
     */
    private fun getAppDir(context: Context): String? {
        return try {
            val path = context.getExternalFilesDir(null)!!.absolutePath
            FileUtil.createDir(path)
            path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each folder is deleted independently and the outcome is only logged. The method returns true
     * whatever happened, and an empty list does nothing.
     */
    fun deleteReport(list: List<FolderObj>): Boolean {
        list.forEach { report ->
            val filePath = report.filePath
            val folder = File(filePath)
            if (folder.exists()) {
                val success = deleteRecursively(folder)
                LogUtils.d(TAG, "delete result for $filePath: $success")
            } else {
                LogUtils.d(TAG, "File does not exist: $filePath")
            }
        }
        return true
    }

    /**
     * Works depth-first, deleting children before the directory itself, because File.delete fails
     * on a non-empty directory. The first child that cannot be deleted stops the walk and leaves
     * its remaining siblings and the parent in place.
     */
    private fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            val children = file.listFiles()
            children?.forEach { child ->
                if (!deleteRecursively(child)) {
                    LogUtils.d(TAG, "Failed to delete child: ${child.absolutePath}")
                    return false
                }
            }
        }
        return file.delete()
    }


    /**
     * Copies the table's reports into a new mutable list, so callers can change the result without
     * touching the table.
     */
    fun getAllReport(context: Context): List<FolderObj> {
        val list: MutableList<FolderObj> = ArrayList()
        val reportTable = ReportTable(context, getModuleDir(context) ?: "")
        val allReport = reportTable.allReport
        list.addAll(allReport)
        return list
    }

    /**
     * Returns false when the module directory is unavailable or anything throws; otherwise it
     * returns the helper's result.
     */
    fun reNameFolder(context: Context, oldName: String?, newName: String?): Boolean {
        try {
            val baseDir = getModuleDir(context) ?: ""
            if (TextUtils.isEmpty(baseDir)) {
                return false
            }
            val reportTable = ReportTable(context, baseDir)
            return ReportTableHelper.reNameFolder(reportTable, oldName, newName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
