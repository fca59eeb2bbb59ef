/*
 * A panel for choosing 50 Hz or 60 Hz. initView builds a header with a title bar and a 300 dp list
 * selector, and initData fills the list with the two options, marking the one that matches the
 * saved HZ_Mark. A tapped option is remembered and passed to any outside check listener. Confirm
 * stores its id, sends the panel settings to the device through RequestUtil, then calls
 * onClickBack. The unqualified R here is the common library's, so module colours are named in
 * full.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ienv.ut325f.bean.PanelSetParam;
import com.mitezo.ienv.ut325f.bean.msg.PanelSetType;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;
import com.mitezo.ienv.ut325f.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class HZSetPanel extends BaseWidget {
    MyListener mMyListener;
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;

    /**
     * updateTheme uses the title bar made in initView, so it relies on the super constructor
     * having built the view.
     */
    public HZSetPanel(Context mContext, Activity mAty) {
        super(mContext, mAty);
        updateTheme();
        initData();
    }

    private ListSelector mListSelector;
    /**
     * Null until the user taps an option; confirm then skips storing a new value.
     */
    private SelectorBean mSelectorBean;

    /**
     * Optional outside listener that gets each tapped option after the panel records it.
     */
    private ListSelector.CheckListioner mCheckListioner;

    public void setCheckListener(ListSelector.CheckListioner checkListioner) {
        mCheckListioner = checkListioner;
    }

    @Override
    protected View initView() {
        // 主题层
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // 主内容层

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 300));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), params);


        // initTitleBar adds to the header of mComLayout_UMD, so the layout must exist first.
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int type = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetMain_hz));
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ienv.ut325f.R.color.m325f_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ienv.ut325f.R.color.m325f_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ienv.ut325f.R.color.m325f_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ienv.ut325f.R.color.m325f_titleBar));
        return true;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                // Keeps the choice for confirm before passing it on.
                mSelectorBean = bean;
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(bean);
                }
            }
        });

    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null)
                    mMyListener.onClickBack();
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With no tap, the saved HZ_Mark is kept unchanged.
                if (mSelectorBean != null) {
                    PanelSetParam mPanelSetParam = ModuleConfig.get_PanelSetParam(mContext);
                    mPanelSetParam.HZ_Mark = mSelectorBean.id;
                    ModuleConfig.set_PanelSetParam(mContext, mPanelSetParam);
                }
                // Sends the current panel settings even when nothing was chosen.
                RequestUtil.PanelSettingParser_SendSet(mContext);
                if (mMyListener != null)
                    mMyListener.onClickBack();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }


    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }

    /**
     * Builds the two options and checks the one whose id equals the saved HZ_Mark; if neither
     * matches, neither is checked.
     */
    private void initData() {
        List<SelectorBean> mArrayList = new ArrayList<>();
        SelectorBean bean_hz50 = new SelectorBean();
        bean_hz50.id = PanelSetType.HZ.HZ_50;
        bean_hz50.name = PanelSetType.HZ.HZ_50_Name;
        SelectorBean bean_hz60 = new SelectorBean();
        bean_hz60.id = PanelSetType.HZ.HZ_60;
        bean_hz60.name = PanelSetType.HZ.HZ_60_Name;
        mArrayList.add(bean_hz50);
        mArrayList.add(bean_hz60);
        for (SelectorBean bean : mArrayList) {
            // Reloads the panel settings from ModuleConfig on each pass rather than once.
            if (ModuleConfig.get_PanelSetParam(mContext).HZ_Mark == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
        mListSelector.setList(mArrayList);
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * onClickBack is called both by the back button and after confirm.
     */
    public interface MyListener {

        void onClickItem(int pos);


        void onClickBack();

    }

}
