/*
 * Shows the evacuation alarm panel: a switch that enables the alarm and a numeric field for its
 * percentage value, alarm_max_EV, in the shared MeasureParam. The constructor attaches input
 * filters, click handlers and the localized title, then loads the stored values. The back button
 * parses the field; if parsing succeeds it stores and saves the value and notifies MyListener, and
 * it removes the panel in every case. Tapping the root's own area removes the panel without
 * saving.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.InputFilterUtil_Float_Positive;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.config.Config_DeviceType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

/**
 * describe : 报警设置
 */
public class AlarmSet_EV extends BaseWidget {
    LinearLayout lay_title, lay_container;
    ComTitleBar mComTitleBar;
    TextView txt_openLab, txt_evPcLab, txt_evUnit;
    Switch switch_open;
    EditText etx_evPc;

    // 336v 数据区
    LinearLayout lay_336v;
    TextView txt_336vEvLab, txt_336vEvLab_max, txt_336vEvUnit, txt_336vEvUnit_max;
    EditText etx_336vEvValue, etx_336vEvValue_max;


    MyListener mMyListener;
    MeasureParam mMeasureParam;

    /**
     * Passed as the dotLength argument to every filter created in bindInputFilter.
     */
    int dotLength = 2;

    // 报警百分比
    float maxValueLimit_evPc = 100;
    float minValueLimit_evPc = 20;

    // 336v 数据
    int curUnit_vacuum;
    int baseUnit_vacuum = 1;

    // 真空度范围
    float maxValueLimit_evValue = Config_DeviceType.MaxVacuum_336V;
    float minValueLimit_evValue = Config_DeviceType.MinVacuum_336V;

    // 报警值最大限制
    float maxValueLimit_evValueMax = Config_DeviceType.MaxVacuum_336V;
    float minValueLimit_evValueMax = Config_DeviceType.MinVacuum_336V;

    public AlarmSet_EV(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // Filters go on first, so they are already in place when initData fills the field with
        // setText, which runs text through a TextView's filters.
        bindInputFilter();
        bindClick();
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        View view_ = View.inflate(mContext, R.layout.ut336e_alarm_set_ev, null);
        lay_title = view_.findViewById(R.id.lay_title);
        lay_container = view_.findViewById(R.id.lay_container);
        txt_openLab = view_.findViewById(R.id.txt_openLab);
        switch_open = view_.findViewById(R.id.switch_open);
        lay_336v = view_.findViewById(R.id.lay_336v);
        txt_evPcLab = view_.findViewById(R.id.txt_evPcLab);
        txt_336vEvLab = view_.findViewById(R.id.txt_336vEvLab);
        txt_336vEvLab_max = view_.findViewById(R.id.txt_336vEvLab_max);
        txt_evUnit = view_.findViewById(R.id.txt_evUnit);
        txt_336vEvUnit = view_.findViewById(R.id.txt_336vEvUnit);
        txt_336vEvUnit_max = view_.findViewById(R.id.txt_336vEvUnit_max);
        etx_evPc = view_.findViewById(R.id.etx_evPc);
        etx_336vEvValue = view_.findViewById(R.id.etx_336vEvValue);
        etx_336vEvValue_max = view_.findViewById(R.id.etx_336vEvValue_max);


        initTitleBar();

        return view_;
    }

    @Override
    protected boolean updateTheme() {
        // 变更主题
        getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_gray_light));
        // The title comes from LangUtil_ut336e, chosen by the configured language type and the
        // evacuation test mode key.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext,
                langType, LangKey.Setting_test_mode_evacuation);
        mComTitleBar.setTitle(title);

        return false;
    }


    private void bindClick() {
        // Fires only for clicks landing on the root itself; the panel is removed with no parsing,
        // saving or listener call.
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written into the shared MeasureParam at once; it reaches storage only through
                // the back button's successful save.
                mMeasureParam.isWarmMode_EV = isChecked;
            }
        });
    }

    private void initData() {
        // A reference into the config bean, so writes here and in the listeners change the loaded
        // configuration.
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;

        // Float concatenation, e.g. 80 displays as "80.0".
        etx_evPc.setText("" + mMeasureParam.alarm_max_EV);
        switch_open.setChecked(mMeasureParam.isWarmMode_EV);

    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        int btnWH = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back), btnWH, btnWH);
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Empty or non-numeric text makes Float.parseFloat throw NumberFormatException,
                // which is caught: nothing is stored or saved and the listener is not called. For
                // example, "" keeps the old value, while "85.5" stores 85.5.
                try {
                    float value = Float.parseFloat(etx_evPc.getText().toString());
                    mMeasureParam.alarm_max_EV = value;
                    ModuleConfig.saveConfigBean(mContext);
                    if (mMyListener != null)
                        mMyListener.onClickBlank();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Outside the try, so the panel closes whether or not the value was saved.
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // GONE hides the right button and frees its space.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void bindInputFilter() {

        // Each filter reads its limit fields when it runs rather than capturing them, so later
        // changes to those fields apply to subsequent edits.
        InputFilter inputFilter_evPc = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float_Positive.doFilter_float(source, start, end, dest, dstart, dend,
                        dotLength, maxValueLimit_evPc, minValueLimit_evPc);
            }
        };

        InputFilter inputFilter_evValue = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float_Positive.doFilter_float(source, start, end, dest, dstart, dend,
                        dotLength, maxValueLimit_evValue, minValueLimit_evValue);
            }
        };

        InputFilter inputFilter_evValueMax = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return InputFilterUtil_Float_Positive.doFilter_float(source, start, end, dest, dstart, dend,
                        dotLength, maxValueLimit_evValueMax, minValueLimit_evValueMax);
            }
        };

        etx_evPc.setFilters(new InputFilter[]{inputFilter_evPc});
        etx_336vEvValue.setFilters(new InputFilter[]{inputFilter_evValue});
        etx_336vEvValue_max.setFilters(new InputFilter[]{inputFilter_evValueMax});
    }

    /**
     * Replaces the percentage bounds, max first; since the filter reads these fields on each edit,
     * the change applies to the next edit.
     */
    public void setValueLimit(float maxValue, float minValue) {
        maxValueLimit_evPc = maxValue;
        minValueLimit_evPc = minValue;
    }

    private float changeVacuumValue_To(float value) {
        return (float) MathUtil.doubleValueChange(
                UnitUtils_Vacuo_336V.smartTransfer(value, baseUnit_vacuum, curUnit_vacuum)
                , 2);
    }

    private float changeVacuumValue_From(float value) {
        return (float) MathUtil.doubleValueChange(
                UnitUtils_Vacuo_336V.smartTransfer(value, curUnit_vacuum, baseUnit_vacuum)
                , 2);
    }

    /**
     * Optional; the back button checks for null before calling it.
     */
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    public interface MyListener {
        void onClickBlank();
    }
}
