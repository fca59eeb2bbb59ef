/*
 * Reusable row for the settings list: a title, a value text, left and right icons, a switch and a
 * bottom divider, each shown or hidden by its own method. A click anywhere on the row goes to the
 * listener given to setOnclick. switch_ is public so callers can reach the switch directly.
 */
package com.mitezo.ut336e.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.R;

/**
 * 设置界面Item
 */
public class SettingItem extends BaseWidget {
    public Switch switch_;

    private View line_bottom;
    private TextView txt_title,txt_value;
    private ImageView img,img_right;

    private String titleStr;

    public SettingItem(Context context) {
        super(context);
        // The left icon starts visible; call showIcon(false) to hide it.
        showIcon(true);//默认显示
    }

    /**
     * 默认显示
     * @param show
     */
    public void showIcon(boolean show){
        if(show){
            img.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_sett_item, null);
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

    public void setTxt_title(String title){
        // The title is also cached so getTitleStr can return it; it stays null until this is first
        // called.
        titleStr = title;
        txt_title.setText(title);
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTxt_value(String value){
        txt_value.setText(value);
    }

    public void setTxt_Color(int color){
        txt_title.setTextColor(color);
    }

    /**
     * @param show
     */
    public void showLine(boolean show){
        if(show){
            line_bottom.setVisibility(View.VISIBLE);
        }else{
            line_bottom.setVisibility(View.GONE);
        }
    }

    public void setImg(Drawable left,Drawable right){
        // Both icons are set as backgrounds, so they stretch to the size of their image views.
        // Passing null removes an icon's image.
        img.setBackground(left);
        img_right.setBackground(right);
    }

    public void showSwitch(boolean show){
        if(show){
            switch_.setVisibility(View.VISIBLE);
        }else{
            switch_.setVisibility(View.GONE);
        }
    }
    public void showRightImg(boolean show){
        if(show){
            img_right.setVisibility(View.VISIBLE);
        }else{
            img_right.setVisibility(View.GONE);
        }
    }

    public void setSwitchStatus(boolean flag){
        // setChecked fires any change listener attached to switch_ when the state actually
        // changes.
        switch_.setChecked(flag);
    }

    public void setOnclick(View.OnClickListener click){
        // The listener is attached to the row root, so a tap anywhere in the row triggers it.
        root.setOnClickListener(click);
    }

}
