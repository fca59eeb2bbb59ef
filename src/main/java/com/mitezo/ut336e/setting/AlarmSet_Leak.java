/*
 * Shows a leak-alarm settings panel with a switch for the leak alarm flag and a text field for the
 * maximum leak threshold, both bound to the measurement parameters in the shared module
 * configuration. The constructor installs the input filter and click handlers. updateTheme then
 * converts the range limits into the configured pressure unit and sets the labels, and initData
 * fills the field with the stored threshold converted from unit 0. The title bar's back button
 * converts the typed value back to unit 0, saves the configuration, notifies the listener and
 * closes the panel. Tapping the root closes it without saving.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.UnitUtil_Press;

/**
 * 泄漏报警阈值设置
 */
public class AlarmSet_Leak extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_title;
    LinearLayout lay_container;
    TextView txt_openLab;
    TextView txt_lab;
    TextView txt_unit;
    Switch switch_open;
    EditText etx_leak;

    /**
     * 输入允许的小数位数
     */
    int dotLength = 2;
    /**
     * 输入范围
     */
    float maxValueLimit = 61.0f;
    /**
     * Both limits start as unit-0 values and are overwritten in place by updateTheme with their
     * converted form. The filter reads these fields on every edit, so setValueLimit takes effect
     * without rebinding.
     */
    float minValueLimit = 0.0f;

    /**
     * Holds the config bean's own parameter object, so the switch and back button change the
     * shared configuration directly. It stays null until initData runs.
     */
    MeasureParam mMeasureParam;

    public AlarmSet_Leak(Context context, Activity activity) {
        super(context, activity);
        // The filter is bound before initData, so the text set there also passes through the
        // filter. Click binding comes first too, so setChecked in initData may fire the switch
        // listener; that works only because initData assigns mMeasureParam before calling
        // setChecked.
        bindInputFilter();
        bindClick();

        updateTheme();
        initData();
    }


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_alarm_set_leak, null);

        lay_title = (LinearLayout) view.findViewById(R.id.lay_title);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);
        txt_openLab = (TextView) view.findViewById(R.id.txt_openLab);
        txt_lab = (TextView) view.findViewById(R.id.txt_lab);
        txt_unit = (TextView) view.findViewById(R.id.txt_unit);
        switch_open = (Switch) view.findViewById(R.id.switch_open);
        etx_leak = (EditText) view.findViewById(R.id.etx_value);

        initTitleBar();
        return view;
    }

    @Override
    protected boolean updateTheme() {

        getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_gray_light));

        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String strSetting = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_test_mode_leak);
        String strOpen = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String strRange = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.range);

        int unitType = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String strUnit = UnitType_Pressure.getName(unitType);
        // 转换单位
        maxValueLimit = (float) UnitUtil_Press.ChangeValue_Smart(maxValueLimit, 0, unitType);
        minValueLimit = (float) UnitUtil_Press.ChangeValue_Smart(minValueLimit, 0, unitType);

        // 更新单位数据
        txt_unit.setText(strUnit);

        mComTitleBar.setTitle(strSetting);
        txt_openLab.setText(strOpen);
        txt_lab.setText(strRange);

        return false;
    }

    private void bindClick() {
        getRoot().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Closes without saving the threshold. A switch change made meanwhile stays in the
                // in-memory bean but is not written to storage here.
                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the in-memory flag changes; it is persisted when the back button calls
                // saveConfigBean.
                mMeasureParam.isWarmMode_Leak = isChecked;
            }
        });

    }

    private void initData() {
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;

        int curUnit = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;

        // The threshold is stored in unit 0. It is converted to the current unit and formatted
        // with that unit's decimal places, the reverse of the conversion done on back.
        String strLeak = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mMeasureParam.alarm_max_Leak, 0, curUnit),
                UnitUtil_Press.getDecimalPlaces(curUnit));

        etx_leak.setText("" + strLeak);
        switch_open.setChecked(mMeasureParam.isWarmMode_Leak);
    }

    private void initTitleBar() {
        /************************ 初始化ComTitleBar  ***************************/
        mComTitleBar = new ComTitleBar(getmContext());
        View mTitleBar_root = mComTitleBar.getRoot();
        lay_title.addView(mTitleBar_root, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        // Converts 30 dp to pixels, used as the back icon's padding.
        int padding = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back)
                , padding, padding);
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    //保存当前阈值到配置
                    float curValue = Float.parseFloat(etx_leak.getText().toString());

                    int curUnit = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;

                    // Converting back to unit 0 keeps the stored threshold independent of the
                    // display unit.
                    mMeasureParam.alarm_max_Leak = (float) UnitUtil_Press.ChangeValue_Smart(curValue, curUnit, 0);

                    ModuleConfig.saveConfigBean(mContext);

                    // The listener is reached only after a successful parse and save.
                    if (mMyListener != null)
                        mMyListener.onClickBlank();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LayoutUtil.removeView(getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // The right-hand title button is not used by this panel.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    /**
     * 输入过滤器
     */
    private void bindInputFilter() {
        //限制为正浮点数，并限定小数位数与范围
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned target, int dstart, int dend) {
                // Passes the current dotLength and limits to the shared positive-float filter at
                // call time, so each keystroke or setText is checked against the latest range.
                return InputFilterUtil_Float_Positive.doFilter_float(source, start, end, target, dstart,
                        dend, dotLength, maxValueLimit, minValueLimit);
            }
        };

        etx_leak.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * 设置输入范围
     */
    public void setValueLimit(float maxValueLimit, float minValueLimit) {
        // The values are stored as given, with no unit conversion, and the filter uses them on the
        // next edit.
        this.maxValueLimit = maxValueLimit;
        this.minValueLimit = minValueLimit;
    }

    //返回时的回调
    public interface MyListener {
        /**
         * Called from the back button only after the threshold has been parsed and the
         * configuration saved.
         */
        void onClickBlank();
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }
}
