/*
 * A single settings row widget: initView inflates the row layout and keeps references to its
 * title, value text, left and right icons, bottom divider and switch. The setters and show methods
 * then change text, images and visibility on those views after construction. The left icon starts
 * visible.
 */
package com.mitezo.ut336p.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.R;

public class SettingItem extends BaseWidget {

    private TextView txt_title;
    private TextView txt_value;
    private ImageView img;
    private ImageView img_right;
    private View line_bottom;

    /**
     * Public so callers can reach the switch directly, for example to listen for its changes.
     */
    public Switch switch_;;

    /**
     * Copy of the last title passed to setTxt_title, so getTitleStr can return it without reading
     * the TextView; it is null until that setter is called.
     */
    private String titleStr;

    public SettingItem(Context context) {
        super(context);

        // Needs img to be already set by initView; this makes the left icon visible by default.
        showIcon(true);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view takes no space in the row.
     */
    public void showIcon(boolean isShow) {
        if (isShow) {
            img.setVisibility(View.VISIBLE);
        } else
            img.setVisibility(View.GONE);
    }

    @Override
    protected View initView() {
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336p_sett_item, null);

        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_value = (TextView) view.findViewById(R.id.txt_value);
        img = (ImageView) view.findViewById(R.id.img);
        img_right = (ImageView) view.findViewById(R.id.img_right);
        line_bottom = view.findViewById(R.id.line_bottom);
        switch_ = view.findViewById(R.id.switch_);

        return view;
    }

    public void setTxt_title(String value) {
        txt_title.setText(value);
        this.titleStr = value;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTxt_value(String value) {
        txt_value.setText(value);
    }

    public void setTxt_Color(int color) {
        txt_title.setTextColor(color);
    }

    public void showLine(boolean isShow) {
        if (isShow) {
            line_bottom.setVisibility(View.VISIBLE);
        } else
            line_bottom.setVisibility(View.GONE);
    }

    /**
     * Sets backgrounds rather than image sources, so each drawable is stretched to its view's
     * bounds; a null drawable clears that icon.
     */
    public void setImg(Drawable drawable, Drawable drawable_right) {
        img.setBackground(drawable);
        img_right.setBackground(drawable_right);
    }

    public void showSwitch(boolean isShow) {
        if (isShow) {
            switch_.setVisibility(View.VISIBLE);
        } else
            switch_.setVisibility(View.GONE);
    }

    public void showRightImg(boolean isShow) {
        if (isShow) {
            img_right.setVisibility(View.VISIBLE);
        } else
            img_right.setVisibility(View.GONE);
    }

    public void setSwitchStatus(boolean status) {
        switch_.setChecked(status);
    }

    /**
     * Listens on the whole row's root view, so taps anywhere on the row reach the listener, while
     * the switch handles its own taps.
     */
    public void setOnclick(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
