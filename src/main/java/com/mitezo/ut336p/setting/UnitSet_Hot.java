/*
 * Builds a pop-up panel for picking the temperature unit, with a title bar, a close button, a
 * confirm button and a list of unit choices. The constructor fills the title and colours and then
 * marks the list entry whose id matches the stored unitType_hot. Checking an entry only records it
 * in mSelectorBean and forwards it to an optional outside listener. Confirm removes the panel from
 * its parent, writes the recorded id into two config fields and applies the panel settings, while
 * close removes the panel without saving; both then report onClickBack to MyListener.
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

public class UnitSet_Hot extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;

    /**
     * Last item the user checked; it stays null until a check happens, so confirming without
     * picking leaves the stored unit unchanged.
     */
    private SelectorBean mSelectorBean;
    MyListener mMyListener;
    /**
     * Optional outside observer that is told about every check in the list.
     */
    private ListSelector.CheckListioner mCheckListioner;

    public UnitSet_Hot(Context context, Activity activity) {
        super(context, activity);

        // updateTheme and initData both use views created in initView, so they only work once
        // those exist.
        updateTheme();
        initData();
    }

    public void setCheckListener(ListSelector.CheckListioner checkListioner) {
        this.mCheckListioner = checkListioner;
    }


    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The list gets the full width and a fixed height of 300 dp inside the content area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,300));

        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), layoutParams);

        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        // The title is looked up again on each call, so calling this after langType changes
        // relabels the panel in the new language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_unit_hot);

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
                // The choice is stored before forwarding, so the confirm button applies the same
                // item the outside listener was told about.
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
                // Closing discards any pending choice, because nothing here writes to the config.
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
                // The panel is removed before saving, and MyListener is still notified even when
                // no item was picked.
                LayoutUtil.removeView(getRoot());

                if (mSelectorBean != null) {
                    // The same id goes into both the measurement unit and the panel unit mark, so
                    // the two stay in step before the panel settings are applied.
                    ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot = mSelectorBean.id;
                    ModuleConfig.getConfigBean(mContext).mPanelSetParam.Unit_Mark = mSelectorBean.id;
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

        // Each bean's id is the value that gets stored, not its position in the list.
        List<SelectorBean> beanList = new ArrayList<>();
        SelectorBean selectorBean_k = new SelectorBean();
        selectorBean_k.id = 2;
        selectorBean_k.name = "K";

        SelectorBean selectorBean_f = new SelectorBean();
        selectorBean_f.id = 1;
        selectorBean_f.name = "℉";

        SelectorBean selectorBean_c = new SelectorBean();
        selectorBean_c.id = 0;
        selectorBean_c.name = "℃";


        beanList.add(selectorBean_f);
        beanList.add(selectorBean_c);

        // Example: if the stored unitType_hot is 1, the ℉ entry gets isCheck true and ℃ gets
        // false, so ℉ shows as selected when the panel opens.
        for (SelectorBean selectorBean : beanList) {

            if (ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot == selectorBean.id) {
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
