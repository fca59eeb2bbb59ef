/*
 * Shows one stored record folder in a browser view. loadData reads the folder's records on a
 * background thread and hands them to the UI thread. There the folder's JSON info is parsed, its
 * start and end times are replaced by those of the first and last record, and both go to the view.
 * The view's remark click opens the comment screen for the folder, and its back action detaches
 * this panel and then tells the listener.
 */
package com.mitezo.ut336e.folder_tdiff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.remark.RecordCommentActy;
import com.mitezo.ut336e.report.ReportUtil;
import com.mitezo.ut336e.util.FileUtil_App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BrowserPanel_TDiff extends BaseWidget {
    BrowserView_TDiff mBrowserView;

    public BrowserPanel_TDiff(Context context, Activity activity) {
        super(context, activity);
        // bindClick uses mBrowserView, so it relies on initView having created it before the super
        // constructor returns.
        bindClick();
    }

    protected View initView() {
        mBrowserView = new BrowserView_TDiff(mContext, mActivity);
        return mBrowserView.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView_TDiff.MyListener() {
            @Override
            public void onClick_remark() {
                openRemark();
            }

            @Override
            public void onBack() {
                // The panel removes its own root from the parent before notifying the listener, so
                // the listener sees it already detached.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }
        });

    }

    FolderObj mFolderObj;

    public void loadData(FolderObj folderObj) {
        // The folder is stored before the null check, so a null folder clears the field and no
        // load is started.
        mFolderObj = folderObj;
        if (folderObj == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // File reading runs off the UI thread, and the result is posted back through the
                // root view so that setData touches views only on the UI thread.
                ReportTable table = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
                LinkedList<RecordBean> list = ReportUtil.loadData(table.getFilePath_datas(folderObj.name));

                final LinkedList<RecordBean> finalList = list;
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setData(finalList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();


    }

    List<RecordBean> data = new ArrayList<>();

    private void setData(LinkedList<RecordBean> data) {
        // A null or empty result leaves the earlier data and display untouched.
        if (data == null || data.size() == 0) {
            return;
        }
        this.data = data;
        notifyDataSetChanged_com();

    }


    private void notifyDataSetChanged_com() {

        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            // The folder's info string is parsed with Gson. A null info string gives null, and the
            // method then returns without updating the view.
            ReportInfo mReportInfo = new Gson().fromJson(mFolderObj.info, ReportInfo.class);

            if (mReportInfo == null) {
                return;
            }
            if (data.size() > 0) {
                // The first and last records in the loaded list supply the start and end time,
                // overriding whatever the stored info held.
                mReportInfo.startTime = data.get(0).createTime;
                mReportInfo.endTime = data.get(data.size() - 1).createTime;
            }

            mBrowserView.setRepInfoData(mFolderObj, mReportInfo);

            if (mBrowserView != null) {
                mBrowserView.notifyDataSetChanged(data,mReportInfo.mMeasureParam.plateMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRemark() {
        Intent mIntent = new Intent(mContext, RecordCommentActy.class);
        // The folder object is passed as JSON under the extra key FolderObj.
        mIntent.putExtra("FolderObj", new Gson().toJson(mFolderObj));
        mActivity.startActivity(mIntent);
    }

    MyListener mMyListener;

    public interface MyListener {
        void onBack();
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
