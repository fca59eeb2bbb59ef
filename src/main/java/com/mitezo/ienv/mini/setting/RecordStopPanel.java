/*
 * Builds the record-duration screen: a title bar above three pickers for hours (0 to 23), minutes
 * (0 to 59) and seconds (0 to 59), and reports every selection as an (hh, mm, ss) triple.
 * setDualatioTime and updateTheme both use the pickers and title bar that initView creates. The
 * constructor presets the pickers from the saved record duration and sets the title in the current
 * language. The fields hh, mm and ss keep the last value each picker reported, so each callback
 * sends the full time and not only the field that changed.
 */
package com.mitezo.ienv.mini.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.language.LangKey;
import com.mitezo.ienv.mini.language.LangUtil_Mini;
import com.mitezo.ienv.mini.setting.TimePicker.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class RecordStopPanel extends BaseWidget {

    private TimePicker mTimePicker_hh;
    private TimePicker mTimePicker_mm;
    private TimePicker mTimePicker_ss;

    /**
     * While null, selections still update hh, mm and ss but nothing is reported.
     */
    private OnChangeListioner mOnChangeListioner;

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;


    public RecordStopPanel(Context context) {
        super(context);

        // Presetting the pickers does not write hh, mm or ss; those change only inside the picker
        // listeners.
        setDualatioTime(ModuleConfig.get_RecordParam(mContext).mDuration);
        // Replaces the fixed title set in initTitle with the text for the saved language.
        updateTheme();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        //设置选择
        initPicker();

        //设置标题栏
        initTitle();

        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(mComLayout_UMD.getRoot());

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        //更新语言
        //获取语言
        int lang_Type = ModuleConfig.get_langType(mContext);
        String title = LangUtil_Mini.getInstance().getWordStrByType(mContext,lang_Type, LangKey.Sett_Record_stop);
        mComTitleBar.setTitle(title);

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        // -1, -1 is MATCH_PARENT for both width and height, so the title bar fills the header.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.setTitle("记录时长");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.mini_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        // Left empty here; RecordStopFrag puts its dismiss handler on this button.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Splits the formatted duration on ":" and expects at least three parts; for example
     * "01:30:05" gives "01", "30" and "05", and each is converted with MathUtil.String2Int. With
     * fewer parts, indexing throws, the catch prints the trace, and any pickers already set stay
     * as they are.
     */
    public void setDualatioTime(long mHH) {
        //显示时间
        String timer = TimeUtil.long2HH_mm_ss(mHH);
        String[] table = timer.split(":");
        try {
            // id, value and name all hold the same number, matching the shape of the entries
            // genHH, genMM and genSS build.
            SelectBean mHour = new SelectBean();
            mHour.id = MathUtil.String2Int(table[0]);
            mHour.value = MathUtil.String2Int(table[0]);
            mHour.name = "" + MathUtil.String2Int(table[0]);
            mTimePicker_hh.setSelectedItem(mHour, false);

            SelectBean mMinute = new SelectBean();
            mMinute.id = MathUtil.String2Int(table[1]);
            mMinute.value = MathUtil.String2Int(table[1]);
            mMinute.name = "" + MathUtil.String2Int(table[1]);
            mTimePicker_mm.setSelectedItem(mMinute, false);

            SelectBean mSecond = new SelectBean();
            mSecond.id = MathUtil.String2Int(table[2]);
            mSecond.value = MathUtil.String2Int(table[2]);
            mSecond.name = "" +MathUtil.String2Int(table[2]);
            mTimePicker_ss.setSelectedItem(mSecond, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The last value reported by each picker; all three start at 0.
     */
    private int hh, mm, ss;

    private void initPicker() {
        //选择时间
        View mPicker = LayoutInflater.from(mContext).inflate(R.layout.mini_set_record_stop, null);
        mTimePicker_hh = mPicker.findViewById(R.id.picker_h);
        mTimePicker_mm = mPicker.findViewById(R.id.picker_m);
        mTimePicker_ss = mPicker.findViewById(R.id.picker_s);
        mComLayout_UMD.getContent().addView(mPicker, -1, -1);

        // Each picker gets its full list and starts on entry 0, taken from a second, freshly built
        // list.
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
        // Each listener updates only its own field and then reports all three; for example, after
        // hours moves to 2, moving minutes to 30 reports (2, 30, 0).
        mTimePicker_hh.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(SelectBean selectItem) {
                hh = (int) selectItem.value;
                if (mOnChangeListioner != null) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

        mTimePicker_mm.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(SelectBean selectItem) {
                mm = (int) selectItem.value;
                if (mOnChangeListioner != null) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

        mTimePicker_ss.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(SelectBean selectItem) {
                ss = (int) selectItem.value;
                if (mOnChangeListioner != null) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

    }

    /**
     * Builds 24 entries, 0 to 23, where id, value and the decimal name are the same number.
     */
    private List<SelectBean> genHH() {
        List<SelectBean> listData = new ArrayList<>();
        int i = 0;
        while (i < 24) {
            SelectBean mData = new SelectBean();
            mData.id = i;
            mData.name = "" + mData.id;
            mData.value = mData.id;
            listData.add(mData);
            ++i;
        }
        return listData;
    }

    /**
     * Builds 60 entries, 0 to 59, in the same form as the hour list.
     */
    private List<SelectBean> genMM() {
        List<SelectBean> listData = new ArrayList<>();
        int i = 0;
        while (i < 60) {
            SelectBean mData = new SelectBean();
            mData.id = i;
            mData.name = "" + mData.id;
            mData.value = mData.id;
            listData.add(mData);
            ++i;
        }
        return listData;
    }

    /**
     * Builds the same 0 to 59 list for seconds.
     */
    private List<SelectBean> genSS() {
        List<SelectBean> listData = new ArrayList<>();
        int i = 0;
        while (i < 60) {
            SelectBean mData = new SelectBean();
            mData.id = i;
            mData.name = "" + mData.id;
            mData.value = mData.id;
            listData.add(mData);
            ++i;
        }
        return listData;

    }

    public interface OnChangeListioner {
        void onChange(int hh, int mm, int ss);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setmOnChangeListioner(OnChangeListioner mOnChangeListioner) {
        this.mOnChangeListioner = mOnChangeListioner;
    }

    /**
     * RecordStopFrag uses this to reach the back button; it stays null until initTitle has run.
     */
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
