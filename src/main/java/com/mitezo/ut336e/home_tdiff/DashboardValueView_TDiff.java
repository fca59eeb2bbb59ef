/*
 * Shows a temperature-difference reading as a DashboardView_TDiff gauge plus text views for the
 * difference, the two channel values, min/max labels and the unit. Callers push strings through
 * setValue, which stores them and copies them to the views in notifyDataChange. Gauge fractions go
 * through setProgress. The min/max labels go through seKeyValue_MaxMin, which writes them straight
 * to the views without keeping them.
 */
package com.mitezo.ut336e.home_tdiff;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

public class DashboardValueView_TDiff extends BaseWidget {
    DashboardView_TDiff dashBoard;
    TextView txt_value, txt_value_t1, txt_value_t2, txt_min, txt_max, txt_unit;
    TextView tvUnitLeft;
    TextView tvUnitRight;
    String delta, value_t1, value_t2, unitStr;

    public DashboardValueView_TDiff(Context context, Activity activity) {
        super(context, activity);
        // Default unit; it reaches the screen only once setValue runs, and setValue also replaces
        // it.
        unitStr = "℃";
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_valueview_tdiff, null);
        txt_value = root.findViewById(R.id.txt_value);
        txt_value_t1 = root.findViewById(R.id.txt_value_t1);
        txt_value_t2 = root.findViewById(R.id.txt_value_t2);
        dashBoard = root.findViewById(R.id.dashBoard);
        txt_min = root.findViewById(R.id.txt_min);
        txt_max = root.findViewById(R.id.txt_max);
        txt_unit = root.findViewById(R.id.txt_unit);
        tvUnitLeft = root.findViewById(R.id.txt_leftUnit);
        tvUnitRight = root.findViewById(R.id.txt_rightUnit);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * All four strings are stored and rendered together, so updating one value means passing the
     * other three again.
     */
    public void setValue(String delta, String value_t1, String value_t2, String unit) {
        this.delta = delta;
        this.value_t1 = value_t1;
        this.value_t2 = value_t2;
        this.unitStr = unit;
        notifyDataChange();
    }

    public void setProgress(float progress_t1, float progress_t2) {
        dashBoard.setProgress(progress_t1, progress_t2);
    }

    public void seKeyValue_MaxMin(String max, String min) {
        txt_min.setText(min);
        txt_max.setText(max);
    }

    /**
     * Writes the same unit string to three views, and relies on initView having bound every view
     * first.
     */
    private void notifyDataChange() {
        txt_value.setText(delta);
        txt_value_t1.setText(value_t1);
        txt_value_t2.setText(value_t2);
        txt_unit.setText(unitStr);
        tvUnitLeft.setText(unitStr);
        tvUnitRight.setText(unitStr);
    }
}
