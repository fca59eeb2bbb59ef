/*
 * Opens the settings screen for the device type passed in the launching intent, choosing one of
 * four model-specific SettingView subclasses or the generic SettingView. The chosen view gets a
 * SettingCallback bound to this activity, becomes the content view, and is refreshed once at
 * creation and again on each configuration change.
 */
package com.mitezo.ienv.setting;

import android.content.res.Configuration;
import android.os.Bundle;

import ienv.core.ui.views.Ut333SettingView;
import ienv.core.ui.views.Ut383SettingView;
import ienv.core.ui.views.Ut353SettingView;
import ienv.core.ui.views.Ut363SettingView;
import ienv.core.ui.views.SettingCallback;
import ienv.core.ui.views.SettingView;

import com.mitezo.ienv.BaseActivity;
import com.mitezo.ienv.bean.DeviceBean;

public class SettingActy extends BaseActivity {
    /**
     * Stays -1 when the intent carries no deviceType extra, which leads to the generic
     * SettingView.
     */
    public int deviceType = -1;
    public SettingView controller;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int orientation = newConfig.orientation;
            // A rotation keeps this activity and only redraws the current settings view, unlike
            // the help screen, which finishes.
            if(controller != null) {
                controller.refresh();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An exception while reading the extra is printed and leaves deviceType at -1.
        try {
            deviceType = getIntent().getIntExtra("deviceType", deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each branch matches one DeviceBean type constant; any other value, including -1, falls
        // through to the generic view.
        if (deviceType == DeviceBean.DEV_TYPE_UT363) {
            controller = new Ut363SettingView(mContext, getOwner());
        } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
            controller = new Ut353SettingView(mContext, getOwner());
        } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
            controller = new Ut333SettingView(mContext, getOwner());
        } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
            controller = new Ut383SettingView(mContext, getOwner());
        }else {
            controller = new SettingView(mContext, getOwner());
        }
        if(controller != null) {
            // The callback is set before setContentView and refresh, so it is already in place
            // when the view is first shown.
            controller.callback = new SettingCallback(this);
            setContentView(controller.root);

            controller.refresh();
        }
    }
}
