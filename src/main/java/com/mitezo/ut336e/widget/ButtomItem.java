/*
 * Two-button row widget: initView inflates the layout and keeps both buttons, the constructor then
 * wires each button to a ComClickListener, and those handlers forward single clicks to whichever
 * listeners setClickListener last stored. Backgrounds, the first button's width and both labels
 * are set through the public setters.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;

public class ButtomItem extends BaseWidget {

    Button btn_1, btn_2;

    public ButtomItem(Context context) {
        super(context);
        // bindClick dereferences btn_1 and btn_2, which only initView assigns, so it works only
        // because initView has already run inside super(context).
        bindClick();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ut336e_button_widget, null);
        btn_1 = view.findViewById(R.id.btn_1);
        btn_2 = view.findViewById(R.id.btn_2);
        return view;
    }

    public void setBtn_1_Background(Drawable drawable,int width) {
        btn_1.setBackground(drawable);
        // The width, in pixels, is written straight into the button's existing LayoutParams.
        btn_1.getLayoutParams().width=width;
    }

    public void setBtn_2_Background(Drawable drawable) {
        btn_2.setBackground(drawable);
    }

    public void setText(String s1,String s2) {
        btn_1.setText(s1);
        btn_2.setText(s2);
    }

    /**
     * Read at click time, so setClickListener can be called any time after construction; a null
     * listener makes that button do nothing.
     */
    View.OnClickListener clickListener_1,clickListener_2;

    private void bindClick() {
        btn_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (ButtomItem.this.clickListener_1 != null) {
                    ButtomItem.this.clickListener_1.onClick(v);
                }
            }

            // Left empty, so clicks that ComClickListener sends here instead of onSingleClick are
            // ignored.
            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (ButtomItem.this.clickListener_2 != null) {
                    ButtomItem.this.clickListener_2.onClick(v);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    public void setClickListener(View.OnClickListener clickListener_1,View.OnClickListener clickListener_2) {
        this.clickListener_1 = clickListener_1;
        this.clickListener_2 = clickListener_2;
    }
}
