/*
 * Holds a left and a right unit label, both "-" until setUnit stores new strings and redraws them
 * through refreshContent. initView must have bound both TextViews before refreshContent runs.
 */
package com.mitezo.ut336p.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;

public class UnitMarkerView extends BaseWidget {
    private TextView tv_leftUnit, tv_rightUnit;
    private String leftUnit = "-", rightUnit = "-";

    public UnitMarkerView(Context context) {
        super(context);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    /**
     * Redraws from the stored fields, so calling it again shows the last units set.
     */
    public void refreshContent() {
        tv_leftUnit.setText(leftUnit);
        tv_rightUnit.setText(rightUnit);
    }

    public void setUnit(String leftUnit, String rightUnit) {
        this.leftUnit = leftUnit;
        this.rightUnit = rightUnit;
        refreshContent();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_chart_unitview, null);
        tv_leftUnit = view.findViewById(R.id.tv_leftUnit);
        tv_rightUnit = view.findViewById(R.id.tv_rightUnit);
        return view;
    }
}
