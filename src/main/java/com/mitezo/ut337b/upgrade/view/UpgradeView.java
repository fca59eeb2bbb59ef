/*
 * Builds the upgrade screen: a fixed title bar in the header and a scroll area in the content
 * whose single child is one of several sub-screen widgets. initView creates the layouts, the title
 * bar and the sub-screen widgets once. setViewMode then swaps which widget root sits inside the
 * scroll content, using the ST_ constants as mode numbers. The constructor selects ST_CheckNull,
 * so the screen opens on the check-null view.
 */
package com.mitezo.ut337b.upgrade.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;

public class UpgradeView extends BaseWidget
{
    LinearLayout.LayoutParams layoutParams_item;

    ComTitleBar mComTitleBar;//主界面标题
    ComLayout_UMD mComLayout_UMD;//整体布局
    ComLayout_scroll mComLayout_scroll;

    CheckUpgrade_Null mCheckUpgrade_Null;
    CheckUpgrade_New mCheckUpgrade_New;
    Upgrade_Download mUpgrade_Download;
    Upgrade_Upload mUpgrade_Upload;

    public static final int ST_CheckNull = 0;//检查空界面
    public static final int ST_CheckNew = 1;//检查到新版本界面
    public static final int ST_Downloading = 2;//下载中界面
    public static final int ST_Downloaded = 3;//下载完界面
    public static final int ST_Uploading = 4;//升级中界面

    public UpgradeView(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);
        // setViewMode reads mComLayout_scroll and the child widgets created in initView, so
        // initView must already have run by this point, or this call fails on null fields.
        setViewMode(ST_CheckNull);
    }

    @Override protected boolean updateTheme()
    {
        return false;
    }

    @Override protected View initView()
    {
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);

        mComLayout_UMD = new ComLayout_UMD(mContext);

        mComLayout_scroll = new ComLayout_scroll(mContext);
        // The scroll layout fills the content area; setViewMode swaps children inside the scroll's
        // own content, so the title bar in the header stays in place.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        initTitle();

        // These widgets are created once and reused; setViewMode re-adds their existing roots
        // instead of rebuilding them.
        mCheckUpgrade_Null = new CheckUpgrade_Null(mContext, mActivity);
        mCheckUpgrade_New = new CheckUpgrade_New(mContext, mActivity);
        mUpgrade_Download = new Upgrade_Download(mContext, mActivity);

        return mComLayout_UMD.getRoot();
    }

    private void initTitle()
    {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Back removes this widget's root from its parent through LayoutUtil, which closes
                // the screen rather than changing mode.
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Shows exactly one sub-screen. Mode 0 shows the check-null widget, 1 the check-new widget,
     * and 2, 3 and 4 all show the download widget; any other value leaves the area empty. For
     * example, setViewMode(3) drops whatever was shown and adds mUpgrade_Download's root at full
     * width and height.
     */
    public void setViewMode(int mode)
    {
        LinearLayout ll_content = mComLayout_scroll.getContent();
        // Clearing first keeps one child at a time and avoids re-adding a root that already has
        // this parent, which Android rejects with an exception.
        ll_content.removeAllViews();

        if (mode == ST_CheckNull)//0
        {
            ll_content.addView(mCheckUpgrade_Null.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        else if (ST_CheckNew == mode)//1
        {
            ll_content.addView(mCheckUpgrade_New.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        else if (ST_Downloading == mode)//2
        {
            ll_content.addView(mUpgrade_Download.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        else if (ST_Downloaded == mode)//3
        {
            ll_content.addView(mUpgrade_Download.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        else if (ST_Uploading == mode)//4
        {
            ll_content.addView(mUpgrade_Download.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }
}
