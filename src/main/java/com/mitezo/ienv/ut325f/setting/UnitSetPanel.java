/*
 * Builds a settings panel where the user picks one temperature unit from three options (K, F, C)
 * and confirms it. The list's check callback stores the choice in mSelectorBean and forwards it to
 * an optional outside check listener. The title bar's confirm button writes that choice into the
 * stored panel parameters through ModuleConfig, asks RequestUtil to send the full panel settings,
 * then reports back through MyListener; the back button only reports back. The views built in
 * initView must already exist when updateTheme and initData run, since both dereference them.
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

public class UnitSetPanel extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;

    private ListSelector mListSelector;
    private ListSelector.CheckListioner mCheckListioner;

    /**
     * Last item the user checked; stays null until a check happens, so confirming with no new
     * choice leaves Unit_Mark as it was.
     */
    private SelectorBean mSelectorBean;

    /**
     * The constructor calls updateTheme and then initData, and both use fields assigned only in
     * initView, so initView has to have run by the time super returns.
     */
    public UnitSetPanel(Context context, Activity activity_) {
        super(context, activity_);

        updateTheme();

        initData();
    }

    /**
     * Optional outside listener, called after the panel has recorded the checked item.
     */
    public void setCheckListener(ListSelector.CheckListioner listener) {
        mCheckListioner = listener;
    }

    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(this.getmContext());
        // Fixed 300dp height for the list, converted to pixels for the current screen.
        LinearLayout.LayoutParams LP_contentItem = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 300));

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), LP_contentItem);

        // initTitleBar must run before updateTheme, which sets the title text and colours on
        // mComTitleBar.
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The title text is looked up by the module's current language setting, so calling this
        // again after a language change refreshes it.
        int langType = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_unit));
        mComLayout_UMD.getHeader().setBackgroundColor(
                mContext.getColor(com.mitezo.ienv.ut325f.R.color.m325f_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor
                (mContext.getColor(com.mitezo.ienv.ut325f.R.color.m325f_bodyPanel));

        mComTitleBar.setTextColor(
                mContext.getColor(com.mitezo.ienv.ut325f.R.color.m325f_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(
                getmContext().getColor(com.mitezo.ienv.ut325f.R.color.m325f_titleBar));
        return true;
    }

    private void bindClick() {
        // The internal listener keeps the panel's own copy of the selection even when no outside
        // listener is set.
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean obj) {
                mSelectorBean = obj;
                if (null != mCheckListioner)
                    mCheckListioner.onCheck(obj);
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mMyListener)
                    mMyListener.onClickBack();
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(
                R.drawable._com_ic_confirm
        ));
        // Confirm persists the choice first and sends second, because the send reads the stored
        // panel parameters on its own thread.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != mSelectorBean) {
                    // Read-modify-write of the whole stored parameter set, changing only
                    // Unit_Mark, so the other panel settings are kept.
                    PanelSetParam mPanelSetParam = ModuleConfig.get_PanelSetParam(mContext);
                    mPanelSetParam.Unit_Mark = mSelectorBean.id;
                    ModuleConfig.set_PanelSetParam(mContext, mPanelSetParam);
                }
                // Runs even when nothing was selected, resending the currently stored settings.
                RequestUtil.PanelSettingParser_SendSet(mContext);
                if (null != mMyListener)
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

    private void initData() {
        // The order here is the display order: K, F, C.
        List<SelectorBean> tmepList = new ArrayList<>();
        SelectorBean selectorbean_k = new SelectorBean();
        selectorbean_k.id = PanelSetType.Unit.K;
        selectorbean_k.name = PanelSetType.Unit.K_Name;

        SelectorBean selectorbean_f = new SelectorBean();
        selectorbean_f.id = PanelSetType.Unit.F;
        selectorbean_f.name = PanelSetType.Unit.F_Name;

        SelectorBean selectorbean_c = new SelectorBean();
        selectorbean_c.id = PanelSetType.Unit.C;
        selectorbean_c.name = PanelSetType.Unit.C_Name;

        tmepList.add(selectorbean_k);
        tmepList.add(selectorbean_f);
        tmepList.add(selectorbean_c);

        // Checks only the option whose id equals the stored Unit_Mark; if none equals it, no
        // option starts checked.
        for (SelectorBean item : tmepList) {
            if (ModuleConfig.get_PanelSetParam(mContext).Unit_Mark == item.id) {
                item.isCheck = true;
            } else {
                item.isCheck = false;
            }
        }

        mListSelector.setList(tmepList);

    }

    /**
     * Receives back navigation from both the back and the confirm buttons; while null, those
     * clicks only do their local work.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    public interface MyListener {
        void onClickBack();

        void onClickItem(int position);
    }
}
