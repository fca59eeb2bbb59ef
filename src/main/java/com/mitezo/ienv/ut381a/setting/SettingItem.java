/*
 * A reusable settings-row widget: initView inflates a row with a left icon, a title, a right icon,
 * a switch and a bottom divider, and the public methods change their content or visibility. The
 * constructor relies on initView having already assigned the view fields during super
 * construction, because it calls showIcon straight afterwards. Each show method picks between
 * VISIBLE and GONE, so a hidden part gives up its space in the row instead of leaving a blank gap.
 */
package com.mitezo.ienv.ut381a.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;

public class SettingItem extends BaseWidget {

    private ImageView img, img_right;
    private TextView txt_title;
    private View line_bottom;
    Switch switch_;

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public SettingItem(Context context) {
        super(context);
        // The left icon is visible by default; callers hide it with showIcon(false) after
        // construction.
        showIcon(true);
    }

    public void showIcon(boolean isShow)
    {
        if(isShow)
        {
            img.setVisibility(View.VISIBLE);
        }
        else
        {
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView() {
        // The layout is inflated with a null parent, so the layout attributes on its root element
        // are not applied here; the container that later adds the view decides its size.
        View view = LayoutInflater.from(mContext).inflate(R.layout._381a_setting_main_item,null);
        txt_title = view.findViewById(R.id.txt_title);
        img = view.findViewById(R.id.img);
        img_right = view.findViewById(R.id.img_right);
        line_bottom = view.findViewById(R.id.line_bottom);
        switch_ = view.findViewById(R.id.switch_);
        return view;
    }

    public void setTxt_title(String str) {
        txt_title.setText(str);
    }

    public void setTxt_Color(int color) {
        txt_title.setTextColor(color);
    }

    public void showLine(boolean isShow)
    {
        if(isShow){
            line_bottom.setVisibility(View.VISIBLE);
        }
        else
        {
            line_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Both drawables are applied as view backgrounds, not image sources, so each one is stretched
     * to the bounds of its ImageView.
     */
    public void setImg(Drawable resid,Drawable rightResid)
    {
        img.setBackground(resid);
        img_right.setBackground(rightResid);
    }

    public void showSwitch(boolean isShow)
    {
        if(isShow)
        {
            switch_.setVisibility(View.VISIBLE);
        }
        else
        {
            switch_.setVisibility(View.GONE);
        }
    }

    public void showRightImg(boolean isShow)
    {
        if(isShow)
        {
            img_right.setVisibility(View.VISIBLE);
        }
        else
        {
            img_right.setVisibility(View.GONE);
        }
    }

    public void setSwitchStatus(boolean isOpen)
    {
        switch_.setChecked(isOpen);
    }
    /**
     * The listener goes on the inherited root view, so a tap anywhere on the row reaches it,
     * except on child views such as the switch that handle their own touches.
     */
    public void setOnclick(View.OnClickListener onclick){
        root.setOnClickListener(onclick);
    }
}
