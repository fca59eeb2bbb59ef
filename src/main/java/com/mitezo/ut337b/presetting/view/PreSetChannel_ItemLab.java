/*
 * Header row over the channel preset items: four labels for channel name, display, alarm and alarm
 * value, filled with words in the configured language. The constructor runs updateTheme once the
 * labels exist, so the row is labelled as soon as it is built.
 */
package com.mitezo.ut337b.presetting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

public class PreSetChannel_ItemLab extends BaseWidget {

    TextView txt_channelName;
    TextView txt_alarmValue;
    TextView txt_display;
    TextView txt_alarmOn;

    @Override
    protected View initView() {
        View mv = View.inflate(mContext, R.layout.ut337b_presetchenel_itemlab, null);
        this.txt_channelName = (TextView) mv.findViewById(R.id.txt_channelName);
        this.txt_display = (TextView) mv.findViewById(R.id.txt_display);
        this.txt_alarmOn = (TextView) mv.findViewById(R.id.txt_alarmOn);
        this.txt_alarmValue = (TextView) mv.findViewById(R.id.txt_alarmValue);

        return mv;
    }

    public PreSetChannel_ItemLab(Context c, Activity a) {
        super(c,a);
        updateTheme();
    }

    public void setTxt_channelName(String channelName) {
        // Overrides the heading with a given name; a later updateTheme call puts the localized
        // heading back.
        txt_channelName.setText("" + channelName);
    }

    @Override
    protected boolean updateTheme() {
        LangUtil_ut337b mLang = LangUtil_ut337b.getInstance();
        // The language type is read from the module config bean on each call, so running
        // updateTheme again picks up a changed setting.
        int type = ModuleConfig.getConfigBean(mContext).langType;

        txt_channelName.setText(mLang.getWordStrByType(mContext, type, LangKey.PreSet_channelName));
        txt_display.setText(mLang.getWordStrByType(mContext, type, LangKey.PreSet_channelDisplay));
        txt_alarmOn.setText(mLang.getWordStrByType(mContext, type, LangKey.PreSet_channelAlarm));
        txt_alarmValue.setText(mLang.getWordStrByType(mContext, type, LangKey.PreSet_channelAlarmValue));
        return false;
    }
}
