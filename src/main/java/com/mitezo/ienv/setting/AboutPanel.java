/*
 * Builds the About settings screen: a header holding a title bar above a content area where a
 * scrolling region shows a 250 dp logo and an agreement row sits pinned to the bottom. Tapping
 * that row stacks a new AgreementPanel over this panel's root. The constructor calls updateTheme,
 * which reads mComTitleBar and mComLayout_UMD, so those views must already exist from initView;
 * updateTheme then replaces the fixed title and the white content colour set during build with the
 * localized title and app colours.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.config.ModuleConfig;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;

public class AboutPanel extends BaseWidget {
    private LogoWidget mLogoWidget;
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;                //标题栏
    private ComLayout_scroll mComLayout_scroll;



    public AboutPanel(Context context) {
        super(context);
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_scroll=new ComLayout_scroll(getmContext());
        // -1, -1 is MATCH_PARENT for width and height, so the scroll region fills the content
        // area.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot(),  -1, -1);
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.white));

        //logo
        mLogoWidget=new LogoWidget(getmContext());
        // Full width; height is 250 dp converted to pixels for the screen density.
        mComLayout_scroll.getContent().addView(mLogoWidget.getRoot(),  -1, DeviceUtil.dip2px( getmContext(),250));

        //用户隐私协议条款
        initAgreementItem(mComLayout_UMD.getContent());


        View root=mComLayout_UMD.getRoot();
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(root);

        root.setBackgroundColor(Color.parseColor("#8E898C"));
        return   mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int type=-1;
        // The stored language type picks which translation of the title is fetched.
        type=ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_App.getInstance().getWordStrByType(mContext,type, LangKey.SetAbout_title));
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor( com.mitezo.ienv.R.color.app_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor( com.mitezo.ienv.R.color.app_bodyPanel));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ienv.R.color.app_titleBar));
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.setTitle("关于");
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mComTitleBar.setBtnBackStyle_Default();
        //右边按钮
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private   void bindClick(){


    }


    /**
     * The row is added to the content area itself, not to the scroll region, so it stays at the
     * bottom, 80 dp tall, while the logo scrolls behind it.
     */
    private void  initAgreementItem(RelativeLayout parent){
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(),80));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        SettingItem_Agreement settingItem_agreement=new SettingItem_Agreement(mContext,mActivity);
        parent.addView(settingItem_agreement.getRoot(), params);


        // Only onSingleClick opens the agreement; onFastClick does nothing, so taps routed there
        // add no panel.
        settingItem_agreement.getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each open adds a new full-size panel on top; the cast needs this panel's root to
                // be a RelativeLayout, and the agreement's own back button removes it again.
                AgreementPanel panel=new AgreementPanel(mContext,mActivity);
                ((RelativeLayout)getRoot()).addView(panel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }


}
