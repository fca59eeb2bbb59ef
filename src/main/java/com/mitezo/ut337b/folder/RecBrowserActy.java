/*
 * Full-screen activity that opens one saved report. It reads a FolderObj as JSON from the
 * launching intent, hosts a RecBrowserPanel in a plain RelativeLayout and loads the report into
 * it. It finishes when the panel reports back. Back must be pressed twice within one second to
 * leave.
 */
package com.mitezo.ut337b.folder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ut337b.bean.ReportInfo;

public class RecBrowserActy extends BaseActivity {

    RelativeLayout rootV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootV = new RelativeLayout(this);
        setContentView(rootV);

        FolderObj obj;
        try {
            // A missing or malformed extra leaves obj null, which finishes the activity.
            String str = getIntent().getStringExtra(FolderObj.ObjKey);
            obj = new Gson().fromJson(str, FolderObj.class);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        if (obj == null) {
            finish();
        }
        handOpenClick(this, obj);

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootV);
        rootV.setBackgroundColor(Color.parseColor("#8E898C"));
    }

    long lastClickTime_back = 0L;

    @Override
    public void onBackPressed() {
        System.out.println("按下了back键   onBackPressed()");
        long currentTime = System.currentTimeMillis();
        // Example: presses at 0 ms and 600 ms leave on the second press. Presses 1500 ms apart
        // only record the newer time. The first press after start never leaves, because
        // lastClickTime_back starts at 0.
        if (currentTime - lastClickTime_back < 1000) {
            super.onBackPressed();
        }
        lastClickTime_back = currentTime;
    }

    private void handOpenClick(Activity activity, FolderObj obj) {
        try {
            // 解析报告信息，无效时不打开浏览面板
            int reportType = new Gson().fromJson(obj.info, ReportInfo.class).reportType;

            RecBrowserPanel panel = new RecBrowserPanel(RecBrowserActy.this, RecBrowserActy.this);
            rootV.addView(panel.getRoot(), -1, -1);

            // Returns at once; the panel fills itself from a background thread.
            panel.loadData(obj);

            panel.setMyListener(new RecBrowserPanel.MyListener() {
                @Override
                public void onBack() {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
