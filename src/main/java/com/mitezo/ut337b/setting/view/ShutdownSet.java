/*
 * A full-screen page for the auto-shutdown setting: a title bar over a scroll list holding an
 * on/off switch row and a minutes row that opens a picker. The delay is held in milliseconds while
 * MaxTime is in seconds, and any delay above MaxTime means "off" both when loading and when
 * saving. The constructor builds the views, applies localized text, binds listeners and then loads
 * stored values. Edits stay in fields until the confirm button runs saveData; back closes the page
 * without saving.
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

public class ShutdownSet extends BaseWidget {
    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    ComTitleBar mComTitleBar;
    /**
     * One params instance shared by both rows: full width, 40dp tall, with a 5dp margin on every
     * side.
     */
    LinearLayout.LayoutParams layoutParams_item;

    SettingItem item_autoSwitch;
    SettingItem item_time;
    /**
     * Working copies of the config values; autoShutdownTime is in milliseconds.
     */
    boolean autoShutdown;
    long autoShutdownTime;
    /**
     * A limit in seconds: 6 * 60 * 60 = 21600, which is six hours.
     */
    int MaxTime = 6 * 60 * 60;
    String langStr_title = "Auto Shutdown";
    String langStr_time = "Time";
    String langStr_autoShutdown = "Auto Shutdown";
    String langStr_confirm = "Confirm";
    String langStr_cancel = "Cancel";

    public ShutdownSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // The page root doubles as the outer container, so the time picker opened from item_time
        // is laid over this page.
        setRoot_Outer((ViewGroup) getRoot());
        // updateTheme needs the rows and title bar created in initView. initData runs last so that
        // its refreshUI acts on fully set-up rows whose listeners are already bound.
        updateTheme();
        bindClick();
        initData();
    }


    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        int m = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(m, m, m, m);

        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        // Must run before updateTheme, which sets the title on mComTitleBar.
        initTitle();

        item_autoSwitch = new SettingItem(mContext);
        item_time = new SettingItem(mContext);


        mComLayout_scroll.getContent().addView(item_autoSwitch.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_time.getRoot(), layoutParams_item);


        return mComLayout_UMD.getRoot();
    }


    @Override
    protected boolean updateTheme() {
        // The switch row hides its right arrow and shows a switch. The time row does the opposite,
        // since it is the row that opens the picker.
        item_autoSwitch.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_autoSwitch.showSwitch(true);
        item_autoSwitch.showRightImg(false);
        item_autoSwitch.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_time.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_time.showSwitch(false);
        item_time.showRightImg(true);
        item_time.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));


        int langType = ModuleConfig.getConfigBean(mContext).langType;

        // The title and the switch row share one language key, so they always show the same text.
        langStr_title = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_autoShutdown);
        langStr_autoShutdown = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_autoShutdown);
        langStr_time = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_Time);

        langStr_confirm = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Confirm);
        langStr_cancel = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Cancel);


        item_autoSwitch.setTxt_title(langStr_autoShutdown);
        item_time.setTxt_title(langStr_time);
        mComTitleBar.setTitle(langStr_title);
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Left empty until updateTheme puts in the localized title.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes the page without calling saveData, so unconfirmed changes are
                // dropped.
                LayoutUtil.removeView(getRoot());
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Writes the working values before the page is removed.
                saveData();
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


    }


    private void bindClick() {

        item_autoSwitch.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoShutdown = b;
                if (b && autoShutdownTime / 1000 > MaxTime) {
                    // Converts the first option's minutes to milliseconds: 5 * 1000 * 60 = 300000.
                    autoShutdownTime = (long) (genSelectData().get(0).value * 1000 * 60);
                }
                refreshUI();
            }
        });

        item_time.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                ComPicker mComPicker = new ComPicker(mContext, mActivity);
                mComPicker.setTxt_title(langStr_time, Color.BLACK);
                mComPicker.setData(genSelectData());
                ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
                mSelectBean.id = -1;
                // Preselects the current delay in whole minutes, so 900000 ms gives 15. The id -1
                // is not one of the generated option ids.
                mSelectBean.value = autoShutdownTime / (60 * 1000);
                mComPicker.setSelected(mSelectBean);
                mComPicker.setOnChangeListener(new ComPicker.OnChangeListener() {
                    @Override
                    public void onChange(ValuePicker.SelectBean selectBean) {
                        // Converts the picked minutes back to milliseconds, so 30 gives 1800000.
                        autoShutdownTime = (long) (selectBean.value * 1000 * 60);
                        refreshUI();
                    }
                });
                getRoot_Outer().addView(mComPicker.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }


    private void initData() {
        // The stored switch flag is overwritten just below, so only the delay decides on or off.
        autoShutdown = ModuleConfig.getConfigBean(mContext).autoShutdown;
        autoShutdownTime = ModuleConfig.getConfigBean(mContext).autoShutdownTime;

        // A delay over 21600 s, such as the 21601000 ms that saveData stores for off, loads as
        // off. Anything up to six hours loads as on.
        if (autoShutdownTime / 1000 > MaxTime) {
            autoShutdown = false;
        } else {
            autoShutdown = true;
        }


        refreshUI();
    }

    /**
     * Turning the switch on keeps the current time, or takes the first picker option if that time
     * is above MaxTime. A time above MaxTime shows the switch-off word.
     */
    private void refreshUI() {
        // The time row is shown only while auto shutdown is on.
        if (autoShutdown) {
            item_time.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_time.getRoot().setVisibility(View.GONE);

        }
        item_autoSwitch.setSwitchStatus(autoShutdown);
        String tempStr = TimeUtil.long2String(autoShutdownTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        // Integer minutes: 900000 / 60000 = 15 gives "15Min", and any leftover seconds are
        // dropped.
        tempStr = autoShutdownTime / (60 * 1000) + "Min";

        if (autoShutdownTime / 1000 > MaxTime) {

            int langType = ModuleConfig.getConfigBean(mContext).langType;
            tempStr = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_SwitchOff);
        }


        item_time.setTxt_value(tempStr);
    }


    private void saveData() {

        ModuleConfig.getConfigBean(mContext).autoShutdown = autoShutdown;
        ModuleConfig.getConfigBean(mContext).autoShutdownTime = autoShutdownTime;
        // When off, the delay is replaced by (21600 + 1) * 1000 = 21601000 ms, one second past
        // MaxTime, which initData reads back as off. The picked minutes are not kept.
        if (autoShutdown == false) {
            ModuleConfig.getConfigBean(mContext).autoShutdownTime = (MaxTime + 1) * 1000L;
        }

        // The reply is parsed only when isOK is true; a failed save, a ping check or a request
        // error is ignored.
        NormalSettReqUtil.req_saveData(mContext, new ServiceListener() {
            @Override
            public void onFinish(String serviceName, boolean isOK, byte[] content) {
                if (isOK == false) {
                    return;
                }
                NormalSettParser_Received mParser = new NormalSettParser_Received();
                mParser.parserData(content);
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
     * Builds fresh beans on each call. List order matters because bindClick takes index 0 (five
     * minutes) as the default when switching on.
     */
    private List<ValuePicker.SelectBean> genSelectData() {
        List<ValuePicker.SelectBean> selectBeanList = new ArrayList<>();

        ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
        // The id, name and value all carry the minute count, and value is the one converted to
        // milliseconds.
        mSelectBean.id = 5;
        mSelectBean.name = "5Min";
        mSelectBean.value = 5;

        ValuePicker.SelectBean mSelectBean1 = new ValuePicker.SelectBean();
        mSelectBean1.id = 15;
        mSelectBean1.name = "15Min";
        mSelectBean1.value = 15;

        ValuePicker.SelectBean mSelectBean2 = new ValuePicker.SelectBean();
        mSelectBean2.id = 30;
        mSelectBean2.name = "30Min";
        mSelectBean2.value = 30;


        ValuePicker.SelectBean mSelectBean3 = new ValuePicker.SelectBean();
        mSelectBean3.id = 60;
        mSelectBean3.name = "60Min";
        mSelectBean3.value = 60;


        ValuePicker.SelectBean mSelectBean4 = new ValuePicker.SelectBean();
        mSelectBean4.id = 1000;
        mSelectBean4.name = "关闭";
        mSelectBean4.value = 1000;

        // Four options of 5, 15, 30 and 60 minutes are returned, all within MaxTime.
        selectBeanList.add(mSelectBean);
        selectBeanList.add(mSelectBean1);
        selectBeanList.add(mSelectBean2);
        selectBeanList.add(mSelectBean3);
        return selectBeanList;


    }


}
