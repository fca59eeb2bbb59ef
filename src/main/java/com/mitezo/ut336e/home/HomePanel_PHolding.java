/*
 * Widget for the pressure-holding screen, built on BaseWidget's view-creation and theme-refresh
 * hooks.
 */
package com.mitezo.ut336e.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;

/**
 * 压力保持界面的控件
 */
public class HomePanel_PHolding extends BaseWidget {

    public HomePanel_PHolding(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        return null;
    }

    @Override
    protected boolean updateTheme() {
        //TODO  主题,语言同步刷新

        return false;
    }
}
