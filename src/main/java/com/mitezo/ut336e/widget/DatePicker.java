/*
 * Pop-up date chooser made of three ValuePicker wheels for year, month and day, plus a title. The
 * year and month wheels get fixed lists, and the day wheel is rebuilt for the current year and
 * month whenever either one changes or setSelected runs. The fields year, moth and day hold the
 * current choice, and each wheel change reports all three through OnChangeListener. A single tap
 * on the root view removes the widget from its parent.
 */
package com.mitezo.ut336e.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class DatePicker extends BaseWidget {


    public DatePicker(Context context, Activity activity) {
        super(context, activity);
        bindPicker();
        // bindPicker and updateTheme both use the wheel and title fields assigned in initView, so
        // those must exist before these calls.
        updateTheme();
    }

    @Override
    protected View initView() {
        // The wheel fields assigned here are read by bindPicker, updateTheme and setSelected.
        View view = View.inflate(mContext, R.layout.ut336e_picker_date, null);
        tvTitle=view.findViewById(R.id.tv_title);
        picker_year=view.findViewById(R.id.picker_year);
        picker_moth=view.findViewById(R.id.picker_moth);
        picker_day=view.findViewById(R.id.picker_day);
        return view;
    }

    @Override
    protected boolean updateTheme() {

        // The same highlight and curtain colors go to all three wheels so they look alike.
        int curtainColor = Color.parseColor("#FFE1D0");
        int selectTextColor = Color.parseColor("#F97932");
        picker_year.setSelectedItemTextColor(selectTextColor);
        picker_moth.setSelectedItemTextColor(selectTextColor);
        picker_day.setSelectedItemTextColor(selectTextColor);

        picker_year.setCurtainColor(curtainColor);
        picker_moth.setCurtainColor(curtainColor);
        picker_day.setCurtainColor(curtainColor);

        picker_year.setShowCurtainBorder(false);
        picker_moth.setShowCurtainBorder(false);
        picker_day.setShowCurtainBorder(false);

        picker_year.setShowCurtain(false);
        picker_moth.setShowCurtain(false);
        picker_day.setShowCurtain(false);

        // Only the title depends on the configured language; the wheel entries are plain numbers.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String selectDate = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.select_date);
        tvTitle.setText(selectDate);
        return false;
    }

    TextView tvTitle;
    ValuePicker picker_year;
    ValuePicker picker_moth;
    ValuePicker picker_day;

    /**
     * Fills the year and month wheels, selects their first entries and wires the three selection
     * listeners plus the root tap handler. The day wheel gets its list only once a year or month
     * is chosen or setSelected is called.
     */
    private void bindPicker() {
        List<ValuePicker.SelectBean> listYear = genYYYY();
        List<ValuePicker.SelectBean> listMon = genMon();

        picker_year.setData(listYear);
        picker_year.setSelectedItem(listYear.get(0), false);
        picker_moth.setData(listMon);
        picker_moth.setSelectedItem(listMon.get(0), false);
        moth = (int) listMon.get(0).value;

        picker_year.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                year = (int) item.value;
                // The day list is rebuilt for the new year and the stored month, with one entry
                // per day up to the count TimeUtil.getDatesOfMoth returns. If it returns 29, the
                // wheel shows 1 to 29.
                List<ValuePicker.SelectBean> list = genDay(year, moth);
                picker_day.setData(list);
                if (mOnChangeListener!=null){
                    mOnChangeListener.onChange(year,moth,day);
                }
            }
        });

        picker_moth.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                moth = (int) item.value;
                List<ValuePicker.SelectBean> list = genDay(year, moth);
                picker_day.setData(list);
                // Clamps the stored day to the new month's length before reporting. For example,
                // day 31 with a 30-entry list becomes 30.
                if (day > list.size()) {
                    day = list.size();
                }
                if (mOnChangeListener!=null){
                    mOnChangeListener.onChange(year,moth,day);
                }
            }
        });

        picker_day.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                day = (int) item.value;
                if (mOnChangeListener!=null){
                    mOnChangeListener.onChange(year,moth,day);
                }
            }
        });

        // A single tap on the background removes the widget through LayoutUtil; fast repeat taps
        // do nothing.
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

    /**
     * The loop stops before endYear, so the list holds the years 2000 through 2098, 99 entries.
     * Each entry's id, name and value are all the year.
     */
    private List<ValuePicker.SelectBean> genYYYY() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        ValuePicker.SelectBean bean;
        int startYear = 2000;
        int endYear = 2099;
        for (int i = startYear; i < endYear; i++) {
            bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id + "";
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Months 1 through 12 inclusive, with the same number used as id, name and value.
     */
    private List<ValuePicker.SelectBean> genMon() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        ValuePicker.SelectBean bean;
        int startDay = 1;
        int endDay = 12;
        for (int i = startDay; i <= endDay; i++) {
            bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id + "";
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    /**
     * Builds day entries 1 to n, where n is whatever TimeUtil.getDatesOfMoth gives for that year
     * and month; if it returns 0, the list is empty.
     */
    private List<ValuePicker.SelectBean> genDay(int year, int moth) {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        ValuePicker.SelectBean bean;
        int startDay = 1;
        int endDay = TimeUtil.getDatesOfMoth(year, moth);
        for (int i = startDay; i <= endDay; i++) {
            bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id + "";
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    /**
     * moth starts at the month wheel's first entry; year and day stay 0 until setSelected or a
     * wheel selection assigns them.
     */
    int year;
    int moth;
    int day;

    /**
     * Stores the date first and then moves each wheel to a new bean carrying the same id, value
     * and name. The day wheel is rebuilt for the given year and month before the day is chosen, so
     * the day is looked up in the matching list. Any exception is printed and swallowed, and the
     * fields keep the new values even if a wheel could not be moved.
     */
    public void setSelected(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        try {
            ValuePicker.SelectBean beanYear = new ValuePicker.SelectBean();
            beanYear.id = year;
            beanYear.value = year;
            beanYear.name = year + "";
            picker_year.setSelectedItem(beanYear, false);

            ValuePicker.SelectBean beanMoth = new ValuePicker.SelectBean();
            beanMoth.id = moth;
            beanMoth.value = moth;
            beanMoth.name = moth + "";
            picker_moth.setSelectedItem(beanMoth, false);

            List<ValuePicker.SelectBean> list = genDay(year, moth);
            picker_day.setData(list);

            ValuePicker.SelectBean beanDay = new ValuePicker.SelectBean();
            beanDay.id = day;
            beanDay.value = day;
            beanDay.name = day + "";
            picker_day.setSelectedItem(beanDay, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setTitle(String title){
        // The null check lets setTitle be called without throwing even when no title view was
        // found.
        if (tvTitle!=null)tvTitle.setText(title);
    }

    /**
     * May stay null; each wheel listener checks it before calling.
     */
    OnChangeListener mOnChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * Called with the stored year, month (1 to 12) and day after each wheel selection.
     */
    public interface OnChangeListener{
        void onChange(int year, int moth, int day);
    }
}
