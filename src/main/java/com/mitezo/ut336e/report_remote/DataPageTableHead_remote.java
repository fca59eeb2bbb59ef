/*
 * Builds the header row for the record table: initView inflates a row layout and looks up its text
 * cells, and updateTheme fills six of them with localized titles. The titles use the language set
 * in ModuleConfig, and the pressure and temperature titles carry the unit names configured there,
 * so the header follows those settings each time updateTheme runs. The title order matches the
 * fields the draw view writes for each record and the columns of the spreadsheet export.
 */
package com.mitezo.ut336e.report_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

public class DataPageTableHead_remote extends BaseWidget {

    TextView txt_num, txt_time, txt_pressType, txt_refType, txt_value_1, txt_value_2, txt_value_3, txt_value_4;

    public DataPageTableHead_remote(Context context, Activity activity) {
        super(context, activity);
        // Titles are filled right away; updateTheme writes into the text views found by initView,
        // so those lookups must already have happened.
        updateTheme();
    }

    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_listitem_remote, null);

        txt_num = view.findViewById(R.id.txt_num);
        txt_time = view.findViewById(R.id.txt_time);
        txt_pressType = view.findViewById(R.id.txt_pressType);
        txt_refType = view.findViewById(R.id.txt_refType);
        txt_value_1 = view.findViewById(R.id.txt_value_1);
        txt_value_2 = view.findViewById(R.id.txt_value_2);
        txt_value_3 = view.findViewById(R.id.txt_value_3);
        txt_value_4 = view.findViewById(R.id.txt_value_4);

        RelativeLayout.LayoutParams myParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 50));

        myParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        myParams.addRule(RelativeLayout.CENTER_VERTICAL);

        return view;
    }

    protected boolean updateTheme() {
        // Unit types are read from the config bean on every call, so calling updateTheme again
        // after a settings change refreshes the titles.
        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;

        String u_hot_str = UnitType_Hot.getNameByType(unitType_hot);
        String pa_pressStr = UnitType_Pressure.getName(unitType_press);

        String numTitle;
        String timeTitle;
        String pressTypeTitle;
        String refTypeTitle;
        String pressValueTitle;
        String tempValueTitle;

        // All six titles are looked up with this one language type, so they are always in the same
        // language.
        int languageType = ModuleConfig.getConfigBean(mContext).langType;
        String time = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                languageType, LangKey.Rec_data_time);
        String item = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                languageType, LangKey.Rec_data_num);
        String pressType = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                languageType, LangKey.Rec_data_pressType);
        String refType_str = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                languageType, LangKey.Rec_info_refType);
        String pressStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                languageType, LangKey.Rec_data_press);
        String tempStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                languageType, LangKey.Rec_data_hot);

        numTitle = item;
        timeTitle = time;
        pressTypeTitle = pressType;
        refTypeTitle = refType_str;
        // The unit name follows the localized word after a single space, giving titles of the form
        // word plus unit.
        pressValueTitle = pressStr +" " + pa_pressStr;
        tempValueTitle = tempStr + " " +  u_hot_str ;

        // Only the first six cells get text here: number, time, pressure type, refrigerant,
        // pressure and temperature, in that order.
        txt_num.setText(numTitle);
        txt_time.setText(timeTitle);
        txt_pressType.setText(pressTypeTitle);
        txt_refType.setText(refTypeTitle);
        txt_value_1.setText(pressValueTitle);
        txt_value_2.setText(tempValueTitle);
        return false;
    }


}
