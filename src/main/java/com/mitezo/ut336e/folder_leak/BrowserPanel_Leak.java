/*
 * Hosts a BrowserView_Leak and feeds it one saved leak-test report. loadData takes the report's
 * folder object and, on a background thread, resolves its data file through ReportTable and loads
 * the records with ReportUtil. It then posts the records back to the view's thread. setData keeps
 * them, and notifyDataSetChanged_com rebuilds a ReportInfo from the folder's JSON, corrects its
 * times and start pressure from the records, and pushes both to the view. The view's back and
 * remark clicks return here: back detaches this panel and notifies the owner, and remark opens the
 * comment screen for the same folder.
 */
package com.mitezo.ut336e.folder_leak;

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

public class BrowserPanel_Leak extends BaseWidget {
    MyListener mMyListener;
    BrowserView_Leak mBrowserView;

    /**
     * Set by loadData and read later by the refresh and remark paths.
     */
    FolderObj mFolderObj; //report数据 文件数据的持有者 都有他记录

    public BrowserPanel_Leak(Context context, Activity activity) {
        super(context, activity);
        // bindClick dereferences mBrowserView, so it relies on initView having created that view
        // before this constructor body continues.
        bindClick();
    }

    @Override
    protected View initView() {
        mBrowserView = new BrowserView_Leak(mContext, mActivity);
        return mBrowserView.getRoot();
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView_Leak.MyListener() {
            @Override
            public void onBack() {
                // The panel's root is detached before the owner is notified, so the owner receives
                // onBack after the panel is gone.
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


    /**
     * 程序入口
     *
     * @param reportFolderObj
     */
    public void loadData(final FolderObj reportFolderObj) {
        mFolderObj = reportFolderObj;
        // mFolderObj is overwritten before this check, so a null argument clears the stored folder
        // but starts no load and leaves the shown data as it was.
        if (reportFolderObj == null)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker reads the parameter, not the field mFolderObj, so a later loadData
                // call before it runs does not change which folder is read.
                String filePath_datas = new ReportTable(
                        mContext,
                        FileUtil_App.getModuleDir(mContext))
                        .getFilePath_datas(reportFolderObj.name);
                final LinkedList list = ReportUtil.loadData(filePath_datas);
                // Posting to the root view runs setData on the thread that owns the views, while
                // the file read above stays off that thread.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {

                        // Any failure while applying the list is only logged.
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
     * Starts empty and is replaced by reference, not copied, whenever setData receives a non-empty
     * list.
     */
    List<RecordBean> data = new ArrayList<>();

    private void setData(LinkedList<RecordBean> list) {
        // A null or empty result leaves the previous data and display unchanged.
        if (list == null || list.size() == 0)
            return;
        data = list;
        //刷新
        notifyDataSetChanged_com();
    }


    //刷新
    private void notifyDataSetChanged_com() {
        try {
            //语言
            int langType = ModuleConfig.getConfigBean(mContext).langType;

            //接收过程数据
            ReportInfo info = new Gson().fromJson(mFolderObj.info, ReportInfo.class);
            // If parsing the folder's info JSON yields null, nothing is pushed to the view.
            if (info == null)
                return;

            //根据数据结果 修正试验时间、开始压力
            if (data.size() > 0) {
                // Records override the saved values. For example, records created at 1000 and 9000
                // give startTime 1000 and endTime 9000, and startPress is taken from the first
                // record.
                info.startTime = data.get(0).createTime;
                info.endTime = data.get(data.size() - 1).createTime;
                info.startPress = data.get(0).startPress;
            }

            //顶部信息栏 底部备注栏等
            mBrowserView.setRepInfoData(mFolderObj, info);

            //数据列表
            if (mBrowserView != null)
                mBrowserView.notifyDataSetChanged(data, info.mMeasureParam.plateMode);
        } catch (Exception e) {
            // Any exception, including malformed JSON, is only logged and can leave the view
            // partly updated.
            e.printStackTrace();
        }
    }

    private void openRemark() {
        Intent intent = new Intent(mContext, RecordCommentActy.class);
        // The whole folder object is serialized to JSON and passed under the extra key
        // "FolderObj".
        String s = new Gson().toJson(mFolderObj);
        intent.putExtra("FolderObj", s);
        mActivity.startActivity(intent);
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }


    /**
     * onBack fires after the panel has already detached its own root.
     */
    public interface MyListener {
        public void onBack();
    }

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }
}
