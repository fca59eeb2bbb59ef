/*
 * Lets the user pick an interval on hour, minute and second wheels and, on confirm, checks it
 * against a range of 1 s to 60 min. bindPicker fills the three pickers with 0–24, 0–60 and 0–60.
 * Their selection listeners keep hh, mm and ss in step, and setSelected can preset both the fields
 * and the wheels. The confirm button converts the fields to milliseconds. An out-of-range value
 * snaps back to a limit with a toast; otherwise the panel closes and reports minutes and seconds
 * to the OnChangeListener. The close button dismisses the panel without any callback.
 */
package com.mitezo.tu381pv.setting;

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
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间间隔设置
 */
public class IntervalTimePicker extends BaseWidget {
    //============== basic ==============
    ComTitleBar mComTitleBar;
    /**
     * Receives the accepted interval; when null, confirming only closes the panel.
     */
    OnChangeListener mOnChangeListener;
    /**
     * Current wheel values. They start at 0, matching the first items selected in bindPicker, and
     * change through the picker listeners, setSelected and the reset helpers.
     */
    int hh, mm, ss;

    //============== ui ==============
    LinearLayout lay_head;
    ValuePicker picker_hour, picker_min, picker_second;
    TextView txt_hourLab, txt_minLab, txt_secLab;
    //标题
    protected String titleStr = "";

    public IntervalTimePicker(Context context, Activity act) {
        // bindPicker and updateTheme both use the pickers assigned in initView, so they must run
        // after the view is inflated.
        super(context, act);
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View mView = View.inflate(mContext, R.layout.ut381pv_picker_intevaltime, null);
        lay_head = mView.findViewById(R.id.lay_head);
        picker_hour = mView.findViewById(R.id.picker_hour);
        picker_min = mView.findViewById(R.id.picker_min);
        picker_second = mView.findViewById(R.id.picker_second);
        txt_hourLab = mView.findViewById(R.id.txt_hourLab);
        txt_minLab = mView.findViewById(R.id.txt_minLab);
        txt_secLab = mView.findViewById(R.id.txt_secLab);

        initTitle(lay_head);
        return mView;
    }


    @Override
    protected boolean updateTheme() {
        //设置样式
        int curtainColor = Color.parseColor("#FFE1D0");
        // The same selected-text colour, the same curtain colour and no curtain border are applied
        // to all three wheels.
        int selcetColor = Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(selcetColor);
        picker_min.setSelectedItemTextColor(selcetColor);
        picker_second.setSelectedItemTextColor(selcetColor);
        picker_hour.setCurtainColor(curtainColor);
        picker_min.setCurtainColor(curtainColor);
        picker_second.setCurtainColor(curtainColor);
        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);
        return false;
    }


    private void initTitle(ViewGroup mTitleBar) {
        mComTitleBar = new ComTitleBar(mContext);
        mTitleBar.addView(mComTitleBar.getRoot());
        mComTitleBar.setTitle("");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_bodyPanel));
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");
        //返回
        final Button btn_back = mComTitleBar.getBtn_back();
        final Button btn_right = mComTitleBar.getBtn_right();
        // Close only removes the panel; hh, mm and ss keep their values and no listener is told.
        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                LayoutUtil.removeView(getRoot());

            }
        });
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View view) {

            }

            @Override
            protected void onSingleClick(View view) {
                //确认
                //值约定( 0. 3600000）,至少有一个值从(0)变成(1)，即（0.6000）,并判断是否越界

                int mSec = hh * 60 * 60 * 1000 + mm * 60 * 1000 + ss * 1000;
                // Worked: 60 min 0 s gives 3,600,000 ms and is accepted; 60 min 1 s gives
                // 3,601,000 and is reset to 60:00; 0 min 0 s gives 0 and is reset to 0:00:01.
                // Hours are capped at 24 and minutes and seconds at 60, so the sum cannot overflow int.
                if (mSec > 3600000) {
                    // Resets to 0:60:00, which is exactly 3,600,000 ms, so confirming again
                    // succeeds.
                    reSetMaxValue();
                    //超出最大值，恢复并提示
                    ToastUtil.showShortMsg(mContext, "(1s~60m)");
                } else if (mSec < 1) {
                    //超出最小值，恢复并提示
                    reSetMiniValue();
                    ToastUtil.showShortMsg(mContext, "(1s~60m)");

                } else {
                    // The panel is removed before the listener runs. Hours are always reported as
                    // 0, with the total folded into minutes and seconds: 1 h 0 m 0 s gives
                    // 3,600,000 ms and onChange(0, 60, 0); 0 h 45 m 30 s gives 2,730,000 and
                    // onChange(0, 45, 30).
                    LayoutUtil.removeView(getRoot());
                    if (mOnChangeListener != null)
                        mOnChangeListener.onChange(0, mSec / 60000, mSec / 1000 % 60);//通知事件
                }
            }
        });
    }


    /**
     * 初始化选择器
     */
    private void bindPicker() {
        List<ValuePicker.SelectBean> list_hh = genHH();
        List<ValuePicker.SelectBean> list_mm = genMin();
        List<ValuePicker.SelectBean> list_ss = genSS();
        //数据
        picker_hour.setData(list_hh);
        // Index 0 holds value 0 in each list, so the first selection agrees with the default hh,
        // mm and ss of 0.
        picker_hour.setSelectedItem(list_hh.get(0), false);
        picker_min.setData(list_mm);
        picker_min.setSelectedItem(list_mm.get(0), false);
        picker_second.setData(list_ss);
        picker_second.setSelectedItem(list_ss.get(0), false);


        // Each listener casts the item value back to int and stores it, so the confirm handler
        // reads the last chosen position without asking the pickers.
        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                hh = (int) item.value;
            }
        });
        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                mm = (int) item.value;
            }
        });
        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                ss = (int) item.value;
            }
        });

    }

    private void reSetMaxValue() {
        // The upper limit of one hour is written as 60 minutes, since the minute wheel goes up to
        // 60.
        hh = 0;
        mm = 60;
        ss = 0;
        setSelected(hh, mm, ss);
    }

    private void reSetMiniValue() {
        // The lower limit is one second, 1,000 ms.
        hh = 0;
        mm = 0;
        ss = 1;
        setSelected(hh, mm, ss);
    }

    private List<ValuePicker.SelectBean> genHH() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // The bound is inclusive, so there are 25 items, 0 to 24; id, name and value all equal the
        // index.
        for (int i = 0; i <= 24; i++) {
            ValuePicker.SelectBean mBean = new ValuePicker.SelectBean();
            mBean.id = i;
            mBean.name = "" + mBean.id;
            mBean.value = mBean.id;
            list.add(mBean);
        }
        return list;
    }

    private List<ValuePicker.SelectBean> genMin() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // The inclusive bound gives 61 items, 0 to 60, so a full hour can also be entered as 60
        // minutes.
        for (int i = 0; i <= 60; i++) {
            ValuePicker.SelectBean mBean = new ValuePicker.SelectBean();
            mBean.id = i;
            mBean.name = "" + mBean.id;
            mBean.value = mBean.id;
            list.add(mBean);
        }
        return list;
    }

    private List<ValuePicker.SelectBean> genSS() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // Also 61 items, 0 to 60. Sixty seconds add a full minute, so 0:59:60 sums to 3,600,000 ms
        // and is accepted.
        for (int i = 0; i <= 60; i++) {
            ValuePicker.SelectBean mBean = new ValuePicker.SelectBean();
            mBean.id = i;
            mBean.name = "" + mBean.id;
            mBean.value = mBean.id;
            list.add(mBean);
        }
        return list;
    }


    /**
     * 设置默认值
     *
     * @param hh
     * @param mm
     * @param ss
     */
    public void setSelected(int hh, int mm, int ss) {
        // The fields are assigned before the pickers are touched. If the try block throws, confirm
        // still uses the new values even though the wheels may show the old ones.
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;//更新赋值
        try {
            //设置显示值
            ValuePicker.SelectBean mBean_hh = new ValuePicker.SelectBean();
            mBean_hh.id = hh;
            mBean_hh.value = hh;
            mBean_hh.name = hh + "";
            picker_hour.setSelectedItem(mBean_hh, false);

            ValuePicker.SelectBean mBean_mm = new ValuePicker.SelectBean();
            mBean_mm.id = mm;
            mBean_mm.value = mm;
            mBean_mm.name = mm + "";
            picker_min.setSelectedItem(mBean_mm, false);

            ValuePicker.SelectBean mBean_ss = new ValuePicker.SelectBean();
            mBean_ss.id = ss;
            mBean_ss.value = ss;
            mBean_ss.name = ss + "";
            picker_second.setSelectedItem(mBean_ss, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Stored in titleStr and applied to the title bar at once. mComTitleBar is created in
     * initView, so this needs the view to exist.
     */
    public void setTxt_title(String title, int txtColor) {
        this.titleStr = title;
        mComTitleBar.setTitle(title);
        mComTitleBar.setTextColor(txtColor);
    }

    //----------------------------------------------- listener -----------------------------------------------------------


    /**
     * onchange
     */
    public interface OnChangeListener {
        /**
         * When called from the confirm handler, hh is always 0 and mm can reach 60.
         */
        void onChange(int hh, int mm, int ss);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.mOnChangeListener = listener;
    }
}
