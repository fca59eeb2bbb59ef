/*
 * Wraps a two-button row inflated from a layout and sends each button's single clicks to a
 * View.OnClickListener supplied by the caller. The constructor wires the click handlers once.
 * Those handlers read the listener fields at click time, so setClickListener can swap the
 * listeners later.
 */
package com.mitezo.ut336p.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336p.R;

public class ButtomItem extends BaseWidget {

    Button btn_1;
    Button btn_2;

    public ButtomItem(Context context) {
        super(context);
        // Must come after super(context), because bindClick dereferences btn_1 and btn_2, which
        // only initView assigns.
        bindClick();
    }

    @Override
    protected View initView() {
      View root=  LayoutInflater.from(mContext).inflate(R.layout.ut336p_button_widget,null);
        btn_1=root.findViewById(R.id.btn_1);
        btn_2=root.findViewById(R.id.btn_2);
        return root;
    }

    public void setBtn_1_Background(Drawable background,int width) {
        this.btn_1.setBackground(background);
        // width is in pixels and is written into the button's existing layout params; ImgViewPanel
        // passes a value already converted with dip2px.
        btn_1.getLayoutParams().width=width;
    }


    public void setBtn_2_Background(Drawable background) {
        this.btn_2.setBackground(background);
    }


    public void setText(String txt_1, String txt_2) {
        btn_1.setText(txt_1);
        btn_2.setText(txt_2);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }


    private void bindClick() {
        btn_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Reads the field at click time, so a listener set after construction still fires,
                // and a null field makes the tap do nothing.
                if (clickListener_1 != null) clickListener_1.onClick(v);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (clickListener_2 != null) clickListener_2.onClick(v);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }
    /**
     * Either may be null, and setClickListener replaces both together.
     */
    View.OnClickListener clickListener_1;
    View.OnClickListener clickListener_2;

    public void setClickListener(View.OnClickListener clickListener_1, View.OnClickListener clickListener_2) {
        this.clickListener_1 = clickListener_1;
        this.clickListener_2 = clickListener_2;
    }
}
