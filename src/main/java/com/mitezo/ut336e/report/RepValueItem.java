/*
 * One label/value text pair used as a row in the report sections, with a helper that renders an
 * alarm result as a coloured mark.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

public class RepValueItem extends BaseWidget {
    TextView txt_label;
    TextView txt_value;

    public RepValueItem(Context context, Activity activity) {
        super(context, activity);
    }

    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_valueitem, null);
        txt_label = view.findViewById(R.id.txt_label);
        txt_value = view.findViewById(R.id.txt_value);
        return view;
    }

    public void setTxt_label(String label) {
        txt_label.setText(label);
    }

    public void setTxt_value(String value) {
        txt_value.setText(value);
    }

    /**
     * True shows a green check and false a red cross. setTxt_value does not reset the colour, so a
     * later value keeps the last colour set here.
     */
    public void setAlarmPass(boolean pass) {
        txt_value.setText(pass ? "√" : "×");
        txt_value.setTextColor(mContext.getColor(pass ? R.color.ut336e_green : R.color.ut336e_red));
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
