/*
 * Shows a year, month and day wheel picker under a title bar and reports each change through
 * OnChangeListener. bindPicker fills the year wheel with 2000 to 2098 and the month wheel with 1
 * to 12. The day wheel gets data only when the year or month wheel fires or setSelected runs, and
 * genDay sizes it to that month. The three wheels write into the shared year, moth and day fields,
 * and each listener passes all three on. The close button, the confirm button and a tap on the
 * root all just remove the root view, so callers learn the date only from onChange.
 */
package com.mitezo.ut336p.widget;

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
import com.mitezo.ut336p.R;

import java.util.ArrayList;
import java.util.List;

public class DatePicker extends BaseWidget {

    LinearLayout lay_head;
    ComTitleBar mComTitleBar;
    ValuePicker picker_year;
    ValuePicker picker_moth;
    ValuePicker picker_day;

    TextView txt_yearLab;
    TextView txt_monthLab;
    TextView txt_dayLab;

    public DatePicker(Context context, Activity activity) {
        super(context
                , activity);
        // Order matters: bindPicker and updateTheme use the picker fields, which only initView
        // assigns.
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336p_picker_date, null);
        lay_head = root.findViewById(R.id.lay_head);
        txt_yearLab=root.findViewById(R.id.txt_yearLab);
        txt_monthLab=root.findViewById(R.id.txt_monthLab);
        txt_dayLab=root.findViewById(R.id.txt_dayLab);

        picker_year = root.findViewById(R.id.picker_year);
        picker_moth = root.findViewById(R.id.picker_moth);
        picker_day = root.findViewById(R.id.picker_day);
        initTitle(lay_head);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        // Applies one fixed orange theme to all three wheels: selected text in the stronger
        // orange, the curtain in the pale one, and no curtain border.
        int grayColor = Color.parseColor("#FFE1D0");
        int topColor = Color.parseColor("#F97932");


        picker_year.setSelectedItemTextColor(topColor);
        picker_moth.setSelectedItemTextColor(topColor);
        picker_day.setSelectedItemTextColor(topColor);

        picker_year.setCurtainColor(grayColor);
        picker_moth.setCurtainColor(grayColor);
        picker_day.setCurtainColor(grayColor);

        picker_year.setShowCurtainBorder(false);
        picker_moth.setShowCurtainBorder(false);
        picker_day.setShowCurtainBorder(false);

        return false;
    }

    private void initTitle(ViewGroup lay_head) {
        // The title bar is created and stored in mComTitleBar in the same expression, so setTitle
        // depends on initView having run.
        lay_head.addView((mComTitleBar = new ComTitleBar(mContext)).getRoot());


        mComTitleBar.setTitle("请选择日期");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_bodyPanel));
        //Btn_back
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");

        Button btn_back = mComTitleBar.getBtn_back();
        Button btn_right = mComTitleBar.getBtn_right();

        //btn_back
        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
              // Closing only removes the root from its parent; no date is reported here, only
              // through onChange.
              LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        //btn_next
        btn_right.setOnClickListener(new ComClickListener() {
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

        List<ValuePicker.SelectBean> yearList = genYYYY();
        List<ValuePicker.SelectBean> monthList = genMon();

        picker_year.setData(yearList);
        // Only the year and month wheels get data here; picker_day is filled only by the listeners
        // below or by setSelected.
        picker_year.setSelectedItem(yearList.get(0), false);
        picker_moth.setData(monthList);
        picker_moth.setSelectedItem(monthList.get(0), false);
        moth = (int) monthList.get(0).value;


        picker_year.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectedItem) {
                year = (int) selectedItem.value;
                // Rebuilds the day list for the new year with the last chosen month, so the wheel
                // length follows TimeUtil.getDatesOfMoth for that pair.
                List<ValuePicker.SelectBean> dayList = genDay(year, moth);
                picker_day.setData(dayList);
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(year, moth, day);
                }
            }
        });

        picker_moth.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectedItem) {
                moth = (int) selectedItem.value;
                List<ValuePicker.SelectBean> dayList = genDay(year, moth);
                picker_day.setData(dayList);
                // Clamps a day that no longer exists: with day 31, moving to a month whose list
                // has 30 entries sets day to 30, since the entries are numbered 1 to size.
                if (day > dayList.size()) {
                    day = dayList.size();
                }
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(year, moth, day);
                }
            }
        });

        picker_day.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectedItem) {
                day = (int) selectedItem.value;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(year, moth, day);
                }
            }
        });

        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Taps on the backdrop that no child consumes close the picker the same way the
                // buttons do.
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }


    /**
     * generate data
     */
    private List<ValuePicker.SelectBean> genYYYY() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // The upper bound is exclusive, giving 99 years, 2000 through 2098.
        for (int mYear = 2000; mYear < 2099; mYear++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = mYear;
            bean.name = "" + bean.id;
            bean.value = bean.id;//指定为了数字
            list.add(bean);
        }
        return list;
    }


    private List<ValuePicker.SelectBean> genMon() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;//指定为了数字
            list.add(bean);
        }
        return list;
    }


    private List<ValuePicker.SelectBean> genDay(int year, int moth) {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // One entry per day, numbered from 1 to count; a count of 0 or less gives an empty list.
        int count = TimeUtil.getDatesOfMoth(year, moth);
        for (int i = 1; i <= count; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;//指定为了数字
            list.add(bean);
        }
        return list;
    }


    /**
     * Current selection. moth starts at the month wheel's first entry; year and day are 0 until a
     * wheel fires or setSelected is called.
     */
    int moth, day, year;

    public void setSelected(int year, int moth, int day) {
        // The fields are set before the wheels are touched, so they hold the requested date even
        // if a wheel call below throws.
        this.year = year;
        this.moth = moth;
        this.day = day;

        try {
            ValuePicker.SelectBean yearBean = new ValuePicker.SelectBean();
            yearBean.id = year;
            yearBean.value = year;
            yearBean.name = "" + year;

            // Each fresh bean has the same id, value and name shape that genYYYY, genMon and
            // genDay produce.
            picker_year.setSelectedItem(yearBean, false);

            ValuePicker.SelectBean monBean = new ValuePicker.SelectBean();
            monBean.id = moth;
            monBean.value = moth;
            monBean.name = "" + moth;

            picker_moth.setSelectedItem(monBean, false);
            // The day list is rebuilt for the requested year and month before the day is selected,
            // so the day wheel has entries to choose from.
            List<ValuePicker.SelectBean> dayList = genDay(year, moth);
            picker_day.setData(dayList);

            ValuePicker.SelectBean dayBean = new ValuePicker.SelectBean();
            dayBean.id = day;
            dayBean.value = day;
            dayBean.name = "" + day;
            picker_day.setSelectedItem(dayBean, false);
        } catch (Exception e) {
            // A failure is only printed, and the remaining wheel updates are skipped; setSelected
            // never calls mOnChangeListener either way.
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        this.mComTitleBar.setTitle(title);
    }

    public interface OnChangeListener {

        void onChange(int year, int moth, int day);
    }

    /**
     * Null until set, and each wheel listener checks for null before calling it.
     */
    OnChangeListener mOnChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }


}
