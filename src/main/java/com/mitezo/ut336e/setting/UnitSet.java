/*
 * Shows the unit settings page with three rows: pressure, temperature and vacuum. Each row shows
 * its localized title and the unit currently stored in the module config. Tapping a row lays a
 * sub-page over this widget's root view. When the sub-page calls back through its onClickBack
 * listener, refreshData rereads the config, so a row's value text changes only after that
 * callback. The views are built in initView, then the constructor applies texts and colours in
 * updateTheme and fills in the values in refreshData.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_scrollBody;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

/**
 * Fields here have no initializers on purpose: if initView runs inside super(), an initializer
 * would run after it and overwrite the views it created.
 */
public class UnitSet extends BaseWidget {
    private ComLayout_scrollBody mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    /**
     * Package-private row widgets; the title comes from updateTheme and the value text from
     * refreshData.
     */
    SettingItem item_Vacuum;
    SettingItem item_pressure;
    SettingItem item_hot;


    /**
     * updateTheme and refreshData dereference the title bar and rows, which are created only in
     * initView, so both calls must stay after super() has built the view.
     */
    public UnitSet(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        refreshData();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_scrollBody(mContext, mActivity);
        // Every row shares one params object: full width, 50dp high, with a 5dp margin on each
        // side.
        LinearLayout.LayoutParams param_full = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        int margin_common = DeviceUtil.dip2px(mContext, 5);
        param_full.setMargins(margin_common, margin_common, margin_common, margin_common);
        item_hot = new SettingItem(mContext);
        item_pressure = new SettingItem(mContext);
        item_Vacuum = new SettingItem(mContext);

        LinearLayout mContent = mComLayout_UMD.getContent();
        // Rows are added as pressure, then temperature, then vacuum, so on-screen order differs
        // from the field order; reorder these calls to reorder the page.
        mContent.addView(item_pressure.getRoot(), param_full);
        mContent.addView(item_hot.getRoot(), param_full);
        mContent.addView(item_Vacuum.getRoot(), param_full);
        // initTitleBar adds into mComLayout_UMD's header, and bindClick needs all three rows, so
        // both must follow the creation steps above.
        initTitleBar();
        bindClick();
        return mComLayout_UMD.getRoot();
    }


    @Override
    protected boolean updateTheme() {
        // The language is read from the config on each call, so calling updateTheme again relabels
        // the page in the currently stored language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str_hot = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_hot);
        String str_pressure = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_press);
        String str_vecuum = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.evacuation);
        String str_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_unit);
        // Relies on initTitleBar having created mComTitleBar; calling this before initView throws
        // a NullPointerException.
        mComTitleBar.setTitle(str_title);
        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(R.color.ut336e_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));

        item_hot.setTxt_title(str_hot);
        item_pressure.setTxt_title(str_pressure);
        item_Vacuum.setTxt_title(str_vecuum);
        // Every row gets the same goto drawable, and showIcon(false) below hides the icon.
        item_hot.setImg(null,mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_pressure.setImg(null,mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_Vacuum.setImg(null,mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));


        item_hot.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_pressure.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_Vacuum.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_hot.showIcon(false);
        item_pressure.showIcon(false);
        item_Vacuum.showIcon(false);
        return false;
    }



    private void initTitleBar(){
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back detaches this page's root and notifies no one, unlike the sub-pages, which
                // report through their MyListener.
                LayoutUtil.removeView(getRoot());
            }
        });
        // The confirm button is hidden and its listener does nothing, because this page only
        // routes to sub-pages and has nothing to save.
        mComTitleBar.getBtn_right().setVisibility(View.INVISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }
    private void bindClick(){
        item_hot.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A new sub-page is built on every tap. Its constructor reads the config at that
                // moment, so the checked entry matches the stored unit.
                UnitSet_Hot unitSet_hot = new UnitSet_Hot(mContext, mActivity);
                // The cast requires this widget's root to be a RelativeLayout; otherwise it throws
                // ClassCastException. The sub-page is added last, so it draws on top and covers
                // this page.
                RelativeLayout mRoot = (RelativeLayout) getRoot();
                mRoot.addView(unitSet_hot.getRoot());
                unitSet_hot.setMyListener(new UnitSet_Hot.MyListener() {
                    @Override
                    public void onClickBack() {
                        // Both the sub-page's back and confirm buttons end in onClickBack, so the
                        // row text is reread from the config whether or not a unit was saved.
                        refreshData();
                    }

                    @Override
                    public void onClickItem(int position) {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        item_pressure.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Pressure unitSet_pressure = new UnitSet_Pressure(mContext, mActivity);
                RelativeLayout mRoot = (RelativeLayout) getRoot();
                mRoot.addView(unitSet_pressure.getRoot());
                unitSet_pressure.setMyListener(new UnitSet_Pressure.MyListener() {
                    @Override
                    public void onClickBack() {
                        refreshData();
                    }

                    @Override
                    public void onClickItem(int position) {

                    }
                });


            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        item_Vacuum.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Vacuum unitSet_vacuum = new UnitSet_Vacuum(mContext, mActivity);
                RelativeLayout root1 = ((RelativeLayout) getRoot());
                root1.addView(unitSet_vacuum.getRoot());
                // The vacuum page takes its title from this row's already localized title text
                // instead of looking up a language key.
                unitSet_vacuum.setTitle(item_Vacuum.getTitleStr());
                unitSet_vacuum.setMyListener(new UnitSet_Vacuum.MyListener() {
                    @Override
                    public void onClickBack() {
                        refreshData();
                    }

                    @Override
                    public void onClickItem(int position) {

                    }
                });

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }



    private void refreshData(){
        // Each row maps a stored int through its own lookup class. For example, after ℉ is
        // confirmed on the temperature page, unitType_hot is 1 and the row shows
        // UnitType_Hot.getNameByType(1).
        int hotType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int pressType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        int vacuumType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_vacuum;
        String str_hot = UnitType_Hot.getNameByType(hotType);
        String str_pressure = UnitType_Pressure.getName(pressType);
        String str_vecuum = UnitType_Vacuum.getUnitStr(vacuumType);
        item_hot.setTxt_value(str_hot);
        item_pressure.setTxt_value(str_pressure);
        item_Vacuum.setTxt_value(str_vecuum);

    }
}
