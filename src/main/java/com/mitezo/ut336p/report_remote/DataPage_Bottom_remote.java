/*
 * Builds the legend at the bottom of a report page. It shows the configured pressure and
 * temperature unit names next to translated labels, plus translated notes for the pressure type,
 * refrigerant, pressure and temperature columns. All text is set in updateTheme, which the
 * constructor calls, from the current translations and ModuleConfig units.
 */
package com.mitezo.ut336p.report_remote;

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

public class DataPage_Bottom_remote extends BaseWidget {
    public DataPage_Bottom_remote(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    TextView tv_exegesis;
    TextView tv_pressUnitLab;
    TextView tv_pressUnitValue;
    TextView tv_hotUnitLab;
    TextView tv_hotUnitValue;
    TextView tv_pressType;
    TextView tv_refValue;
    TextView tv_pressValue;
    TextView tv_hotValue;

    /**
     * Public static and mutable, so any code can change them. The header and the Excel export do
     * not read them.
     */
    public static String TypeLab = "Type";
    public static String RLab = "R";
    public static String Plab = "P";
    public static String Tlab = "T";


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_data_page_bottom_remote, null);

        tv_exegesis = view.findViewById(R.id.tv_exegesis);
        tv_pressUnitLab = view.findViewById(R.id.tv_pressUnitLab);
        tv_pressUnitValue = view.findViewById(R.id.tv_pressUnitValue);
        tv_hotUnitLab = view.findViewById(R.id.tv_hotUnitLab);
        tv_hotUnitValue = view.findViewById(R.id.tv_hotUnitValue);
        tv_pressType = view.findViewById(R.id.tv_pressType);
        tv_refValue = view.findViewById(R.id.tv_refValue);
        tv_pressValue = view.findViewById(R.id.tv_pressValue);
        tv_hotValue = view.findViewById(R.id.tv_hotValue);


        return view;
    }

    @Override
    protected boolean updateTheme() {

        LangUtil_ut336p langUtil_ut336p = LangUtil_ut336p.getInstance();
        String exegesis = langUtil_ut336p.getWordStrByType(mContext, LangKey.Rep_explanNote);
        String pressUnit = langUtil_ut336p.getWordStrByType(mContext, LangKey.Sett_main_unit_press);
        String hotUnit = langUtil_ut336p.getWordStrByType(mContext, LangKey.Sett_main_unit_hot);
        String pressType= langUtil_ut336p.getWordStrByType(mContext, LangKey.Rec_data_pressType2);
        String refType= langUtil_ut336p.getWordStrByType(mContext, LangKey.Rec_data_refType);

        String pValue= langUtil_ut336p.getWordStrByType(mContext, LangKey.Rec_data_press);
        String tValue= langUtil_ut336p.getWordStrByType(mContext, LangKey.Rec_data_hot);




        // The unit ids are read when this runs, so the legend reflects the units configured at
        // that moment. The Excel titles use the same two name lookups.
        int pressUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        int hotUnitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;

        String pressUnit_Str = PressureUnitType.getName(pressUnitType);
        String hotUnit_Str = HotUnitType.getNameByType(hotUnitType);


        tv_exegesis.setText(exegesis);

        tv_pressUnitLab.setText(pressUnit);
        tv_pressUnitValue.setText(pressUnit_Str);

        tv_hotUnitLab.setText(hotUnit);
        tv_hotUnitValue.setText(hotUnit_Str);

        // These four translated notes explain the short Type, R, P and T column labels used in the
        // table header.
        tv_pressType.setText(pressType);
        tv_refValue.setText(refType);
        tv_pressValue.setText(pValue);
        tv_hotValue.setText(tValue);


        return false;
    }
}
