/*
 * Shows a year, month and day popup on BaseWidget, using three ValuePicker wheels whose choices
 * are mirrored in the year, moth and day fields. bindPicker fills the year wheel with 2000 to 2098
 * and the month wheel with 1 to 12. It then builds the day wheel from TimeUtil.getDatesOfMoth for
 * the chosen year and month. Wheel listeners update the fields and rebuild the day list whenever
 * year or month changes, and setSelected pushes a caller's date into both fields and wheels.
 * Confirm removes the root view and reports the three fields through OnChangeListener, while
 * Cancel only removes it.
 */
package com.mitezo.ut337b.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.ArrayList;
import java.util.List;

public class DatePicker extends BaseWidget {

    LinearLayout lay_head;
    ValuePicker picker_year;
    ValuePicker picker_moth;
    ValuePicker picker_day;

    TextView txt_yearLab;
    TextView txt_monthLab;
    TextView txt_dayLab;

    Button btn_confirm;
    Button btn_cancel;
    TextView txt_title;

    OnChangeListener mOnChangeListener;

    /**
     * Current selection as plain numbers: a four-digit year, a 1-based month and a 1-based day of
     * month. These are the values Confirm reports.
     */
    int year;
    int moth;
    int day;

    String langStr_confirm="Confirm";
    String langStr_cancel="Cancel";

    /**
     * bindPicker runs before updateTheme, and both rely on the wheels and buttons that initView
     * looked up during super(...).
     */
    public DatePicker(Context context, Activity mActivity) {
        super(context, mActivity);
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_picker_date, null);
        lay_head = view.findViewById(R.id.lay_head);
        txt_yearLab = view.findViewById(R.id.txt_yearLab);
        txt_monthLab = view.findViewById(R.id.txt_monthLab);
        txt_dayLab = view.findViewById(R.id.txt_dayLab);

        txt_title = view.findViewById(R.id.txt_title);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);

        picker_year = view.findViewById(R.id.picker_year);
        picker_moth = view.findViewById(R.id.picker_moth);
        picker_day = view.findViewById(R.id.picker_day);

        initTitle(lay_head);
        return view;
    }

    @Override
    protected boolean updateTheme() {

        // Uses the same curtain and text colours as ComPicker, applied to each of the three
        // wheels.
        int curtainColor = Color.parseColor("#FFE1D0");
        int textColor = Color.parseColor("#F97932");
        picker_year.setSelectedItemTextColor(textColor);
        picker_moth.setSelectedItemTextColor(textColor);
        picker_day.setSelectedItemTextColor(textColor);

        picker_year.setCurtainColor(curtainColor);
        picker_moth.setCurtainColor(curtainColor);
        picker_day.setCurtainColor(curtainColor);

        picker_year.setShowCurtainBorder(false);
        picker_moth.setShowCurtainBorder(false);
        picker_day.setShowCurtainBorder(false);

        // Button labels follow the language type stored in ModuleConfig and replace the English
        // field defaults.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        langStr_confirm = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Com_Confirm);
        langStr_cancel = LangUtil_ut337b.getInstance().getWordStrByType(mContext,langType, LangKey.Com_Cancel);

        btn_confirm.setText(langStr_confirm);
        btn_cancel.setText(langStr_cancel);

        return false;
    }

    private void initTitle(ViewGroup lay) {
        btn_confirm.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Removing the root first means the listener runs after the popup has already
                // closed.
                LayoutUtil.removeView(getRoot());
                if (mOnChangeListener != null) {
                    // Reports the fields rather than reading the wheels, so the result is only as
                    // current as the listeners and setSelected keep those fields.
                    mOnChangeListener.onChange(year, moth, day);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void bindPicker() {
        // All three wheels start on their first entry, and the year, moth and day fields match them.
        List<ValuePicker.SelectBean> mDatas_YYYY = genYYYY();
        List<ValuePicker.SelectBean> mDatas_Moth = genMon();
        picker_year.setData(mDatas_YYYY);
        picker_year.setSelectedItem(mDatas_YYYY.get(0), false);
        year = (int) mDatas_YYYY.get(0).value;
        picker_moth.setData(mDatas_Moth);
        picker_moth.setSelectedItem(mDatas_Moth.get(0), false);
        moth = (int) mDatas_Moth.get(0).value;
        // Built only after year and moth are taken from the first entries, because the number of
        // days depends on both.
        List<ValuePicker.SelectBean> mDatas_Day = genDay(year, moth);
        picker_day.setData(mDatas_Day);
        picker_day.setSelectedItem(mDatas_Day.get(0), false);
        day = (int) mDatas_Day.get(0).value;
        picker_year.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                // Only the year field and the day wheel's list change here. The day field changes
                // only through the day wheel's own listener or through setSelected.
                year = (int) selectBean.value;
                // Before any month has been chosen, moth holds the initial month.
                List<ValuePicker.SelectBean> mDay = genDay(year, moth);
                picker_day.setData(mDay);
                if (mOnChangeListener != null) {
                }
            }
        });
        picker_moth.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                moth = (int) selectBean.value;
                // Rebuilds the day list for the new month with the current year, so the count
                // follows that month.
                List<ValuePicker.SelectBean> mDay = genDay(year, moth);
                picker_day.setData(mDay);
                if (mOnChangeListener != null) {
                }
            }
        });
        picker_day.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                // The day wheel's listener is the only place a user's scroll reaches the day
                // field.
                day = (int) selectBean.value;
                if (mOnChangeListener != null) {
                }
            }
        });
    }

    private List<ValuePicker.SelectBean> genYYYY() {
        List<ValuePicker.SelectBean> mDatas = new ArrayList<>();
        // The bound is exclusive, so the list runs from 2000 to 2098, 99 entries, with id, name
        // and value all equal to the year.
        for (int i = 2000; i < 2099; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            mDatas.add(bean);
        }
        return mDatas;
    }

    private List<ValuePicker.SelectBean> genMon() {
        List<ValuePicker.SelectBean> mDatas = new ArrayList<>();
        // Twelve entries for months 1 to 12, each with the same id, value and displayed number.
        for (int i = 1; i <= 12; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            mDatas.add(bean);
        }
        return mDatas;
    }

    private List<ValuePicker.SelectBean> genDay(int year, int moth) {
        List<ValuePicker.SelectBean> mDatas = new ArrayList<>();
        // The list holds 1 to dayCount, so a count of zero or less gives an empty list.
        int dayCount = TimeUtil.getDatesOfMoth(year, moth);
        for (int i = 1; i <= dayCount; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            mDatas.add(bean);
        }
        return mDatas;
    }

    public void setSelected(int year, int moth, int day) {
        // The fields are set before the try, so they keep the caller's values even if a wheel call
        // below throws.
        this.year = year;
        this.moth = moth;
        this.day = day;
        try {
            // A fresh bean is built with id, value and name equal to the requested number, rather
            // than an entry taken from the wheel's list.
            ValuePicker.SelectBean selected_year = new ValuePicker.SelectBean();
            selected_year.id = year;
            selected_year.value = year;
            selected_year.name = "" + year;
            picker_year.setSelectedItem(selected_year, false);

            ValuePicker.SelectBean selected_moth = new ValuePicker.SelectBean();
            selected_moth.id = moth;
            selected_moth.value = moth;
            selected_moth.name = "" + moth;
            picker_moth.setSelectedItem(selected_moth, false);

            // The day list is rebuilt for the requested year and month before the day is selected,
            // so the wheel offers that month's day count.
            List<ValuePicker.SelectBean> dayList = genDay(year, moth);
            picker_day.setData(dayList);
            ValuePicker.SelectBean selected_day = new ValuePicker.SelectBean();
            selected_day.id = day;
            selected_day.value = day;
            selected_day.name = "" + day;
            picker_day.setSelectedItem(selected_day, false);
        } catch (Exception e) {
            // Failures are only printed, leaving the fields at the new values and any wheels
            // already updated as they are.
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.mOnChangeListener = listener;
    }

    public interface OnChangeListener {
        /**
         * Takes the confirmed year, 1-based month and 1-based day in the same form as the fields.
         */
        void onChange(int year, int moth, int day);
    }
}
