/*
 * Minimal BaseWidget subclass: the constructor passes the context and activity straight to
 * BaseWidget, and updateTheme reports false.
 */
package com.mitezo.ut337b.upgrade.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;

public class Upgrade_Upload extends BaseWidget
{
    public Upgrade_Upload(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);
    }

    @Override protected boolean updateTheme()
    {
        return false;
    }

    @Override protected View initView()
    {
        return null;
    }

}
