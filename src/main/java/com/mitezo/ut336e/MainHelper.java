/*
 * Static helpers that open the main screen and manage stored report folders, each method standing
 * alone with no shared state. Every report method builds its own ReportTable over the module
 * directory from FileUtil_App.getModuleDir. Listing, renaming and marking go through that table.
 * Opening and deleting work straight on each FolderObj's filePath. PDF export starts a report
 * screen chosen by the record's reportType, then polls the disk until the file shows up or the
 * wait runs out.
 */
package com.mitezo.ut336e;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.MyConstant;
import com.mitezo.ut336e.folder.RecBrowserActy;
import com.mitezo.ut336e.report.ReportActy_PT;
import com.mitezo.ut336e.report_336v.ReportActy_336V;
import com.mitezo.ut336e.report_leak.ReportActy_Leak;
import com.mitezo.ut336e.report_tdiff.ReportActy_TDiff;
import com.mitezo.ut336e.report_vacuum.ReportActy_Vacuum;
import com.mitezo.ut336e.util.FileUtil_App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainHelper {

    // -----------------------------------跳入主Activity--------------------------------------start

    public static void startMainActivity(Context context,Activity activity, BluetoothDevice _BTDevice, byte[] _Manufacturer, String _DevName, String _SNCode) {
        // Pass an Activity context here: no new-task flag is added to the intent. Each value goes
        // under its MyConstant key so MainActy can read it back. The BluetoothDevice travels as a
        // Parcelable extra.
        Intent intent = new Intent(context, MainActy.class);
        intent.putExtra(MyConstant.TAG_BluetoothDevice, _BTDevice);
        intent.putExtra(MyConstant.TAG_Manufacturer, _Manufacturer);
        intent.putExtra(MyConstant.TAG_DevName, _DevName);
        intent.putExtra(MyConstant.TAG_SNCode, _SNCode);
        context.startActivity(intent);
    }

    // -----------------------------------跳入主Activity--------------------------------------over




    // -----------------------------------文件录入相关-----------------------------------------------start


    public static List<FolderObj> getAllReport(Context mContext, Activity mActivity) {
        // The rows are copied into a fresh list, so callers can change the result without touching
        // the list ReportTable returned.
        List<FolderObj> mList = new ArrayList<>();

        // The module directory decides which report table is read.
        String moudlePath = FileUtil_App.getModuleDir(mContext);
        ReportTable table = new ReportTable(mContext, moudlePath);
        List<FolderObj> mList_ = table.getAllReport();
        mList.addAll(mList_);
        return mList;
    }

    public static boolean openReport(Context mContext,Activity mActivity, FolderObj item) {
        boolean isSuc = false;
        try {
            // new File(null) throws NullPointerException, which the catch turns into false, so a
            // null filePath yields false.
            String filePath = item.filePath;
            // 1 打开文件夹
            boolean isGo = new File(filePath).isDirectory();
            // Only directories open the browser and return true; a plain file or a missing path
            // returns false and nothing starts.
            if (isGo) {
                Intent intent = new Intent(mContext, RecBrowserActy.class);
                // The whole item is passed as Gson JSON under FolderObj.ObjKey, so the browser
                // screen must parse it back with the same field names.
                intent.putExtra(FolderObj.ObjKey, new Gson().toJson(item));
                intent.putExtra("AutoSaveFlag", "0");//0非自动保存，1自动保存
                mContext.startActivity(intent);
                //
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuc;
    }

    public static boolean reNameFolder(Context mContext,String name, String _newName) {

        try {
            String moudlePath = FileUtil_App.getModuleDir(mContext);
            // With an empty module directory nothing is touched and the result is false. Any
            // exception also gives false; otherwise ReportTableHelper's own result is returned.
            if (!TextUtils.isEmpty(moudlePath)) {
                ReportTable tb = new ReportTable(mContext, moudlePath);

                return ReportTableHelper.reNameFolder(tb, name, _newName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除列表中每个对象对应的文件
     */
    public static boolean deleteReport(Context mContext,Activity mActivity, List<FolderObj> list) {
        // There is no try block here, so a null filePath throws NullPointerException out of this
        // method. Paths that no longer exist are skipped.
        for(FolderObj obj:list){
            String filePath = obj.filePath;
            File file = new File(filePath);
            if(file.exists()){
                FileUtil.delFile(file);
            }
        }
        // True is returned once the loop ends; delFile's outcome is not checked.
        return true;
    }


    //----------面板文件操作

    public static void setLangType(Context mContext,Activity mActivity, int _langType) {
    }

    /**
     * Keeps the mark in the report's info, which stays a whole ReportInfo.
     */
    public static void setMark(Context mContext,String name, boolean _isMark) {
        try {
            ReportTable table = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
            Gson gson = new Gson();
            // The whole ReportInfo is read and rewritten, so its other fields survive. A failed
            // read or parse stops before saveFoldInfo, leaving the stored info as it was.
            ReportInfo info = gson.fromJson(FileUtil.readFileContend(table.getFilePath_info(name)), ReportInfo.class);
            info.isMarked = _isMark;
            table.saveFoldInfo(name, gson.toJson(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report screen of the record's mode to make its PDF and waits (up to 30 s) for the
     * file: call it off the main thread. Null when no PDF came.
     */
    public static String getReportPath_Pdf(Context mContext,Activity mActivity, FolderObj item) {
        try {
            ReportTable table = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
            String pdfPath = table.getFilePath_pdf(item.name);
            File pdf = new File(pdfPath);
            // The old PDF is removed first so the polling loop below only finds a file written by
            // this request.
            if (pdf.exists()) {
                pdf.delete();
            }
            // Any reportType not matched below falls back to ReportActy_PT.
            int type = new Gson().fromJson(item.info, ReportInfo.class).reportType;
            Class<?> acty = ReportActy_PT.class;
            if (type == ReportInfo.T_MODE_EVACUATION) {
                acty = ReportActy_Vacuum.class;
            } else if (type == ReportInfo.T_MODE_LEAK) {
                acty = ReportActy_Leak.class;
            } else if (type == ReportInfo.T_MODE_TEMP_DIFF) {
                acty = ReportActy_TDiff.class;
            } else if (type == ReportInfo.T_MODE_336V) {
                acty = ReportActy_336V.class;
            }
            // openType is set before the item is turned into JSON so the report screen receives
            // it.
            item.openType = FolderObj.RepOpenTYPE_genPdfClose;
            Intent intent = new Intent(mContext, acty);
            intent.putExtra(FolderObj.ObjKey, new Gson().toJson(item));
            // mActivity, not mContext, starts the screen, so this needs a live Activity.
            mActivity.startActivity(intent);
            // At most 60 checks 500 ms apart, about 30 s. Example: if the file appears at 1.2 s,
            // the checks fail at 0, 0.5 and 1.0 s, and the check after the third sleep (1.5 s)
            // finds it.
            for (int i = 0; i < 60 && !FileUtil.checkFileExit(pdfPath); i++) {
                Thread.sleep(500);
            }
            // The loop ends on either a found file or the limit, so the result is checked once
            // more. An interrupted sleep lands in the catch and gives null.
            return FileUtil.checkFileExit(pdfPath) ? pdfPath : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    // -----------------------------------文件录入相关-----------------------------------------------over

}
