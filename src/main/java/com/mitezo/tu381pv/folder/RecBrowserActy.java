/*
 * Opens a saved record for viewing. The launching Intent carries a FolderObj as JSON, and that
 * object's info field, parsed as a ReportInfo, decides whether the remote or the local browser
 * panel fills the screen. Either panel's back action finishes the activity.
 */
package com.mitezo.tu381pv.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.folder_remote.BrowserPanel_remote;

public class RecBrowserActy extends BaseActivity {
    RelativeLayout rootV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootV = new RelativeLayout(the);
        setContentView(rootV);
        Intent intent = getIntent();
        // Bad JSON throws and is caught, and Gson returns null for a missing extra, so both cases
        // leave fo null and close the activity at once.
        FolderObj fo = null;
        try {
            String data = intent.getStringExtra(FolderObj.ObjKey);
            fo = new Gson().fromJson(data, FolderObj.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(fo==null){
            finish();
            return;
        }
        handOpenClick(the, fo);

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
    }
    private void handOpenClick(final Activity activity, FolderObj fo) {
        try {
            // If info is missing, reportInfo is null and reading reportType throws; unparsable
            // info throws here. In both cases the catch leaves the empty root on screen without a
            // panel.
            ReportInfo reportInfo = new Gson().fromJson(fo.info, ReportInfo.class);
            if (reportInfo.reportType == ReportInfo.T_remote) { //远程
                BrowserPanel_remote browserPanel_remote = new BrowserPanel_remote(the, the);
                // -1, -1 is MATCH_PARENT for width and height, so the panel covers the whole root.
                rootV.addView(browserPanel_remote.getRoot(), -1, -1);
                browserPanel_remote.loadData(fo);
                browserPanel_remote.setMyListener(new BrowserPanel_remote.MyListener() {
                    @Override
                    public void onBack() {
                        finish();
                    }
                });
            } else {
                BrowserPanel folderPanelBrowser = new BrowserPanel(the, the);
                rootV.addView(folderPanelBrowser.getRoot(), -1, -1);
                folderPanelBrowser.loadData(fo);
                folderPanelBrowser.setMyListener(new BrowserPanel.MyListener() {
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
