/*
 * Shows a full-panel picker for the temperature unit: a title bar with a close button and a
 * confirm button sits above a list selector. The constructor fills the list from the stored
 * unitType_hot. Each check in the list records the chosen SelectorBean and is passed on to an
 * optional outside listener. Confirming writes that choice to two config fields, saves the config
 * and starts a panel update on a background thread. Both title-bar buttons detach the widget's
 * root view and then call MyListener.onClickBack, so the host learns the panel closed either way.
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

public class UnitSet_Hot extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    /**
     * Optional outside listener; bindClick forwards every list check to it after recording the
     * choice, and a null value just skips the forwarding.
     */
    private ListSelector.CheckListioner mCheckListioner;
    /**
     * Last bean checked in the list, or null until the user checks one; the confirm button saves
     * only when this is non-null, so confirming without touching the list leaves the config
     * unchanged.
     */
    private SelectorBean mSelectorBean;

    public void setCheckListener(ListSelector.CheckListioner iCheckListener) {
        this.mCheckListioner = iCheckListener;
    }

    public UnitSet_Hot(Context context, Activity activity) {
        super(context, activity);
        // updateTheme uses mComTitleBar and mComLayout_UMD, which are assigned only in initView,
        // so it must run after the view is built; initData likewise needs mListSelector to exist.
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The list area fills the width and gets a fixed height of 300 dp, converted to pixels for
        // the screen density.
        LinearLayout.LayoutParams layoutParams_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 300));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), layoutParams_content);

        // The title bar is created during view setup so that it already exists when the
        // constructor's updateTheme call sets its title and colors.
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int mLangType = ModuleConfig.getConfigBean(mContext).langType;
        String unit = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, mLangType, LangKey.Sett_main_unit_hot);
        // The title text is looked up in the language table by the language type stored in the
        // config.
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
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(selectorBean);
                }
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
                // Closing discards any pending selection: the view is detached and the host
                // notified, but nothing is written to the config.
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
                // The panel is detached first, then the selection, if any, is saved; onClickBack
                // is called whether or not anything was saved.
                LayoutUtil.removeView(getRoot());
                if (mSelectorBean != null) {
                    // The same id goes into both the measurement parameters and the panel settings
                    // so the two copies agree; saveConfigBean then saves the config.
                    ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot = mSelectorBean.id;
                    ModuleConfig.getConfigBean(mContext).mPanelSetParam.HotUnit = mSelectorBean.id;
                    ModuleConfig.saveConfigBean(mContext);
                    // The panel update runs on a new thread, so the click handler does not wait
                    // for it to finish.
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
        selectorBean.id = 2;
        selectorBean.name = "K";
        SelectorBean selectorBean1 = new SelectorBean();
        selectorBean1.id = 1;
        selectorBean1.name = "℉";
        SelectorBean selectorBean2 = new SelectorBean();
        selectorBean2.id = 0;
        selectorBean2.name = "℃";

        // The list shows ℉ first, then ℃.
        mList.add(selectorBean1);
        mList.add(selectorBean2);

        for (SelectorBean bean : mList) {
            // Checks the entry whose id equals the stored unit and clears the others. With
            // unitType_hot 0, ℃ is checked and ℉ is not; a stored value matching neither id leaves
            // no row checked.
            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }
        mListSelector.setList(mList);
    }


    /**
     * Host callback, set through setMyListener; each click handler null-checks it before use.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener lister) {
        this.mMyListener = lister;
    }

    /**
     * onClickBack fires after either title-bar button has detached the panel.
     */
    public interface MyListener {
        public void onClickBack();

        public void onClickItem(int id);
    }
}
