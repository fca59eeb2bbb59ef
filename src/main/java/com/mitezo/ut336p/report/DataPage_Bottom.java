/*
 * Report footer legend showing an explanatory note, the pressure and temperature unit names, and
 * localized annotations for the high-side and low-side values. `initView` looks up the text views,
 * and `updateTheme`, called from the constructor, fills them all at once. Unit names come from the
 * module config as it stands at that call.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class DataPage_Bottom extends BaseWidget {

    public DataPage_Bottom(Context context, Activity activity) {
        super(context, activity);
        // Fills every text at construction, so owning pages need no separate refresh call.
        updateTheme();
    }

    @Override
    protected View initView() {
        // Looks up the header labels, then four annotation views for the high side and four for
        // the low side.
        View v = View.inflate(mContext, R.layout.ut336p_data_page_bottom, null);
        tv_exegesis = v.findViewById(R.id.tv_exegesis);
        tv_pressUnitLab = v.findViewById(R.id.tv_pressUnitLab);
        tv_pressUnitValue = v.findViewById(R.id.tv_pressUnitValue);
        tv_hotUnitLab = v.findViewById(R.id.tv_hotUnitLab);
        tv_hotUnitValue = v.findViewById(R.id.tv_hotUnitValue);

        tv_press_H = v.findViewById(R.id.tv_press_H);
        tv_evHot_H = v.findViewById(R.id.tv_evHot_H);
        tv_pressHot_H = v.findViewById(R.id.tv_pressHot_H);
        tv_overHot_H = v.findViewById(R.id.tv_overHot_H);

        tv_press_L = v.findViewById(R.id.tv_press_L);
        tv_evHot_L = v.findViewById(R.id.tv_evHot_L);
        tv_pressHot_L = v.findViewById(R.id.tv_pressHot_L);
        tv_overHot_L = v.findViewById(R.id.tv_overHot_L);


        return v;
    }

    @Override
    protected boolean updateTheme() {

        // Labels and annotations are looked up by language key, so they follow the current
        // language each time this runs.
        String exegesis = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.Rep_explanNote);
        String pressLab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.Sett_main_unit_press);
        String hotLab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.Sett_main_unit_hot);

        // The high-side annotations cover pressure, evaporation temperature, temperature and
        // superheat, in that order.
        String press_H = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_pressure_H);
        String evHot_H = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_evaHot_H);
        String pressHot_H = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_hot_H);
        String overHot_H = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_superHot_H);

        // The low-side annotations use the same four keys with the low suffix.
        String press_L = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_pressure_L);
        String evHot_L = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_evaHot_L);
        String pressHot_L = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_hot_L);
        String overHot_L = LangUtil_ut336p.getInstance().getWordStrByType(mContext, LangKey.RepAnnotation_Value_superHot_L);

        // Unit types are read from config on each call, so a later unit change shows only after
        // another `updateTheme`.
        int pressUnit = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        int hotUnit = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;

        // Pressure and temperature unit codes are turned into display names through separate
        // lookup classes.
        String pressUnitValue = PressureUnitType.getName(pressUnit);
        String hotUnitValue = HotUnitType.getNameByType(hotUnit);

        // Writes the note and unit lines first, then the high-side and low-side annotation rows.
        tv_exegesis.setText(exegesis);
        tv_pressUnitLab.setText(pressLab);
        tv_pressUnitValue.setText(pressUnitValue);
        tv_hotUnitLab.setText(hotLab);
        tv_hotUnitValue.setText(hotUnitValue);

        // Each high-side text is paired with the view of the same suffix.
        tv_press_H.setText(press_H);
        tv_evHot_H.setText(evHot_H);
        tv_pressHot_H.setText(pressHot_H);
        tv_overHot_H.setText(overHot_H);

        // Each low-side text is paired with the matching `_L` view.
        tv_press_L.setText(press_L);
        tv_evHot_L.setText(evHot_L);
        tv_pressHot_L.setText(pressHot_L);
        tv_overHot_L.setText(overHot_L);

        return false;
    }

    TextView tv_exegesis;
    TextView tv_pressUnitLab;
    TextView tv_hotUnitLab;
    TextView tv_pressUnitValue;
    TextView tv_hotUnitValue;

    TextView tv_press_H;
    TextView tv_evHot_H;
    TextView tv_pressHot_H;
    TextView tv_overHot_H;

    TextView tv_press_L;
    TextView tv_evHot_L;
    TextView tv_pressHot_L;
    TextView tv_overHot_L;
}
