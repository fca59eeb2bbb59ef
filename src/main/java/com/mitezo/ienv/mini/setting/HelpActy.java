/*
 * Shows a HelpPanel as the whole screen, closes on the title bar's back button and also closes
 * whenever a configuration change is delivered to it.
 */
package com.mitezo.ienv.mini.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;

public class HelpActy extends BaseActivity{
    private HelpPanel mHelpPanel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // HelpPanel gives its back button an empty handler; the listener set below replaces it so
        // back finishes this activity.
        mHelpPanel = new HelpPanel(the);
        setContentView(mHelpPanel.getRoot());

        //title 按鈕事件
        mHelpPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mHelpPanel.getRoot());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int orientation = newConfig.orientation;
            // Any delivered change, such as a rotation, finishes the screen instead of laying out
            // the PDF again.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
