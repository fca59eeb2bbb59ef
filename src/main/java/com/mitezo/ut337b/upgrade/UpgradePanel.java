/*
 * Hosts the upgrade screen as a widget: its view hook builds an UpgradeView with the same context
 * and activity, keeps it in mUpgradeView and returns that view's root, while the theme hook
 * returns false.
 */
package com.mitezo.ut337b.upgrade;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.upgrade.view.UpgradeView;

public class UpgradePanel extends BaseWidget
{
    UpgradeView mUpgradeView;

    public UpgradePanel(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);
    }

    @Override protected boolean updateTheme()
    {
        return false;
    }

    @Override protected View initView()
    {
        mUpgradeView = new UpgradeView(mContext, mActivity);
        return mUpgradeView.getRoot();
    }

}
