/*
 * Shows a panel for choosing a duration in hours, minutes and seconds, plus a switch whose initial
 * state comes from the record parameters' isDuration flag. bindPicker fills three ValuePicker
 * wheels (0–23, 0–59 and 0–59) and keeps the current choice in hh, mm and ss. Every wheel change
 * reports all three values through OnChangeListener.onChange, and the switch reports through
 * onSwChange. The owner can preset the wheels with setSelected and the switch with isDuration.
 * Both title-bar buttons only remove the panel, so the listener is the only way results leave it.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

public class DurationTimePicker extends BaseWidget {

    Switch sw;
    TextView tv;
    OnChangeListener mOnChangeListener;
    ComTitleBar mComTitleBar;
    /**
     * Holds the last text given to setTxt_title. setTitle does not update it.
     */
    protected String titleStr = "";
    LinearLayout lay_head;

    ValuePicker picker_hour, picker_min, picker_second;

    public DurationTimePicker(Context context, Activity activity) {
        super(context, activity);

        // bindPicker runs before updateTheme, and both use the pickers and the root that initView
        // sets up.
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {

        View view = View.inflate(mContext, R.layout.ut336e_duration_time, null);
        tv = view.findViewById(R.id.tv);
        sw = view.findViewById(R.id.sw);
        lay_head = view.findViewById(R.id.lay_head);
        picker_hour = view.findViewById(R.id.picker_hour);
        picker_min = view.findViewById(R.id.picker_min);
        picker_second = view.findViewById(R.id.picker_second);

        initTitle(lay_head);

        // The switch is set from the saved flag before its listener is attached, so this initial
        // state does not fire onSwChange.
        sw.setChecked(ModuleConfig.getConfigBean(mContext).mRecordParam.isDuration);
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnChangeListener != null) {
                    mOnChangeListener.onSwChange(isChecked);
                }
            }
        });
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int curtainColor = Color.parseColor("#FFE1D0");
        int selectedTextColor = Color.parseColor("#F97932");
        // All three wheels get identical styling. Selected items use selectedTextColor and a size
        // of dip2px(28), while the others use dip2px(24).
        picker_hour.setSelectedItemTextColor(selectedTextColor);
        picker_min.setSelectedItemTextColor(selectedTextColor);
        picker_second.setSelectedItemTextColor(selectedTextColor);

        picker_hour.setCurtainColor(curtainColor);
        picker_min.setCurtainColor(curtainColor);
        picker_second.setCurtainColor(curtainColor);

        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);
        picker_hour.setShowCurtain(false);
        picker_min.setShowCurtain(false);
        picker_second.setShowCurtain(false);
        picker_hour.setTextSize(DeviceUtil.dip2px(mContext,24));
        picker_min.setTextSize(DeviceUtil.dip2px(mContext,24));
        picker_second.setTextSize(DeviceUtil.dip2px(mContext,24));

        picker_hour.setSelectedItemTextSize(DeviceUtil.dip2px(mContext,28));
        picker_min.setSelectedItemTextSize(DeviceUtil.dip2px(mContext,28));
        picker_second.setSelectedItemTextSize(DeviceUtil.dip2px(mContext,28));

        int langType =  ModuleConfig.getConfigBean(mContext).langType;
        // The label above the wheels comes from the configured language type, unlike the title bar
        // text.
        String str_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext,langType, LangKey.Sett_main_recTotalTime);
        tv.setText(str_title);
        return false;
    }

    private void initTitle(ViewGroup viewGroup) {
        mComTitleBar = new ComTitleBar(mContext);
        viewGroup.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // This fixed title stays until the owner calls setTitle or setTxt_title.
        mComTitleBar.setTitle("请选择Time");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_white));


        // The back button becomes a close icon, and the right button becomes a confirm icon with
        // its text cleared.
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(
                com.mitezo.common.R.drawable.com_ic_close));

        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(
                com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");

        Button btn_back = mComTitleBar.getBtn_back();
        Button btn_right = mComTitleBar.getBtn_right();
        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
        // Confirm only closes the panel, exactly like the close button. The values were already
        // delivered through onChange as each wheel moved.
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

        List<ValuePicker.SelectBean> hhList = genHH();
        List<ValuePicker.SelectBean> mmList = genMin();
        List<ValuePicker.SelectBean> ssList = genSS();

        // Each wheel starts on its first entry, 0, which matches the initial value of hh, mm and
        // ss.
        picker_hour.setData(hhList);
        picker_hour.setSelectedItem(hhList.get(0),false);

        picker_min.setData(mmList);
        picker_min.setSelectedItem(mmList.get(0), false);

        picker_second.setData(ssList);
        picker_second.setSelectedItem(ssList.get(0), false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean data) {
                // Each wheel listener updates only its own field but reports all three. For
                // example, with the hour already at 1, moving the minute wheel to 5 gives
                // onChange(1, 5, 0).
                hh = (int)data.value;
                if (mOnChangeListener!=null){
                    mOnChangeListener.onChange(hh,mm,ss);
                }
            }
        });

        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean data) {
                mm = (int)data.value;
                if (mOnChangeListener!=null){
                    mOnChangeListener.onChange(hh,mm,ss);
                }
            }
        });

        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean data) {
                ss = (int)data.value;
                if (mOnChangeListener!=null){
                    mOnChangeListener.onChange(hh,mm,ss);
                }
            }
        });

        // Consume clicks so they don't reach views underneath
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private List<ValuePicker.SelectBean> genHH() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // Entries run from 0 to 23, and id, value and name all hold the same number. Names are not
        // padded, so 7 shows as "7".
        for (int i = 0; i < 24; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    private List<ValuePicker.SelectBean> genMin(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // Minutes run from 0 to 59 and are built the same way as the hour list.
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    private List<ValuePicker.SelectBean> genSS(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // Seconds also run from 0 to 59, built like the minute list.
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            list.add(bean);
        }
        return list;
    }

    public void isDuration(boolean isD) {
        // The listener is already attached at this point, so setChecked fires onSwChange whenever
        // this call actually changes the switch's state.
        sw.setChecked(isD);
    }

    public void setSelected(int hh, int mm, int ss) {
        // The fields are updated before the wheels, so later onChange calls carry these values
        // even if selecting a wheel item throws and is caught below.
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        try {
            // Each wheel receives a new bean with the same id, value and name as the matching
            // generated entry. The lists contain only 0–23 for hours and 0–59 for minutes and
            // seconds, so other values have no matching entry.
            ValuePicker.SelectBean _hh = new ValuePicker.SelectBean();
            _hh.id = hh;
            _hh.value= hh;
            _hh.name = "" + hh;
            picker_hour.setSelectedItem(_hh,false);

            ValuePicker.SelectBean _mm = new ValuePicker.SelectBean();
            _mm.id = mm;
            _mm.value= mm;
            _mm.name = "" + mm;
            picker_min.setSelectedItem(_mm,false);

            ValuePicker.SelectBean _ss = new ValuePicker.SelectBean();
            _ss.id = ss;
            _ss.value= ss;
            _ss.name = "" + ss;
            picker_second.setSelectedItem(_ss,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        mComTitleBar.setTitle(title);
    }

    /**
     * The current selection, reported together by every onChange call. All three start at 0, like
     * the wheels.
     */
    int hh;
    int mm;
    int ss;



    /**
     * Sets both the title text and its colour, and keeps the text in titleStr.
     */
    public void setTxt_title(String txt_title, int color) {
        this.titleStr = txt_title;
        mComTitleBar.setTitle(txt_title);
        mComTitleBar.setTextColor(color);
    }


    /**
     * Stays null until set. The switch and all three wheel listeners check for null before calling
     * it.
     */
    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.mOnChangeListener =onChangeListener;
    }

    public interface OnChangeListener{
        void onChange(int hh,int mm,int ss);
        void onSwChange(boolean isChecked);
    }
}
