/*
 * Widget whose root is inflated from the ut337b_upgrade_checknew layout with no parent;
 * UpgradeView shows it for mode ST_CheckNew, and its theme hook returns false.
 */
package com.mitezo.ut337b.upgrade.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

/* 版本检查 发现新版本的 界面 */
public class CheckUpgrade_New extends BaseWidget
{
    public CheckUpgrade_New(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);
    }

    @Override protected boolean updateTheme()
    {
        return false;
    }

    @Override protected View initView()
    {
        return View.inflate(mContext, R.layout.ut337b_upgrade_checknew, null);
    }

}
