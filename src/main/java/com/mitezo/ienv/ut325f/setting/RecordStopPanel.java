/*
 * Shows three pickers for hours, minutes and seconds under a title bar, used to choose a recording
 * duration. The constructor shows the duration stored in ModuleConfig's record parameters by
 * splitting its HH:mm:ss text and selecting the matching entry in each picker, then sets the
 * localized title. Each picker selection updates one of the hh, mm and ss fields and reports all
 * three to the OnChangeListioner, if one is set. The panel stores nothing itself; keeping the
 * chosen value is left to whoever listens.
 */
package com.mitezo.ienv.ut325f.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

import java.util.ArrayList;
import java.util.List;

public class RecordStopPanel extends BaseWidget {




    /**
     * Three-part layout: the title bar goes into its header and the inflated picker layout into
     * its content area.
     */
    private ComLayout_UMD mComLayout_UMD;
    private TimePicker mTimePicker_hh;
    private TimePicker mTimePicker_mm;
    private TimePicker mTimePicker_ss;


    /**
     * Last values reported by the pickers, starting at 0; they change only in the selection
     * listeners, not in setDualatioTime.
     */
    private int hh;
    private int mm;
    private int ss;
    private ComTitleBar mComTitleBar;

    public RecordStopPanel(Context _context) {
        super(_context);
        // setDualatioTime needs the pickers built in initView, and updateTheme needs the title
        // bar, so both calls rely on initView having run by this point.
        setDualatioTime(ModuleConfig.get_RecordParam(mContext).mDuration);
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
        int lang = ModuleConfig.get_langType(mContext);
        // Replaces the literal title set in initTitle with the word for the stored language.
        mComTitleBar.setTitle(LangUtil_ut325f.getInstance().getWordStrByType(mContext, lang, LangKey.SetMain_dur));
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("记录时长");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The right button is hidden, so the panel has no confirm action of its own.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    /**
     * Formats the duration with TimeUtil.long2HH_mm_ss and selects each part in its picker. If the
     * text has fewer than three parts, the index error is caught and printed, leaving the pickers
     * already set moved and the later ones unchanged.
     */
    public void setDualatioTime(long duration) {

        String[] tms = TimeUtil.long2HH_mm_ss(duration).split(":");

        try {
            TimePicker.SelectBean selectBeanhh = new TimePicker.SelectBean();
            // id, value and name all come from the same parsed number, and the name is built from
            // the int. If MathUtil.String2Int reads "05" as 5, the name is "5", the same unpadded
            // form the gen methods produce.
            selectBeanhh.id = MathUtil.String2Int(tms[0]);
            selectBeanhh.value = MathUtil.String2Int(tms[0]);
            selectBeanhh.name = MathUtil.String2Int(tms[0]) + "";
            mTimePicker_hh.setSelectedItem(selectBeanhh, false);

            TimePicker.SelectBean selectBeanmm = new TimePicker.SelectBean();
            selectBeanmm.id = MathUtil.String2Int(tms[1]);
            selectBeanmm.value = MathUtil.String2Int(tms[1]);
            selectBeanmm.name = MathUtil.String2Int(tms[1]) + "";
            mTimePicker_mm.setSelectedItem(selectBeanmm, false);

            TimePicker.SelectBean selectBeanss = new TimePicker.SelectBean();
            selectBeanss.id = MathUtil.String2Int(tms[2]);
            selectBeanss.value = MathUtil.String2Int(tms[2]);
            selectBeanss.name = MathUtil.String2Int(tms[2]) + "";
            mTimePicker_ss.setSelectedItem(selectBeanss, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPicker() {
        View root = LayoutInflater.from(mContext).inflate(R.layout._325f_set_record_stop, null);
        mTimePicker_hh = root.findViewById(R.id.picker_h);
        mTimePicker_mm = root.findViewById(R.id.picker_m);
        mTimePicker_ss = root.findViewById(R.id.picker_s);
        mComLayout_UMD.getContent().addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Ranges are hours 0 to 23 and minutes and seconds 0 to 59. Each picker starts on entry 0;
        // genHH is called again for the selection, so the selected bean is a new object with the
        // same id, value and name as the first list entry.
        if (mTimePicker_hh != null) {
            mTimePicker_hh.setData(genHH());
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


        // Each listener updates only its own field and then reports all three. For example, after
        // hours is set to 1, choosing 30 minutes reports (1, 30, 0) because seconds is still at
        // its start value.
        mTimePicker_hh.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean value) {
                hh = (int) value.value;
                if (mOnChangeListioner != null) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }

            }
        });
        mTimePicker_mm.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean value) {
                mm = (int) value.value;
                if (mOnChangeListioner != null) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });
        mTimePicker_ss.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean value) {
                ss = (int) value.value;
                if(mOnChangeListioner!=null){
                    mOnChangeListioner.onChange(hh,mm,ss);
                }
            }
        });

    }


    /**
     * Builds 24 beans in which id, value and name all hold the same number, for example id 7,
     * value 7 and name "7".
     */
    private List<TimePicker.SelectBean> genHH() {
        List<TimePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            TimePicker.SelectBean selectBean = new TimePicker.SelectBean();
            selectBean.id = i;
            selectBean.name = selectBean.id + "";
            selectBean.value = selectBean.id;
            list.add(selectBean);
        }
        return list;
    }

    /**
     * 60 entries, 0 to 59, built the same way as genHH.
     */
    private List<TimePicker.SelectBean> genMM() {
        List<TimePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            TimePicker.SelectBean selectBean = new TimePicker.SelectBean();
            selectBean.id = i;
            selectBean.name = selectBean.id + "";
            selectBean.value = selectBean.id;
            list.add(selectBean);
        }
        return list;
    }


    /**
     * Same 60-entry list as genMM, built separately for the seconds picker.
     */
    private List<TimePicker.SelectBean> genSS() {
        List<TimePicker.SelectBean> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            TimePicker.SelectBean selectBean = new TimePicker.SelectBean();
            selectBean.id = i;
            selectBean.name = selectBean.id + "";
            selectBean.value = selectBean.id;
            list.add(selectBean);
        }
        return list;
    }

    /**
     * Receives hours, minutes and seconds as whole numbers each time any one picker changes.
     */
    public interface OnChangeListioner {
        void onChange(int hh, int mm, int ss);
    }

    private OnChangeListioner mOnChangeListioner;

    public void setmOnChangeListioner(OnChangeListioner onChangeListioner) {
        this.mOnChangeListioner = onChangeListioner;
    }

    /**
     * Returns the title bar built in initTitle, which stays null until initView has run; a caller
     * can use it to set its own handlers on the bar.
     */
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
