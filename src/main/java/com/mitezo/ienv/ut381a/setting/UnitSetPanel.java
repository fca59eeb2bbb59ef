/*
 * A unit-selection panel offers two options, ids 0 ("lx") and 1 ("fc"), in a ListSelector inside a
 * header and content layout. initView builds the layout, the title bar and the check callback,
 * updateTheme applies the localized title and colours, and initData marks the stored unit as
 * checked. A check is kept in memory and passed on to an optional extra listener. The confirm
 * button saves the checked id through ModuleConfig, sends RequestUtil.SettingParam and closes
 * through onClickBack. The back button closes without saving.
 */
package com.mitezo.ienv.ut381a.setting;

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
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class UnitSetPanel extends BaseWidget {
    private ComTitleBar mComTitleBar;
    private ComLayout_UMD mComLayout_UMD;
    MyListener mMyListener;
    private ListSelector mListSelector;
    private SelectorBean mSelectorBean;
    private ListSelector.CheckListioner mCheckListener;

    /**
     * An optional second listener that receives the same bean after the panel has recorded it as
     * the pending choice.
     */
    public void setCheckListener(ListSelector.CheckListioner checkListener) {
        mCheckListener = checkListener;
    }

    @Override
    protected boolean updateTheme() {
        int langtype = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langtype, LangKey.SetMain_unit));

        // R in this file is com.mitezo.common.R, so this module's colors need the fully
        // qualified name.
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ienv.ut381a.R.color.m381a_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ienv.ut381a.R.color.m381a_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ienv.ut381a.R.color.m381a_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ienv.ut381a.R.color.m381a_titleBar));
        return true;
    }

    public UnitSetPanel(Context context, Activity activity) {
        super(context, activity);
        // updateTheme needs mComTitleBar and mComLayout_UMD, which initView assigns during super
        // construction.
        updateTheme();
        initData();
    }


    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 300));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), params);

        initTitleBar();
        // This runs inside initView, before any listener can be set, but mCheckListener is read on
        // every check, so a listener set later still receives events.
        bindClick();
        return mComLayout_UMD.getRoot();
    }


    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selectorBean) {
                // The pending choice is only written to ModuleConfig when confirm is pressed.
                mSelectorBean = selectorBean;
                if (mCheckListener != null) mCheckListener.onCheck(selectorBean);
            }
        });
    }

    //初始化标题
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyListener != null) mMyListener.onClickBack();
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // If no check has arrived, the stored unit is left as it is, but the settings
                // request is still sent and the panel still closes.
                if (mSelectorBean != null) {
                    ModuleConfig.set_unitType(mContext, mSelectorBean.id);
                }
                RequestUtil.SettingParam(mContext);
                // Confirm reuses onClickBack, so in SettingSubActy it also finishes the activity.
                if (mMyListener != null) mMyListener.onClickBack();
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    private void initData() {
        List<SelectorBean> list = new ArrayList<>();
        SelectorBean sxBean = new SelectorBean();
        sxBean.id = 0;
        sxBean.name = "lx";


        SelectorBean sxBean2 = new SelectorBean();
        sxBean2.id = 1;
        sxBean2.name = "fc";

        list.add(sxBean);
        list.add(sxBean2);


        for (SelectorBean bean : list) {
            // Only the bean whose id equals the stored unit is checked: a stored 1 checks "fc". A
            // stored value other than 0 or 1 leaves both options unchecked.
            if (ModuleConfig.get_unitType(mContext) == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
        mListSelector.setList(list);
    }


    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }


    public interface MyListener {
        void onClickBack();

        void onClickItem(int index);
    }
}
