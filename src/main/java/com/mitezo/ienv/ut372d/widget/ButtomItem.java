/*
 * A two-button bar inflated from a layout, where each button's clicks are forwarded to a listener
 * the owner registers later; callers can also restyle the first button's background and width and
 * set both labels.
 */
package com.mitezo.ienv.ut372d.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut372d.R;

public class ButtomItem extends BaseWidget {
    Button btn_1, btn_2;
    public ButtomItem(Context context) {
        super(context);

        // bindClick dereferences btn_1 and btn_2, so initView must already have assigned them by
        // the time the constructor reaches this call.
        bindClick();
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout._372d_button_widget, null);

        btn_1 = view.findViewById(R.id.btn_1);
        btn_2 = view.findViewById(R.id.btn_2);

        return view;
    }

    public void setBtn_1_Background(Drawable drawable, int width){
        btn_1.setBackground(drawable);
        // Width is in pixels and edits the existing layout params in place, so it applies at the
        // next layout pass.
        btn_1.getLayoutParams().width = width;
    }
    public void setBtn_2_Background(Drawable drawable){
        btn_2.setBackground(drawable);
    }

    public void setText(String w1, String w2){
        btn_1.setText(w1);
        btn_2.setText(w2);
    }


    /**
     * Read at click time, so listeners may be set or replaced any time after construction; a null
     * listener makes its button do nothing.
     */
    View.OnClickListener clickListener_1, clickListener_2;

    private void bindClick() {
        btn_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(clickListener_1 != null){
                    clickListener_1.onClick(v);
                }
            }

            // Only onSingleClick forwards; this handler is left empty, so those clicks are
            // dropped.
            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(clickListener_2 != null){
                    clickListener_2.onClick(v);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }
    public void setClickListener(View.OnClickListener clickListener_1, View.OnClickListener clickListener_2){
        this.clickListener_1 = clickListener_1;
        this.clickListener_2 = clickListener_2;
    }

}
