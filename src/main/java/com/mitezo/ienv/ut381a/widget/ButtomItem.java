/*
 * Wraps an inflated two-button bar as a BaseWidget, letting a caller set each button's background,
 * width, text and click handler. Click wiring is installed once at construction and forwards
 * single clicks to whatever handlers are stored at that moment, so handlers can be set or replaced
 * later with setClickListener.
 */
package com.mitezo.ienv.ut381a.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut381a.R;

public class ButtomItem extends BaseWidget {
    Button btn_1;

    Button btn_2;

    View.OnClickListener clickListener_1;
    View.OnClickListener clickListener_2;


    public ButtomItem(Context context) {
        // bindClick must follow super(context), since the base constructor is what runs initView
        // and fills btn_1 and btn_2; called any earlier it would reach null buttons.
        super(context);//调用initView()
        bindClick();
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout._381a_button_widget, null);

        btn_1 = root.findViewById(R.id.btn_1);
        btn_2 = root.findViewById(R.id.btn_2);
        return root;
    }

    /**
     * The width goes straight into the layout params in pixels, so callers convert from dp first,
     * as ImgViewPanel does for 200 dp.
     */
    public void setBtn_1_Background(Drawable drawable,int width){
        btn_1.setBackground(drawable);
        btn_1.getLayoutParams().width=width;


    }

    public void setBtn_2_Background(Drawable drawable){
        btn_2.setBackground(drawable);

    }
    public void setText(String str_1, String str_2) {
        btn_1.setText(str_1);
        btn_2.setText(str_2);
    }

    private void bindClick() {
        btn_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View mView) {
                if (clickListener_1 != null) {
                    clickListener_1.onClick(mView);
                }
            }

            @Override
            protected void onFastClick(View mView) {
            }
        });
        btn_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View mView) {
                if (clickListener_2 != null) {
                    clickListener_2.onClick(mView);
                }
            }

            @Override
            protected void onFastClick(View mView) {
            }
        });
    }

    /**
     * Either argument may be null to leave that button without a handler. The change takes effect
     * on the next click because bindClick's listeners read these fields each time.
     */
    public void setClickListener(View.OnClickListener click1, View.OnClickListener click2) {
        clickListener_1 = click1;
        clickListener_2 = click2;
    }


    @Override
    protected boolean updateTheme() {
        return false;
    }
}
