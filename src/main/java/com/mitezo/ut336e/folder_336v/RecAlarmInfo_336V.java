/*
 * Shows an alarm section from the ut336e_rec_alarminfo_vacuum layout. Its labels are filled in the
 * current language by updateTheme, and its value comes from MeasureParam.alarm_max_Leak.
 */
package com.mitezo.ut336e.folder_336v;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class RecAlarmInfo_336V extends BaseWidget {

    LinearLayout lay_container;
    TextView txt_title;

    TextView txt_rangeLab;
    TextView txt_rangeValue;

    TextView txt_statusLab;
    TextView txt_statusValue;

    public RecAlarmInfo_336V(Context context, Activity activity) {
        super(context, activity);
        // Runs right after the super constructor so the labels are set as soon as the widget
        // exists; it needs the text views found in initView.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rec_alarminfo_vacuum, null);

        lay_container = view.findViewById(R.id.lay_container);
        txt_title = view.findViewById(R.id.txt_title);

        txt_rangeLab = view.findViewById(R.id.txt_rangeLab);
        txt_rangeValue = view.findViewById(R.id.txt_rangeValue);

        txt_statusLab = view.findViewById(R.id.txt_statusLab);
        txt_statusValue = view.findViewById(R.id.txt_statusValue);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language is read from the module config on each call, so calling this again picks up
        // a changed language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String rangeLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String statusLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);

        txt_title.setText(title);
        txt_rangeLab.setText(rangeLab);
        txt_statusLab.setText(statusLab);
        // The title text is set but then hidden, so only the two label rows show.
        txt_title.setVisibility(View.GONE);

        return false;
    }

    public void setData(MeasureParam measureParam) {
        try {
            // Appending "" turns the number into text. A failure, such as a null measureParam, is
            // caught and printed, and the previous value text stays.
            txt_rangeValue.setText(measureParam.alarm_max_Leak + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
