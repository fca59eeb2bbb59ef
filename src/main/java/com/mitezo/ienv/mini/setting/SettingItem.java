/*
 * A single settings row: it inflates a layout holding a title, a value label, an editable value
 * box, a left and a right icon, a switch and a bottom divider, and offers setters that fill these
 * views or show and hide them. The view fields stay null until initView has run. showInut and
 * showText first call hideSomeAll, which clears the whole value area, and then reveal one view. A
 * switch or icon shown before one of those calls is hidden again, so they should be shown
 * afterwards.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;

public class SettingItem extends BaseWidget {
    private TextView txt_title;
    private TextView txt_value;
    private EditText etx_value;
    private ImageView img;
    private ImageView img_right;
    private Switch swt;
    private View line_bottom;

    public SettingItem(Context mContext) {
        super(mContext);
    }

    public String getInput() {
        return etx_value.getText().toString();
    }

    public void setInputType(int type) {
        etx_value.setInputType(type);
        // Only an exact match runs this block. A combined value such as TYPE_CLASS_TEXT |
        // TYPE_TEXT_FLAG_MULTI_LINE is not equal to the flag and leaves the box single-line.
        if (type == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            // Top gravity, no single-line mode and no horizontal scrolling make the text wrap and
            // start at the top of the box.
            etx_value.setGravity(Gravity.TOP);
            etx_value.setSingleLine(false);
            etx_value.setHorizontallyScrolling(false);
        }
    }


    public void showSwitch(boolean show) {
        if (show) {
            swt.setVisibility(View.VISIBLE);
        } else {
            swt.setVisibility(View.GONE);
        }
    }

    public void showIcon(boolean show) {
        if (show) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    public void showInut(boolean show) {
        // With show false, the value label, edit box and switch all end up GONE and the left icon
        // ends up INVISIBLE.
        hideSomeAll();
        if (show) {
            etx_value.setVisibility(View.VISIBLE);
        } else {
            etx_value.setVisibility(View.GONE);
        }
    }

    public void showText(boolean show) {
        hideSomeAll();
        if (show) {
            txt_value.setVisibility(View.VISIBLE);
        } else {
            txt_value.setVisibility(View.GONE);
        }
    }

    /**
     * The left icon becomes INVISIBLE rather than GONE, so it keeps its space in the row while the
     * other three collapse. The title, right icon and divider are left as they are.
     */
    public void hideSomeAll() {
        txt_value.setVisibility(View.GONE);
        etx_value.setVisibility(View.GONE);
        swt.setVisibility(View.GONE);
        img.setVisibility(View.INVISIBLE);
    }


    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.mini_setting_com_item,
                null);
        txt_title = root.findViewById(R.id.txt_title);
        txt_value = root.findViewById(R.id.txt_contend);
        etx_value = root.findViewById(R.id.etx_value);
        img = root.findViewById(R.id.img);
        img_right = root.findViewById(R.id.img_right);
        swt = root.findViewById(R.id.swt);
        line_bottom = root.findViewById(R.id.line_bottom);
        return root;
    }

    public void setTxt_title(String text) {
        txt_title.setText(text);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public void showLine(boolean show) {
        if (show) {
            line_bottom.setVisibility(View.VISIBLE);
        } else {
            line_bottom.setVisibility(View.GONE);
        }
    }

    public void setTxt_value(String txt_value) {
        // Both the label and the edit box get the same text, so the value matches whichever one is
        // visible.
        this.txt_value.setText(txt_value);
        etx_value.setText(txt_value);
    }

    public void setImg(Drawable imgid, Drawable imgid_right) {
        // The drawables are set as backgrounds, not image content, so each one is drawn stretched
        // to the bounds of its ImageView.
        img.setBackground(imgid);
        img_right.setBackground(imgid_right);
    }

    public void setBackground_Color(int color) {
        getRoot().setBackgroundColor(color);
    }

    public void setTextColor(int color_title, int color_value) {
        txt_title.setTextColor(color_title);
        txt_value.setTextColor(color_value);
    }

    public void setBigger() {
        // Only the title grows, to 25 dip. The value text keeps its size.
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
    }

    public void setOnclick(View.OnClickListener listener) {
        root.setOnClickListener(listener);
    }

    public void setCheckAble(boolean check) {
        if (check) {
            // Clickability only blocks touch toggling. setCheckStatus can still change the state.
            swt.setClickable(true);
        } else {
            swt.setClickable(false);
        }
    }

    public void setCheckStatus(boolean check) {
        // Like any CompoundButton.setChecked, this fires the listener from setOnCheck when the
        // state actually changes.
        swt.setChecked(check);
    }

    public boolean getCheckStatus() {
        return swt.isChecked();
    }

    public void setOnCheck(CompoundButton.OnCheckedChangeListener listener) {
        swt.setOnCheckedChangeListener(listener);
    }
}
