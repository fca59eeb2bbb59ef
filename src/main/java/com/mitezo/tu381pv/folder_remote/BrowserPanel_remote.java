/*
 * Wraps a BrowserView_remote and feeds it the records of one folder. loadData reads the records on
 * a background thread and posts them back to the root view's thread. A result is dropped if a
 * different folder was requested in the meantime. Each accepted load replaces the data, rebuilds
 * the report info from the folder's JSON and the record times, and pushes both to the view. The
 * view's back event removes this panel and informs MyListener, and its remark event opens the
 * comment screen for the folder.
 */
package com.mitezo.tu381pv.folder_remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.remark.RecordCommentActy;
import com.mitezo.tu381pv.report.ReportUtil;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BrowserPanel_remote extends BaseWidget {
    BrowserView_remote mBrowserView;
    FolderObj mFolderObj;
    /**
     * Replaced as a whole on each accepted load and never merged.
     */
    List<RecordBean> data = new ArrayList<>();
    MyListener mMyListener;

    public BrowserPanel_remote(Context mContext, Activity mActivity) {
        super(mContext, mActivity);

        bindClick();
    }

    @Override
    protected View initView(){
        mBrowserView = new BrowserView_remote(mContext, mActivity);

        return mBrowserView.getRoot();
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView_remote.MyListener() {
            @Override
            public void onBack() {
                // The panel removes its own root from the parent before the listener is told.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onBack();
                }
            }

            @Override
            public void onClick_remark() {
                openRemark();
            }
        });
    }

    public void loadData(FolderObj mFolderObj) {
        // The folder is stored before the null check, so loadData(null) also makes any load still
        // in progress be discarded at the identity check below.
        this.mFolderObj = mFolderObj;
        if (mFolderObj == null) return;
        final FolderObj folder = mFolderObj;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread and loads the folder passed to this call.
                final LinkedList<RecordBean> list = ReportUtil.loadData(new ReportTable(mContext, FileUtil_App.getModuleDir(mContext)).getFilePath_datas(folder.name));
                // Posting to the root view moves setData and the view updates onto that view's
                // thread.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Compares by reference. For example, after loadData(A) and then
                            // loadData(B), a result for A that arrives late is ignored because the
                            // current folder is B.
                            if (folder != BrowserPanel_remote.this.mFolderObj) return;
                            setData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private void setData(LinkedList<RecordBean> list) {
        // An empty result clears the previous data.
        if (list == null) list = new LinkedList<>();
        this.data = list;

        notifyDataSetChanged_com();
    }

    private void notifyDataSetChanged_com() {
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;

            // The report info is parsed again from the folder's info JSON each time. If parsing
            // yields null, the view is not updated at all.
            ReportInfo mReportInfo = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
            if (mReportInfo != null) {
                // With records r0, r1 and r2, startTime becomes r0.createTime and endTime becomes
                // r2.createTime. With no records, the parsed times are kept.
                if (data.size() > 0) {
                    mReportInfo.startTime = data.get(0).createTime;
                    mReportInfo.endTime = data.get(data.size()-1).createTime;
                }
                mBrowserView.setRepInfoData(mFolderObj, mReportInfo);

                if (mBrowserView != null) {
                    // The plate mode comes from the parsed measure parameters. Any exception here
                    // is caught and printed, which leaves the view as it was.
                    mBrowserView.notifyDataSetChanged(data, mReportInfo.mMeasureParam.plateMode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openRemark() {
        Intent intent = new Intent(mContext, RecordCommentActy.class);
        // The whole folder object is passed to the comment screen as Gson JSON under
        // FolderObj.ObjKey.
        String str = new Gson().toJson(mFolderObj);
        intent.putExtra(FolderObj.ObjKey, str);
        mActivity.startActivity(intent);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public interface MyListener {
        void onBack();
    }
}
