/*
 * Unit-settings screen with two rows, pressure above hot. Each row shows the current unit name
 * read from the module config. Tapping a row opens its own sub-page, added on top inside this
 * screen's root. When a sub-page reports back, refreshData re-reads the config, so the row shows
 * whatever unit is now stored. The constructor applies localized texts and styling after initView
 * has created the rows and title bar, then fills in the values.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_scrollBody;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class UnitSet extends BaseWidget {


    /**
     * Provides the header, the scrolling content and the root that sub-pages are added to.
     */
    private ComLayout_scrollBody mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    SettingItem item_hot;
    SettingItem item_pressure;

    public UnitSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
        refreshData();

    }


    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_scrollBody(mContext, mActivity);

        // Every row is full width and 50 dp tall with 5 dp margins on all sides, converted to
        // pixels for this device.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 50));
        int top = DeviceUtil.dip2px(mContext, 5);
        int left = DeviceUtil.dip2px(mContext, 5);
        int right = DeviceUtil.dip2px(mContext, 5);
        int bottom = DeviceUtil.dip2px(mContext, 5);
        layoutParams.setMargins(left, top, right, bottom);

        item_hot = new SettingItem(mContext);
        item_pressure = new SettingItem(mContext);


        // Pressure is added first, so it appears above the hot row.
        mComLayout_UMD.getContent().addView(item_pressure.getRoot(), layoutParams);
        mComLayout_UMD.getContent().addView(item_hot.getRoot(), layoutParams);
        initTitleBar();

        bindClick();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String str_hot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_Hot);
        String str_press = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_Press);
        String unit = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_unit);
        mComTitleBar.setTitle(unit);

        mComLayout_UMD.getHeader().setBackgroundColor(mContext.getColor(R.color.ut336p_titleBar));
        mComLayout_UMD.getContent().setBackgroundColor(mContext.getColor(R.color.ut336p_bodyPanel));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));

        item_hot.setTxt_title(str_hot);
        item_pressure.setTxt_title(str_press);
        // Both rows show the goto arrow on the right and no left image.
        item_hot.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_pressure.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));

        item_hot.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_pressure.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));

        item_hot.showIcon(false);
        item_pressure.showIcon(false);
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.setBtnBackStyle_Default();
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes this screen from its parent; unlike the sub-pages, it notifies no
                // listener.
                LayoutUtil.removeView(getRoot());
            }
        });

        // The right button is hidden and its handlers do nothing, so this screen has no confirm
        // step.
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

    private void bindClick() {


        item_hot.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A new sub-page is created on each click and added over this screen. The cast
                // requires the scroll body's root to be a RelativeLayout.
                UnitSet_Hot mUnitSet_Hot = new UnitSet_Hot(mContext, mActivity);
                ((RelativeLayout) getRoot()).addView(mUnitSet_Hot.getRoot());

                mUnitSet_Hot.setMyListener(new UnitSet_Hot.MyListener() {
                    @Override
                    public void onClickItem(int itemType) {

                    }

                    @Override
                    public void onClickBack() {

                        // Refreshing on back lets the row show any unit saved to the config while
                        // the sub-page was open.
                        refreshData();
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

                UnitSet_Pressure mUnitSet_Pressure = new UnitSet_Pressure(mContext, mActivity);
                ((RelativeLayout) getRoot()).addView(mUnitSet_Pressure.getRoot());

                mUnitSet_Pressure.setMyListener(new UnitSet_Pressure.MyListener() {
                    @Override
                    public void onClickItem(int itemType) {

                    }

                    @Override
                    public void onClickBack() {

                        // Same refresh as for the hot row, so the pressure value matches the
                        // config after the sub-page closes.
                        refreshData();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


    }

    private void refreshData() {
        // Reads the stored type codes and maps each one to a display name through the unit type
        // helpers.
        int hotUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int pressureType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;

        item_hot.setTxt_value(HotUnitType.getNameByType(hotUnitType));
        item_pressure.setTxt_value(PressureUnitType.getName(pressureType));
    }


}
