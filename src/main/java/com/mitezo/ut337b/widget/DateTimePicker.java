/*
 * Sets up a date-and-time popup on BaseWidget, inflating ut337b_picker_datetime and finding its
 * title, two action buttons and the date and time tab views. Both the left and right buttons close
 * it. If a PopupWindow was supplied through setPopupWindow they dismiss that window, and otherwise
 * they remove the widget's root view. setSelected stores six date and time fields, and
 * setOnChangeListener stores a callback whose signature carries those same six values.
 */
package com.mitezo.ut337b.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;

public class DateTimePicker extends BaseWidget {
    /**
     * Date and time fields filled only by setSelected.
     */
    int year;
    int moth;
    int day;

    int hh;
    int mm;
    int ss;

    Button btn_left;
    Button btn_right;
    TextView txt_title;

    Button btn_dateTab;
    Button btn_timeTab;

    LinearLayout lay_dateTab;
    LinearLayout lay_timeTab;

    OnChangeListener mOnChangeListener;

    /**
     * Optional host window; once set, the buttons dismiss it instead of removing the root view.
     */
    PopupWindow popupWindow;

    public DateTimePicker(Context context, Activity mActivity) {
        super(context, mActivity);
        // Runs after super(...), relying on the buttons that initView looked up.
        bindClick();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_picker_datetime, null);
        btn_left = view.findViewById(R.id.btn_left);
        btn_right = view.findViewById(R.id.btn_right);
        txt_title = view.findViewById(R.id.txt_title);

        btn_dateTab = view.findViewById(R.id.btn_dateTab);
        btn_timeTab = view.findViewById(R.id.btn_timeTab);

        lay_dateTab = view.findViewById(R.id.lay_dateTab);
        lay_timeTab = view.findViewById(R.id.lay_timeTab);
        return view;
    }

    private void bindClick() {
        btn_left.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The early return keeps the root view in place when a popup window is dismissed
                // instead.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Closes the popup in the same way as the left button, dismissing the window first
                // when one is set.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

    }

    /**
     * Stores the six values in the fields without touching any view.
     */
    public void setSelected(int year, int moth, int day, int hh, int mm, int ss) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
    }

    public void setPopupWindow(PopupWindow window) {
        this.popupWindow = window;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.mOnChangeListener = listener;
    }

    public interface OnChangeListener {
        /**
         * Callback signature carrying year, month, day, hour, minute and second.
         */
        void onChange(int year, int moth, int day, int hh, int mm, int ss);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
