/*
 * Wraps an inflated two-button layout and passes each button's single clicks to listeners the
 * owner supplies later through setClickListener.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.mini.R;

public class ButtomItem extends BaseWidget {
    View.OnClickListener clickListener_1;
    View.OnClickListener clickListener_2;

    Button btn_1;
    Button btn_2;

    public ButtomItem(Context mContext) {
        super(mContext);

        bindClick();
    }


    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.mini_button_widget, null);

        btn_1 = root.findViewById(R.id.btn_1);
        btn_2= root.findViewById(R.id.btn_2);

        return root;
    }

    /**
     * mWidth is written straight into btn_1's existing layout params, in pixels, so btn_1 must
     * already have params from the inflated layout.
     */
    public void setBtn_1_Background(Drawable mDrawable,int mWidth){
        btn_1.setBackground(mDrawable);
        btn_1.getLayoutParams().width = mWidth;
    }

    public void setBtn_2_Background(Drawable mDrawable){
        btn_2.setBackground(mDrawable);
    }

    public void setText(String str1,String str2){
        btn_1.setText(str1);
        btn_2.setText(str2);
    }

    /**
     * Installed once in the constructor; each handler reads its listener field at click time, so
     * setClickListener can come later or replace earlier listeners. Clicks that ComClickListener
     * reports as fast are ignored, and a click with no listener set does nothing.
     */
    private void bindClick() {
        this.btn_1.setOnClickListener(new ComClickListener() {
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
        this.btn_2.setOnClickListener(new ComClickListener() {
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
     * Either argument can be null to leave that button without an action.
     */
    public void setClickListener(View.OnClickListener clickListener_1,View.OnClickListener clickListener_2) {
       this.clickListener_1 = clickListener_1;
       this.clickListener_2 = clickListener_2;
    }


    /**
     * Nothing here depends on the theme; it always returns false.
     */
    @Override
    protected boolean updateTheme() {
        return false;
    }
}
