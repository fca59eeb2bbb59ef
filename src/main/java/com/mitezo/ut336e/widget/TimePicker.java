/*
 * Provides an hours, minutes and seconds wheel widget made of three ValuePickers and reports each
 * wheel change as a full time through OnChangeListener. initView inflates the layout and binds the
 * views; the constructor then fills the wheels with bindPicker and styles them with updateTheme,
 * both of which use the picker fields assigned in initView. The hh, mm and ss fields hold the
 * latest value of each wheel and are shared by the three wheel listeners and setSelected. A single
 * click on the root view passes it to LayoutUtil.removeView.
 */
package com.mitezo.ut336e.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;

import java.util.ArrayList;
import java.util.List;

public class TimePicker extends BaseWidget {
    TextView tvTitle;
    ValuePicker picker_hour, picker_min, picker_second;
    /**
     * Each starts at 0, matching the first item that bindPicker puts every wheel on.
     */
    int hh, mm, ss;
    OnChangeListener mOnChangeListener;

    public TimePicker(Context context, Activity activity) {
        super(context, activity);
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_picker_time, null);
        tvTitle = view.findViewById(R.id.tv_title);
        picker_hour = view.findViewById(R.id.picker_hour);
        picker_min = view.findViewById(R.id.picker_min);
        picker_second = view.findViewById(R.id.picker_second);
        return view;
    }

    /**
     * Sets the selected-item text color and the curtain color on all three wheels while hiding the
     * curtain and its border, then sets the localized title from the module's language setting; it
     * returns false in every case.
     */
    @Override
    protected boolean updateTheme() {
        int curtainColor = Color.parseColor("#FFE1D0");
        int titleTextColor = Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(titleTextColor);
        picker_min.setSelectedItemTextColor(titleTextColor);
        picker_second.setSelectedItemTextColor(titleTextColor);
        picker_hour.setCurtainColor(curtainColor);
        picker_min.setCurtainColor(curtainColor);
        picker_second.setCurtainColor(curtainColor);
        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);
        picker_hour.setShowCurtain(false);
        picker_min.setShowCurtain(false);
        picker_second.setShowCurtain(false);
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.select_time);
        tvTitle.setText(title);
        return false;
    }

    /**
     * The lists run 0 to 23 for hours and 0 to 59 for minutes and seconds, with id, value and
     * label all equal to the number, so each item's position in its list equals its value.
     */
    private void bindPicker() {
        List<ValuePicker.SelectBean> hhList = genHH();
        List<ValuePicker.SelectBean> minList = genMin();
        List<ValuePicker.SelectBean> ssList = genSS();
        picker_hour.setData(hhList);
        // setData already moves each wheel to position 0; these calls select the first item again
        // explicitly.
        picker_hour.setSelectedItem(hhList.get(0), false);
        picker_min.setData(minList);
        picker_min.setSelectedItem(minList.get(0), false);
        picker_second.setData(ssList);
        picker_second.setSelectedItem(ssList.get(0), false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean bean) {
                // Each listener updates only its own field and then reports all three, so onChange
                // carries the other wheels' last known values; e.g. moving hours to 7 after
                // minutes were set to 30 gives onChange(7, 30, 0).
                hh = (int) bean.value;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }
        });
        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean bean) {
                mm = (int) bean.value;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }
        });
        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean bean) {
                ss = (int) bean.value;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }
        });
        // A fast click is ignored; only a single click hands the root to LayoutUtil.removeView.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                LayoutUtil.removeView(getRoot());
            }
        });
    }

    private List<ValuePicker.SelectBean> genHH() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id + "";
            bean.value = bean.id;
            list.add(bean);
        }

        return list;
    }

    /**
     * Same shape as genHH but with 60 entries; genSS below builds an identical list.
     */
    private List<ValuePicker.SelectBean> genMin() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id + "";
            bean.value = bean.id;
            list.add(bean);
        }

        return list;
    }

    private List<ValuePicker.SelectBean> genSS() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = bean.id + "";
            bean.value = bean.id;
            list.add(bean);
        }

        return list;
    }


    /**
     * Stores the values first so later wheel changes report them, then moves each wheel without
     * animation by building a bean that ValuePicker.setSelectedItem can match by id; e.g.
     * setSelected(9, 5, 0) selects hour item 9, minute item 5 and second item 0. An exception here
     * is printed and swallowed, leaving the fields already updated.
     */
    public void setSelected(int hh, int mm, int ss) {
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        try {
            ValuePicker.SelectBean hour = new ValuePicker.SelectBean();
            hour.id = hh;
            hour.value = hh;
            hour.name = hh + "";
            picker_hour.setSelectedItem(hour, false);

            ValuePicker.SelectBean min = new ValuePicker.SelectBean();
            min.id = mm;
            min.value = mm;
            min.name = mm + "";
            picker_min.setSelectedItem(min, false);

            ValuePicker.SelectBean secend = new ValuePicker.SelectBean();
            secend.id = ss;
            secend.value = ss;
            secend.name = ss + "";
            picker_second.setSelectedItem(secend, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * A later updateTheme call replaces this text with the localized title.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

    }

    public interface OnChangeListener {
        public void onChange(int hh, int mm, int ss);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.mOnChangeListener = listener;
    }
}
