/*
 * Provides one settings row: it inflates a layout with a title, a value text, a left and a right
 * icon, a bottom divider and a switch, and exposes setters to fill, show or hide each part. The
 * left icon starts hidden, and the click listener covers the whole row.
 */
package com.mitezo.ut337b.setting.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.R;

public class SettingItem extends BaseWidget {
    private TextView txt_title;
    private TextView txt_value;
    private ImageView img;
    private ImageView img_right;
    private View line_bottom;
    public Switch switch_;

    /**
     * Keeps the last string passed to setTxt_title so getTitleStr can return it without reading
     * the TextView; it is null until the first call.
     */
    private String titleStr;

    public SettingItem(Context context) {
        super(context);
        // showIcon touches img, which only initView assigns, so this call relies on super(context)
        // having built the view.
        showIcon(false);
    }

    public void showIcon(boolean isVisible) {
        if (isVisible) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }


    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut337b_sett_item, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_value = view.findViewById(R.id.txt_value);
        img = view.findViewById(R.id.img);
        img_right = view.findViewById(R.id.img_right);
        line_bottom = view.findViewById(R.id.line_bottom);
        switch_ = view.findViewById(R.id.switch_);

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

    public String getTitleStr() {
        return titleStr;
    }

    public void setTxt_value(String str) {
        txt_value.setText(str);
    }

    public void setTxt_Color(int color) {
        txt_title.setTextColor(color);
    }

    public void showLine(boolean isVisible) {
        if (isVisible) {
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            line_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Both drawables are applied as backgrounds, so each one is stretched to its ImageView's size,
     * and passing null clears that icon.
     */
    public void setImg(Drawable drawable_img, Drawable drawable_img2) {
        img.setBackground(drawable_img);
        img_right.setBackground(drawable_img2);
    }

    public void showSwitch(boolean isVisible) {
        if (isVisible) {
            switch_.setVisibility(View.VISIBLE);
        } else {
            switch_.setVisibility(View.GONE);
        }
    }

    public void showRightImg(boolean isVisible) {
        if (isVisible) {
            img_right.setVisibility(View.VISIBLE);
        } else {
            img_right.setVisibility(View.GONE);
        }
    }

    //避免该操作导致回调处理，先检测是否与之前的状态一致
    public void setSwitchStatus(boolean isChecked) {
        // When the state does differ, setChecked fires the switch's change listener as usual.
        if (isChecked != switch_.isChecked()) {
            switch_.setChecked(isChecked);
        }
    }

    public boolean getSwitchStatus() {
        return switch_.isChecked();
    }

    /**
     * The listener goes on the row's root, so a tap anywhere in the row triggers it, not just a
     * tap on the title or icons.
     */
    public void setOnclick(View.OnClickListener onClickListener) {
        root.setOnClickListener(onClickListener);
    }

}
