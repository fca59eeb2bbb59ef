/*
 * Loads one saved vacuum recording folder and shows it through a BrowserView_Vacuum that this
 * panel wraps. loadData reads the folder's records on a background thread and posts them back to
 * the view's thread. There the folder's JSON info is parsed into a ReportInfo, its start and end
 * times are taken from the first and last record, and both the summary and the record list are
 * pushed into the view. Back and remark clicks come up from the inner view: back detaches this
 * panel and tells its own listener, and remark opens the comment screen for the folder.
 */
package com.mitezo.ut336e.folder_vacuum;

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
 * Recorder浏览
 */
public class BrowserPanel_Vacuum extends BaseWidget {
    /**
     * Inner view that does all the layout; it is built in initView and not replaced afterwards.
     */
    BrowserView_Vacuum mBrowserView;
    FolderObj mFolderObj;
    /**
     * Holds the last non-empty record list loaded; it stays an empty list until a load returns
     * records.
     */
    List<RecordBean> data = new ArrayList<>();
    MyListener mMyListener;

    public BrowserPanel_Vacuum(Context context, Activity activity) {
        super(context, activity);
        // Needs mBrowserView to exist already, since the listener is set on it here.
        bindClick();
    }

    @Override
    protected View initView() {
        mBrowserView = new BrowserView_Vacuum(mContext,mActivity);
        return mBrowserView.getRoot();
    }

    private void bindClick() {
        mBrowserView.setMyListener(new BrowserView_Vacuum.MyListener() {
            @Override
            public void onBack() {
                // The panel detaches itself from its parent before telling the owner, so the owner
                // sees it already gone.
                LayoutUtil.removeView(getRoot());
                if(mMyListener!=null)mMyListener.onBack();
            }

            @Override
            public void onClick_remark() {
                openRemark();
            }
        });
    }

    /**
     * 加载数据
     * @param folderObj
     */
    public void loadData(FolderObj folderObj) {
        mFolderObj = folderObj;
        // The folder is stored even when null, but then nothing is loaded.
        if(folderObj == null)return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // File reading runs off the UI thread; the data file path is looked up by the
                // folder's name under the module directory.
                LinkedList<RecordBean> list = ReportUtil.loadData(new ReportTable(mContext,
                      FileUtil_App.getModuleDir(mContext)).getFilePath_datas(folderObj.name));
                // Posting through the root view runs setData on the UI thread, where views may be
                // touched; any exception there is only printed.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setData(list);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private void setData(LinkedList<RecordBean> l) {
        // A null or empty result keeps the previous data and leaves the view as it was, so a
        // folder with no records shows no summary either.
        if(l == null || l.size() == 0)
            return;

        data = l;
        notifyDataSetChanged_com();
    }

    private void notifyDataSetChanged_com(){
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;

            //设置报告参数
            Gson gson = new Gson();
            // The folder's info string holds the report settings as JSON; if it parses to null,
            // neither the summary nor the list is updated.
            ReportInfo reportInfo = gson.fromJson(mFolderObj.info,ReportInfo.class);
            if(reportInfo!=null) {
                if(data.size()>0){
                    // Times follow list order, e.g. records created at 100, 200 and 350 give start
                    // 100 and end 350.
                    reportInfo.startTime = data.get(0).createTime;
                    reportInfo.endTime = data.get(data.size()-1).createTime;
                }
                mBrowserView.setRepInfoData(mFolderObj,reportInfo);

                if (mBrowserView != null) {
                    mBrowserView.notifyDataSetChanged(data,reportInfo.mMeasureParam.plateMode);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 打开文件备注界面 **/
    private void openRemark() {
        Intent intent = new Intent(mContext, RecordCommentActy.class);
        Gson gson = new Gson();
        // The whole folder object travels as JSON under the key "FolderObj".
        intent.putExtra("FolderObj",gson.toJson(mFolderObj));
        mActivity.startActivity(intent);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setMyListener(MyListener listener){
        this.mMyListener = listener;
    }

    public interface MyListener{
        void onBack();
    }
}
