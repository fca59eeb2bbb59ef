/*
 * Shows a temperature unit picker as a list of checkable entries, with the entry matching the
 * stored unit checked. Picking an entry only records it in mSelectorBean and forwards it to an
 * optional check listener. The confirm button detaches the page, writes the picked id to both the
 * measurement and front-panel settings, saves the config and pushes the panel settings. It then
 * calls the parent's onClickBack. The close button detaches the page and calls onClickBack without
 * saving.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.bean.SelectorBean;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.setting.handle.Handler_SettHelper;
import com.mitezo.ut336e.widget.ListSelector;

import java.util.ArrayList;
import java.util.List;

public class UnitSet_Hot extends BaseWidget {
    /**
     * Set through setMyListener; while it is null, closing or confirming notifies no one.
     */
    MyListener mMyListener;
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private ListSelector mListSelector;
    /**
     * The most recent entry picked in the list; it stays null until the user checks one, and
     * confirm saves nothing while it is null.
     */
    private SelectorBean mSelectorBean;

    /**
     * updateTheme and initData use mComTitleBar and mListSelector, which only initView creates, so
     * they must run after super() has built the view.
     */
    public UnitSet_Hot(Context context, Activity mActivity) {
        super(context, mActivity);
        updateTheme();
        initData();
    }

    private ListSelector.CheckListioner mCheckListioner;

    /**
     * The listener is read at check time, so it may be set at any point before the user picks an
     * entry.
     */
    public void setCheckListener(ListSelector.CheckListioner checkListioner){
        mCheckListioner = checkListioner;
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        LinearLayout.LayoutParams param_full =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.dip2px(mContext, 300));
        mListSelector = new ListSelector(mContext);
        mListSelector.setCheckBoxStyle(mContext.getDrawable(R.drawable.com_shap_checkbox));
        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), param_full);
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_unit_hot);
        mComTitleBar.setTitle(str);
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(com.mitezo.ut336e.R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut336e.R.color.ut336e_titleBar));

        return true;
    }

    private void bindClick(){
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean selectorBean) {
                // Keep the pick so the confirm handler can save it. Checking a second entry
                // replaces the first.
                mSelectorBean = selectorBean;
                if(mCheckListioner != null) {
                    mCheckListioner.onCheck(selectorBean);
                }
            }
        });
    }

    private void initTitleBar(){
        mComTitleBar = new ComTitleBar(mContext);
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int icon_size = DeviceUtil.dip2px(mContext, 30);
        // Swaps the back arrow for a close icon 30dp square.
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close),icon_size,icon_size);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel path: the page is detached and the parent is still told, so it rereads a
                // config that was left unchanged.
                LayoutUtil.removeView(getRoot());
                   if(mMyListener!=null){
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
                // The page is detached before saving, so it closes whatever happens below.
                LayoutUtil.removeView(getRoot());
                if(mSelectorBean != null){
                    // The measurement unit and the front-panel temperature unit are set to the
                    // same id so the two stay in sync. The config is saved, then the panel
                    // settings are pushed out.
                    ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot = mSelectorBean.id;
                    //同步前面板温度值
                    ModuleConfig.getConfigBean(mContext).mPanelSetParam.hotUnit = mSelectorBean.id;
                    // Saved only after both fields are set, so the stored config never holds one
                    // unit without the other. The panel settings are pushed from that saved state.
                    ModuleConfig.saveConfigBean(mContext);
                    Handler_SettHelper.updatePanelSett_All(mContext);
                }
                // Runs even when nothing was picked, so the parent always refreshes after confirm.
                if(mMyListener != null){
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

    private void initData(){
        List<SelectorBean> list= new ArrayList<>();
        SelectorBean selectorBean = new SelectorBean();
        selectorBean.id = 2;
        selectorBean.name = "K";

        SelectorBean selectorBean2 = new SelectorBean();
        selectorBean2.id = 1;
        selectorBean2.name = "℉";

        SelectorBean selectorBean3 = new SelectorBean();
        selectorBean3.id = 0;
        selectorBean3.name = "℃";


        // The shown list holds ℉ (id 1) followed by ℃ (id 0).
        list.add(selectorBean2);
        list.add(selectorBean3);

        // Marks exactly the entry whose id equals the stored unit. If the stored id matches
        // neither entry, no entry starts checked.
        for(SelectorBean bean:list){
            if(ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot == bean.id ){
                bean.isCheck = true;
            }else {
                bean.isCheck = false;
            }
        }
        mListSelector.setList(list);
    }

    public void setMyListener(MyListener myListener) {
        mMyListener = myListener;
    }

    /**
     * Callback to the page that opened this one; UnitSet uses onClickBack to refresh its row
     * values.
     */
    public interface MyListener {
        void onClickBack();
        void onClickItem(int type);
    }
}
