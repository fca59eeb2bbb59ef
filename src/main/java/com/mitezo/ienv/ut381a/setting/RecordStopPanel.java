/*
 * Lets the user set a recording duration with three pickers for hours, minutes and seconds under a
 * localized title. The constructor loads the saved duration from the module's record parameters
 * and moves the pickers to it through setDualatioTime. Each picker's listener stores its own part
 * and then reports all three parts to the OnChangeListioner registered with setmOnChangeListioner,
 * so each report carries a full hours, minutes and seconds triple.
 */
package com.mitezo.ienv.ut381a.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordParam;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

import java.util.ArrayList;
import java.util.List;

public class RecordStopPanel extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private TimePicker mTimePicker_hh;
    private TimePicker mTimePicker_mm;
    private TimePicker mTimePicker_ss;
    /**
     * Written only by the picker listeners in initPicker; setDualatioTime moves the pickers but
     * does not assign these fields itself.
     */
    private int hh;
    private int mm;
    private int ss;

    /**
     * May be null, in which case picker changes only update hh, mm and ss.
     */
    private OnChangeListioner mOnChangeListioner;

    public RecordStopPanel(Context mContext) {
        super(mContext);

        RecordParam recordParam = ModuleConfig.get_RecordParam(mContext);
        setDualatioTime(recordParam.mDuration);
        updateTheme();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initPicker();
        initTitle();
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);

        String wordStrByType = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_dur);
        // Sets the title to the localized duration label for the current language type.
        mComTitleBar.setTitle(wordStrByType);

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("记录时长");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    /**
     * Formats duration with TimeUtil.long2HH_mm_ss and splits the text on colons. For example,
     * "01:30:05" becomes "01", "30" and "05". Each part is parsed with MathUtil.String2Int into
     * the id, value and name of a bean for the matching picker. If the text has fewer than three
     * parts, the index error is caught and printed, and the remaining pickers keep their current
     * selection.
     */
    public void setDualatioTime(long duration) {
        String HH_mm_ss = TimeUtil.long2HH_mm_ss(duration);
        String[] split = HH_mm_ss.split(":");
        try {
            TimePicker.SelectBean mSelectBean;
            mSelectBean = new TimePicker.SelectBean();
            mSelectBean.id = MathUtil.String2Int(split[0]);
            mSelectBean.value = MathUtil.String2Int(split[0]);
            // The name is rebuilt from the parsed number, so it has the same unpadded form as the
            // names made by genHH, genMM and genSS.
            mSelectBean.name = "" + MathUtil.String2Int(split[0]);
            mTimePicker_hh.setSelectedItem(mSelectBean, false);

            mSelectBean = new TimePicker.SelectBean();
            mSelectBean.id = MathUtil.String2Int(split[1]);
            mSelectBean.value = MathUtil.String2Int(split[1]);
            mSelectBean.name = "" + MathUtil.String2Int(split[1]);
            mTimePicker_mm.setSelectedItem(mSelectBean, false);

            mSelectBean = new TimePicker.SelectBean();
            mSelectBean.id = MathUtil.String2Int(split[2]);
            mSelectBean.value = MathUtil.String2Int(split[2]);
            mSelectBean.name = "" + MathUtil.String2Int(split[2]);
            mTimePicker_ss.setSelectedItem(mSelectBean, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the three pickers, fills them with 0 to 23, 0 to 59 and 0 to 59, selects the first
     * entry of each, and then attaches one listener per picker.
     */
    private void initPicker() {
        View lay_picker = LayoutInflater.from(mContext).inflate(R.layout._381a_set_record_stop, null);
        mTimePicker_hh = lay_picker.findViewById(R.id.picker_h);
        mTimePicker_mm = lay_picker.findViewById(R.id.picker_m);
        mTimePicker_ss = lay_picker.findViewById(R.id.picker_s);


        mComLayout_UMD.getContent().addView(lay_picker, -1, -1);

        if (mTimePicker_hh != null) {
            mTimePicker_hh.setData(genHH());
            // A fresh list is generated here only to take its first entry, the bean for 0.
            mTimePicker_hh.setSelectedItem(genHH().get(0), false);
        }

        if (mTimePicker_mm != null) {
            mTimePicker_mm.setData(genMM());
            mTimePicker_mm.setSelectedItem(genMM().get(0), false);
        }

        if (mTimePicker_ss != null) {
            mTimePicker_ss.setData(genSS());
            mTimePicker_ss.setSelectedItem(genSS().get(0), false);
        }

        mTimePicker_hh.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean mSelectBean) {
                // The value is cast to int; the entries built by genHH hold whole numbers.
                hh = (int) mSelectBean.value;
                if (null != mOnChangeListioner) {
                    // Reports all three parts even though only the hours changed, using the
                    // minutes and seconds stored earlier.
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

        mTimePicker_mm.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean mSelectBean) {
                mm = (int) mSelectBean.value;

                if (null != mOnChangeListioner) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

        mTimePicker_ss.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean mSelectBean) {
                ss = (int) mSelectBean.value;
                if (null != mOnChangeListioner) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

    }


    /**
     * Builds 24 entries for hours 0 to 23, each with id, value and name equal to its index, so an
     * hour's position in the list is also its value.
     */
    private List<TimePicker.SelectBean> genHH() {
        List<TimePicker.SelectBean> mSelectBeans = new ArrayList<>();
        TimePicker.SelectBean mSelectBean;
        for (int i = 0; i < 24; i++) {
            mSelectBean = new TimePicker.SelectBean();
            mSelectBean.id = i;
            mSelectBean.name = "" + mSelectBean.id;
            mSelectBean.value = mSelectBean.id;
            mSelectBeans.add(mSelectBean);
        }
        return mSelectBeans;
    }

    /**
     * Same structure, with 60 minute entries from 0 to 59.
     */
    private List<TimePicker.SelectBean> genMM() {
        List<TimePicker.SelectBean> mSelectBeans = new ArrayList<>();
        TimePicker.SelectBean mSelectBean;
        for (int i = 0; i < 60; i++) {
            mSelectBean = new TimePicker.SelectBean();
            mSelectBean.id = i;
            mSelectBean.name = "" + mSelectBean.id;
            mSelectBean.value = mSelectBean.id;
            mSelectBeans.add(mSelectBean);
        }
        return mSelectBeans;
    }

    /**
     * Same structure, with 60 second entries from 0 to 59.
     */
    private List<TimePicker.SelectBean> genSS() {
        List<TimePicker.SelectBean> mSelectBeans = new ArrayList<>();
        TimePicker.SelectBean mSelectBean;
        for (int i = 0; i < 60; i++) {
            mSelectBean = new TimePicker.SelectBean();
            mSelectBean.id = i;
            mSelectBean.name = "" + mSelectBean.id;
            mSelectBean.value = mSelectBean.id;
            mSelectBeans.add(mSelectBean);
        }
        return mSelectBeans;
    }

    public void setmOnChangeListioner(OnChangeListioner mOnChangeListioner) {
        this.mOnChangeListioner = mOnChangeListioner;
    }

    /**
     * Receives hours, minutes and seconds as separate values; combining them into one duration is
     * left to the implementer.
     */
    public interface OnChangeListioner {
        void onChange(int HH, int mm, int ss);
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
