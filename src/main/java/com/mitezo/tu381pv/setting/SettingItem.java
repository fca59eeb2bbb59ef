/*
 * A settings row widget: initView inflates one row layout and stores its title, value, left and
 * right icons, bottom divider and switch in fields, and the public setters and show/hide methods
 * then change those views directly. Every method after initView dereferences those fields, so none
 * of them may run before the layout has been inflated.
 */
package com.mitezo.tu381pv.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.tu381pv.R;

public class SettingItem extends BaseWidget {

    /**
     * Keeps the last title passed to setTxt_title so getTitleStr can return it without reading the
     * TextView; it stays null until that setter is called.
     */
    private String titleStr;
    private TextView txt_title;
    private TextView txt_value;
    private ImageView img;
    private ImageView img_right;
    private View line_bottom;
    /**
     * Public so callers can reach the switch directly, for example to attach a listener; its
     * visibility is changed through showSwitch.
     */
    public Switch switch_;//开关，用于界面上有开关的Item
    public SettingItem(Context context) {
        super(context);

        // The left icon starts out visible; img is assigned only in initView, so this call needs
        // the layout to be inflated already.
        showIcon(true);
    }

    public void showIcon(boolean state) {
        if (state) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so the layout params of the XML root are not applied until
        // the row is added to a container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_sett_item, null);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_value = (TextView) view.findViewById(R.id.txt_value);

        img = (ImageView) view.findViewById(R.id.img);
        img_right = (ImageView) view.findViewById(R.id.img_right);
        line_bottom = view.findViewById(R.id.line_bottom);
        switch_ = (Switch) view.findViewById(R.id.switch_);
        return view;
    }






    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void setTxt_title(String str) {
        titleStr = str;
        txt_title.setText(str);
    }

    public String getTitleStr(){
        return titleStr;
    }

    public void setTxt_value(String value) {
        txt_value.setText(value);
    }

    /**
     * Only the title is recoloured; the value text keeps its colour from the layout.
     */
    public void setTxt_Color(int color) {
        txt_title.setTextColor(color);
    }

    public void showLine(boolean isShow) {
        if (isShow) {
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            line_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Both drawables are set as view backgrounds rather than image sources, so each one stretches
     * to fill its ImageView.
     */
    public void setImg(Drawable drawable, Drawable drawable_right) {
        img.setBackground(drawable);
        img_right.setBackground(drawable_right);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden switch also frees its space in the row; the show
     * methods for the icon, divider and right image follow the same rule.
     */
    public void showSwitch(boolean isShow) {
        if (isShow) {
            switch_.setVisibility(View.VISIBLE);
        } else {
            switch_.setVisibility(View.GONE);
        }
    }

    public void showRightImg(boolean isShow) {
        if (isShow) {
            img_right.setVisibility(View.VISIBLE);
        } else {
            img_right.setVisibility(View.GONE);
        }
    }

    public void setSwitchStatus(boolean isChecked) {
        switch_.setChecked(isChecked);
    }


    /**
     * The listener goes on the whole row root, not on the switch, so taps that land on the switch
     * itself are handled by the Switch.
     */
    public void setOnclick(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }



}
