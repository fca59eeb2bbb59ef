/*
 * Edits two buzzer options, measurement tips and alarm, as switch rows under a title bar. initData
 * copies both flags from the ModuleConfig bean into buzzerRecTipsAble and buzzerAlarmAble, and
 * refreshUI pushes them to the switches. Switch changes write back only to these fields. The
 * confirm button closes the screen, copies the fields into the config bean and sends them with
 * NormalSettReqUtil.req_saveData, while the back button closes without touching the config.
 * Constructor order matters: updateTheme and bindClick use the rows made in initView, and initData
 * comes last so the switches show the stored values.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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

public class BuzzerSet extends BaseWidget {
    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    ComTitleBar mComTitleBar;
    SettingItem item_tips, item_alarm;
    /**
     * Shared by both rows: full width (-1 is MATCH_PARENT), 40dp high, with 5dp margins, all
     * converted to pixels through DeviceUtil.dip2px.
     */
    LinearLayout.LayoutParams layoutParams_item;
    /**
     * Working copies of the switch states; they reach the config bean only in saveData.
     */
    boolean buzzerRecTipsAble, buzzerAlarmAble;

    public BuzzerSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
        bindClick();

        initData();
    }

    @Override
    protected View initView() {
        layoutParams_item = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 40));
        int dp5 = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(dp5, dp5, dp5, dp5);
        mComLayout_UMD = new ComLayout_UMD(mContext);
        mComLayout_scroll = new ComLayout_scroll(mContext);
        // The scroll layout sits in the UMD content area and holds both rows; the title bar goes
        // into the header in initTitle.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        initTitle();
        item_tips = new SettingItem(mContext);
        item_alarm = new SettingItem(mContext);

        mComLayout_scroll.getContent().addView(item_tips.getRoot(), layoutParams_item);
        mComLayout_scroll.getContent().addView(item_alarm.getRoot(), layoutParams_item);
        return mComLayout_UMD.getRoot();
    }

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

        // Titles follow the configured language type, so calling updateTheme again after a
        // language change relabels both rows.
        int language_type = ModuleConfig.getConfigBean(mContext).langType;
        this.item_tips.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, language_type, LangKey.Setting_measureTips));
        this.item_alarm.setTxt_title(LangUtil_ut337b.getInstance().getWordStrByType(mContext, language_type, LangKey.Setting_alarm));

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);

        // Title text is left empty, and the right button shows only the confirm icon.
        mComTitleBar.setTitle("");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(com.mitezo.ut337b.R.color.ut337b_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            protected void onFastClick(View v) {

            }

            // Removal comes first; saveData then writes the config and shows the progress dialog
            // while the request runs.
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                saveData();
            }
        });
    }

    private void bindClick() {
        item_alarm.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the field changes here; refreshUI writes it back to the switch, which
                // already shows this value.
                buzzerAlarmAble = isChecked;
                refreshUI();
            }
        });

        item_tips.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buzzerRecTipsAble = isChecked;
                refreshUI();
            }
        });
    }

    private void initData() {
        buzzerAlarmAble = ModuleConfig.getConfigBean(mContext).buzzerAlarmAble;
        buzzerRecTipsAble = ModuleConfig.getConfigBean(mContext).buzzerRecTipsAble;
        refreshUI();
    }

    private void refreshUI() {
        this.item_tips.setSwitchStatus(buzzerRecTipsAble);
        this.item_alarm.setSwitchStatus(buzzerAlarmAble);
    }

    private void saveData() {
        // The config bean is updated before the request is sent, so it keeps the new values even
        // if the request fails or the device rejects them.
        ModuleConfig.getConfigBean(mContext).buzzerAlarmAble = buzzerAlarmAble;
        ModuleConfig.getConfigBean(mContext).buzzerRecTipsAble = buzzerRecTipsAble;

        // Hidden again as the first step of onFinish, whatever isSuccess is.
        showProgressDialog(true);
        NormalSettReqUtil.req_saveData(mContext, new ServiceListener() {
            @Override
            public void onReqError() {

            }

            @Override
            public void onCheckPing() {

            }

            @Override
            public void onFinish(String cmdName, boolean isSuccess, byte[] data) {
                showProgressDialog(false);
                // Only a successful reply's bytes are handed to NormalSettParser_Received.
                if (!isSuccess) return;

                NormalSettParser_Received item = new NormalSettParser_Received();
                item.parserData(data);
            }
        });
    }
}
