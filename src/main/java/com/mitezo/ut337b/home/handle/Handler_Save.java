/*
 * Writes a list of records and their record info into a new local report folder. setData must be
 * called first. doSave checks that the list is non-empty, runs SaveRecords on a new thread, and
 * reports progress and the result through the optional listener. SaveRecords can also be called
 * directly on the caller's thread; that path skips both the check and the listener.
 */
package com.mitezo.ut337b.home.handle;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.ReportInfo;
import com.mitezo.ut337b.util.FileUtil_App;

import java.util.List;

public class Handler_Save {
    Context mContext;
    int deviceType = DeviceType.DEV_TYPE_UT337B;
    MyListener mMyListener;

    List<RecordBean> data;
    RecordInfo info;
    /**
     * Name of the last report folder SaveRecords tried to create; it is set before creation, so it
     * is filled even when creation fails.
     */
    public String folderName;
    List<Bitmap> bitmapList;//暂时不用

    public Handler_Save(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(RecordInfo info, List<RecordBean> data, List<Bitmap> bitmapList) {
        //当前页面的数据
        this.data = data;
        this.info = info;
        this.bitmapList = bitmapList;//这里暂时不用

    }

    /**
     * 保存数据到手机
     */
    public void doSave() {
        boolean needSave = checkNeedSave();
        // An empty list returns here before any dialog or thread starts; a null list does too,
        // through the catch in checkNeedSave.
        if (!needSave) return;

        showProgressDialog(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // onFinish and the closing showProgressDialog(false) run on this background
                    // thread, not on the thread that called doSave.
                    boolean isSaved = SaveRecords();
                    if (mMyListener != null) {
                        mMyListener.onFinish(isSaved);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    showProgressDialog(false);
                }
            }
        }).start();
    }

    /**
     * 检查是否需要保存数据
     * 当前列表需要有数据
     */
    private boolean checkNeedSave() {
        try {
            return data.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存数据
     */
    public boolean SaveRecords() {
        try {
            String rootDir = FileUtil_App.getModuleDir(mContext);//获取模块文件夹路径
            String reportFoldName = ReportHelper.genReportFoldName(deviceType);
            folderName = reportFoldName;
            ReportTable reportTable = new ReportTable(mContext, rootDir);
            if (!reportTable.newReportFolder(reportFoldName)) {
                //报告文件夹创建失败
                return false;
            }

            Gson gson = new Gson();

            // Each record becomes one Gson JSON string saved as its own raw entry, in list order;
            // a throw midway returns false and leaves the entries already written.
            for (RecordBean mDetailRecord : data) {
                String oneRecStr = gson.toJson(mDetailRecord);
                reportTable.saveData_raw(reportFoldName, oneRecStr);

            }

            // The folder info is written after all records and bundles the device type, the
            // creation time in epoch milliseconds and the record info.
            ReportInfo mReportInfo = new ReportInfo();
            mReportInfo.deviceType = deviceType;
            mReportInfo.createTime = System.currentTimeMillis();
            mReportInfo.recInfo = info;
            String infoStr = gson.toJson(mReportInfo);
            reportTable.saveFoldInfo(reportFoldName, infoStr);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void showProgressDialog(boolean isShow) {
        if (mMyListener != null) {
            mMyListener.showProgressDialog(isShow);
        }
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void showProgressDialog(boolean isShow);

        void onFinish(boolean result);
    }
}
