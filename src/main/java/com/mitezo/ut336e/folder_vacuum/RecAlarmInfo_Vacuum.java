/*
 * Shows a recording's alarm settings: a title, plus a range value read from MeasureParam.
 * updateTheme looks up the title text in the language chosen in the module config and then hides
 * the title. The constructor runs updateTheme once, and setData fills in the value when a folder
 * is shown.
 */
package com.mitezo.ut336e.folder_vacuum;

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

/**
 * 报警参数信息
 */
public class RecAlarmInfo_Vacuum extends BaseWidget {
    TextView txt_title;

    TextView txt_rangeLab;
    TextView txt_rangeValue;
    TextView txt_statusLab;
    TextView txt_statusValue;

    LinearLayout lay_container;

    public RecAlarmInfo_Vacuum(Context context, Activity activity) {
        super(context, activity);
        // Runs after super, so it relies on initView having already created the text views.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rec_alarminfo_vacuum,null);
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
        // The language type is read afresh from the module config on each call.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        //根据语言设置文字
        String titleStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_main_alarm);
        LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_alarm_upSetLab);
        LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_alarm_downSetLab);

        txt_title.setText(titleStr);
        // The title text is set and then hidden, so it does not appear on screen.
        txt_title.setVisibility(View.GONE);

        return false;
    }

    public void setData(MeasureParam measureParam){
        try {
            // Shows the leak alarm maximum as plain text, e.g. 5 becomes "5"; a null measureParam
            // throws an exception that is only printed, leaving the old text.
            txt_rangeValue.setText("" + measureParam.alarm_max_Leak);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
