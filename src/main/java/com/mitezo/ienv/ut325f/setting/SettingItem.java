/*
 * Wraps one inflated settings row holding a title, a left icon, a right image, a switch and a
 * bottom divider. Its setters change the text, images and switch state and show or hide each part.
 * The left icon is made visible in the constructor, while the other parts keep the visibility the
 * layout gives them until a show method is called.
 */
package com.mitezo.ienv.ut325f.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;

public class SettingItem extends BaseWidget {

    private TextView txt_title;
    private ImageView img;
    private ImageView img_right;
    private View line_bottom;
    Switch  switch_;

    public SettingItem(Context context) {
        super(context);
        showIcon(true);
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the row lays out as if the icon were absent;
     * showLine, showSwitch and showRightImg hide their parts the same way.
     */
    public void showIcon(boolean isshow) {
        if (isshow) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout._325f_setting_main_item, null);
        txt_title = root.findViewById(R.id.txt_title);
        img = root.findViewById(R.id.img);
        img_right = root.findViewById(R.id.img_right);
        line_bottom = root.findViewById(R.id.line_bottom);
        switch_=root.findViewById(R.id.switch_);
        return root;
    }


    public void setTxt_title(String __title) {
        txt_title.setText(__title);
    }


    public void showLine(boolean show){
        if(show){
            line_bottom.setVisibility(View.VISIBLE);
        }else {
            line_bottom.setVisibility(View.GONE);
        }
    }


    /**
     * Images are set as view backgrounds, so each one is drawn to fill its view's bounds; passing
     * null clears that image.
     */
    public void setImg(Drawable left ,Drawable right){
        img.setBackground(left);
        img_right.setBackground(right);
    }


    public void showSwitch(boolean show){
        if(show){
            switch_.setVisibility(View.VISIBLE);
        }else {
            switch_.setVisibility(View.GONE);
        }
    }

    /**
     * The flag toggles img_right, the right-hand image.
     */
    public void showRightImg(boolean _leftImgIsVisiable) {
        if (_leftImgIsVisiable) {
            img_right.setVisibility(View.VISIBLE);
        } else {
            img_right.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the switch state whether or not the switch is currently shown.
     */
    public void setSwitchStatus(boolean status){
        switch_.setChecked(status);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }



    /**
     * The listener is attached to the row's root view from BaseWidget, so it covers the whole row
     * and not just the title.
     */
    public void setOnclick(View.OnClickListener onClick){
        root.setOnClickListener(onClick);
    }
}
