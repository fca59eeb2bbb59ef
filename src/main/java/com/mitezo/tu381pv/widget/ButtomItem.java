/*
 * Wraps an inflated two-button layout and sends each button's taps to a listener that the caller
 * supplies later through setClickListener. The buttons get fixed ComClickListener wrappers at
 * construction. Those wrappers look up clickListener_1 and clickListener_2 on every tap, so
 * listeners can be set or swapped at any time.
 */
package com.mitezo.tu381pv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.tu381pv.R;

public class ButtomItem extends BaseWidget {

    Button btn_1;


    Button btn_2;







    View.OnClickListener clickListener_1;

    View.OnClickListener clickListener_2;


    public ButtomItem(Context mContext) {
        super(mContext);

        // btn_1 and btn_2 are assigned only in initView, so bindClick needs initView to have run
        // already, or it dereferences a null button.
        bindClick();

    }

    @Override
    protected View initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.ut381pv_button_widget, null);

        btn_1 = view.findViewById(R.id.btn_1);
        btn_2 = view.findViewById(R.id.btn_2);



        return view;
    }



    /**
     * The width is in pixels and replaces the button's layout-params width; ImgViewPanel passes
     * 200 dp converted to pixels.
     */
    public void setBtn_1_Background(Drawable drawable, int width) {
        btn_1.setBackground(drawable);
        btn_1.getLayoutParams().width = width;
    }

    public void setBtn_2_Background(Drawable drawable) {
        btn_2.setBackground(drawable);
    }




    public void setText(String text1, String text2) {
        btn_1.setText(text1);
        btn_2.setText(text2);
    }



    private void bindClick() {

        btn_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Only onSingleClick forwards, and only when a listener is set; onFastClick is
                // empty, so those taps are dropped.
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


    /**
     * Either argument may be null, and that button's taps are then ignored.
     */
    public void setClickListener(View.OnClickListener clickListener_1, View.OnClickListener clickListener_2) {
        this.clickListener_1 = clickListener_1;
        this.clickListener_2 = clickListener_2;
    }



    @Override
    protected boolean updateTheme() {
        return false;
    }
}
