/*
 * Shows one stored report folder. loadData reads the folder's record file on a new thread and
 * posts the list back through the root view. setData then keeps the list and fills BrowserView
 * with the records and the folder's ReportInfo, parsed from JSON, with its times taken from the
 * first and last records. Back removes this panel from its parent before telling the owner, and
 * remark opens RecordCommentActy with the folder passed as JSON.
 */
package com.mitezo.tu381pv.folder;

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

/**
 * Description: 列表面板
 */
public class BrowserPanel extends BaseWidget {

    MyListener mMyListener;
    BrowserView mBrowserView;
    FolderObj mFolderObj;
    /**
     * This starts empty and is replaced only by a non-empty loaded list.
     */
    List<RecordBean> data = new ArrayList<>();

    public BrowserPanel(Context context, Activity mActivity) {
        super(context, mActivity);
        // bindClick uses mBrowserView, so initView must have created it before this line.
        bindClick();
    }

    @Override
    protected View initView() {
        mBrowserView = new BrowserView(mContext, mActivity);
        return mBrowserView.getRoot();
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView.MyListener() {
            @Override
            public void onBack() {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) mMyListener.onBack();
            }

            @Override
            public void onClick_remark() {
                openRemark();
            }
        });
    }

    public void loadData(final FolderObj be) {
        // The folder is stored before the null check, so passing null clears the previous folder
        // and starts no load.
        mFolderObj = be;
        if (be == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReportTable mTable = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
                String filePath_datas = mTable.getFilePath_datas(be.name);
                final LinkedList<RecordBean> list = ReportUtil.loadData(filePath_datas);
                // View.post queues setData onto the thread that owns the view, which is needed
                // because setData updates BrowserView. Any exception there is printed instead of
                // crashing.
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

    private void setData(LinkedList<RecordBean> data) {
        if (data == null) return;
        int size = data.size();
        // A null or empty result leaves the previous list and display untouched.
        if (size == 0) return;
        this.data = data;
        notifyDataSetChanged_com();
    }

    /**
     * @Description: 刷新数据
     */
    private void notifyDataSetChanged_com() {
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;
            String infoJson = mFolderObj.info;
            // Folder info that is null or empty makes Gson return null, so nothing is shown.
            // Malformed JSON throws into the catch below.
            ReportInfo mRInfo = new Gson().fromJson(infoJson, ReportInfo.class);
            if (mRInfo != null) {
                if (data.size() > 0) {
                    // For example, with records created at 10:00, 10:05 and 10:10, startTime
                    // becomes 10:00 and endTime 10:10. These come from list positions, so they are
                    // the earliest and latest times only if the file is stored in time order.
                    mRInfo.startTime = data.get(0).createTime;
                    mRInfo.endTime = data.get(data.size() - 1).createTime;
                }
                mBrowserView.setRepInfoData(mFolderObj, mRInfo);
                // If mMeasureParam is null, this throws into the catch: the header info is already
                // set, but the list is not refreshed.
                if (mBrowserView != null)
                    mBrowserView.notifyDataSetChanged(data, mRInfo.mMeasureParam.plateMode, mRInfo.mMeasureParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRemark() {
        Intent mIntent = new Intent(mContext, RecordCommentActy.class);
        // The whole FolderObj is sent as JSON under FolderObj.ObjKey, so the remark screen
        // receives a copy rather than this instance.
        String objInfo = new Gson().toJson(mFolderObj);
        mIntent.putExtra(FolderObj.ObjKey, objInfo);
        mActivity.startActivity(mIntent);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onBack();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
