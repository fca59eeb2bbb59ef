/*
 * Builds a year, month and day picker under a title bar and reports each selection through
 * OnChangeListener as year, month and day. The year and month pickers get fixed lists at
 * construction. The day list is rebuilt from TimeUtil.getDatesOfMoth whenever the year or month
 * changes, and the shared fields year, moth and day carry the current choice between the three
 * listeners. Tapping the close button, the confirm button or the root removes the whole view, so
 * the choice is only ever delivered through onChange.
 */
package com.mitezo.tu381pv.widget;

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
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;

import java.util.ArrayList;
import java.util.List;

public class DatePicker extends BaseWidget {

    LinearLayout lay_head;
    ComTitleBar mComTitleBar;

    TextView txt_yearLab;
    TextView txt_monthLab;
    TextView txt_dayLab;

    ValuePicker picker_year;
    ValuePicker picker_moth;
    ValuePicker picker_day;

    OnChangeListener mOnChangeListener;


    /**
     * These start at 0, and the day picker has no data until a year or month is chosen or
     * setSelected runs.
     */
    int year;
    int moth;
    int day;


    /**
     * init data
     */

    public DatePicker(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // The pickers exist only after initView, so bindPicker and updateTheme must come after
        // super(...).
        bindPicker();

        updateTheme();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_picker_date, null);

        lay_head = view.findViewById(R.id.lay_head);

        txt_yearLab = view.findViewById(R.id.txt_yearLab);
        txt_monthLab = view.findViewById(R.id.txt_monthLab);
        txt_dayLab = view.findViewById(R.id.txt_dayLab);

        picker_year = view.findViewById(R.id.picker_year);
        picker_moth = view.findViewById(R.id.picker_moth);
        picker_day = view.findViewById(R.id.picker_day);

        initTitle(lay_head);

        return view;
    }

    @Override
    protected boolean updateTheme() {

        // The colors are fixed, and the method returns false.
        int borderColor = Color.parseColor("#FFE1D0");
        int textColor = Color.parseColor("#F97932");

        picker_year.setSelectedItemTextColor(textColor);
        picker_moth.setSelectedItemTextColor(textColor);
        picker_day.setSelectedItemTextColor(textColor);

        picker_year.setCurtainColor(borderColor);
        picker_moth.setCurtainColor(borderColor);
        picker_day.setCurtainColor(borderColor);

        picker_year.setShowCurtainBorder(false);
        picker_moth.setShowCurtainBorder(false);
        picker_day.setShowCurtainBorder(false);

        return false;
    }



    /**
     * Runs from initView, so the title bar exists before the constructor binds the pickers.
     */
    private void initTitle(ViewGroup viewGroup) {

        mComTitleBar = new ComTitleBar(mContext);

        viewGroup.addView(mComTitleBar.getRoot());

        mComTitleBar.setTitle("请选择日期");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_bodyPanel));

        // The back button shows a close icon and the right button a confirm icon with its text
        // cleared; both handlers below only remove the widget.
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");


        Button btn_back = mComTitleBar.getBtn_back();
        Button btn_more = mComTitleBar.getBtn_right();


        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_more.setOnClickListener(new ComClickListener() {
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
        List<ValuePicker.SelectBean> list_year = genYYYY();
        List<ValuePicker.SelectBean> list_moth = genMon();

        // The year list starts at 2000 and the month list at January.
        picker_year.setData(list_year);
        picker_year.setSelectedItem(list_year.get(0), false);

        picker_moth.setData(list_moth);
        picker_moth.setSelectedItem(list_moth.get(0), false);

        picker_year.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                // The day is passed on unchanged here; only the month listener clamps it.
                year = (int) selectBean.value;

                // This uses the current moth, which is still 0 until a month has been chosen or
                // set.
                List<ValuePicker.SelectBean> list_day = genDay(year, moth);
                picker_day.setData(list_day);


                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(year, moth, day);
                }
            }
        });

        picker_moth.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                moth = (int) selectBean.value;

                List<ValuePicker.SelectBean> list_day = genDay(year, moth);
                picker_day.setData(list_day);
                // Example: day 31 followed by a change to month 4 gives a 30-entry list, so day
                // becomes 30 before onChange.
                if (day > list_day.size()) {
                    day = list_day.size();
                }

                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(year, moth, day);
                }


            }
        });

        picker_day.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                day = (int) selectBean.value;


                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(year, moth, day);
                }


            }
        });


        // Any tap that reaches the root view dismisses the picker, the same as the title buttons.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    private List<ValuePicker.SelectBean> genYYYY() {

        int year = 2000;

        List<ValuePicker.SelectBean> result = new ArrayList<>();

        // The upper bound is exclusive, giving 99 years from 2000 to 2098.
        for (int i = year; i < 2099; i++) {
            ValuePicker.SelectBean SelectBean = new ValuePicker.SelectBean();
            // id, name and value all hold the same number, and the listeners read value back as an
            // int.
            SelectBean.id = i;
            SelectBean.name = "" + SelectBean.id;
            SelectBean.value = SelectBean.id;

            result.add(SelectBean);

        }

        return result;
    }

    private List<ValuePicker.SelectBean> genMon() {

        List<ValuePicker.SelectBean> result = new ArrayList<>();

        // Months are 1-based, so onChange reports January as 1.
        for (int i = 1; i <= 12; i++) {
            ValuePicker.SelectBean SelectBean = new ValuePicker.SelectBean();
            SelectBean.id = i;
            SelectBean.name = "" + SelectBean.id;
            SelectBean.value = SelectBean.id;

            result.add(SelectBean);

        }

        return result;
    }

    private List<ValuePicker.SelectBean> genDay(int year, int moth) {

        List<ValuePicker.SelectBean> result = new ArrayList<>();

        int days = TimeUtil.getDatesOfMoth(year, moth);

        for (int i = 1; i <= days; i++) {
            ValuePicker.SelectBean SelectBean = new ValuePicker.SelectBean();
            SelectBean.id = i;
            SelectBean.name = "" + SelectBean.id;
            SelectBean.value = SelectBean.id;

            result.add(SelectBean);

        }

        return result;
    }


    public void setSelected(int year, final int moth, final int day) {

        // The fields are stored before the pickers are touched, so they hold the new values even
        // if a later step throws.
        this.year = year;
        this.moth = moth;
        this.day = day;

        try {
            ValuePicker.SelectBean bean1 = new ValuePicker.SelectBean();
            bean1.id = year;
            bean1.value = year;
            bean1.name = "" + year;
            picker_year.setSelectedItem(bean1, false);

            ValuePicker.SelectBean bean2 = new ValuePicker.SelectBean();
            bean2.id = moth;
            bean2.value = moth;
            bean2.name = "" + moth;
            picker_moth.setSelectedItem(bean2, false);


            // The day list is rebuilt for the given year and month before the day is selected, so
            // the day bean can match an entry in it.
            List<ValuePicker.SelectBean> list_day = genDay(year, moth);
            picker_day.setData(list_day);


            ValuePicker.SelectBean bean3 = new ValuePicker.SelectBean();
            bean3.id = day;
            bean3.value = day;
            bean3.name = "" + day;
            picker_day.setSelectedItem(bean3, false);

        } catch (Exception e) {
            // Any exception is printed and swallowed; pickers already updated keep the new choice,
            // and later ones keep their old one.
            e.printStackTrace();
        }

    }

    public void setTitle(String title) {
        mComTitleBar.setTitle(title);
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops the reports.
     */
    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }

    public interface OnChangeListener {
        void onChange(int year, int moth, int day);
    }

}
