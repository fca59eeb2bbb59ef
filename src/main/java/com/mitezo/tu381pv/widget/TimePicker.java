/*
 * Shows an hour, minute and second wheel picker under a title bar and reports the chosen time
 * through a listener. initView inflates the layout, finds the three ValuePicker wheels and the
 * header, and adds a ComTitleBar to the header. The constructor then fills the wheels and sets
 * their colours. Each wheel selection stores one of hh, mm and ss and passes all three to the
 * OnChangeListener. Close, confirm or a tap on the root removes the widget from its parent, and
 * setSelected moves the wheels to a given time.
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
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;

import java.util.ArrayList;
import java.util.List;

public class TimePicker extends BaseWidget {
    /**
     * These view fields have no initializers. If initView runs inside the base constructor, an
     * explicit "= null" here would reset them after it had run.
     */
    LinearLayout lay_head;
    ComTitleBar mComTitleBar;
    ValuePicker picker_hour;
    ValuePicker picker_min;
    ValuePicker picker_second;
    TextView txt_hourLab;
    TextView txt_minLab;
    TextView txt_secLab;

    OnChangeListener mOnChangeListener;

    /**
     * Start at 0, the value of the first entry that bindPicker selects in each wheel. Only the
     * wheel listeners and setSelected change them.
     */
    int hh, mm, ss;

    public TimePicker(Context context, Activity activity) {
        super(context, activity);

        // bindPicker and updateTheme use the picker fields, which only initView assigns, so both
        // calls must follow super.
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut381pv_picker_time, null);

        lay_head = root.findViewById(R.id.lay_head);
        picker_hour = root.findViewById(R.id.picker_hour);
        picker_min = root.findViewById(R.id.picker_min);
        picker_second = root.findViewById(R.id.picker_second);

        txt_hourLab = root.findViewById(R.id.txt_hourLab);
        txt_minLab = root.findViewById(R.id.txt_minLab);
        txt_secLab = root.findViewById(R.id.txt_secLab);

        initTitle(lay_head);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        int curtainColor = Color.parseColor("#FFE1D0");
        int textColor = Color.parseColor("#F97932");

        picker_hour.setSelectedItemTextColor(textColor);
        picker_min.setSelectedItemTextColor(textColor);
        picker_second.setSelectedItemTextColor(textColor);
        picker_hour.setCurtainColor(curtainColor);
        picker_min.setCurtainColor(curtainColor);
        picker_second.setCurtainColor(curtainColor);
        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);

        return false;
    }

    private void initTitle(ViewGroup parent) {
        mComTitleBar = new ComTitleBar(mContext);

        parent.addView(mComTitleBar.getRoot());
        // This default title can be replaced later through setTitle.
        mComTitleBar.setTitle("请选择Time");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_bodyPanel));
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");

        Button btn_back = mComTitleBar.getBtn_back();
        Button btn_right = mComTitleBar.getBtn_right();

        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(TimePicker.this.getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
        // Confirm only removes the widget, just like close. The chosen time reaches callers only
        // through OnChangeListener as each wheel changes.
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(TimePicker.this.getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void bindPicker() {
        // Each list holds entries whose id, name and value are the same number. This lets
        // setSelected build a probe bean from a plain int that matches by id.
        List<ValuePicker.SelectBean> listhh = genHH();
        List<ValuePicker.SelectBean> listmm = genMin();
        List<ValuePicker.SelectBean> listss = genSS();


        picker_hour.setData(listhh);
        picker_hour.setSelectedItem(listhh.get(0), false);

        picker_min.setData(listmm);
        picker_min.setSelectedItem(listmm.get(0), false);

        picker_second.setData(listss);
        picker_second.setSelectedItem(listss.get(0), false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                // The value is stored as a double and cast back to int. Every callback passes all
                // three fields, so the listener always gets a complete time, not just the part
                // that changed.
                hh = (int) item.value;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }
        });
        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                mm = (int) item.value;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }
        });
        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                ss = (int) item.value;
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }
        });

        // Tapping the widget's root dismisses it in the same way as the close button.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(TimePicker.this.getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    /**
     * Builds 24 entries for 0 to 23. Entry 7, for example, has id 7, name "7" and value 7.0, and
     * names carry no leading zero.
     */
    private List<ValuePicker.SelectBean> genHH() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            ValuePicker.SelectBean item = new ValuePicker.SelectBean();
            item.id = i;
            item.name = item.id + "";
            item.value = item.id;
            list.add(item);
        }
        return list;
    }

    /**
     * Builds 60 entries for 0 to 59, shaped the same way as the hour entries.
     */
    private List<ValuePicker.SelectBean> genMin() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean item = new ValuePicker.SelectBean();
            item.id = i;
            item.name = item.id + "";
            item.value = item.id;
            list.add(item);
        }
        return list;
    }

    private List<ValuePicker.SelectBean> genSS() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean item = new ValuePicker.SelectBean();
            item.id = i;
            item.name = item.id + "";
            item.value = item.id;
            list.add(item);
        }
        return list;
    }

    /**
     * The fields are assigned before the try, so they keep the new values even if moving a wheel
     * throws. The OnChangeListener is not called from here.
     */
    public void setSelected(int hh, int mm, int ss) {
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        try {
            // ValuePicker matches this probe by id first, so hh = 5 selects index 5. A value
            // outside 0 to 23, such as 30, matches nothing, and the index passed on equals the
            // list size.
            ValuePicker.SelectBean item = new ValuePicker.SelectBean();
            item.id = hh;
            item.value = hh;
            item.name = hh + "";
            picker_hour.setSelectedItem(item, false);

            item = new ValuePicker.SelectBean();
            item.id = mm;
            item.value = mm;
            item.name = mm + "";
            picker_min.setSelectedItem(item, false);

            item = new ValuePicker.SelectBean();
            item.id = ss;
            item.value = ss;
            item.name = ss + "";
            picker_second.setSelectedItem(item, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        mComTitleBar.setTitle(title);
    }

    public interface OnChangeListener {
        void onChange(int hh, int mm, int ss);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }
}
