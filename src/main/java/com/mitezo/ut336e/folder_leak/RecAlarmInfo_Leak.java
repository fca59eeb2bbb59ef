/*
 * Shows the leak alarm settings of a record. These are the allowed range, written as plus or minus
 * the alarm maximum in the record's pressure unit, and a pass or fail mark coloured green or red.
 * The views are found in initView, updateTheme sets the localized title, and setData fills in the
 * values and decides whether the whole widget is visible.
 */
package com.mitezo.ut336e.folder_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.UnitUtil_Press;

public class RecAlarmInfo_Leak extends BaseWidget {

    LinearLayout lay_container;
    TextView txt_title;
    TextView txt_rangeLab;
    TextView txt_rangeValue;
    TextView txt_statusLab;
    TextView txt_statusValue;

    public RecAlarmInfo_Leak(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes to txt_title, so it relies on the views having been found by the time
        // the super constructor returns.
        updateTheme();

    }

    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rec_alarminfo_leak, null);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_rangeLab = (TextView) view.findViewById(R.id.txt_rangeLab);
        txt_rangeValue = (TextView) view.findViewById(R.id.txt_rangeValue);
        txt_statusLab = (TextView) view.findViewById(R.id.txt_statusLab);
        txt_statusValue = (TextView) view.findViewById(R.id.txt_statusValue);

        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String mainAlarm = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String sett_alarm_upSetLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_upSetLab);
        String sett_alarm_downSetLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_downSetLab);
        txt_title.setText(mainAlarm);
        // The title text is set, but the title is then hidden so it takes no space in the layout.
        txt_title.setVisibility(View.GONE);
        return false;
    }

    public void setData(MeasureParam mMeasureParam, boolean isExport) {
        try {
            boolean isAlarmMode = mMeasureParam.isWarmMode_Leak;
            // The widget shows only when leak alarm mode is on and the record is not being
            // exported. Otherwise it is GONE.
            getRoot().setVisibility(isAlarmMode && !isExport ? View.VISIBLE : View.GONE);

            int unitType = mMeasureParam.unitType_press;

            String u_press = UnitType_Pressure.getName(unitType);
            // The alarm maximum is converted into the selected pressure unit and formatted to that
            // unit's decimal places. For example, a formatted value of 2.5 with unit name U
            // becomes ±2.5U, with no space.
            double range = UnitUtil_Press.ChangeValue_Smart(mMeasureParam.alarm_max_Leak, 0, unitType);
            String range_s = MathUtil.format(range, UnitUtil_Press.getDecimalPlaces(unitType));

            txt_rangeValue.setText("±" + range_s + u_press);
            txt_statusValue.setText(mMeasureParam.isAlarmLeakPass ? "√" : "×");
            txt_statusValue.setTextColor(mContext.getColor(mMeasureParam.isAlarmLeakPass ? R.color.ut336e_green : R.color.ut336e_red));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
