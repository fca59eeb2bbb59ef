/*
 * One selectable row with two images, a title or an editable number field, and a check box.
 * Tapping the row checks the box and fires MyListener.onCheck, but only when the box was
 * unchecked, so it acts like a radio button whose siblings the owner clears. setChecked changes
 * the box without notifying anyone.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ienv.ut381a.R;

public class ColorSetItem extends BaseWidget {

    public ColorSetItem(Context context, Activity activity) {
        super(context, activity);
        bindClick();
    }

    ImageView img;
    ImageView img_right;

    TextView txt_title;
    CheckBox cb;

    EditText etx;

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout._381a_color_set_item, null);
        img = root.findViewById(R.id.img);
        img_right = root.findViewById(R.id.img_right);

        txt_title = root.findViewById(R.id.txt_title);

        cb = root.findViewById(R.id.cb);
        etx = root.findViewById(R.id.etx);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    private void bindClick() {

        // An already-checked row returns early, so repeated taps do not re-notify. The box is
        // checked before the listener runs and stays checked even when no listener is set.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (cb.isChecked()) {
                    return;
                }

                cb.setChecked(true);

                if (mMyListener == null) {
                    return;
                }

                mMyListener.onCheck();

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }


    /**
     * Hides both views first, then shows one, so exactly one of the title and the input is visible
     * afterwards.
     */
    public void showInputMode(boolean isInput) {
        txt_title.setVisibility(View.GONE);
        etx.setVisibility(View.GONE);

        if (isInput) {
            etx.setVisibility(View.VISIBLE);
        } else {
            txt_title.setVisibility(View.VISIBLE);
        }
    }


    public void setTxt_title(String title) {
        txt_title.setText(title);
    }

    public void setEtx(String value) {
        etx.setText(value);
    }

    public void setChecked(boolean isChecked) {
        cb.setChecked(isChecked);
    }

    /**
     * Integer.valueOf on the field text: "25" gives 25, while "" or "2.5" throws, which is caught
     * so 0 is returned.
     */
    public int getInput() {
        int mK = 0;
        try {
            mK = Integer.valueOf(etx.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mK;
    }


    /**
     * Fires only on a tap that moves the box from unchecked to checked.
     */
    public interface MyListener {
        void onCheck();
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
