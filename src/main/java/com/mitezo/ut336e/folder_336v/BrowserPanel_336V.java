/*
 * Wraps a BrowserView_336V as its root view and feeds it one folder's recorded data. loadData
 * reads the folder's data file on a background thread, then posts back to the root view's thread.
 * There it stores the list, parses the folder's info JSON into a ReportInfo and overwrites its
 * start and end times from the first and last records. It then hands both the folder and the
 * records to the view. Back clicks detach the panel and then notify this panel's own listener, and
 * remark clicks open RecordCommentActy with the folder passed as JSON.
 */
package com.mitezo.ut336e.folder_336v;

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

public class BrowserPanel_336V extends BaseWidget {

    /**
     * Created in initView and used by bindClick and every data update, so it must exist before any
     * of those run.
     */
    BrowserView_336V mBrowserView;

    /**
     * Replaced only by a non-empty load result, so it keeps the last good record list.
     */
    List<RecordBean> data = new ArrayList<>();
    FolderObj mFolderObj;

    public BrowserPanel_336V(Context context, Activity activity) {
        super(context, activity);
        // bindClick dereferences mBrowserView, so it can only run once initView has created the
        // inner view.
        bindClick();
    }

    @Override
    protected View initView() {
        mBrowserView = new BrowserView_336V(mContext, mActivity);
        return mBrowserView.getRoot();
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView_336V.MyListener() {

            @Override
            public void onBack() {
                // The panel removes itself from its parent before the listener is called, so the
                // listener sees it already detached.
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

    public void loadData(FolderObj folderObj) {
        this.mFolderObj = folderObj;

        if (folderObj == null) {
            return;
        }

        // The file read runs off the caller's thread; the result goes back through getRoot().post
        // so setData and all view updates run on the thread that owns the root view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReportTable reportTable = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
                String filePath_data = reportTable.getFilePath_datas(folderObj.name);
                LinkedList<RecordBean> list = ReportUtil.loadData(filePath_data);

                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setData(list);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private void setData(LinkedList<RecordBean> list) {
        // A null or empty result returns early, so a folder with no records never reaches
        // notifyDataSetChanged_com and its info page is not filled either.
        if (list == null || list.size() == 0)
            return;

        data = list;
        notifyDataSetChanged_com();
    }

    private void notifyDataSetChanged_com() {
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;

            Gson gson = new Gson();
            // The folder's info string holds the ReportInfo as JSON; a null parse result skips
            // every view update below.
            ReportInfo reportInfo = gson.fromJson(mFolderObj.info, ReportInfo.class);
            if (reportInfo != null) {

                // Start and end come from list positions 0 and size-1; for example, records
                // created at 1000 and 61000 give a shown span of 60000.
                if (data.size() > 0) {
                    reportInfo.startTime = data.get(0).createTime;
                    reportInfo.endTime = data.get(data.size() - 1).createTime;
                }

                // This must run before notifyDataSetChanged, because the view's list update reads
                // the reportInfo that this call stores.
                mBrowserView.setRepInfoData(mFolderObj, reportInfo);

                if (mBrowserView != null) {
                    mBrowserView.notifyDataSetChanged(data, reportInfo.mMeasureParam.plateMode);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openRemark() {
        Intent intent = new Intent(mContext, RecordCommentActy.class);
        Gson gson = new Gson();
        // The whole folder object travels to the remark screen as a JSON string under the extra
        // key "FolderObj".
        String obj_json = gson.toJson(mFolderObj);
        intent.putExtra("FolderObj", obj_json);
        mActivity.startActivity(intent);
    }

    public interface MyListener {
        void onBack();
    }

    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
