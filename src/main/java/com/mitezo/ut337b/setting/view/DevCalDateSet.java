/*
 * Shows nothing: initView returns one empty View, and updateTheme changes nothing and returns
 * false.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;

public class DevCalDateSet extends BaseWidget {
    public DevCalDateSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
    }

    @Override
    protected View initView() {
        return new View(mContext);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
