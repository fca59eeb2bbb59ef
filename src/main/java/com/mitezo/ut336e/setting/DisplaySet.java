/*
 * Builds a settings page with four rows: brightness, screen-off time, auto power-off and an auto
 * screen-on switch. initView creates the title bar and the rows, and updateTheme fills in their
 * localized text and icons. bindClick wires each row, and refreshUI copies the current values from
 * the module config bean into the rows. Each of the three navigating rows opens a sub-page over
 * the outer root and calls refreshUI when that sub-page reports a change. The switch instead
 * writes straight into the config's panel parameters and then calls Handler_SettHelper to apply
 * them.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.PanelSetParamConstant;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.setting.handle.Handler_SettHelper;

/**
 * @brief 屏幕亮度等设置页面
 */
public class DisplaySet extends BaseWidget {
    /**
     * A single LayoutParams instance, with height dip2px(40) and margin dip2px(5) on every side,
     * is shared by all four rows, so editing it later changes every row.
     */
    LinearLayout.LayoutParams layoutParams_item;

    SettingItem item_lighting, item_screenOff, item_autoPowerOff,item_screenOn;
    LinearLayout lay_container, lay_title;
    ComTitleBar mComTitleBar;

    public DisplaySet(Context context, Activity activity) {
        super(context, activity);
        // updateTheme, bindClick and refreshUI all dereference the title bar and rows that
        // initView creates, so they can only run after super.
        updateTheme();
        bindClick();
        refreshUI();
    }

    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 40));
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);

        View view = View.inflate(mContext, R.layout.ut336e_sett_display, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);

        initTitleBar();

        // The order of the addView calls below fixes the order of the rows in lay_container.
        item_lighting = new SettingItem(mContext);

        item_screenOff = new SettingItem(mContext);
        item_autoPowerOff = new SettingItem(mContext);
        item_screenOn = new SettingItem(mContext);

        lay_container.addView(item_lighting.getRoot(), layoutParams_item);
        lay_container.addView(item_screenOff.getRoot(), layoutParams_item);
        lay_container.addView(item_autoPowerOff.getRoot(), layoutParams_item);
        lay_container.addView(item_screenOn.getRoot(), layoutParams_item);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        // Every label is looked up by the configured language type, so the text follows that
        // setting each time this method runs.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_Display);
        String lighting = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_disp_brightness);
        String screenOff = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_disp_screenOff);
        String autoPowerOff = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_shutdown);
        String autoScreenOn = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_disp_AutoScreenOn);

        mComTitleBar.setTitle(title);
        item_lighting.setTxt_title(lighting);
        item_screenOff.setTxt_title(screenOff);
        item_autoPowerOff.setTxt_title(autoPowerOff);
        item_screenOn.setTxt_title(autoScreenOn);

        item_lighting.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_screenOff.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_autoPowerOff.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_screenOn.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        // Only the three rows that open a sub-page get the goto icon. The screen-on row shows a
        // switch instead, with its value text blanked and its right image hidden.
        item_lighting.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_screenOff.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_autoPowerOff.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_screenOn.showSwitch(true);
        item_screenOn.setTxt_value("");
        item_screenOn.showRightImg(false);
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Back only detaches the page from its parent. Nothing is saved here, because every row
        // applies or reports its change at the moment it happens.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });

        // The right button is hidden, so the blank text and confirm icon set on it next are not
        // seen on this page.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(
                com.mitezo.common.R.drawable._com_ic_confirm));
    }


    private void bindClick() {
        item_screenOff.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A new ScreenOffSet is created on every tap and laid over root_Outer at full
                // size. Its reported value is ignored, because refreshUI re-reads every setting
                // from the config bean.
                ScreenOffSet offSet = new ScreenOffSet(mContext, mActivity);
                root_Outer.addView(offSet.getRoot(),
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                offSet.setOnChangeListener(new ScreenOffSet.OnChangeListener() {
                    @Override
                    public void onChange(int value) {
                        refreshUI();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        item_lighting.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // LightingSet follows the same pattern: a new page on each tap, and a change
                // triggers a full refreshUI rather than using the passed value.
                LightingSet lightingSet = new LightingSet(mContext, mActivity);
                root_Outer.addView(lightingSet.getRoot(),
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lightingSet.setOnChangeListener(new LightingSet.OnChangeListener() {
                    @Override
                    public void onChange(int value) {
                        refreshUI();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_screenOn.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The config bean's panel parameter object is changed in place.
                // updatePanelSett_All receives only the context, so autoScreenOn must be stored
                // before that call.
                PanelSetParam panelSetParam = ModuleConfig.getConfigBean(mContext).mPanelSetParam;
                if (isChecked){
                    panelSetParam.autoScreenOn = PanelSetParamConstant.AutoScreenOnStatus.ON;
                }
                else {
                    panelSetParam.autoScreenOn = PanelSetParamConstant.AutoScreenOnStatus.OFF;
                }
                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });

        item_autoPowerOff.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // PowerOffSet follows the same pattern: a new page over root_Outer on each tap,
                // and its change triggers a full refreshUI.
                PowerOffSet offSet = new PowerOffSet(mContext, mActivity);
                root_Outer.addView(offSet.getRoot(),
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                offSet.setOnChangeListener(new PowerOffSet.OnChangeListener() {
                    @Override
                    public void onChange(int value) {
                        refreshUI();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void refreshUI() {
        // All four values are re-read from the config bean. The three numeric settings are turned
        // into display text by their PanelSetParamConstant getName lookups.
        int brightness = ModuleConfig.getConfigBean(mContext).mPanelSetParam.brightness;
        int screenOff = ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoScreenOff;
        int autoScreenOn = ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoScreenOn;
        int autoPowerOff = ModuleConfig.getConfigBean(mContext).mPanelSetParam.autoPowerOff;

        String txt_ScreenOff = PanelSetParamConstant.AutoScreenOff.getName(screenOff);
        String txt_Lighting = PanelSetParamConstant.Brightness.getName(brightness);
        String txt_PowerOff = PanelSetParamConstant.AutoPowerStatus.getName(autoPowerOff);

        item_screenOff.setTxt_value(txt_ScreenOff);
        item_lighting.setTxt_value(txt_Lighting);
        item_autoPowerOff.setTxt_value(txt_PowerOff);

        // Only the exact ON constant checks the switch. OFF, or any other stored value, leaves it
        // unchecked.
        boolean isON = autoScreenOn==PanelSetParamConstant.AutoScreenOnStatus.ON;
        item_screenOn.setSwitchStatus(isON);
    }
}
