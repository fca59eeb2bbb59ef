/*
 * Displays one vacuum reading as a dial plus text: it inflates a layout holding a
 * DashboardView_Vacuum and labels for the percentage, start and current values, unit and min/max.
 * setValue stores a reading and rewrites every label at once, while setProgress passes the two
 * dial fractions straight to the dial. The setters and seKeyValue_MaxMin all use views looked up
 * in initView, so initView must have run before any of them is called.
 */
package com.mitezo.ut336e.home_vacuum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

public class DashboardValueView_Vacuum extends BaseWidget
{


    DashboardView_Vacuum dashBoard;

    TextView txt_value, txt_startValue, txt_currentValue;
    TextView txt_min, txt_max;
    TextView txt_unit, tvUnitLeft, tvUnitRight;

    String vacuumPercent;
    String startValue;
    String currentValue;
    String unitStr = "bar";
    boolean isAlarmed = false;

    public DashboardValueView_Vacuum(Context mContext, Activity mActivity)
    {
        super(mContext, mActivity);
    }

    @Override
    protected View initView()
    {
        View mView = View.inflate(mContext, R.layout.ut336e_valueview_vacuum, null);
        txt_value = mView.findViewById(R.id.txt_value);
        txt_startValue = mView.findViewById(R.id.txt_startValue);
        txt_currentValue = mView.findViewById(R.id.txt_currentValue);
        dashBoard = mView.findViewById(R.id.dashBoard);
        // The dial's background track becomes a faint translucent orange and its current-value arc
        // a solid orange; the start marker keeps the dial's own blue.
        dashBoard.setColors(Color.parseColor("#1AFF6B00"), Color.parseColor("#FF6B00"));

        txt_min = mView.findViewById(R.id.txt_min);
        txt_max = mView.findViewById(R.id.txt_max);
        txt_unit = mView.findViewById(R.id.txt_unit);
        tvUnitLeft = mView.findViewById(R.id.txt_leftUnit);
        tvUnitRight = mView.findViewById(R.id.txt_rightUnit);
        return mView;
    }

    /**
     * Stores all five values before notifyDataChange, so the labels and the colour always reflect
     * a single reading rather than a mix of old and new fields.
     */
    public void setValue(String vacuumPercent, String startValue, String currentValue, String unitStr, boolean isAlarmed)
    {
        this.isAlarmed = isAlarmed;
        this.vacuumPercent = vacuumPercent;
        this.startValue = startValue;
        this.currentValue = currentValue;
        this.unitStr = unitStr;
        notifyDataChange();
    }

    /**
     * The dial clamps both fractions to 0..1 and redraws, so callers may pass values outside that
     * range.
     */
    public void setProgress(float startProgress, float currentProgress)
    {
        dashBoard.setProgress(startProgress, currentProgress);
    }

    /**
     * Only sets the text of the two end labels; the dial's scale is not affected.
     */
    public void seKeyValue_MaxMin(String maxKey, String minKey)
    {
        txt_min.setText(minKey);
        txt_max.setText(maxKey);
    }


    @Override
    protected boolean updateTheme()
    {
        return false;
    }

    private void notifyDataChange()
    {
        // String concatenation turns a null field into the literal text "null" instead of
        // throwing.
        txt_value.setText(vacuumPercent + "");
        txt_startValue.setText(startValue + "");
        txt_currentValue.setText(currentValue + "");
        // The big value always carries a percent sign; the pressure unit goes only to the two side
        // labels.
        txt_unit.setText("%");

        tvUnitLeft.setText(unitStr);
        tvUnitRight.setText(unitStr);

        // Alarmed readings turn the big value green; otherwise it returns to near-black, so a
        // cleared alarm also resets the colour.
        if (isAlarmed)
        {
            txt_value.setTextColor(Color.parseColor("#4CAF50"));
        } else
        {
            txt_value.setTextColor(Color.parseColor("#050316"));
        }

    }


}
