/*
 * Widget whose root is inflated from the ut337b_upgrade_download layout; UpgradeView shows this
 * one view for modes 2, 3 and 4, and the theme hook returns false.
 */
package com.mitezo.ut337b.upgrade.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class Upgrade_Download extends BaseWidget
{
    public Upgrade_Download(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);
    }

    @Override protected boolean updateTheme()
    {
        return false;
    }

    @Override protected View initView()
    {
        return  View.inflate(mContext,R.layout.ut337b_upgrade_download,null);
    }

}
