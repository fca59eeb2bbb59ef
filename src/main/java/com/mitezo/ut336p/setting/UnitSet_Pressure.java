/*
 * Builds a pop-up panel for picking the pressure unit, with a title bar, a close button, a confirm
 * button and a seven-entry list of units. Construction sets the localized title and colours, then
 * checks the entry whose id equals the stored unitType_press. A check in the list is kept in
 * mSelectorBean and passed to an optional outside listener. Confirm removes the panel, copies the
 * kept id into both the measurement and panel pressure-unit fields and applies the panel settings,
 * while close removes it without saving; either way MyListener.onClickBack is called afterwards.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.setting.handle.Handler_SettHelper;

import java.util.ArrayList;
import java.util.List;

public class UnitSet_Pressure extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;

    /**
     * Holds the most recently checked unit; it is null until the user checks one, and in that case
     * confirm saves nothing.
     */
    private SelectorBean mSelectorBean;
    MyListener mMyListener;
    /**
     * Optional outside observer that receives every check made in the list.
     */
    private ListSelector.CheckListioner mCheckListioner;

    public UnitSet_Pressure(Context context, Activity activity) {
        super(context, activity);

        // initView must already have created the title bar and layout, since both calls below use
        // them.
        updateTheme();
        initData();
    }

    public void setCheckListener(ListSelector.CheckListioner checkListioner) {
        this.mCheckListioner = checkListioner;
    }


    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // This list area is 500 dp high, taller than the temperature panel, to fit seven entries.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,500));

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), layoutParams);

        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.getConfigBean(mContext).langType;

        // The language is read from the config on each call, so calling this again after a
        // language change updates the title.
        String title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_unit_press);

        mComTitleBar.setTitle(title);

        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336p.R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336p.R.color.ut336p_titleBar));

        return true;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean itemBean) {
                // The item is saved first so that confirm later applies exactly what the outside
                // listener saw.
                mSelectorBean = itemBean;
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(itemBean);
                }

            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        int dp = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), dp, dp);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only removes the panel and notifies; the config is not touched, so an
                // unconfirmed choice is lost.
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
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                // With no checked item this block is skipped, but the panel is still closed and
                // onClickBack still fires.
                if (mSelectorBean != null) {
                    // Both fields receive the same id so measurement and panel settings agree,
                    // then updatePanelSett_All runs on the updated config.
                    ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press = mSelectorBean.id;
                    ModuleConfig.getConfigBean(mContext).mPanelSetParam.PressUnit = mSelectorBean.id;
                    Handler_SettHelper.updatePanelSett_All(mContext);
                }
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public ComTitleBar getComTitleBar() {
        return mComTitleBar;
    }

    private void initData() {

        // Display order (bar, kg/cm², cmHg, psi, inHg, kPa, MPa) differs from id order; the stored
        // value is always the bean's id, never its row position.
        List<SelectorBean> beanList = new ArrayList<>();
        SelectorBean selectorBean_bar = new SelectorBean();
        selectorBean_bar.id = 0;
        selectorBean_bar.name = "bar";

        SelectorBean selectorBean_kgcm = new SelectorBean();
        selectorBean_kgcm.id = 4;
        selectorBean_kgcm.name = "kg/cm²";

        SelectorBean selectorBean_cmhg = new SelectorBean();
        selectorBean_cmhg.id = 5;
        selectorBean_cmhg.name = "cmHg";

        SelectorBean selectorBean_psi = new SelectorBean();
        selectorBean_psi.id = 3;
        selectorBean_psi.name = "psi";

        SelectorBean selectorBean_inhg = new SelectorBean();
        selectorBean_inhg.id = 6;
        selectorBean_inhg.name = "inHg";

        SelectorBean selectorBean_kpa = new SelectorBean();
        selectorBean_kpa.id = 1;
        selectorBean_kpa.name = "kPa";

        SelectorBean selectorBean_mpa = new SelectorBean();
        selectorBean_mpa.id = 2;
        selectorBean_mpa.name = "MPa";


        beanList.add(selectorBean_bar);
        beanList.add(selectorBean_kgcm);
        beanList.add(selectorBean_cmhg);
        beanList.add(selectorBean_psi);
        beanList.add(selectorBean_inhg);
        beanList.add(selectorBean_kpa);
        beanList.add(selectorBean_mpa);

        // Example: a stored unitType_press of 3 matches only the psi bean, so psi is checked and
        // the other six are cleared.
        for (SelectorBean selectorBean : beanList) {

            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press == selectorBean.id) {
                selectorBean.isCheck = true;
            } else {
                selectorBean.isCheck = false;
            }
        }

        mListSelector.setList(beanList);
    }

    public void setMyListener(MyListener listener) {
        this.mMyListener = listener;
    }

    public interface MyListener {
        void onClickItem(int pos);

        void onClickBack();
    }
}
