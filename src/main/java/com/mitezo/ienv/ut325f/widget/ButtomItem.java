/*
 * Wraps a two-button layout as a widget: initView inflates the layout and keeps both buttons, then
 * the constructor hooks each button to forward single clicks to a listener supplied through
 * setClickListener. The click wrappers read the listener fields only when a click arrives, so
 * owners may set or replace listeners, text, backgrounds and the first button's width at any time
 * after construction.
 */
package com.mitezo.ienv.ut325f.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut325f.R;

public class ButtomItem extends BaseWidget {
    /**
     * These fields have no initializer, so a value assigned to them while the superclass
     * constructor runs is not reset afterwards.
     */
    Button btn_1;
    Button btn_2;

    View.OnClickListener clickListener_1;
    View.OnClickListener clickListener_2;

    public ButtomItem(Context mContext) {
        super(mContext);
        // Needs btn_1 and btn_2 already found by initView, or setOnClickListener is called on
        // null.
        bindClick();
    }

    @Override
    protected View initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout._325f_button_widget, null);
        btn_1 = v.findViewById(R.id.btn_1);
        btn_2 = v.findViewById(R.id.btn_2);
        return v;
    }

    public void setBtn_1_Background(Drawable background, int width) {
        btn_1.setBackground(background);
        // Writes the width, in pixels, straight into the button's existing layout params.
        btn_1.getLayoutParams().width = width;
    }

    public void setBtn_2_Background(Drawable background) {
        btn_2.setBackground(background);
    }

    public void setText(String txt1, String txt2) {
        btn_1.setText(txt1);
        btn_2.setText(txt2);
    }

    private void bindClick() {
        btn_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (clickListener_1 != null) {
                    clickListener_1.onClick(v);
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (clickListener_2 != null) {
                    clickListener_2.onClick(v);
                }
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    public void setClickListener(View.OnClickListener clickListener_1, View.OnClickListener clickListener_2) {
        this.clickListener_1 = clickListener_1;
        this.clickListener_2 = clickListener_2;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
