/*
 * Lets the user pick a repeat interval on three wheels and, once it is confirmed, reports it
 * through OnChangeListener. The wheels' selection listeners keep hh, mm and ss in step with what
 * is shown, and setSelected lets the caller preset them. The confirm button reads those fields and
 * rejects a total of zero or more than an hour by moving the wheels to the nearest allowed value.
 * Otherwise it closes the widget and then calls back. The constructor runs bindPicker and
 * updateTheme after the base constructor because both use the wheels found in initView.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-wheel interval picker: hours 0-24, minutes 0-60, seconds 0-60. Confirm checks the range
 * and then reports the interval as minutes and seconds through OnChangeListener.
 */
public class IntervalTimePicker extends BaseWidget  {
    LinearLayout lay_head ;
    ValuePicker picker_hour;
    ValuePicker picker_min;
    ValuePicker picker_second;
    ComTitleBar mComTitleBar;
    /**
     * These hold the current wheel values and are written by the selection listeners and by
     * setSelected; only the confirm handler reads them. They start at 0, which is the value of
     * each wheel's first item.
     */
    int hh;
    int mm;
    int ss;
    public IntervalTimePicker(Context context , Activity activity) {
        super(context ,activity);

        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View rootView = View.inflate(mContext, R.layout.ut336e_picker_intevaltime, null);
        lay_head = rootView.findViewById(R.id.lay_head);
        picker_hour = rootView.findViewById(R.id.picker_hour);
        picker_min = rootView.findViewById(R.id.picker_min);
        picker_second = rootView.findViewById(R.id.picker_second);
        initTitle(lay_head);
        return rootView;
    }

    @Override
    protected boolean updateTheme() {
        // The colour named txtStyleColor goes to the curtain and curtainColor goes to the selected
        // item's text, while the curtain itself is switched off below.
        int txtStyleColor = Color.parseColor("#FFE1D0");
        int curtainColor = Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(curtainColor);
        picker_min.setSelectedItemTextColor(curtainColor);
        picker_second.setSelectedItemTextColor(curtainColor);
        picker_hour.setCurtainColor(txtStyleColor);
        picker_min.setCurtainColor(txtStyleColor);
        picker_second.setCurtainColor(txtStyleColor);
        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);
        picker_hour.setShowCurtain(false);
        picker_min.setShowCurtain(false);
        picker_second.setShowCurtain(false);

        // Sizes are given in dp and converted to pixels: 24 for the other items and 28 for the
        // selected one, so the selection stands out.
        picker_hour.setTextSize(DeviceUtil.dip2px(mContext,24));
        picker_min.setTextSize(DeviceUtil.dip2px(mContext,24));
        picker_second.setTextSize(DeviceUtil.dip2px(mContext,24));
        picker_hour.setSelectedItemTextSize(DeviceUtil.dip2px(mContext,28));
        picker_min.setSelectedItemTextSize(DeviceUtil.dip2px(mContext,28));
        picker_second.setSelectedItemTextSize(DeviceUtil.dip2px(mContext,28));
        return false;
    }

    private void initTitle(ViewGroup vg){
        mComTitleBar =  new ComTitleBar(mContext);
        vg.addView(mComTitleBar.getRoot()  , -1, -1 );
        mComTitleBar.setTitle("");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_white));

        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        // Back shows a close icon. The right button shows a confirm icon and has its text cleared,
        // so only the drawable appears.
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");
        Button btn_back = mComTitleBar.getBtn_back();
        Button btn_right = mComTitleBar.getBtn_right();
        btn_back.setOnClickListener( new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
                // Dismisses the picker without calling OnChangeListener.
                LayoutUtil.removeView(getRoot());
            }
            @Override
            protected void onFastClick(View v) {}
        });

        btn_right.setOnClickListener(new ComClickListener(){
            @Override
            protected void onSingleClick(View v) {
               // allowed interval: 1s to 60min (hours are counted)
               int ssTotal = hh*60*60*1000+mm*60*1000+ss*1000;
               // When the total is too long, the wheels jump to 0h 60m 0s, a toast shows the
               // range, and nothing is sent until the user confirms again.
               if(ssTotal>60*60*1000){
                   reSetMaxValue();
                   ToastUtil.showShortMsg(mContext,"(1s~60m)");
                   return;
               }else if(ssTotal<1){
                   reSetMiniValue();
                   ToastUtil.showShortMsg(mContext,"(1s~60m)");
                   return;
               }
                // The picker is closed before notifying. The caller counts minutes and seconds
                // only, so the interval is sent as such, e.g. 1h 0m 0s arrives as (0, 60, 0).
                LayoutUtil.removeView(getRoot());
                // Minutes are the whole 60,000 ms blocks and seconds the remainder, so 0h 2m 60s
                // is sent as (0, 3, 0) and the top value 3,600,000 as (0, 60, 0).
                if(mOnChangeListener !=null) mOnChangeListener.onChange(0, ssTotal / 60000, ssTotal / 1000 % 60);
            }
            @Override
            protected void onFastClick(View v) {}
        });
    }

    /**
     * Fills each wheel and selects its first item, value 0, before any listener is attached. The
     * fields keep their default 0, which already matches what is shown.
     */
    private void bindPicker(){
        List<ValuePicker.SelectBean> dataListHour =genHH();
        List<ValuePicker.SelectBean> dataListMin =genMin();
        List<ValuePicker.SelectBean> dataListSec =genSS();
        picker_hour.setData(dataListHour);
        picker_hour.setSelectedItem(dataListHour.get(0),false);
        picker_min.setData(dataListMin);
        picker_min.setSelectedItem(dataListMin.get(0),false);
        picker_second.setData(dataListSec);
        picker_second.setSelectedItem(dataListSec.get(0),false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                // The value is cast to int and equals the wheel position, because the gen methods
                // set id, name and value from the same loop counter.
                hh = (int)item.value;
            }
        });

        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                mm = (int)item.value;
            }
        });

        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
              ss = (int)item.value;
            }
        });
    }

    /**
     * setSelected assigns the fields again before moving the wheels, so the fields hold the
     * clamped value even if a wheel update fails.
     */
    private void reSetMaxValue(){
        hh = 0;mm = 60;ss = 0;
        setSelected(0,60,0);
    }

    private void reSetMiniValue(){
        hh = 0;mm = 0;ss = 1;
        setSelected(0,0,1);

    }

    /**
     * Builds 25 items, 0 to 24, and each item's id, value and displayed name come from the loop
     * counter.
     */
    private List<ValuePicker.SelectBean> genHH(){
        List<ValuePicker.SelectBean> genHH = new ArrayList<>();
        for (int i=0;i<=24;i++){
            ValuePicker.SelectBean item_hour = new ValuePicker.SelectBean();
            item_hour.id = i;
            item_hour.name = item_hour.id+"";
            item_hour.value = item_hour.id;
            genHH.add(item_hour);
        }
        return genHH;
    }

    /**
     * Builds 61 items, 0 to 60 inclusive, so a full 60 can be picked and reSetMaxValue has a 60 to
     * show.
     */
    private List<ValuePicker.SelectBean> genMin(){
        List<ValuePicker.SelectBean> genMin = new ArrayList<>();
        for (int i=0;i<=60;i++){
            ValuePicker.SelectBean item_min = new ValuePicker.SelectBean();
            item_min.id = i;
            item_min.name = item_min.id+"";
            item_min.value = item_min.id;
            genMin.add(item_min);
        }
        return genMin;
    }

    /**
     * Uses the same 0 to 60 range as the minutes wheel.
     */
    private List<ValuePicker.SelectBean> genSS(){
        List<ValuePicker.SelectBean> genSS = new ArrayList<>();
        for (int i=0;i<=60;i++){
            ValuePicker.SelectBean item_ss = new ValuePicker.SelectBean();
            item_ss.id = i;
            item_ss.name = item_ss.id+"";
            item_ss.value = item_ss.id;
            genSS.add(item_ss);
        }
        return genSS;
    }


    /**
     * The fields are set before the wheels, and any exception while selecting is only printed. A
     * failed wheel update therefore still leaves hh, mm and ss at the new values, which confirm
     * will use. Values are not range-checked here; the limits apply only on the next confirm
     * click.
     */
    public void setSelected(int hh , int mm, int ss){
        this.hh=hh;this.mm=mm;this.ss=ss;
        try {
            ValuePicker.SelectBean item_hour = new ValuePicker.SelectBean();
            item_hour.id = hh;
            item_hour.value = hh;
            item_hour.name = hh+"";
            picker_hour.setSelectedItem(item_hour,false);

            ValuePicker.SelectBean item_min = new ValuePicker.SelectBean();
            item_min.id = mm;
            item_min.value = mm;
            item_min.name = mm+"";
            picker_min.setSelectedItem(item_min,false);


            ValuePicker.SelectBean item_ss = new ValuePicker.SelectBean();
            item_ss.id = ss;
            item_ss.value = ss;
            item_ss.name = ss+"";
            picker_second.setSelectedItem(item_ss,false);
        }catch (Exception e){e.printStackTrace();}

    }
    protected String titleStr="";
    /**
     * Replaces the empty title and the colour set in initTitle. This needs initView to have run,
     * since mComTitleBar is created there.
     */
    public void setTxt_title(String sub , int color) {
        this.titleStr = sub;
        mComTitleBar.setTitle(sub);
        mComTitleBar.setTextColor(color);
    }

    OnChangeListener mOnChangeListener;
    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.mOnChangeListener = onChangeListener;
    }

    /**
     * As sent by confirm, hh is always 0, mm is 0 to 60 and ss is 0 to 59, with ss 0 whenever mm
     * is 60.
     */
    public interface OnChangeListener {
        void onChange(int hh , int mm, int ss);
    }



}
