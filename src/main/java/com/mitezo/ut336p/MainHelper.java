/*
 * Static helpers that link device and report screens to the report store kept in the module
 * folder. Each report operation builds a fresh ReportTable for the folder from
 * FileUtil_App.getModuleDir and works on folder names or FolderObj paths, and reports are passed
 * to other activities as Gson JSON under FolderObj.ObjKey. Several helpers catch exceptions and
 * report failure as false or null, while getReportPath also blocks its caller while it waits for a
 * PDF to appear.
 */
package com.mitezo.ut336p;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.config.MyConstant;
import com.mitezo.ut336p.folder.RecBrowserActy;
import com.mitezo.ut336p.report.ReportActy;
import com.mitezo.ut336p.report_remote.ReportActy_remote;
import com.mitezo.ut336p.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainHelper {

    /**
     * Launches MainActy with the device, raw manufacturer bytes, name and serial code; no MAC
     * extra is added, so MainActy reads null for it on this path.
     */
    public static void startMainActivity(Context mContext, Activity mActivity, BluetoothDevice mBluetoothDevice,
                                         byte[] Manufacturer, String devName, String snCode) {
        Intent it = new Intent(mContext, MainActy.class);
        it.putExtra(MyConstant.TAG_BluetoothDevice, mBluetoothDevice);
        it.putExtra(MyConstant.TAG_Manufacturer, Manufacturer);
        it.putExtra(MyConstant.TAG_DevName, devName);
        it.putExtra(MyConstant.TAG_SNCode, snCode);
        mContext.startActivity(it);
    }


    /**
     * Returns a new list, so callers may change it without touching the list the table returned.
     */
    public static List<FolderObj> getAllReport(Context mContext, Activity mActivity) {
        List<FolderObj> mList = new ArrayList<>();
        String mModuleFolder = FileUtil_App.getModuleDir(mContext);
        ReportTable mReportTable = new ReportTable(mContext, mModuleFolder);
        mList.addAll(mReportTable.getAllReport());
        return mList;
    }

    /**
     * Returns true only when the object's path is an existing directory and the browser is
     * launched; a plain file, a missing path or any exception yields false.
     */
    public static boolean openReport(Context mContext, Activity mActivity, FolderObj mFolderObj) {
        try {

            String path = mFolderObj.filePath;
            File file = new File(path);
            if (file.isDirectory()) {
                Intent it = new Intent(mContext, RecBrowserActy.class);
                it.putExtra(FolderObj.ObjKey, new Gson().toJson(mFolderObj));
                it.putExtra("AutoSaveFlag", "0");//主动保存
                mContext.startActivity(it);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Read-modify-write of one folder's info JSON: only isMarked changes and the whole record is
     * saved back; if any step throws, the error is printed and nothing further is saved.
     */
    public static void setMark(Context mContext, String fileName, boolean isMark) {
        try {
            String mModuleFolder = FileUtil_App.getModuleDir(mContext);
            ReportTable mReportTable = new ReportTable(mContext, mModuleFolder);

            FolderInfo mFolderInfo = ReportTableHelper.getInfo(mReportTable, fileName);
            mFolderInfo.isMarked = isMark;
            String mInfoStr = new Gson().toJson(mFolderInfo);
            mReportTable.saveFoldInfo(fileName, mInfoStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without opening the table when the module folder path is null or empty, or
     * when an exception is thrown; otherwise the helper's own result is passed through.
     */
    public static boolean reNameFolder(Context mContext, String oldName, String newName) {
        try {
            String mModuleFolder = FileUtil_App.getModuleDir(mContext);
            if (!TextUtils.isEmpty(mModuleFolder)) {
                ReportTable mReportTable = new ReportTable(mContext, mModuleFolder);
                return ReportTableHelper.reNameFolder(mReportTable, oldName, newName);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true whether or not anything was deleted; paths that do not exist are skipped, and a
     * null list or null filePath throws to the caller.
     */
    public static boolean deleteReport(Context mContext, Activity mActivity, List<FolderObj> mFolderObjs) {
        File fromPath;
        for (FolderObj mFolderObj : mFolderObjs) {
            String path = mFolderObj.filePath;
            fromPath = new File(path);
            if (fromPath.exists()) {
                FileUtil.delFile(fromPath);
            }
        }
        return true;
    }

    /**
     * Returns {pdfPath, excelPath} when the report path is an existing directory, or null when it
     * is not or anything throws.
     */
    public static String[] getReportPath(Context mContext, Activity mActivity, FolderObj mFolderObj) {
        String[] paths = new String[2];
        try {
            Log.d("", ">>>>>>>>deviceType-1:" + mFolderObj.deviceType);
            // Set before the object is serialized so the launched report activity receives this
            // open type.
            mFolderObj.openType = FolderObj.RepOpenTYPE_genPdfClose;

            String reportPath = mFolderObj.filePath;
            File reportFile = new File(reportPath);
            if (reportFile.exists() && reportFile.isDirectory()) {

                String mModuleFolder = FileUtil_App.getModuleDir(mContext);
                ReportTable mReportTable = new ReportTable(mContext, mModuleFolder);
                String pdfPath = mReportTable.getFilePath_pdf(mFolderObj.name);
                String excelPath = mReportTable.getFilePath_excel(mFolderObj.name);

                // Any earlier PDF is removed first, so the wait below ends only on a newly written
                // file.
                File pdfFile = new File(pdfPath);
                if (pdfFile.exists()) {
                    pdfFile.delete();
                }
                String deviceInfo = mFolderObj.info;
                // The report type stored in the info JSON picks which report activity regenerates
                // the files.
                ReportInfo mReportInfo = new Gson().fromJson(deviceInfo, ReportInfo.class);
                int reportType = mReportInfo.reportType;
                Log.d("", ">>>>>>>>deviceType-2:" + mFolderObj.deviceType + "_" + reportType);
                if (reportType == ReportInfo.T_remote) {
                    Intent it = new Intent(mContext, ReportActy_remote.class);
                    String dataStr = new Gson().toJson(mFolderObj);
                    it.putExtra(FolderObj.ObjKey, dataStr);
                    mContext.startActivity(it);
                } else {
                    Intent it = new Intent(mContext, ReportActy.class);
                    String dataStr = new Gson().toJson(mFolderObj);
                    it.putExtra(FolderObj.ObjKey, dataStr);
                    mContext.startActivity(it);
                }


                // wait up to 2 seconds for the report activity to generate the pdf
                long delay_mills = 2000;
                // Polls every 100 ms for at most 20 sleeps, blocking the calling thread for up to
                // about 2 s.
                while (true) {
                    if (pdfFile.exists() || delay_mills <= 0) {
                        break;
                    }
                    Thread.sleep(100);
                    delay_mills -= 100;
                }
                // Paths are returned even when the PDF has not appeared within the wait, so
                // callers still need to check that the file exists.
                paths[0] = pdfPath;
                paths[1] = excelPath;
                return paths;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Changes the shared config bean and saves it at once, so the new language survives a restart.
     */
    public static void setLangType(Context mContext, Activity mActivity, int langType) {
        ModuleConfig.getConfigBean(mContext).langType = langType;
        ModuleConfig.saveConfigBean(mContext);

    }


}
