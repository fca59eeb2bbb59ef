/*
 * Shows a full-panel picker for the irradiance unit, with close and confirm buttons in a title bar
 * above a list selector. The constructor builds the list from the stored unitType_Irr and checks
 * the matching entry. Each list check is recorded in mSelectorBean and forwarded to an optional
 * outside listener. Confirm saves that id into both the measurement and panel-setting config, then
 * starts a background panel update. Close detaches the panel without saving; both buttons end by
 * calling MyListener.onClickBack.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.common.widget.ListSelector;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.setting.handle.Handler_SettHelper;

import java.util.ArrayList;
import java.util.List;

public class UnitSet_Irr extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    /**
     * Optional listener that receives each list check after it has been recorded here; null means
     * checks are only recorded.
     */
    private ListSelector.CheckListioner mCheckListioner;
    /**
     * Null until the user checks an entry; confirm writes to the config only when this is set.
     */
    private SelectorBean mSelectorBean;

    public void setCheckListener(ListSelector.CheckListioner iCheckListener) {
        this.mCheckListioner = iCheckListener;
    }

    public UnitSet_Irr(Context context, Activity activity) {
        super(context, activity);
        // updateTheme touches the title bar and layout assigned in initView, and initData fills
        // mListSelector, so both depend on the view being built first.
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The list area is 500 dp high in density-adjusted pixels and matches the parent width.
        LinearLayout.LayoutParams layoutParams_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 500));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(),layoutParams_content);

        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int mLangType = ModuleConfig.getConfigBean(mContext).langType;
        // The title comes from the language table, keyed by the language type held in the config.
        String unit = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_main_unit_Irr);
        mComTitleBar.setTitle(unit);
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.tu381pv.R.color.ut381pv_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.tu381pv.R.color.ut381pv_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.tu381pv.R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.tu381pv.R.color.ut381pv_titleBar));
        return true;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selectorBean) {
                mSelectorBean = selectorBean;
                if (mCheckListioner != null)
                    mCheckListioner.onCheck(selectorBean);
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        int wh = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), wh, wh);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close detaches the panel and notifies the host but keeps the config as it was,
                // so any checked but unconfirmed choice is lost.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The panel is removed before saving, and onClickBack fires afterwards even when
                // no entry was checked.
                LayoutUtil.removeView(getRoot());
                if (mSelectorBean != null) {
                    // The id is stored twice, in the measurement parameters and in the panel
                    // settings, before saveConfigBean saves the config.
                    ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr = mSelectorBean.id;
                    ModuleConfig.getConfigBean(mContext).mPanelSetParam.IrrUnit = mSelectorBean.id;
                    ModuleConfig.saveConfigBean(mContext);
                    // The panel update runs off the click thread so the confirm click returns
                    // without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Handler_SettHelper.updatePanelSett_All(mContext);

                        }
                    }).start();

                }
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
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
        List<SelectorBean> mList = new ArrayList<>();
        SelectorBean selectorBean = new SelectorBean();
        selectorBean.id = 0;
        selectorBean.name = "W/m\u00b2";
        SelectorBean selectorBean1 = new SelectorBean();
        selectorBean1.id = 1;
        selectorBean1.name = "BTU/(ft\u00b2h)";
        // Entries appear as W/m² (id 0) then BTU/(ft²h) (id 1).
        mList.add(selectorBean);
        mList.add(selectorBean1);


        for (SelectorBean bean : mList) {
            // Only the entry whose id matches the stored unit is checked: with unitType_Irr 1,
            // BTU/(ft²h) is checked and W/m² is cleared; an unknown stored value checks neither.
            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_Irr == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
        mListSelector.setList(mList);
    }

    /**
     * Host callback set via setMyListener; each click handler null-checks it.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener lister) {
        this.mMyListener = lister;
    }

    /**
     * onClickBack is called after either title-bar button has detached the panel.
     */
    public interface MyListener {
        public void onClickBack();

        public void onClickItem(int id);
    }
}
