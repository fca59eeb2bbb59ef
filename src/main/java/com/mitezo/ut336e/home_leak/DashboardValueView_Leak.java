/*
 * Builds a leak-test readout panel by inflating a layout that holds a DashboardView_Leak gauge and
 * text labels for the delta, start and current values, scale min/max, a delta caption and three
 * unit labels. setValue stores the four strings and writes them to the labels together.
 * setProgress passes gauge fractions straight to the dashboard, and the min/max and caption
 * setters write their labels directly. Every setter uses fields that initView fills, so the view
 * must be inflated before any of them is called.
 */
package com.mitezo.ut336e.home_leak;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

public class DashboardValueView_Leak extends BaseWidget {
    TextView txt_value,txt_startValue,txt_currentValue;
    TextView txt_min,txt_max,txt_unit,tvUnitLeft,tvUnitRight;
    DashboardView_Leak dashBoard;
    TextView txt_deltaLab;
    String delta;
    String startValue;
    String currentValue;
    /**
     * Default unit text, but setValue overwrites it before notifyDataChange writes any unit label.
     */
    String unitStr="bar";
    public DashboardValueView_Leak(Context context, Activity theActivity) {
        super(context, theActivity);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_valueview_phold, null);
        txt_value = (TextView) view.findViewById(R.id.txt_value);
        txt_startValue=(TextView)view.findViewById(R.id.txt_startValue);
        txt_currentValue=(TextView)view.findViewById(R.id.txt_currentValue);
        dashBoard = (DashboardView_Leak) view.findViewById(R.id.dashBoard);
        txt_min=(TextView)view.findViewById(R.id.txt_min);
        txt_max=(TextView)view.findViewById(R.id.txt_max);
        txt_unit=(TextView)view.findViewById(R.id.txt_unit);
        tvUnitLeft=(TextView)view.findViewById(R.id.txt_leftUnit);
        tvUnitRight=(TextView)view.findViewById(R.id.txt_rightUnit);
        txt_deltaLab=(TextView)view.findViewById(R.id.txt_deltaLab);
        return view;
    }
    @Override
    protected boolean updateTheme() {
        return false;
    }
    /**
     * Takes values already formatted as text; it does no conversion or rounding of its own.
     */
    public void setValue(String delta,String startValue,String currentValue,String unitStr) {
        this.delta=delta;
        this.startValue=startValue;
        this.currentValue=currentValue;
        this.unitStr=unitStr;
        notifyDataChange();
    }
    /**
     * The dashboard clamps both fractions to 0..1 and redraws, so callers may pass values out of
     * range.
     */
    public void setProgress(float startProg,float curProg) {
        dashBoard.setProgress(startProg,curProg);
    }
    public void seKeyValue_MaxMin(String max,String min){
        txt_min.setText(min);
        txt_max.setText(max);
    }
    public void setLab(String lab){
        txt_deltaLab.setText(lab);
    }
    /**
     * Prefixing with "" turns a null value into the text "null" instead of throwing; the unit
     * labels get unitStr as is.
     */
    private void notifyDataChange() {
        txt_value.setText(""+delta);
        txt_startValue.setText(""+startValue);
        txt_currentValue.setText(""+currentValue);
        txt_unit.setText(unitStr);
        tvUnitLeft.setText(unitStr);
        tvUnitRight.setText(unitStr);
    }

}
