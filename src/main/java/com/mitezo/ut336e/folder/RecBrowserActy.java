/*
 * Opens a saved record full screen. onCreate reads the record as JSON from the intent extra under
 * FolderObj.ObjKey and turns it into a FolderObj with Gson. handOpenClick then parses that
 * object's info string into a ReportInfo and adds the browser panel matching its reportType over a
 * grey background, loading the record into it. Each panel's back callback finishes the activity.
 */
package com.mitezo.ut336e.folder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.folder_336v.BrowserPanel_336V;
import com.mitezo.ut336e.folder_leak.BrowserPanel_Leak;
import com.mitezo.ut336e.folder_tdiff.BrowserPanel_TDiff;
import com.mitezo.ut336e.folder_vacuum.BrowserPanel_Vacuum;

public class RecBrowserActy extends BaseActivity {
    RelativeLayout rootV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootV=new RelativeLayout(the);
        setContentView(rootV);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
        rootV.setBackgroundColor(Color.parseColor("#8E898C"));
        // A missing extra gives a null string, which Gson turns into null. Malformed JSON throws
        // and is caught. Either way obj stays null and the activity ends.
        FolderObj obj=null;
        try {
            String json = getIntent().getStringExtra(FolderObj.ObjKey);
            obj=new Gson().fromJson(json, FolderObj.class);
        }catch (Exception e){e.printStackTrace();}
        // finish() does not return from onCreate, so it returns here itself.
        if(obj==null) { finish(); return; }
        handOpenClick(the,obj);
    }

    /**
     * The parse has two stages, because obj.info is itself JSON. A null info string makes Gson
     * return null, and the info.reportType read then throws. Unparsable info also throws. Both are
     * caught. A reportType matching none of the five modes runs no branch. In all these cases the
     * activity stays open showing only the grey background.
     */
    private void handOpenClick(Activity activity, FolderObj obj){
        try {
            ReportInfo info =new Gson().fromJson(obj.info, ReportInfo.class);
            if(info.reportType==ReportInfo.T_MODE_LEAK) {
                BrowserPanel_Leak  mPanel = new BrowserPanel_Leak(the, the);
                // -1 is MATCH_PARENT for both width and height, so the panel fills the root
                // layout.
                rootV.addView(mPanel.getRoot(),-1,-1);
                mPanel.loadData(obj);
                // Back from the panel finishes the whole activity rather than just removing the
                // panel.
                mPanel.setMyListener(new BrowserPanel_Leak.MyListener() {
                    @Override
                    public void onBack() {
                        RecBrowserActy.this.finish();
                    }
                });
            }else if(info.reportType==ReportInfo.T_MODE_TEMP_DIFF) {
                BrowserPanel_TDiff  mPanel = new BrowserPanel_TDiff(the, the);
                rootV.addView(mPanel.getRoot(),-1,-1);
                mPanel.loadData(obj);
                mPanel.setMyListener(new BrowserPanel_TDiff.MyListener() {
                    @Override
                    public void onBack() {
                        RecBrowserActy.this.finish();
                    }
                });
            }else if(info.reportType==ReportInfo.T_MODE_PT) {
                // T_MODE_PT uses the BrowserPanel from this package; the other modes use panels
                // from their own packages.
                BrowserPanel  mPanel = new BrowserPanel( the, the);
                rootV.addView(mPanel.getRoot(),-1,-1);
                mPanel.loadData(obj);
                mPanel.setMyListener(new BrowserPanel.MyListener() {
                    @Override
                    public void onBack() {
                        RecBrowserActy.this.finish();
                    }
                });
            }else if(info.reportType==ReportInfo.T_MODE_EVACUATION) {
                BrowserPanel_Vacuum  mPanel = new BrowserPanel_Vacuum( the, the);
                rootV.addView(mPanel.getRoot(),-1,-1);
                mPanel.loadData(obj);
                mPanel.setMyListener(new BrowserPanel_Vacuum.MyListener() {
                    @Override
                    public void onBack() {
                        RecBrowserActy.this.finish();
                    }
                });
            }else if(info.reportType==ReportInfo.T_MODE_336V) {
                BrowserPanel_336V mPanel = new BrowserPanel_336V( the, the);
                rootV.addView(mPanel.getRoot(),-1,-1);
                mPanel.loadData(obj);
                mPanel.setMyListener(new BrowserPanel_336V.MyListener() {
                    @Override
                    public void onBack() {
                        RecBrowserActy.this.finish();
                    }
                });
            }
      }catch (Exception e){e.printStackTrace();}
    }

}
