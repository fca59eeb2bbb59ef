/*
 * Opens a saved record passed in as JSON and shows it full screen in one of two browser panels.
 * onCreate decodes the FolderObj from the launching Intent and ends the activity if that fails.
 * handOpenClick then decodes the record's info field as a ReportInfo and picks BrowserPanel_remote
 * when reportType is T_remote, and BrowserPanel otherwise. Either panel's back callback finishes
 * the activity.
 */
package com.mitezo.ut336p.folder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.folder_remote.BrowserPanel_remote;

public class RecBrowserActy extends BaseActivity {

    RelativeLayout rootV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootV = new RelativeLayout(this);
        setContentView(rootV);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
        rootV.setBackgroundColor(Color.parseColor("#8E898C"));

        FolderObj mFolderObj = null;
        try {
            Intent intent = getIntent();
            // A missing extra yields null, which Gson turns into a null object. Malformed JSON
            // throws and is caught. Both cases leave mFolderObj null and reach the finish branch
            // below.
            String data = intent.getStringExtra(FolderObj.ObjKey);
            Gson gson = new Gson();
            mFolderObj = gson.fromJson(data, FolderObj.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mFolderObj == null){
            finish();
            return;
        }

        handOpenClick(this, mFolderObj);
    }

    private void handOpenClick(Activity ac,FolderObj mFolderObj) {
        try {
            //此界面可能是Remote模式界面，也可能是Rec模式界面
            Gson gson = new Gson();
            // The info field is decoded a second time with Gson, this time into a ReportInfo,
            // which decides the panel type.
            ReportInfo mInfo = gson.fromJson(mFolderObj.info, ReportInfo.class);
            // A null mInfo throws here. The error is only logged, and unlike the null check in
            // onCreate, the activity is not finished.
            if (mInfo.reportType == ReportInfo.T_remote) {
                //remote模式界面
                BrowserPanel_remote infoPanel = new BrowserPanel_remote(ac, this);
                rootV.addView(infoPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                infoPanel.loadData(mFolderObj);
                infoPanel.setMyListener(new BrowserPanel_remote.MyListener() {
                    @Override
                    public void onBack() {
                        finish();
                    }
                });
            } else {
                //Rec模式界面
                BrowserPanel infoPanel = new BrowserPanel(ac, this);
                // The panel is attached to fill rootV first; its data is loaded and its back
                // listener set afterwards.
                rootV.addView(infoPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                infoPanel.loadData(mFolderObj);
                infoPanel.setMyListener(new BrowserPanel.MyListener() {
                    @Override
                    public void onBack() {
                        finish();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
