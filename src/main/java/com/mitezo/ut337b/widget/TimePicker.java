/*
 * Shows a three-wheel picker for hours, minutes and seconds and hands the chosen time to a
 * listener when Confirm is pressed. initView inflates the layout and wires the header buttons. The
 * constructor then fills the wheels with items 0–23 and 0–59 and applies colours and translated
 * button labels. Each wheel's selection listener writes its value into hh, mm or ss, and
 * setSelected writes those fields and moves the wheels. Confirm removes the view and passes the
 * three fields on, while Cancel only removes the view.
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
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择框
 * （时，分，秒）
 */
public class TimePicker extends BaseWidget {
    /**
     * 头部区域
     */
    LinearLayout lay_head;
    /**
     * 确认按钮
     */
    Button btn_confirm;
    /**
     * 取消按钮
     */
    Button btn_cancel;
    /**
     * 中间标题
     */
    TextView txt_title;
    /**
     * Hour, minute and second wheels; each holds whole-number items whose id, value and label
     * equal their index.
     */
    ValuePicker picker_hour, picker_min, picker_second;

    TextView txt_hourLab, txt_minLab, txt_secLab;
    /**
     * Current time parts, starting at 0 to match the first item each wheel is set to; they change
     * only through the wheel listeners or setSelected.
     */
    int hh, mm, ss;
    /**
     * Receives the time only when Confirm is pressed; while it is null, Confirm just closes the
     * picker.
     */
    OnChangeListener mOnChangeListener;

    /**
     * Defaults that updateTheme replaces with words for the configured language.
     */
    String langStr_confirm = "Confirm";
    String langStr_cancel = "Cancel";

    /**
     * Called with hourOfDay in 0–23 and minute and second in 0–59, the ranges the generators
     * produce.
     */
    public interface OnChangeListener {
        void onChange(int hourOfDay, int minute, int second);
    }

    public TimePicker(Context context, Activity root) {
        super(context, root);

        // bindPicker and updateTheme dereference the wheels and buttons that initView assigns, so
        // they are called only after super has returned.
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut337b_picker_time, null);
        lay_head = root.findViewById(R.id.lay_head);
        btn_confirm = root.findViewById(R.id.btn_confirm);
        btn_cancel = root.findViewById(R.id.btn_cancel);
        txt_title = root.findViewById(R.id.txt_title);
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
        // One curtain colour behind the selected row and one text colour for the selected item,
        // applied the same way to all three wheels.
        int colorCurtain = Color.parseColor("#FFE1D0");
        int colorSel = Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(colorSel);
        picker_min.setSelectedItemTextColor(colorSel);
        picker_second.setSelectedItemTextColor(colorSel);

        picker_hour.setCurtainColor(colorCurtain);
        picker_min.setCurtainColor(colorCurtain);
        picker_second.setCurtainColor(colorCurtain);

        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);

        //语言
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        // The langType read from the module config picks which word LangUtil_ut337b returns for
        // each key.
        langStr_confirm = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Confirm);
        langStr_cancel = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Cancel);

        btn_confirm.setText(langStr_confirm);
        btn_cancel.setText(langStr_cancel);

        return false;
    }

    /**
     * 设置头部按钮事件
     *
     * @param rtTitle
     */
    private void initTitle(ViewGroup rtTitle) {

        btn_confirm.setOnClickListener(new ComClickListener() {

            @Override
            protected void onSingleClick(View view) {
                // Closes the picker first, then reports hh, mm and ss as last stored by the wheel
                // listeners or setSelected.
                LayoutUtil.removeView(getRoot());

                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    /**
     * Each wheel starts at index 0, i.e. value 0, which agrees with the zero defaults of hh, mm
     * and ss.
     */
    private void bindPicker() {
        List<ValuePicker.SelectBean> datahh = genHH();
        List<ValuePicker.SelectBean> dataMin = genMin();
        List<ValuePicker.SelectBean> datass = genSS();

        picker_hour.setData(datahh);
        picker_hour.setSelectedItem(datahh.get(0), false);
        picker_min.setData(dataMin);
        picker_min.setSelectedItem(dataMin.get(0), false);
        picker_second.setData(datass);
        picker_second.setSelectedItem(datass.get(0), false);


        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                // SelectBean.value is a double, but genHH stores whole numbers 0–23, so the int
                // cast keeps the exact hour.
                hh = (int) item.value;
                if (mOnChangeListener != null) {
                }
            }
        });

        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                mm = (int) item.value;
                if (mOnChangeListener != null) {
                }
            }
        });

        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                ss = (int) item.value;
                if (mOnChangeListener != null) {
                }
            }
        });
    }

    /**
     * 产生小时
     */
    private List<ValuePicker.SelectBean> genHH() {
        List<ValuePicker.SelectBean> data = new ArrayList<>();
        // Builds 24 items whose id, value and label all equal the index, so hour 7 sits at
        // position 7 and shows "7" without padding.
        for (int i = 0; i < 24; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            data.add(bean);
        }
        return data;
    }

    /**
     * 产生分钟
     */
    private List<ValuePicker.SelectBean> genMin() {
        List<ValuePicker.SelectBean> data = new ArrayList<>();

        // Same scheme with 60 items, minute 0 at position 0 through minute 59 at position 59.
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            data.add(bean);
        }

        return data;
    }


    /**
     * 产生秒
     */
    private List<ValuePicker.SelectBean> genSS() {
        List<ValuePicker.SelectBean> data = new ArrayList<>();

        // Same scheme as genMin, giving seconds 0–59 at matching positions.
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean bean = new ValuePicker.SelectBean();
            bean.id = i;
            bean.name = "" + bean.id;
            bean.value = bean.id;
            data.add(bean);
        }

        return data;
    }

    /**
     * Stores the three parts so Confirm reports them, then moves each wheel to the matching entry
     * without animation.
     */
    public void setSelected(int hh, int mm, int ss) {
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;

        try {

            // A bean built here only needs an id or value equal to the target, because
            // ValuePicker.setSelectedItem matches on those; setSelected(7, 30, 5) moves the wheels
            // to positions 7, 30 and 5.
            ValuePicker.SelectBean selHH = new ValuePicker.SelectBean();
            selHH.id = hh;
            selHH.value = hh;
            selHH.name = "" + hh;
            picker_hour.setSelectedItem(selHH, false);

            ValuePicker.SelectBean selMin = new ValuePicker.SelectBean();
            selMin.id = mm;
            selMin.value = mm;
            selMin.name = "" + mm;
            picker_min.setSelectedItem(selMin, false);

            ValuePicker.SelectBean selSS = new ValuePicker.SelectBean();
            selSS.id = ss;
            selSS.value = ss;
            selSS.name = "" + ss;
            picker_second.setSelectedItem(selSS, false);

        } catch (Exception e) {
            // An exception from any wheel is printed and ignored; hh, mm and ss were already
            // assigned before the try.
            e.printStackTrace();
        }


    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }


    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }
}
