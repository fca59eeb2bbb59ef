/*
 * Shows a label and a value from an inflated layout. The setters write straight to the two text
 * views, and the size setter styles both the same way. Apart from the views nothing is stored, so
 * updateTheme has nothing to re-apply.
 */
package com.mitezo.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.R;

public class KValueView extends BaseWidget{
    private TextView txt_label;
    private TextView txt_value;
    public KValueView(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        View view=LayoutInflater.from(mContext).inflate(R.layout.com_k_value,null);
        txt_label=view.findViewById(R.id.txt_label);
        txt_value =view.findViewById(R.id.txt_value);
        return view;
    }

    public void setTxt_label(String txt_label) {
        this.txt_label.setText(txt_label);
    }

    public void setTxt_value(String txt_value) {
        this.txt_value.setText(txt_value);
    }

    /**
     * Applies one size in the given unit to both texts so they stay the same height; unit is a
     * TypedValue unit constant such as COMPLEX_UNIT_SP.
     */
    public void setTxtSize(int unit,int dpSize){
        txt_label.setTextSize(unit,dpSize);
        txt_value.setTextSize(unit,dpSize);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
