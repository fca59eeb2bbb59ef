/*
 * Lets the user pick an interval with hour, minute and second wheels. It reports the interval
 * through OnChangeListener only after confirmation, when the total lies between 1 second and 60
 * minutes. Each wheel's selection listener writes its value into the shared fields hh, mm and ss,
 * and the confirm button reads those fields to compute the total in milliseconds. An out-of-range
 * total snaps the wheels to the nearest limit, shows a toast, and keeps the picker open. A valid
 * total closes the picker and is reported as minutes and seconds, with the hour argument fixed at
 * 0.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 间隔时间设置
 */
public class IntervalTimePicker extends BaseWidget {

    LinearLayout lay_head;
    ValuePicker picker_hour;
    ValuePicker picker_min;
    /**
     * Hour, minute and second wheels; the confirm button checks hours, minutes and seconds against
     * the 1 s to 60 min range.
     */
    ValuePicker picker_second;

    ComTitleBar mComTitleBar;

    TextView txt_hourLab,txt_minLab,txt_secLab;

    protected String titleStr = "";

    OnChangeListener mOnChangeListener;

    /**
     * These hold the current wheel values. They start at 0, which matches the first item each
     * wheel is set to in bindPicker, and they change only through the wheel listeners, the reset
     * helpers and setSelected.
     */
    int hh,mm,ss;

    public IntervalTimePicker(Context context, Activity activity) {
        super(context, activity);
        // The wheels are filled before the theme is applied. Both steps use the pickers that
        // initView looks up.
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_picker_intevaltime,null);
        lay_head = view.findViewById(R.id.lay_head);
        picker_hour = view.findViewById(R.id.picker_hour);
        picker_min = view.findViewById(R.id.picker_min);
        picker_second = view.findViewById(R.id.picker_second);

        txt_hourLab = view.findViewById(R.id.txt_hourLab);
        txt_minLab = view.findViewById(R.id.txt_minLab);
        txt_secLab = view.findViewById(R.id.txt_secLab);

        initTitle(lay_head);
        return view;
    }

    @Override
    protected boolean updateTheme() {

        // The same selected-text colour and curtain colour go to all three wheels, with the
        // curtain border turned off, so the wheels look alike.
        int curColor = Color.parseColor("#FFE1D0");
        int txtColor = Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(txtColor);
        picker_min.setSelectedItemTextColor(txtColor);
        picker_second.setSelectedItemTextColor(txtColor);
        picker_hour.setCurtainColor(curColor);
        picker_min.setCurtainColor(curColor);
        picker_second.setCurtainColor(curColor);
        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);

        return false;
    }

    private void initTitle(ViewGroup group) {
        mComTitleBar = new ComTitleBar(mContext);
        group.addView(mComTitleBar.getRoot());
        mComTitleBar.setTitle("");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_bodyPanel));

        // The back button is restyled as a close icon and the right button as a confirm icon with
        // no text.
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");

        Button btn_close = mComTitleBar.getBtn_back();
        Button btn_confirm = mComTitleBar.getBtn_right();

        btn_close.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Closing discards the current selection and does not call the listener.
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });


        btn_confirm.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Hours, minutes and seconds in milliseconds, e.g. mm=2, ss=30 gives 150,000.
                int totalSS = hh * 60 * 60 * 1000 + mm * 60 * 1000 + ss * 1000 ;

                // Example: hh=1, mm=0, ss=0 gives exactly 3,600,000, which passes. hh=1, mm=0,
                // ss=1 gives 3,601,000, which fails and resets the wheels to 0:60:0.
                if(totalSS > 60 * 60 * 1000){

                    reSetMaxValue();

                    ToastUtil.showShortMsg(mContext,"(1s~60m)");

                    return;
                }

                // Only 0 ms fails here, i.e. hours, minutes and seconds all 0; it is raised to 0:00:01.
                if(totalSS < 1){

                    reSetMiniValue();

                    ToastUtil.showShortMsg(mContext,"(1s~60m)");

                    return;
                }

                // The picker is removed before the listener runs, so the caller gets the value
                // after the dialog is gone.
                LayoutUtil.removeView(getRoot());

                if(mOnChangeListener != null){
                    // The total is split into whole minutes and leftover seconds, so seconds of 60
                    // carry over. For example, mm=1, ss=60 gives 120,000 and reports (0, 2, 0). An
                    // input of 1:00:00 reports (0, 60, 0).
                    mOnChangeListener.onChange(0, totalSS / 60000, totalSS / 1000 % 60);
                }

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void bindPicker() {
        List<ValuePicker.SelectBean> hhList = genHH();
        List<ValuePicker.SelectBean> minList = genMin();
        List<ValuePicker.SelectBean> secondList = genSS();

        picker_hour.setData(hhList);
        // The first item of each list is value 0, which matches the initial hh, mm and ss.
        picker_hour.setSelectedItem(hhList.get(0),false);

        picker_min.setData(minList);
        picker_min.setSelectedItem(minList.get(0),false);

        picker_second.setData(secondList);
        picker_second.setSelectedItem(secondList.get(0),false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener(){

            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                // Each wheel updates only its own field. Nothing is reported until confirm is
                // pressed.
                hh = (int) item.value;

                if(null != mOnChangeListener){
                }
            }
        });

        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener(){

            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                mm = (int) item.value;

                if(null != mOnChangeListener){
                }
            }
        });

        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener(){

            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                ss = (int) item.value;

                if(null != mOnChangeListener){
                }
            }
        });

    }

    private void reSetMaxValue(){
        hh = 0;
        // This is the largest allowed total, 60 × 60,000 = 3,600,000 ms. It uses the minute
        // wheel's value 60 instead of one hour.
        mm = 60;
        ss = 0;
        setSelected(hh,mm,ss);
    }

    private void reSetMiniValue(){
        hh = 0;
        mm = 0;
        // This is the smallest allowed total, 1,000 ms.
        ss = 1;
        setSelected(hh,mm,ss);
    }

    private List<ValuePicker.SelectBean> genHH(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();

        // There are 25 hour items, 0 to 24, where id, value and display name are all the number.
        // Only hour 0, or hour 1 with zero minutes and seconds, passes the 60-minute check.
        for(int i=0;i<=24;i++){
            ValuePicker.SelectBean holder = new ValuePicker.SelectBean();
            holder.id = i;
            holder.name = ""+holder.id;
            holder.value = holder.id;
            list.add(holder);
        }

        return list;
    }

    private List<ValuePicker.SelectBean> genMin(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();

        // There are 61 items, 0 to 60. The upper value 60 lets reSetMaxValue show 60 minutes.
        for(int i=0;i<=60;i++){
            ValuePicker.SelectBean holder = new ValuePicker.SelectBean();
            holder.id = i;
            holder.name = ""+holder.id;
            holder.value = holder.id;
            list.add(holder);
        }

        return list;
    }

    private List<ValuePicker.SelectBean> genSS(){
        List<ValuePicker.SelectBean> list = new ArrayList<>();

        // Like the minute list, this has 61 items, 0 to 60. A value of 60 carries over into the
        // minutes when reported.
        for(int i=0;i<=60;i++){
            ValuePicker.SelectBean holder = new ValuePicker.SelectBean();
            holder.id = i;
            holder.name = ""+holder.id;
            holder.value = holder.id;
            list.add(holder);
        }

        return list;
    }

    /**
     * 设置选中的时间
     * @param hh
     * @param mm
     * @param ss
     */
    public void setSelected(int hh,int mm,int ss){

        // The fields are set before the wheels are updated, so if a picker call throws, the caught
        // exception leaves the fields holding the new values even though the wheels may still show
        // the old ones.
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;

        try {

            // A new SelectBean is built with the same id, value and name that the generated lists
            // use for that number.
            ValuePicker.SelectBean holderHH = new ValuePicker.SelectBean();
            holderHH.id = hh;
            holderHH.value = hh;
            holderHH.name = ""+hh;
            picker_hour.setSelectedItem(holderHH,false);

            ValuePicker.SelectBean holderMM = new ValuePicker.SelectBean();
            holderMM.id = mm;
            holderMM.value = mm;
            holderMM.name = ""+mm;
            picker_min.setSelectedItem(holderMM,false);

            ValuePicker.SelectBean holderSS = new ValuePicker.SelectBean();
            holderSS.id = ss;
            holderSS.value = ss;
            holderSS.name = ""+ss;
            picker_second.setSelectedItem(holderSS,false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setTxt_title(String strTitle, int color) {
        this.titleStr = strTitle;
        // This needs mComTitleBar, which initTitle creates while the view is being built.
        mComTitleBar.setTitle(titleStr);
        mComTitleBar.setTextColor(color);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        public void onChange(int hh,int mm,int ss);
    }

}
