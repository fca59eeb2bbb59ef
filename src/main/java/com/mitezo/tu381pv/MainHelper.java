/*
 * Static entry points used from outside the activity: launching MainActy with device data, and
 * folder and report operations on a ReportTable rooted at FileUtil_App's module directory. Each
 * method builds its own ReportTable, so no state is kept between calls except
 * ReportActy.genPdfOnlyName, which getReportPath_Pdf sets and then polls to learn when the report
 * activity is done. Several methods catch every exception, print the stack trace and return false
 * or null instead of throwing.
 */
package com.mitezo.tu381pv;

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
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.config.MyConstant;
import com.mitezo.tu381pv.folder.RecBrowserActy;
import com.mitezo.tu381pv.report.ReportActy;
import com.mitezo.tu381pv.report_remote.ReportActy_remote;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainHelper {
    public MainHelper() {
    }

    /**
     * The extra keys match what MainActy.onCreate reads; no MAC address extra is put, so MainActy
     * gets null for it.
     */
    public static void startMainActivity(Context packageContext, Activity activity, BluetoothDevice device, byte[] manufacturerData, String devName, String snCode) {
        //启动activity
        Intent intent = new Intent(packageContext, MainActy.class);
        intent.putExtra(MyConstant.TAG_BluetoothDevice, device);
        intent.putExtra(MyConstant.TAG_Manufacturer, manufacturerData);
        intent.putExtra(MyConstant.TAG_DevName, devName);
        intent.putExtra(MyConstant.TAG_SNCode, snCode);
        packageContext.startActivity(intent);
    }

    /**
     * 获取所有文件夹
     *
     * @return 文件夹列表
     */
    public static List<FolderObj> getAllReport(Context mContext, Activity activity) {
        List<FolderObj> mFolders = new ArrayList<>();
        String moduleDir = FileUtil_App.getModuleDir(mContext);
        ReportTable mReportTb = new ReportTable(mContext, moduleDir);
        // Copied into a new list, so callers can change the result without touching the table's
        // own collection.
        mFolders.addAll(mReportTb.getAllReport());  // 读所有文件夹

        return mFolders;
    }

    /**
     * 打开文件夹
     *
     * @param folderObj 传入的文件夹对象
     * @return 是否已打开
     */
    public static boolean openReport(Context mContext, Activity activity, FolderObj folderObj) {
        try {
            // A null filePath makes new File throw NullPointerException, which is caught and gives
            // false; a path that exists but is not a directory also gives false.
            String openPath = folderObj.filePath;
            File f = new File(openPath);
            if (f.isDirectory()) {
                Intent intent = new Intent(mContext, RecBrowserActy.class);
                String objStr = new Gson().toJson(folderObj); //将报告对象转为json字符串
                intent.putExtra(FolderObj.ObjKey, objStr);  //文件夹名称，文件夹记录类型,文件路径
                // The string "0" is sent as the auto-save flag.
                intent.putExtra("AutoSaveFlag", "0");    //是否需要立即保存报告
                mContext.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 设置文件夹收藏
     *
     * @param reportName 传入的文件夹名称
     * @param isMark   文件夹收藏标记 true是收藏，false为不收藏
     */
    public static void setMark(Context mContext, String reportName, boolean isMark) {
        try {
            String moduleDir = FileUtil_App.getModuleDir(mContext);
            ReportTable mReportTb = new ReportTable(mContext, moduleDir);
            FolderInfo info = ReportTableHelper.getInfo(mReportTb, reportName);
            // Read-modify-write: the whole FolderInfo is serialized again with Gson and stored
            // under the same name, so its other fields are written back as they were read.
            info.isMarked = isMark;
            //将info 保存到mReportTb中
            String jsonInfo = new Gson().toJson(info);//将报告对象转为json字符串
            mReportTb.saveFoldInfo(reportName, jsonInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改文件夹名
     *
     * @param oName 需要修改的文件夹名称
     * @param nName 修改的文件夹名称
     * @return 是否修改
     */
    public static boolean reNameFolder(Context mContext, String oName, String nName) {
        try {
            String moduleDir = FileUtil_App.getModuleDir(mContext);
            // A null or empty module directory returns false without building a table.
            if (TextUtils.isEmpty(moduleDir)) {
                return false;
            }
            ReportTable mReportTb = new ReportTable(mContext, moduleDir);
            return ReportTableHelper.reNameFolder(mReportTb, oName, nName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除多个文件夹
     *
     * @param deleteFolderList 要删除的文件夹对象集合
     * @return 是否删除
     */
    public static boolean deleteReport(Context mContext, Activity activity, List<FolderObj> deleteFolderList) {
        boolean allDeleted = true;
        // The try sits inside the loop, so one failing folder does not stop the rest from being
        // deleted; a null list still throws before any try.
        for (FolderObj folderObj : deleteFolderList) { //循环文件夹
            try {
                String filePath = folderObj.filePath; //获取文件夹的文件路径
                Log.d("xx", ">>>>>>deleteReport:" + filePath);
                File file = new File(filePath);
                // A path that no longer exists is skipped and still counts as deleted.
                if (file.exists()) FileUtil.delFile(file);
            } catch (Exception e) {
                e.printStackTrace();
                allDeleted = false;
            }
        }

        // Returns false if any delete threw. An empty list returns true.
        return allDeleted;
    }

    /**
     * 将文件夹里的文件转为PDF文件
     *
     * @param mContext      上一个Activity的context
     * @param folderObj 文件夹实体类
     * @return pdf文件的路径 ；
     */
    public static String getReportPath_Pdf(Context mContext, Activity activity, FolderObj folderObj) {
        try {
            //获取文件夹信息，及其报告类型
            ReportInfo reportInfo = new Gson().fromJson(folderObj.info, ReportInfo.class);
            int type = reportInfo.reportType;

            String moduleDir = FileUtil_App.getModuleDir(mContext);
            ReportTable tb = new ReportTable(mContext, moduleDir);
            String pdfFilePath = tb.getFilePath_pdf(folderObj.name);
            // Set before either activity starts; the poll loop below keeps waiting only while this
            // static still equals folderObj.name.
            ReportActy.genPdfOnlyName = folderObj.name;

            // Both branches send the same extras and differ only in the activity class, which is
            // chosen by reportType.
            if (type == ReportInfo.T_remote) {  //远程的报告导出PDF
                Intent intent = new Intent(mContext, ReportActy_remote.class);
                String objStr = new Gson().toJson(folderObj);   //将folderObj 转为json字符串
                intent.putExtra(FolderObj.ObjKey, objStr);                       //文件夹json字符串
                intent.putExtra(ReportActy.OpenTypeKey, ReportActy.OpenType_GenPdfOnly);   //只导出pdf
                mContext.startActivity(intent);
            } else {  //其他的正常报告导出PDF
                Intent intent = new Intent(mContext, ReportActy.class);
                String objStr = new Gson().toJson(folderObj);   //将folderObj 转为json字符串
                intent.putExtra(FolderObj.ObjKey, objStr);                       //文件夹json字符串
                intent.putExtra(ReportActy.OpenTypeKey, ReportActy.OpenType_GenPdfOnly);   //只导出pdf
                mContext.startActivity(intent);
            }

            // Blocks the calling thread until the PDF exists or the report activity started above
            // has closed without it, checking every 500 ms, so call this off the main thread.
            while (!FileUtil.checkFileExit(pdfFilePath) && folderObj.name.equals(ReportActy.genPdfOnlyName)) { // 等待pdf文件生成，未生成就休眠
                Thread.sleep(500);
            }
            // Checked again because the loop can also end when the name changes; in that case the
            // result is null unless the file appeared in the meantime.
            return FileUtil.checkFileExit(pdfFilePath) ? pdfFilePath : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将文件夹里的文件转为Excel文件
     *
     * @param mContext      上一个Activity的context
     * @param folderObj 文件夹实体类
     * @return excel文件的路径
     */
    public static String getReportPath_Excel(Context mContext, Activity activity, FolderObj folderObj) {
        String moduleDir = FileUtil_App.getModuleDir(mContext);
        ReportTable tb = new ReportTable(mContext, moduleDir);
        // Only the expected path is looked up; nothing is generated here, so the file may not
        // exist yet.
        return tb.getFilePath_excel(folderObj.name);
    }

    /**
     * 设置语言
     *
     * @param langType 需要设置的语言
     */
    public static void setLangType(Context mContext, Activity activity, int langType) {
        // The shared config bean is changed in place and then saved; MainActy reads langType from
        // this same bean when it builds its disconnect message.
        ModuleConfig.getConfigBean(mContext).langType = langType;
        ModuleConfig.saveConfigBean(mContext); // 语言
    }
}
