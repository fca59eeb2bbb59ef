/*
 * Shows a display settings page with switches for temperature, humidity and dew-point display, a
 * brightness slider, an auto screen-off switch and a screen-off time row. initData loads the
 * values from the module config bean into this object's fields. The listeners set in bindClick
 * keep those fields in step while the user edits. The fields go back to the config bean, and are
 * sent to the server, only when the title bar's confirm button is tapped. refreshUI copies the
 * fields into the rows and hides the time row while auto screen-off is off.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.parser.NormalSettParser_Received;
import com.mitezo.ut337b.socket.request.NormalSettReqUtil;
import com.mitezo.ut337b.widget.ComPicker;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示设置
 */
public class DisplaySet extends BaseWidget {

    /**
     * Shared layout for every row: full width, 40dp tall, with a 5dp margin on each side; built in
     * initView before any row is added with it.
     */
    LinearLayout.LayoutParams layoutParams_item;

    /**
     * Outer page: its header holds the title bar and its content holds the scrolling list of rows.
     */
    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    ComTitleBar mComTitleBar;
    SettingItem item_hot;
    SettingItem item_hum;
    SettingItem item_dewPointHot;
    SettingItem_Progress item_light;

    SettingItem item_autoScreen;
    SettingItem item_time;

    /**
     * English defaults; updateTheme replaces them with text for the configured language.
     */
    String langStr_title = "Display";
    String langStr_time = "Time";
    String langStr_confirm = "Confirm";
    String langStr_cancel = "Cancel";

    /**
     * Working copies of the settings: initData loads them, the row listeners change them, and only
     * saveData writes them back to the config bean.
     */
    int lightProcess;
    boolean showHot;
    boolean showHum;
    boolean showDrew;
    boolean autoOffScreen;
    /**
     * Screen-off delay in milliseconds; the picker works in minutes, so the value is divided or
     * multiplied by 60 * 1000 each time it crosses over.
     */
    long autoOffScreenTime;

    /**
     * The outer root is set first so the time picker can later be laid over this page. updateTheme
     * and bindClick then use the rows and title bar built in initView. initData runs last, so
     * refreshUI has rows to fill.
     */
    public DisplaySet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        setRoot_Outer((ViewGroup) getRoot());
        updateTheme();
        bindClick();

        initData();
    }

    /**
     * Builds the view tree: the title bar goes in the header and the scroll container in the
     * content. The six rows are then added to the scroll content in display order, each with the
     * shared row layout, and the outer page root is returned.
     */
    @Override
    protected View initView() {
        //设置item的排版
        layoutParams_item = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 40));
        int dip5 = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(dip5, dip5, dip5, dip5);

        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        // initTitle adds the bar to mComLayout_UMD's header, so it must come after that layout is
        // created.
        initTitle();

        item_hot = new SettingItem(mContext);
        item_hum = new SettingItem(mContext);
        item_dewPointHot = new SettingItem(mContext);
        item_light = new SettingItem_Progress(mContext);
        item_autoScreen = new SettingItem(mContext);
        item_time = new SettingItem(mContext);

        mComLayout_scroll.getContent().addView(item_hot.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_hum.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_dewPointHot.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_light.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_autoScreen.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_time.getRoot(), layoutParams_item);
        return mComLayout_UMD.getRoot();
    }

    /**
     * Styles each row and sets its text for the language stored in the config bean. Every row
     * except the time row gets a switch, and the brightness row hides its icon. Returns false.
     */
    @Override
    protected boolean updateTheme() {
        item_hot.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_hot.showSwitch(true);
        item_hot.showRightImg(false);
        item_hot.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_hum.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_hum.showSwitch(true);
        item_hum.showRightImg(false);
        item_hum.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_dewPointHot.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_dewPointHot.showSwitch(true);
        item_dewPointHot.showRightImg(false);
        item_dewPointHot.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_autoScreen.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_autoScreen.showSwitch(true);
        item_autoScreen.showRightImg(false);
        item_autoScreen.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_time.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_time.showSwitch(false);
        item_time.showRightImg(false);
        item_time.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_light.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_light.showRightImg(false);
        item_light.showIcon(false);
        item_light.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));


        // The language is read from the config bean on each call, so calling this again after the
        // language changes retitles the page and its rows.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        langStr_title = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_display);
        langStr_time = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_Time);

        langStr_confirm = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Confirm);
        langStr_cancel = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Cancel);

        mComTitleBar.setTitle(langStr_title);
        item_hot.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_hot));
        item_hum.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_hum));
        item_dewPointHot.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_dewPointHot));
        item_light.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_light));
        item_autoScreen.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_autoScreen));
        item_time.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_Time));
        return false;
    }

    private void initTitle() {
        //栏目标题界面
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Left empty here; updateTheme fills in the localized title.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            // Back only closes the page and never calls saveData. The edits held in the fields are
            // dropped and the config bean keeps its earlier values.
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });


        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            // Confirm closes the page first and then saves. onFastClick is empty, so a fast repeat
            // click does nothing.
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                saveData();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * Most listeners only update their field. The auto screen-off switch also calls refreshUI, so
     * the time row appears or disappears at once.
     */
    private void bindClick() {
        item_light.setMyListener(new SettingItem_Progress.MyListener() {
            @Override
            public void onProgressChanged(int progress) {
                lightProcess = progress;
            }
        });

        item_hot.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showHot = isChecked;
            }
        });
        item_hum.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showHum = isChecked;
            }
        });
        item_dewPointHot.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showDrew = isChecked;
            }
        });
        item_autoScreen.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoOffScreen = isChecked;
                refreshUI();
            }
        });

        item_time.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A new picker is built on each tap and added over the whole outer root at full
                // size.
                ComPicker pop = new ComPicker(mContext, mActivity);
                pop.setTxt_title(langStr_time, Color.BLACK);
                pop.setData(genSelectData());
                ValuePicker.SelectBean selected = new ValuePicker.SelectBean();
                // -1 matches none of the ids (5, 15, 30, 60) from genSelectData. The current delay
                // goes in as whole minutes by integer division, e.g. 900000 / 60 / 1000 = 15.
                selected.id = -1;
                selected.value = autoOffScreenTime / 60 / 1000;
                pop.setSelected(selected);
                pop.setOnChangeListener(new ComPicker.OnChangeListener() {
                    @Override
                    public void onChange(ValuePicker.SelectBean selected) {
                        // Turns the picked minutes back into milliseconds, e.g. 30 * 1000 * 60 =
                        // 1800000, then refreshes so the row shows the new value.
                        autoOffScreenTime = (long) (selected.value * 1000 * 60);
                        refreshUI();
                    }
                });
                getRoot_Outer().addView(pop.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * Reads each setting from the config bean into its working copy, then pushes the copies into
     * the rows.
     */
    private void initData() {
        lightProcess = ModuleConfig.getConfigBean(mContext).lightProcess;
        showHot = ModuleConfig.getConfigBean(mContext).showHot;
        showHum = ModuleConfig.getConfigBean(mContext).showHum;
        showDrew = ModuleConfig.getConfigBean(mContext).showDrew;
        autoOffScreen = ModuleConfig.getConfigBean(mContext).autoOffScreen;
        autoOffScreenTime = ModuleConfig.getConfigBean(mContext).autoOffScreenTime;

        refreshUI();
    }

    /*保存数据*/
    private void saveData() {

        //保存在本地
        ModuleConfig.getConfigBean(mContext).lightProcess = lightProcess;
        // The config bean is updated before the save request below is sent.
        ModuleConfig.getConfigBean(mContext).showHot = showHot;
        ModuleConfig.getConfigBean(mContext).showHum = showHum;
        ModuleConfig.getConfigBean(mContext).showDrew = showDrew;
        ModuleConfig.getConfigBean(mContext).autoOffScreen = autoOffScreen;
        ModuleConfig.getConfigBean(mContext).autoOffScreenTime = autoOffScreenTime;

        //发送给服务端
        showProgressDialog(true);
        // The progress dialog is shown before the request and hidden in onFinish whether or not it
        // succeeded. Only on success are the reply bytes handed to a new
        // NormalSettParser_Received.
        NormalSettReqUtil.req_saveData(mContext, new ServiceListener() {
            @Override
            public void onFinish(String tag, boolean isSuccess, byte[] receiveData) {
                showProgressDialog(false);
                if (!isSuccess) return;
                NormalSettParser_Received parser = new NormalSettParser_Received();
                parser.parserData(receiveData);
            }

            @Override
            public void onCheckPing() {

            }

            @Override
            public void onReqError() {

            }
        });
    }

    /**
     * Builds the picker choices for 5, 15, 30 and 60 minutes, each with its id and value equal to
     * its minute count and a matching label. A new list is returned on each call.
     */
    private List<ValuePicker.SelectBean> genSelectData() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        ValuePicker.SelectBean bean5 = new ValuePicker.SelectBean();
        bean5.id = 5;
        bean5.name = "5Min";
        bean5.value = 5;

        ValuePicker.SelectBean bean15 = new ValuePicker.SelectBean();
        bean15.id = 15;
        bean15.name = "15Min";
        bean15.value = 15;

        ValuePicker.SelectBean bean30 = new ValuePicker.SelectBean();
        bean30.id = 30;
        bean30.name = "30Min";
        bean30.value = 30;

        ValuePicker.SelectBean bean60 = new ValuePicker.SelectBean();
        bean60.id = 60;
        bean60.name = "60Min";
        bean60.value = 60;

        //不存在
        ValuePicker.SelectBean bean1000 = new ValuePicker.SelectBean();
        bean1000.id = 1000;
        bean1000.name = "关闭";
        bean1000.value = 1000;

        list.add(bean5);
        list.add(bean15);
        list.add(bean30);
        list.add(bean60);
        return list;
    }

    /**
     * Pushes every working copy into its row, formats the time row's value and sets the time row's
     * visibility from the auto screen-off flag.
     */
    private void refreshUI() {
        item_light.setProgress(lightProcess);
        item_hot.setSwitchStatus(showHot);
        item_hum.setSwitchStatus(showHum);
        item_dewPointHot.setSwitchStatus(showDrew);
        item_autoScreen.setSwitchStatus(autoOffScreen);

        String value = TimeUtil.long2String(autoOffScreenTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // Shows "--" when the delay is over six hours (60*60*6 = 21600 seconds), and whole minutes
        // otherwise. For example, 1800000 ms is 1800 s, which is under the limit, so the row reads
        // 30Min.
        value = (autoOffScreenTime / 1000>60*60*6)?"--":(autoOffScreenTime / 60 / 1000 + "Min");
        item_time.setTxt_value(value);
        // The time row only applies with auto screen-off on. Otherwise it is set to GONE, so it
        // takes no space in the list.
        if (autoOffScreen) {
            item_time.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_time.getRoot().setVisibility(View.GONE);
        }

    }
}
