/*
 * Hosts a BrowserView_remote and fills it with one stored report. loadData reads the report's
 * records off the main thread and posts them back, so setData and notifyDataSetChanged_com change
 * views on the UI thread. There the folder's info JSON is parsed into a ReportInfo, given the
 * first and last record times, and pushed to the view. A back click from the view detaches this
 * panel and is forwarded to the owner; a remark click opens RecordCommentActy with the folder as
 * JSON.
 */
package com.mitezo.ut336p.folder_remote;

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

public class BrowserPanel_remote extends BaseWidget {
    BrowserView_remote mBrowserView;

    public BrowserPanel_remote(Context context, Activity activity) {
        super(context, activity);
        // mBrowserView is created in initView, which must have run before this call.
        bindClick();
    }

    @Override
    protected View initView() {

        mBrowserView = new BrowserView_remote(mContext,mActivity);
        root = mBrowserView.getRoot();

        return root;
    }

    private void bindClick(){
        mBrowserView.setMyListener(new BrowserView_remote.MyListener() {
            @Override
            public void onBack() {
                // Detaches this panel's root from its parent before telling the owner, so the
                // owner is notified only after the panel is gone.
                LayoutUtil.removeView(getRoot());
                if(mMyListener!=null){
                    mMyListener.onBack();
                }
            }

            @Override
            public void onClick_remark() {
                openRemark();
            }
        });
    }

    //加载单个报告数据
    FolderObj mFolderObj;
    /**
     * mFolderObj is stored before the thread starts because notifyDataSetChanged_com later parses
     * its info. A null obj is stored as well, and then nothing is loaded.
     */
    public void loadData(FolderObj obj){
        this.mFolderObj = obj;
        if(obj==null){ return;}

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ReportTable repTable = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
                String filePath = repTable.getFilePath_datas(obj.name);
                LinkedList<RecordBean> list = ReportUtil.loadData(filePath);

                // Views may only be changed on the UI thread, so the loaded list is handed back
                // through root.post. Exceptions there are printed, not thrown.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setData(list);
                        }catch (Exception e){e.printStackTrace();}
                    }
                });
            }
        });
        thread.start();
    }

    List<RecordBean> data = new ArrayList<>();
    private void setData(LinkedList<RecordBean> list_in){
        // A null or empty result returns early, so the view keeps what it showed before and no
        // report info is set.
        if(list_in==null || list_in.size()==0){ return;}

        this.data = list_in;
        notifyDataSetChanged_com();
    }

    private void notifyDataSetChanged_com(){
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;

            Gson mGson = new Gson();
            //解析info，并显示报告信息
            ReportInfo repInfo = mGson.fromJson(this.mFolderObj.info, ReportInfo.class);
            if(repInfo!=null){
                //对repInfo中的开始时间，结束时间进行设置
                if(this.data.size()>0){
                    RecordBean first = data.get(0);
                    repInfo.startTime = first.createTime;
                    RecordBean last = data.get(data.size()-1);
                    repInfo.endTime = last.createTime;
                }

                mBrowserView.setRepInfoData(mFolderObj,repInfo);

                if(mBrowserView!=null){
                    mBrowserView.notifyDataSetChanged(data,repInfo.mMeasureParam.plateMode);
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }

    private void openRemark() {
        Intent intent = new Intent(mContext, RecordCommentActy.class);

        Gson mGson = new Gson();
        // The whole folder object is passed as JSON under the "FolderObj" extra key.
        String json = mGson.toJson(mFolderObj);
        intent.putExtra("FolderObj",json);

        mActivity.startActivity(intent);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    MyListener mMyListener;
    public void setMyListener(MyListener listener){
        this.mMyListener = listener;
    }
    public interface MyListener{
        void onBack();
    }
}
