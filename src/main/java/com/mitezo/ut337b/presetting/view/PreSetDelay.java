/*
 * Dialog for choosing a sampling delay as hours, minutes and seconds on three ValuePickers, with
 * confirm and cancel buttons. setPreSettBean splits the bean's delay into three fields and
 * preselects the pickers; each picker's listener then keeps its field current. On confirm, the
 * fields are summed to seconds, raised to at least 5 and written to the bean's samplingDelay, and
 * the dialog removes itself before notifying an optional OnChangeListener. Cancel only removes the
 * dialog.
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
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.util.TimeUtil_Module;
import com.mitezo.ut337b.widget.ValuePicker;

import java.util.ArrayList;
import java.util.List;

public class PreSetDelay extends BaseWidget {

    LinearLayout lay_head;
    Button btn_confirm;
    Button btn_cancel;
    TextView txt_title;
    /**
     * Last title set through setTxt_title; updateTheme writes the localized title to the view
     * without changing this field.
     */
    protected String titleStr = "";
    ValuePicker picker_hour;
    ValuePicker picker_min;
    ValuePicker picker_second;
    /**
     * Current selection in hours, minutes and seconds; written by the picker listeners and
     * setSelected, read by getTimeSec and passed to the change listener.
     */
    int hh,mm,ss;
    TextView txt_hourLab;
    TextView txt_minLab;
    TextView txt_secLab;
    /**
     * Defaults used until updateTheme replaces them with localized words.
     */
    String langStr_confirm = "Confirm";
    String langStr_cancel = "Cancel";

    @Override
    protected View initView() {
        View mv = View.inflate(mContext, R.layout.ut337b_preset_delaytime, null);
        {
            this.lay_head = (LinearLayout) mv.findViewById(R.id.lay_head);
            this.btn_confirm = (Button) mv.findViewById(R.id.btn_confirm);
            this.btn_cancel = (Button) mv.findViewById(R.id.btn_cancel);
            this.txt_title = (TextView) mv.findViewById(R.id.txt_title);
        }

        this.picker_hour = (ValuePicker)mv.findViewById(R.id.picker_hour);
        this.picker_min = (ValuePicker)mv.findViewById(R.id.picker_min);
        this.picker_second = (ValuePicker)mv.findViewById(R.id.picker_second);
        this.txt_hourLab = (TextView) mv.findViewById(R.id.txt_hourLab);
        this.txt_minLab = (TextView) mv.findViewById(R.id.txt_minLab);
        this.txt_secLab = (TextView) mv.findViewById(R.id.txt_secLab);

        // Button handlers are attached here, while the pickers get their data and listeners later,
        // in bindPicker, from the constructor.
        initTitle(lay_head);

        return mv;
    }


    public PreSetDelay(Context c, Activity a) {
        super(c,a);
        bindPicker();
        updateTheme();
    }

    public void setTxt_title(String str, int color) {
        titleStr = str;
        // A later updateTheme call replaces this text with the localized delay title.
        txt_title.setText("" + str);
        txt_title.setTextColor(color);
    }


    @Override
    protected boolean updateTheme() {
        LangUtil_ut337b mLangUtil_ut337b = LangUtil_ut337b.getInstance();
        int type = ModuleConfig.getConfigBean(mContext).langType;
        this.txt_title.setText(mLangUtil_ut337b.getWordStrByType(mContext, type, LangKey.PreSet_delayTime));
        langStr_confirm = mLangUtil_ut337b.getWordStrByType(mContext, type, LangKey.Com_Confirm);
        langStr_cancel = mLangUtil_ut337b.getWordStrByType(mContext, type, LangKey.Com_Cancel);

        this.btn_confirm.setText(langStr_confirm);
        this.btn_cancel.setText(langStr_cancel);



        // The same selected-text and curtain colors are given to all three pickers, and the
        // curtain border is hidden on each.
        int curtainColor = Color.parseColor("#FFE1D0");
        int itemTextColor = Color.parseColor("#F97932");

        picker_hour.setSelectedItemTextColor(itemTextColor);
        picker_min.setSelectedItemTextColor(itemTextColor);
        picker_second.setSelectedItemTextColor(itemTextColor);

        picker_hour.setCurtainColor(curtainColor);
        picker_min.setCurtainColor(curtainColor);
        picker_second.setCurtainColor(curtainColor);

        picker_hour.setShowCurtainBorder(false);
        picker_min.setShowCurtainBorder(false);
        picker_second.setShowCurtainBorder(false);


        return false;
    }


    private void initTitle(ViewGroup lay_head) {

        this.btn_confirm.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                int secDelay = getTimeSec();

                // Totals under 5 seconds are raised to 5.
                if(secDelay<5){
                    secDelay = 5;
                }
                LayoutUtil.removeView(getRoot());

                // The bean gets the raised total while the listener below receives the picker
                // fields unchanged, so for 0 h 0 min 0 s the bean holds 5 but the listener sees 0,
                // 0, 0.
                mPreSettBean.samplingDelay = secDelay;

                if (mOnChangeListener != null) {
                    mOnChangeListener.onChange(hh, mm, ss);
                }
            }

            @Override
            protected void onFastClick(View v) {
            }
        });

        this.btn_cancel.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private int getTimeSec() {
        // Example: 1 h 2 min 30 s gives 3600 + 120 + 30 = 3750 seconds.
        return hh*3600 + mm*60 + ss;
    }


    private void bindPicker() {


        List<ValuePicker.SelectBean> list_h = genHH();
        List<ValuePicker.SelectBean> list_m = genMin();
        List<ValuePicker.SelectBean> list_ss = genSS();

        picker_hour.setData(list_h);
        // Each picker starts on its first entry, which is 0 in all three lists.
        picker_hour.setSelectedItem(list_h.get(0),false);

        picker_min.setData(list_m);
        picker_min.setSelectedItem(list_m.get(0),false);

        picker_second.setData(list_ss);
        picker_second.setSelectedItem(list_ss.get(0),false);

        picker_hour.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                // In the lists built by genHH, genMin and genSS, value holds the same integer as
                // id.
                hh = (int)selectBean.value;
            }
        });


        picker_min.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                mm = (int)selectBean.value;
            }
        });


        picker_second.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                ss = (int)selectBean.value;
            }

        });

    }

    private List<ValuePicker.SelectBean> genHH() {
        List<ValuePicker.SelectBean> list_temp = new ArrayList<>();
        // Inclusive bound: 25 entries, 0 to 24.
        for(int i=0;i<=24;i++){
            ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
            mSelectBean.id = i;
            mSelectBean.name = ""+mSelectBean.id;
            mSelectBean.value = mSelectBean.id;
            list_temp.add(mSelectBean);
        }
        return list_temp;
    }

    private List<ValuePicker.SelectBean> genMin() {
        List<ValuePicker.SelectBean> list_temp = new ArrayList<>();
        // 60 entries, 0 to 59.
        for(int i=0;i<60;i++){
            ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
            mSelectBean.id = i;
            mSelectBean.name = ""+mSelectBean.id;
            mSelectBean.value = mSelectBean.id;
            list_temp.add(mSelectBean);
        }
        return list_temp;
    }


    private List<ValuePicker.SelectBean> genSS(){
        List<ValuePicker.SelectBean> list_temp = new ArrayList<>();
        // Steps of 5 up to 60 inclusive give 13 entries (0, 5, ..., 60), so a seconds value off
        // this grid has no matching entry.
        for(int i=0;i<=60;i+=5){
            ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
            mSelectBean.id = i;
            mSelectBean.name = ""+mSelectBean.id;
            mSelectBean.value = mSelectBean.id;
            list_temp.add(mSelectBean);
        }
        return list_temp;
    }

    private void setSelected(int hh, int mm, int ss) {
        // The fields are set before the pickers, so they keep the requested values even if a
        // picker call throws; such exceptions are printed and swallowed.
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        try{
           ValuePicker.SelectBean mSelectBean1 = new ValuePicker.SelectBean();
            mSelectBean1.id = hh;
            mSelectBean1.value = hh;
            mSelectBean1.name = ""+hh;
            picker_hour.setSelectedItem(mSelectBean1,false);

            ValuePicker.SelectBean mSelectBean2 = new ValuePicker.SelectBean();
            mSelectBean2.id = mm;
            mSelectBean2.value = mm;
            mSelectBean2.name = ""+mm;
            picker_min.setSelectedItem(mSelectBean2,false);

            ValuePicker.SelectBean mSelectBean = new ValuePicker.SelectBean();
            mSelectBean.id = ss;
            mSelectBean.value= ss;
            mSelectBean2.name = ""+ss;
            picker_second.setSelectedItem(mSelectBean,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Bean that confirm writes samplingDelay into; setPreSettBean must have set it before confirm
     * is pressed.
     */
    PreSettBean mPreSettBean;
    public void setPreSettBean(PreSettBean mPreSettBean){
        this.mPreSettBean = mPreSettBean;

        // The delay in seconds is converted to milliseconds for the helper, and indexes 0, 1 and 2
        // of its result are used as hours, minutes and seconds.
        int[] hh_mm_ss = TimeUtil_Module.long2HH_mm_ss(mPreSettBean.samplingDelay * 1000L);
        this.hh = hh_mm_ss[0];
        this.mm = hh_mm_ss[1];
        this.ss = hh_mm_ss[2];

        // Delays beyond the hour picker range are capped at 24 h 59 min 60 s
        if(this.hh>24){
            // 24 h 59 min 60 s totals 90000 s, the largest value the pickers can show.
            this.hh = 24;
            this.mm = 59;
            this.ss = 60;
        }

        setSelected(this.hh,this.mm,this.ss);
    }


    /**
     * Optional; when it is null, the notification after confirm is skipped.
     */
    OnChangeListener mOnChangeListener;

    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }
    public interface OnChangeListener{
        /**
         * Receives hours, minutes and seconds as selected, not the raised total stored in the
         * bean.
         */
        public void onChange(int hh, int mm, int ss);
    }
}
