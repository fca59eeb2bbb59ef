/*
 * Builds a duration editor with hour, minute and second wheels plus Confirm and Cancel buttons,
 * backed by a PreSettBean. setPreSettBean splits the bean's samplingTime in seconds into hours,
 * minutes and seconds and moves the wheels there. Each wheel then updates the hh, mm or ss field
 * as the user scrolls. Confirm turns those fields into seconds and raises the result to the
 * standard's minimum sampling time, which is at least 5 s. It then caps the result at 6 hours,
 * stores it in samplingTime, removes the view and reports the clamped value to OnChangeListener.
 * Cancel only removes the view.
 */
package com.mitezo.ut337b.presetting.view;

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
import com.mitezo.ut337b.bean.PreSettBean;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.util.LeveTableUtil_GMP;
import com.mitezo.ut337b.util.LeveTableUtil_ISO;
import com.mitezo.ut337b.util.TimeUtil_Module;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

public class PreSetTime extends BaseWidget {

    LinearLayout lay_head;
    Button btn_confirm;
    Button btn_cancel;
    TextView txt_title;
    ValuePicker picker_hour;
    ValuePicker picker_min;
    ValuePicker picker_second;
    TextView txt_hourLab;
    TextView txt_minLab;
    TextView txt_secLab;

    protected String titleStr = "";
    String langStr_confirm = "Confirm";
    String langStr_cancel = "Cancel";

    /**
     * Current wheel positions in hours, minutes and seconds; getTimeSec combines them.
     */
    int mm, ss, hh;

    OnChangeListener mOnChangeListener;

    PreSettBean mPreSettBean;


    public PreSetTime(Context context, Activity activity) {
        super(context, activity);
        bindPicker();
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut337b_preset_durationtime, null);
        lay_head = view.findViewById(R.id.lay_head);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        txt_title = view.findViewById(R.id.txt_title);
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
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        txt_title.setText(LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.PreSet_durationTime));
        langStr_confirm = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Confirm);
        langStr_cancel = LangUtil_ut337b.getInstance().getWordStrByType(mContext, langType, LangKey.Com_Cancel);
        btn_confirm.setText(langStr_confirm);
        btn_cancel.setText(langStr_cancel);
        // The same selected-text and curtain colors go to all three wheels so they look alike.
        int colorCurtain = Color.parseColor("#FFE1D0");
        int colorItem = Color.parseColor("#F97932");
        picker_hour.setSelectedItemTextColor(colorItem);
        picker_min.setSelectedItemTextColor(colorItem);
        picker_second.setSelectedItemTextColor(colorItem);

        picker_hour.setCurtainColor(colorCurtain);
        picker_min.setCurtainColor(colorCurtain);
        picker_second.setCurtainColor(colorCurtain);
        //隐藏高度线
        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);

        return false;
    }

    private void initTitle(ViewGroup titleMain) {

        btn_confirm.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Clamp order: the standard's minimum, floored at minSecond, is applied first and
                // the 6-hour cap last, so the cap wins if the minimum ever exceeds it.
                int minSecond = 5;
                int maxSecond = 6 * 60 * 60;//最多60*6分钟
                // mPreSettBean must have been set by setPreSettBean before Confirm is pressed;
                // these reads have no null check.
                int samplingMode = mPreSettBean.samplingMode;
                int isoLevel = mPreSettBean.isoLevel;
                int channelCount = mPreSettBean.maxChannel;
                // Stays 0 for any sampling mode other than the two below, so only the 5-second
                // floor applies then.
                int predictTime = 0;
                //根据标准，最短采样时间：
                if (samplingMode == SamplingMode.T_ISO14644) {
                    predictTime = LeveTableUtil_ISO.getSimpleTimeSec_Min(isoLevel, channelCount);
                } else if (samplingMode == SamplingMode.T_EUGMP_ISO) {
                    predictTime = LeveTableUtil_GMP.getSimpleTimeSec_Min(isoLevel, channelCount);
                }
                if (predictTime < minSecond) {
                    predictTime = minSecond;
                }
                // Example: wheels at 0 h 0 min 30 s give 30; if the table minimum is 60, the
                // duration becomes 60 and the listener receives 0, 1, 0. Wheels at 24 h give
                // 86400, which is capped to 21600 and reported as 6, 0, 0.
                int showTimeSecondDuration = getTimeSec();
                if (showTimeSecondDuration < predictTime) {
                    showTimeSecondDuration = predictTime;
                }
                if (showTimeSecondDuration > maxSecond) {
                    showTimeSecondDuration = maxSecond;
                }
                mPreSettBean.samplingTime = showTimeSecondDuration;
                // Removing the root closes the editor; the bean is already updated at this point.
                LayoutUtil.removeView(getRoot());
                // The listener receives the clamped duration split into hours, minutes and seconds,
                // matching the seconds stored in the bean.
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(showTimeSecondDuration / 3600,
                            (showTimeSecondDuration % 3600) / 60, showTimeSecondDuration % 60);
                }
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
        btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Cancel closes the editor without touching the bean, the fields or the listener.
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View view) {

            }
        });
    }

    /**
     * The first entry of each list, 0, is selected before the selection listeners are attached,
     * matching the fields' default of 0.
     */
    private void bindPicker() {
        List<ValuePicker.SelectBean> hh = genHH();
        List<ValuePicker.SelectBean> mm = genMin();
        List<ValuePicker.SelectBean> ss = genSS();
        picker_hour.setData(hh);
        picker_hour.setSelectedItem(hh.get(0), false);
        picker_min.setData(mm);
        picker_min.setSelectedItem(mm.get(0), false);
        picker_second.setData(ss);
        picker_second.setSelectedItem(ss.get(0), false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                PreSetTime.this.hh = (int) item.value;
            }
        });
        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                PreSetTime.this.mm = (int) item.value;
            }
        });
        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                PreSetTime.this.ss = (int) item.value;
            }
        });
    }

    private List<ValuePicker.SelectBean> genHH() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // Hours run 0 to 24 inclusive, 25 entries; Confirm caps the total at 6 hours.
        for (int i = 0; i <= 24; i++) {
            ValuePicker.SelectBean hh = new ValuePicker.SelectBean();
            hh.id = i;
            hh.name = "" + hh.id;
            hh.value = hh.id;
            list.add(hh);
        }
        return list;
    }

    private List<ValuePicker.SelectBean> genMin() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // Minutes 0 to 59, one entry per minute.
        for (int i = 0; i < 60; i++) {
            ValuePicker.SelectBean mm = new ValuePicker.SelectBean();
            mm.id = i;
            mm.name = "" + mm.id;
            mm.value = mm.id;
            list.add(mm);
        }
        return list;
    }

    private List<ValuePicker.SelectBean> genSS() {
        List<ValuePicker.SelectBean> list = new ArrayList<>();
        // Seconds step by 5 from 0 to 60 inclusive, 13 entries; picking 60 adds a full minute in
        // getTimeSec, so 0 min 60 s equals 1 min 0 s.
        for (int i = 0; i <= 60; i += 5) {
            ValuePicker.SelectBean ss = new ValuePicker.SelectBean();
            ss.id = i;
            ss.name = "" + ss.id;
            ss.value = ss.id;
            list.add(ss);
        }
        return list;
    }

    /**
     * Sets the fields directly, so getTimeSec uses exactly these numbers until a wheel reports a
     * new selection, even numbers absent from the wheel lists such as 7 seconds.
     */
    public void setSelected(int hh, int mm, int ss) {
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        try {
            // Each bean carries the same number as id, value and name, the same shape that genHH,
            // genMin and genSS produce.
            ValuePicker.SelectBean v_hh = new ValuePicker.SelectBean();
            v_hh.id = hh;
            v_hh.value = hh;
            v_hh.name = "" + hh;
            picker_hour.setSelectedItem(v_hh, false);
            ValuePicker.SelectBean v_mm = new ValuePicker.SelectBean();
            v_mm.id = mm;
            v_mm.value = mm;
            v_mm.name = "" + mm;
            picker_min.setSelectedItem(v_mm, false);
            ValuePicker.SelectBean v_ss = new ValuePicker.SelectBean();
            v_ss.id = ss;
            v_ss.value = ss;
            v_ss.name = "" + ss;
            picker_second.setSelectedItem(v_ss, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the text that updateTheme set, and also sets its color.
     */
    public void setTxt_title(String title, int textColor) {
        titleStr = title;
        txt_title.setText("" + titleStr);
        txt_title.setTextColor(textColor);
    }

    public void setPreSettBean(PreSettBean preSettBean) {
        mPreSettBean = preSettBean;
        // samplingTime is in seconds; multiplying by the long 1000L does the millisecond product
        // in long arithmetic, and the returned array is read as hours, minutes and seconds.
        int[] ints = TimeUtil_Module.long2HH_mm_ss(mPreSettBean.samplingTime * 1000L);
        hh = ints[0];
        mm = ints[1];
        ss = ints[2];
        setSelected(hh, mm, ss);
    }


    /**
     * Example: 1 h 30 min 15 s gives 3600 + 1800 + 15 = 5415 seconds.
     */
    private int getTimeSec() {
        return hh * 60 * 60 + mm * 60 + ss;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * Called only from Confirm, never from Cancel or from wheel scrolling.
     */
    public interface OnChangeListener {
        void onChange(int hh, int mm, int ss);
    }
}
