/*
 * Shows an LED settings page with two switches, one for measurement tips and one for alarms.
 * initData loads both flags from the module config bean, and the switch listeners keep them in
 * step while the user edits. The title bar's confirm button writes the flags back to the config
 * bean and sends a save request to the server. The back button closes the page without saving.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mitezo.common.R;
import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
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

/**
 * LED设置
 */
public class LEDSet extends BaseWidget {
    /**
     * Shared row layout, full width and 40dp tall with a 5dp margin on each side, set in initView
     * before the rows are added.
     */
    LinearLayout.LayoutParams layoutParams_item;

    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    ComTitleBar mComTitleBar;
    SettingItem item_tips;
    SettingItem item_alarm;

    /**
     * Working copies of the two LED flags; only saveData copies them back to the config bean.
     */
    boolean ledAlarmAble;
    boolean ledRecTipsAble;

    /**
     * updateTheme and bindClick use the rows built in initView, and initData runs last so
     * refreshUI has switches to set. No outer root is set here, since this page adds nothing over
     * itself.
     */
    public LEDSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
        bindClick();
        initData();
    }

    /**
     * Puts the title bar in the header and the scroll container in the content, then adds the tips
     * row above the alarm row, each with the shared row layout.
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
        initTitle();

        item_tips = new SettingItem(mContext);
        item_alarm = new SettingItem(mContext);

        mComLayout_scroll.getContent().addView(item_tips.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_alarm.getRoot(), layoutParams_item);

        return mComLayout_UMD.getRoot();
    }

    /**
     * Gives both rows a switch and no right image, and sets their titles for the language stored
     * in the config bean. Returns false.
     */
    @Override
    protected boolean updateTheme() {


        item_tips.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_tips.showSwitch(true);
        item_tips.showRightImg(false);
        item_tips.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));

        item_alarm.setImg(null, mContext.getDrawable(R.drawable._com_ic_goto));
        item_alarm.showSwitch(true);
        item_alarm.showRightImg(false);
        item_alarm.getRoot().setBackground(mContext.getDrawable(R.drawable.com_shap_white));


        int langType = ModuleConfig.getConfigBean(mContext).langType;

        item_tips.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_measureTips));
        item_alarm.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_alarm));
        return false;
    }

    private void initTitle() {
        //栏目标题界面
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        // Back only closes the page, so any switch changes made since initData are dropped.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });


        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        // Confirm closes the page first and then saves; a fast repeat click does nothing, since
        // onFastClick is empty.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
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
     * Loads both flags from the config bean, then sets the switches to match.
     */
    private void initData() {
        ledAlarmAble = ModuleConfig.getConfigBean(mContext).ledAlarmAble;
        ledRecTipsAble = ModuleConfig.getConfigBean(mContext).ledRecTipsAble;
        refreshUI();
    }

    private void refreshUI() {
        item_tips.setSwitchStatus(ledRecTipsAble);
        item_alarm.setSwitchStatus(ledAlarmAble);
    }

    /**
     * Each listener stores its switch's new state and then calls refreshUI, which sets both
     * switches from the fields again.
     */
    private void bindClick() {
        item_alarm.switch_.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ledAlarmAble = isChecked;
                refreshUI();
            }
        });


        item_tips.switch_.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ledRecTipsAble = isChecked;
                refreshUI();
            }
        });
    }

    /*保存数据*/
    private void saveData() {
        //保存在本地
        ModuleConfig.getConfigBean(mContext).ledAlarmAble = ledAlarmAble;
        ModuleConfig.getConfigBean(mContext).ledRecTipsAble = ledRecTipsAble;

        //发送给服务端
        showProgressDialog(true);
        // The progress dialog is shown before the request and hidden in onFinish whether or not it
        // succeeded. The reply bytes are parsed only on success.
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
}
