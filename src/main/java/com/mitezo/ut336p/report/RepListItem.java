/*
 * Shows one row of the report's measurement table: a sequence number, a time, and up to eight
 * value cells in two groups of four for the left and right channels. setPlateMode decides which
 * cells show, one group for single mode and both for double. It also records the mode that setData
 * and the header subclass read. setData writes a PageDataBean into the cells, using "--" for
 * channels that are not working, and then recolors the cells whose alarm flag is set.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PageDataBean;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;

public class RepListItem extends BaseWidget {
    TextView txt_time;
    TextView txt_num;
    TextView txt_value_1;
    TextView txt_value_2;
    TextView txt_value_3;
    TextView txt_value_4;

    TextView txt_value_5;
    TextView txt_value_6;
    TextView txt_value_7;
    TextView txt_value_8;

    View line_top;

    /**
     * Set only by setPlateMode; until then it holds the int default of 0, and setData treats every
     * value other than PlateMode.T_Double as single mode.
     */
    int plateMode;
    /**
     * Channel roles that RepListItemHead reads to order its column labels; left defaults to low
     * pressure and right to high.
     */
    int pressType_left = PressureType.T_Low;
    int pressType_right = PressureType.T_Height;
    /**
     * Pressure type of the single channel, replaced on each setPlateMode call.
     */
    int pressType_single = PressureType.T_Low;

    int Color_normal = Color.parseColor("#050316");
    int Color_Alarmed = Color.parseColor("#E60B37");


    public RepListItem(Context context, Activity activity) {
        super(context, activity);
        // In RepListItemHead this dispatches to the subclass override, so header labels are also
        // computed during construction.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_rep_listitem, null);
        this.txt_num = (TextView) view.findViewById(R.id.txt_num);
        this.txt_time = (TextView) view.findViewById(R.id.txt_time);

        this.txt_value_1 = (TextView) view.findViewById(R.id.txt_value_1);
        this.txt_value_2 = (TextView) view.findViewById(R.id.txt_value_2);
        this.txt_value_3 = (TextView) view.findViewById(R.id.txt_value_3);
        this.txt_value_4 = (TextView) view.findViewById(R.id.txt_value_4);

        this.txt_value_5 = (TextView) view.findViewById(R.id.txt_value_5);
        this.txt_value_6 = (TextView) view.findViewById(R.id.txt_value_6);
        this.txt_value_7 = (TextView) view.findViewById(R.id.txt_value_7);
        this.txt_value_8 = (TextView) view.findViewById(R.id.txt_value_8);

        this.line_top = view.findViewById(R.id.line_top);

        int h = 50;
        h = DeviceUtil.dip2px(mContext, h);
        RelativeLayout.LayoutParams lay_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        lay_line.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lay_line.addRule(RelativeLayout.CENTER_VERTICAL);
        return view;
    }


    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String waveStr = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);
        return false;
    }

    //刷新标题；配置数值的显示与隐藏，并判断高低压
    public void setPlateMode(int plateMode, int pressType) {
        // Stored before any view change so that the trailing updateTheme call sees the new mode
        // and pressure type.
        this.plateMode = plateMode;
        this.pressType_single = pressType;
        //init
        txt_value_1.setVisibility(View.GONE);
        txt_value_2.setVisibility(View.GONE);
        txt_value_3.setVisibility(View.GONE);
        txt_value_4.setVisibility(View.GONE);
        txt_value_5.setVisibility(View.GONE);
        txt_value_6.setVisibility(View.GONE);
        txt_value_7.setVisibility(View.GONE);
        txt_value_8.setVisibility(View.GONE);
        if (plateMode == PlateMode.T_Double) {
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
            txt_value_5.setVisibility(View.VISIBLE);
            txt_value_6.setVisibility(View.VISIBLE);
            txt_value_7.setVisibility(View.VISIBLE);
            txt_value_8.setVisibility(View.VISIBLE);
        } else {//单压
            txt_value_1.setVisibility(View.VISIBLE);
            txt_value_2.setVisibility(View.VISIBLE);
            txt_value_3.setVisibility(View.VISIBLE);
            txt_value_4.setVisibility(View.VISIBLE);
        }
        // Lets the header subclass relabel its columns for the new mode; in this class the call
        // only reads configuration.
        updateTheme();
    }

    //刷新值
    public void setData(PageDataBean data) {
        // data must be non-null, because nothing here catches the exception a null would raise.
        txt_num.setText("" + data.num);
        txt_time.setText(data.timeStr);
        // Every cell is reset to "--" first, so a channel whose onWork flag is false shows "--"
        // instead of numbers from an earlier setData call.
        txt_value_1.setText("--");
        txt_value_2.setText("--");
        txt_value_3.setText("--");
        txt_value_4.setText("--");
        txt_value_5.setText("--");
        txt_value_6.setText("--");
        txt_value_7.setText("--");
        txt_value_8.setText("--");
        boolean isDouble = plateMode == PlateMode.T_Double;
        // In single mode only the left channel is shown, and cells 5 to 8 stay "--" while hidden.
        // For example, onWork_left true with press_left 1.2 puts "1.2" in cell 1 and the three
        // temperatures in cells 2 to 4.
        if (!isDouble){//单压
            if (data.onWork_left){
                txt_value_1.setText(""+data.press_left);
                txt_value_2.setText(""+data.evaHot_left);
                txt_value_3.setText(""+data.preHot_left);
                txt_value_4.setText(""+data.superHot_left);
            }
        }else {//双压
            if (data.onWork_left){
                txt_value_1.setText(""+data.press_left);
                txt_value_2.setText(""+data.evaHot_left);
                txt_value_3.setText(""+data.preHot_left);
                txt_value_4.setText(""+data.superHot_left);
            }
            if (data.onWork_right){
                txt_value_5.setText(""+data.press_right);
                txt_value_6.setText(""+data.evaHot_right);
                txt_value_7.setText(""+data.preHot_right);
                txt_value_8.setText(""+data.superHot_right);
            }
        }

        // Runs after the text is set, so alarm colors apply to the new values in either mode.
        checkAlarm(data);
    }


    public void setTypeface(boolean bold) {
        txt_time.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_1.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_2.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_3.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_4.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_5.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_6.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_7.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        txt_value_8.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void showLineTop(boolean show) {
        if (show) {
            line_top.setVisibility(View.VISIBLE);
        } else {
            line_top.setVisibility(View.GONE);
        }
    }


    private void checkAlarm(PageDataBean data) {
        try {
            // Only the pressure and the hot reading of each channel carry alarm flags; they map to
            // cells 1 and 3 on the left and cells 5 and 7 on the right.
            boolean isAlarmed_press_left = data.alarmed_press_left;
            boolean isAlarmed_hot_left = data.alarmed_hot_left;
            boolean isAlarmed_press_right = data.alarmed_press_right;
            boolean isAlarmed_hot_right = data.alarmed_hot_right;

            // Every cell is reset to the normal color first, so an alarm that has cleared since
            // the last setData no longer shows the alarm color.
            setTextColorAll(Color_normal);
            if (isAlarmed_press_left) {
                txt_value_1.setTextColor(Color_Alarmed);
            }
            if (isAlarmed_hot_left) {
                txt_value_3.setTextColor(Color_Alarmed);
            }
            if (isAlarmed_press_right) {
                txt_value_5.setTextColor(Color_Alarmed);
            }
            if (isAlarmed_hot_right) {
                txt_value_7.setTextColor(Color_Alarmed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applied to the time cell and all eight value cells; the number cell keeps the color set by
     * its layout.
     */
    private void setTextColorAll(int color_Alarmed) {
        txt_time.setTextColor(color_Alarmed);
        txt_value_1.setTextColor(color_Alarmed);
        txt_value_2.setTextColor(color_Alarmed);
        txt_value_3.setTextColor(color_Alarmed);
        txt_value_4.setTextColor(color_Alarmed);
        txt_value_5.setTextColor(color_Alarmed);
        txt_value_6.setTextColor(color_Alarmed);
        txt_value_7.setTextColor(color_Alarmed);
        txt_value_8.setTextColor(color_Alarmed);
    }

}
