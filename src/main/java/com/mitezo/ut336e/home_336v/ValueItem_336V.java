/*
 * Inflates a value tile holding a name, a value, a unit, a background image and an icon, and
 * exposes setters for each. setTxt_value splits a combined string into value and unit at an
 * underscore or a newline.
 */
package com.mitezo.ut336e.home_336v;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

/**
 * 336版本，主页面的真空度显示
 */
public class ValueItem_336V extends BaseWidget {
    /**
     * Fields are package-private and bound only in initView, so the setters need the view inflated
     * first.
     */
    LinearLayout lay_head;

    TextView txt_name;
    TextView txt_value;
    TextView txt_unit;
    ImageView img_background;
    ImageView img_ic;

    public ValueItem_336V(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    protected View initView() {
        View rect = View.inflate(mContext, R.layout.ut336e_valueitem_336v, null);
        lay_head = rect.findViewById(R.id.lay_head);

        txt_name = rect.findViewById(R.id.txt_name);
        txt_value = rect.findViewById(R.id.txt_value);
        txt_unit = rect.findViewById(R.id.txt_unit);
        img_background = rect.findViewById(R.id.img_background);
        img_ic = rect.findViewById(R.id.img_ic);
        return rect;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setTitle(String title){
        txt_name.setText(title);
    }

    public void setImg_background(Drawable drawable){
        // The drawable is set as the view's background, not its image source; setIcon does the
        // same.
        img_background.setBackground(drawable);
    }

    public void setIcon(Drawable drawable){
        img_ic.setBackground(drawable);
    }

    public void setTxt_value(String  value){
        try {
            // Underscore is checked before newline; e.g. "12.5_Pa" shows "12.5" with unit "Pa",
            // and parts after the second are ignored. Input like "12_" yields one part, so str[1]
            // throws after the value is set; the catch also absorbs a null value.
            if(value.contains("_")) {
                String[] str = value.split("_");
                txt_value.setText(str[0]);
                txt_unit.setText(str[1]);
            }else if(value.contains("\n")){
                String[] str = value.split("\n");
                txt_value.setText(str[0]);
                txt_unit.setText(str[1]);
            }else {
                // With no separator only the value text changes, and the unit view keeps its
                // previous text.
                txt_value.setText(value + "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setColors(int value_color,int unit_color){
        // Value and unit colours are set separately, so the two can differ.
        txt_value.setTextColor(value_color);
        txt_unit.setTextColor(unit_color);
    }

}
