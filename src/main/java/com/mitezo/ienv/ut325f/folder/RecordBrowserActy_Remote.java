/*
 * Shows a folder's stored data in an ImportPanel_detail that fills a LinearLayout root. The folder
 * arrives as Gson JSON under FolderObj.ObjKey, and a parse error closes the screen. loadData reads
 * the folder's data file on a worker thread, then hands the list to the panel on the UI thread and
 * sets the panel's title to the folder name. The panel's back callback closes the activity.
 */
package com.mitezo.ienv.ut325f.folder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.config.Config_DeviceType;
import com.mitezo.ienv.ut325f.report.ReportUtil;
import com.mitezo.ienv.ut325f.setting.ImportPanel_detail;
import com.mitezo.ienv.ut325f.util.FileUtil_App;

import java.util.LinkedList;

public class RecordBrowserActy_Remote extends BaseActivity {

    ImportPanel_detail mImportPanel_detail;
    FolderObj mFolderObj;
    String          deviceName = ""; //设备名称
    LinearLayout rootV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            String GsonStr = getIntent().getStringExtra(FolderObj.ObjKey);
            mFolderObj = new Gson().fromJson(GsonStr, FolderObj.class);
            deviceName = Config_DeviceType.DEV_TYPE_name;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongMsg(the, e.getMessage());
            this.finish();
            return;
        }

        rootV = new LinearLayout(this);
        setContentView(rootV);

        initImportPanel_Detail(rootV,true);
        loadData();

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
        rootV.setBackgroundColor(Color.parseColor("#8E898C"));
    }

    /**
     * Creates the panel once and reuses it. Its root is removed from any current parent before
     * adding, since an Android view can have only one parent. With add false the panel is only
     * detached.
     */
    private void initImportPanel_Detail(ViewGroup vgroup,boolean add) {
        if(null == mImportPanel_detail){
            mImportPanel_detail = new ImportPanel_detail(the,the);
            mImportPanel_detail.setMyListener(new ImportPanel_detail.MyListener() {
                @Override
                public void onBack() {
                    RecordBrowserActy_Remote.this.finish();
                }
            });
        }

        LayoutUtil.removeView(mImportPanel_detail.getRoot());
        if(add){
            vgroup.addView(mImportPanel_detail.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void loadData(){
        if(null != mFolderObj && null != mImportPanel_detail){
            showProgressDialog(true,"");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread; the data path comes from ReportTable by folder name.
                    LinkedList list = ReportUtil.loadData(new ReportTable(the, FileUtil_App.getModuleDir(the)).getFilePath_datas(mFolderObj.name));
                    // Posted to rootV so the panel and title are updated on the UI thread. The
                    // progress dialog is hidden before the update, so a failing update is only
                    // logged.
                    rootV.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                showProgressDialog(false,"");
                                mImportPanel_detail.notifyDataSetChanged(list);
                                mImportPanel_detail.getComTitleBar().setTitle(mFolderObj.name);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }).start();
        }
    }

}
