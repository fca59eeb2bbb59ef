/*
 * Builds a units settings page with four rows, particle, volume, area and Hot, each showing its
 * localized title and the name of the unit currently stored in the config. Tapping a row creates
 * the matching unit picker page and lays it over this one. When the picker's back action fires,
 * the picker is removed and updateTheme reloads the shown units and titles from the config. This
 * page's own root is the outer layout that the pickers are added to, so it must be set before any
 * row is tapped.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.bean.UnitType_Area;
import com.mitezo.ut337b.bean.UnitType_Hot;
import com.mitezo.ut337b.bean.UnitType_Particle;
import com.mitezo.ut337b.bean.UnitType_Volume;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class UnitSet extends BaseWidget {
    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    ComTitleBar mComTitleBar;
    SettingItem item_particle;
    SettingItem item_Volume;
    SettingItem item_Hot;
    SettingItem item_Area;

    /**
     * Shared by all four rows; the same LayoutParams object is passed to each addView call.
     */
    LinearLayout.LayoutParams layoutParams_item;

    /**
     * Themes and wires the rows built in initView, then makes the page root the outer layout so
     * each picker covers this page.
     */
    public UnitSet(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        binkClick();

        setRoot_Outer((ViewGroup) getRoot());
    }

    @Override
    protected View initView() {
        // Every row is 40dp high, with 5dp margins on all sides.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);

        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());


        initTitle();


        item_particle = new SettingItem(mContext);
        item_Volume = new SettingItem(mContext);
        item_Hot = new SettingItem(mContext);
        item_Area = new SettingItem(mContext);


        // Rows go in the order particle, volume, area, Hot, which differs from the field order.
        mComLayout_scroll.getContent().addView(item_particle.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_Volume.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_Area.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_Hot.getRoot(), layoutParams_item);

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // All four rows get the same white background and trailing arrow image.
        item_particle.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
        item_Volume.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
        item_Hot.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));
        item_Area.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));


        item_particle.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_Volume.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_Hot.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_Area.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));

        // Each row's value is the name for the unit index stored in the config, so rerunning this
        // after a picker closes shows the newly stored unit.
        item_particle.setTxt_value(UnitType_Particle.getName(ModuleConfig.getConfigBean(mContext).particleUnit));
        item_Volume.setTxt_value(UnitType_Volume.getName(ModuleConfig.getConfigBean(mContext).volumeUnit));
        item_Hot.setTxt_value(UnitType_Hot.getName(ModuleConfig.getConfigBean(mContext).hotUnit));
        item_Area.setTxt_value(UnitType_Area.getName(ModuleConfig.getConfigBean(mContext).areaUnit));


        // Titles come from the language tables for the configured language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        mComTitleBar.setTitle(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_unit));

        item_particle.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_particle));
        item_Volume.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_volume));
        item_Hot.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_hot));
        item_Area.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_Area));
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Left blank until updateTheme sets the localized title.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the page by removing its root from its parent.
                LayoutUtil.removeView(getRoot());
            }
        });


        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    private void binkClick(){
        // Each tap creates a new particle picker and stretches it over the whole page through
        // root_Outer.
        item_particle.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Particle unitSet = new UnitSet_Particle(mContext, mActivity);
                root_Outer.addView(unitSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                unitSet.setMyListener(new UnitSet_Hot.MyListener() {
                    @Override
                    public void onClickBack() {
                        // Closing removes the picker, then updateTheme refreshes every row from
                        // the config; onClickItem does nothing, so rows update only when the
                        // picker's back fires.
                        LayoutUtil.removeView(unitSet.getRoot());
                        updateTheme();
                    }

                    @Override
                    public void onClickItem(int index) {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Same pattern as the particle row, opening the volume picker and refreshing on back.
        item_Volume.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Volume unitSet = new UnitSet_Volume(mContext, mActivity);
                root_Outer.addView(unitSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                unitSet.setMyListener(new UnitSet_Hot.MyListener() {
                    @Override
                    public void onClickBack() {
                        LayoutUtil.removeView(unitSet.getRoot());
                        updateTheme();
                    }

                    @Override
                    public void onClickItem(int index) {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Same pattern, opening the Hot unit picker.
        item_Hot.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Hot unitSet = new UnitSet_Hot(mContext, mActivity);
                root_Outer.addView(unitSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                unitSet.setMyListener(new UnitSet_Hot.MyListener() {
                    @Override
                    public void onClickBack() {
                        LayoutUtil.removeView(unitSet.getRoot());
                        updateTheme();
                    }

                    @Override
                    public void onClickItem(int index) {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


        // Same pattern, opening the area unit picker; its row sits third on screen even though it
        // is wired last.
        item_Area.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet_Area unitSet = new UnitSet_Area(mContext, mActivity);
                root_Outer.addView(unitSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                unitSet.setMyListener(new UnitSet_Hot.MyListener() {
                    @Override
                    public void onClickBack() {
                        LayoutUtil.removeView(unitSet.getRoot());
                        updateTheme();
                    }

                    @Override
                    public void onClickItem(int index) {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

}
