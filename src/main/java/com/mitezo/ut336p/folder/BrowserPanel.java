/*
 * Shows one saved record folder by wrapping a BrowserView. loadData reads the folder's record file
 * on a worker thread and posts the result to the view's thread, where the records and the report
 * info parsed from the folder's JSON are pushed into the BrowserView. Back removes this panel's
 * root from its parent before telling the listener. Remark opens RecordCommentActy with the folder
 * passed as JSON.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.remark.RecordCommentActy;
import com.mitezo.ut336p.report.ReportUtil;
import com.mitezo.ut336p.util.FileUtil_App;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/* 功能说明：
1、浏览已保存的记录数据
*/

public class BrowserPanel extends BaseWidget {
    MyListener  mMyListener;

    BrowserView mBrowserView;
    FolderObj   mFolderObj;
    List<RecordBean> data = new ArrayList<>();

    public BrowserPanel(Context context, Activity activity) {
        super(context, activity);
        // Relies on initView having already created mBrowserView, since bindClick calls a method
        // on it.
        this.bindClick();
    }

    @Override protected View initView() {
        mBrowserView = new BrowserView(mContext, mActivity);
        return mBrowserView.getRoot();
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView.MyListener() {
            @Override public void onBack() {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) mMyListener.onBack();
            }

            @Override public void onClick_remark() {
                openRemark();
            }
        });
    }

    public void loadData(FolderObj folderObj) {
        this.mFolderObj = folderObj;
        // The field is set before the null check, so a null folder clears mFolderObj but leaves
        // the shown records untouched.
        if (mFolderObj == null) return;

        new Thread(new Runnable() {
            @Override public void run() {
                ReportTable reportTable = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
                // The data file path is built from the folder's name through ReportTable rooted at
                // the module directory.
                String record_fileName = reportTable.getFilePath_datas(folderObj.name);
                LinkedList<RecordBean> list = ReportUtil.loadData(record_fileName);
                // The load runs off the main thread, so the result is posted back to the view's
                // thread, where views may be updated.
                getRoot().post(new Runnable() {
                    @Override public void run() {
                        try {
                            setData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private void setData(LinkedList<RecordBean> data) {
        // A null or empty load keeps the previous records and the previous view contents.
        if (data == null || data.size() == 0) return;
        this.data = data;
        notifyDataSetChanged_com();
    }

    private void notifyDataSetChanged_com() {
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            // Info is reparsed from the folder's JSON on each refresh. If that JSON is empty,
            // fromJson returns null and the view is not updated.
            ReportInfo info = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
            if (info != null) {
                if (this.data.size() > 0) {
                    // startTime takes the first record's createTime and endTime the last record's,
                    // so with three records the middle one's time is not used.
                    info.startTime = this.data.get(0).createTime;
                    info.endTime = this.data.get(this.data.size() - 1).createTime;
                }

                mBrowserView.setRepInfoData(mFolderObj, info);
                if (mBrowserView != null)
                    mBrowserView.notifyDataSetChanged(this.data, info.mMeasureParam.plateMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRemark() {
        Intent intent = new Intent(mContext, RecordCommentActy.class);
        // Passes the folder as a JSON string under the key "FolderObj", so the receiving activity
        // must read and parse that same key.
        intent.putExtra("FolderObj", new Gson().toJson(mFolderObj));
        mActivity.startActivity(intent);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    @Override protected boolean updateTheme() {
        return false;
    }


    public interface MyListener {
        void onBack();
    }
}
