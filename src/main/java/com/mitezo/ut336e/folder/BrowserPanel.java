/*
 * Loads and shows the recorded data of one saved folder. loadData reads the folder's record file
 * on a worker thread through ReportTable and ReportUtil, then posts the list back to the UI
 * thread. There the folder's info JSON is parsed into a ReportInfo, its start and end times are
 * replaced by the first and last record times, and both are pushed into the BrowserView_PT that
 * forms this panel's view. Back removes the panel from its parent and tells the owner, and remark
 * opens the comment screen for the same folder.
 */
package com.mitezo.ut336e.folder;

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

/**
 * 数据文件浏览
 */
public class BrowserPanel extends BaseWidget {

    public BrowserPanel(Context context, Activity activity) {
        super(context, activity);
        bindClick();
    }

    /**
     * Created in initView and then wired by bindClick in the constructor, so it must exist before
     * bindClick runs.
     */
    BrowserView_PT mBrowserView;

    @Override
    protected View initView() {
        mBrowserView = new BrowserView_PT(mContext, mActivity);
        return mBrowserView.getRoot();
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView_PT.MyListener() {
            @Override
            public void onBack() {
                // Taking the root out of its parent detaches BrowserView_PT's view, which also
                // unregisters it from EventBus.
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

    FolderObj mFolderObj;

    public void loadData(FolderObj obj) {
        // The field is stored before the null check, so passing null clears the current folder and
        // starts no load.
        mFolderObj = obj;
        if (obj == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // File reading runs off the UI thread; only the finished list is handed back
                // below.
                ReportTable repTable = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
                // Reads obj, not the mFolderObj field, so a later loadData cannot change the folder
                // this thread loads.
                String repPath = repTable.getFilePath_datas(obj.name);
                LinkedList<RecordBean> list = ReportUtil.loadData(repPath);
                // View.post runs setData on the UI thread, where the child views may be touched.
                // Any exception there is printed rather than thrown.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Starts empty and is replaced as a whole by each non-empty load result.
     */
    List<RecordBean> data = new ArrayList<>();

    private void setData(LinkedList<RecordBean> list) {
        // A null or empty result keeps the earlier data and leaves the views as they were.
        if (list != null && list.size() != 0) {
            data = list;
            notifyDataSetChanged_com();
        }
    }

    private void notifyDataSetChanged_com() {
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            // The folder's info string holds a ReportInfo as JSON. If it parses to null, nothing
            // is shown.
            ReportInfo info = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
            if (info != null) {
                if (data.size() > 0) {
                    // The records are taken as ordered by time. For records created at 1000 and
                    // 61000, the range becomes 1000 to 61000, whatever the saved info held.
                    info.startTime = data.get(0).createTime;
                    info.endTime = data.get(data.size() - 1).createTime;
                }
                mBrowserView.setRepInfoData(mFolderObj, info);
                if (mBrowserView != null) {
                    mBrowserView.notifyDataSetChanged(data, info.mMeasureParam.plateMode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRemark() {
        Intent intent = new Intent(mContext, RecordCommentActy.class);
        // The activity receives the whole folder object as JSON under the "FolderObj" key.
        intent.putExtra("FolderObj", new Gson().toJson(mFolderObj));
        mActivity.startActivity(intent);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    MyListener mMyListener;

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    public interface MyListener {
        void onBack();
    }
}
