/*
 * Shows the language choice screen: a title bar above a list of selectable languages, with the
 * current language pre-checked. The constructor first localises and colours the views built in
 * initView, then fills the list. It does this by copying each language into a SelectorBean and
 * marking it checked when its id equals the stored language type. When a row is checked, the
 * chosen bean is kept in mSelectorBean and passed on to any outer listener.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.LangBean;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.ienv.language.LangKey;
import com.mitezo.ienv.language.LangUtil_App;
import com.mitezo.ienv.mini.config.ModuleConfig;

import java.util.ArrayList;
import java.util.List;

public class LangPanel extends BaseWidget {

    /**
     * Stays null until the user checks a row, and is then replaced by each later check.
     */
    private SelectorBean mSelectorBean;//不为null,表示有修改.
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    /**
     * Outer callback set via setmCheckListioner; if it is null, checks are only recorded in
     * mSelectorBean.
     */
    private ListSelector.CheckListioner mCheckListioner;

    public void setmCheckListioner(ListSelector.CheckListioner checkListioner) {
        mCheckListioner = checkListioner;
    }

    public LangPanel(Context context) {
        super(context);
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // -1 is MATCH_PARENT, so the list fills the width and gets a fixed height of 300dp
        // converted to pixels for this device.
        LinearLayout.LayoutParams _layout = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 300));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), _layout);

        // The title bar has to exist before updateTheme runs, because updateTheme sets its title
        // and colours without a null check.
        initTitleBar();
        bindClick();

        View rootView = mComLayout_UMD.getRoot();
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(rootView);

        rootView.setBackgroundColor(Color.parseColor("#8E898C"));
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The title comes from the language type stored at call time, so calling this again after
        // a language change re-localises it.
        int langType = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_App.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_language));

        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ienv.R.color.app_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ienv.R.color.app_bodyPanel));

        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ienv.R.color.app_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ienv.R.color.app_titleBar));

        return true;
    }

    private void bindClick() {

        // Records the bean before forwarding it, so the stored value and the outer listener see
        // the same item.
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean item) {
                mSelectorBean = item;
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(item);
                }
            }
        });

    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        // -1, -1 makes the title bar fill the header in both directions.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // GONE also frees the space the right button would take up.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }

    private void initData() {
        // An empty language list gives an empty selector with nothing checked.
        List<LangBean> list = LangUtil_App.getLangs(mContext);
        List<SelectorBean> tempList = new ArrayList<>();
        SelectorBean selectorBean;
        for (LangBean item : list) {
            selectorBean = new SelectorBean();
            selectorBean.id = item.id;
            selectorBean.name = item.name;
            tempList.add(selectorBean);
        }
        for (SelectorBean bean : tempList) {
            // The stored type is read again for each bean. Any bean whose id matches is checked
            // and all others are cleared, so a repeated id leaves several rows checked.
            if (ModuleConfig.get_langType(mContext) == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
        mListSelector.setList(tempList);
    }
}
