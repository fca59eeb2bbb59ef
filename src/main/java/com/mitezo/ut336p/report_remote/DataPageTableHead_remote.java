/*
 * Builds the header row of the remote report table from the same row layout the data rows use, so
 * each header cell sits in the same column as the matching data cell. updateTheme is called from
 * the constructor. It reads the configured units and language from ModuleConfig and puts short
 * fixed labels into the six cells that data rows fill. The bottom legend gives the meaning of
 * those letters, and showLineTop toggles the separator the same way the data rows do.
 */
package com.mitezo.ut336p.report_remote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class DataPageTableHead_remote extends BaseWidget {
    public DataPageTableHead_remote(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    View line_top;
    TextView txt_num;
    TextView txt_time;
    TextView txt_pressType;
    TextView txt_refType;
    TextView txt_value_1;
    TextView txt_value_2;
    TextView txt_value_3;
    TextView txt_value_4;

    /**
     * These texts are what the header cells show. The page view gives each header row only 15 dp
     * of height. DataPage_Bottom_remote keeps its own copies of the same letters, so changing a
     * label here does not change the legend.
     */
    String Lab_num = "No.";
    String TimeLab = "Time";
    String PressType = "Type";
    String RefType = "R";
    String Press = "P";
    String Hot = "T";


    @Override
    protected View initView() {
        // This is the same layout as DataPageItem_remote, so the ids and column widths must stay
        // shared between header and rows.
        View view = View.inflate(mContext, R.layout.ut336p_rep_listitem_remote, null);

        line_top = view.findViewById(R.id.line_top);
        txt_num = view.findViewById(R.id.txt_num);
        txt_time = view.findViewById(R.id.txt_time);
        txt_pressType = view.findViewById(R.id.txt_pressType);
        txt_refType = view.findViewById(R.id.txt_refType);
        txt_value_1 = view.findViewById(R.id.txt_value_1);
        txt_value_2 = view.findViewById(R.id.txt_value_2);
        txt_value_3 = view.findViewById(R.id.txt_value_3);
        txt_value_4 = view.findViewById(R.id.txt_value_4);

        RelativeLayout.LayoutParams lay_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 50));
        lay_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lay_params.addRule(RelativeLayout.CENTER_VERTICAL);


        return view;
    }


    /**
     * Hiding uses GONE, so the header loses the line's height. DataPageView_remote hides it on
     * both headers each time it refreshes.
     */
    public void showLineTop(boolean show) {
        if (show) {
            line_top.setVisibility(View.VISIBLE);
        } else {
            line_top.setVisibility(View.GONE);
        }
    }

    /**
     * Unit ids and language are read from ModuleConfig on every call, so calling this again after
     * a settings change rereads the current values. It must run after initView, because it writes
     * to the cached TextViews.
     */
    @Override
    protected boolean updateTheme() {
        int descUnitId_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int pressunit = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;

        String hotUnit_Str = HotUnitType.getNameByType(descUnitId_hot);
        String pressUnit_Str = PressureUnitType.getName(pressunit);


        int langType = ModuleConfig.getConfigBean(mContext).langType;
        // The translated labels are looked up but the header keeps the short labels,
        // which the bottom legend explains.
        LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);
        LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_num);
        LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_pressType);
        LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_refType);

        // Each of these strings is the translated label plus a space plus the unit name, for
        // example the pressure label followed by the pressure unit's name.
        String press = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_press) +" "+pressUnit_Str;
        String hot = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_hot) + " "+hotUnit_Str ;

        // Appending "" passes the text "null" rather than null to setText if a label field is ever
        // set to null.
        txt_num.setText(Lab_num + "");
        txt_time.setText(TimeLab + "");
        txt_pressType.setText(PressType + "");
        txt_refType.setText(RefType + "");
        txt_value_1.setText(Press + "");
        txt_value_2.setText(Hot+ "");


        return false;
    }
}
