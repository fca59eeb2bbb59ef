/*
 * Builds an alarm page for the temperature difference: a switch that turns the alarm on, and an
 * edit box holding its upper limit in the current hot unit. The constructor binds an input filter
 * and listeners, sets the labels, and converts the range limits into the display unit. It then
 * loads the stored limit and switch state from the module config. Values are stored in unit 0 and
 * converted to the display unit for editing. The back button converts the typed value back, saves
 * the config and closes the page, while tapping the page background closes it without saving.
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
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.UnitUtil_Hot;

public class AlarmSet_TDiff extends BaseWidget {
    LinearLayout lay_title, lay_container;
    ComTitleBar mComTitleBar;
    TextView txt_openLab, txt_lab, txt_unit;
    Switch switch_open;
    EditText etx_diff;
    /**
     * Notified only after the back button has stored a value in range and saved the config; it may
     * stay null.
     */
    AlarmSet_Leak.MyListener mMyListener;
    public void setMyListener(AlarmSet_Leak.MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Taken from the config bean in initData. The switch writes into it directly, but writing to
     * storage only happens on the back button path.
     */
    MeasureParam mMeasureParam;

    /**
     * The order matters here. updateTheme converts maxValueLimit and minValueLimit in place.
     * initData sets mMeasureParam before its setChecked call can fire the switch listener, which
     * writes into that object.
     */
    public AlarmSet_TDiff(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        bindInputFilter();
        bindClick();
        updateTheme();
        initData();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_alarm_set_tdiff, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);
        txt_openLab = view.findViewById(R.id.txt_openLab);
        txt_lab = view.findViewById(R.id.txt_lab);
        txt_unit = view.findViewById(R.id.txt_unit);
        switch_open = view.findViewById(R.id.switch_open);
        etx_diff = view.findViewById(R.id.etx_value);
        initTitleBar();
        return view;
    }

    @Override
    protected boolean updateTheme() {
        getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_gray_light));
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Setting_test_mode_diff);
        String openLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String lab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.range);
        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        String s = UnitType_Hot.getNameByType(unitType_hot);
        // Converts the limits from unit 0 into the unit shown to the user. The conversion applies
        // to whatever the fields hold when this method runs.
        maxValueLimit = (float) UnitUtil_Hot.ChangeValue_Smart(maxValueLimit, 0, unitType_hot);
        minValueLimit = (float) UnitUtil_Hot.ChangeValue_Smart(minValueLimit, 0, unitType_hot);
        txt_unit.setText(s);
        mComTitleBar.setTitle(title);
        txt_openLab.setText(openLab);
        txt_lab.setText(lab);
        return false;
    }

    private void bindClick() {
        // Tapping the page background removes the page without parsing or saving the edited value.
        // Any switch change already made stays in mMeasureParam.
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
                // Writes straight into mMeasureParam; the change reaches storage only when the
                // back button later calls saveConfigBean.
                mMeasureParam.isWarmMode_TDiff = isChecked;
            }
        });
    }

    private void initTitleBar() {
        ComTitleBar mComTitleBar2 = new ComTitleBar(getmContext());
        this.mComTitleBar = mComTitleBar2;
        // -1 is MATCH_PARENT, so the title bar fills the title container in both directions.
        this.lay_title.addView(mComTitleBar2.getRoot(), -1, -1);
        this.mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        // 30 dp converted to pixels, used as both the width and the height of the back icon.
        int s = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back),s,s);
        this.mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    // Parsing an empty or non-numeric text throws here. The catch only prints it,
                    // so the page still closes below and nothing is saved.
                    float value = Float.parseFloat(etx_diff.getText().toString());
                    // Both limits are already in the display unit, so the typed value is compared
                    // unconverted. With limits 0 and 200, an entry of 250 shows the toast and
                    // returns, leaving the page open.
                    if (value > maxValueLimit || value < minValueLimit) {
                        int langType = ModuleConfig.getConfigBean(mContext).langType;
                        String msg = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowPressLimitTips);
                        ToastUtil.showShortMsg(mContext, msg);
                        return;
                    }
                    int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
                    // Converted from the display unit back to unit 0 before storing, the reverse
                    // of the conversion in initData.
                    mMeasureParam.alarm_max_TDiff = (float) UnitUtil_Hot.ChangeValue_Smart(value, unitType_hot, 0);
                    ModuleConfig.saveConfigBean(mContext);
                    if (mMyListener != null) {
                        mMyListener.onClickBlank();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached both after a save and after a parse failure; only the out-of-range case
                // returns before it.
                LayoutUtil.removeView(getRoot());

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // Only the back button acts on this page, so the right button is hidden.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void bindInputFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                return InputFilterUtil_Float_Positive.doFilter_float(charSequence, i, i1, spanned, i2, i3, dotLength, maxValueLimit, minValueLimit);
            }
        };
        InputFilter[] fs = {inputFilter};
        etx_diff.setFilters(fs);

    }

    int dotLength = 2;
    /**
     * The range starts here in unit 0 and is converted to the display unit by updateTheme.
     */
    float maxValueLimit = 200f;
    float minValueLimit = 0f;

    /**
     * Replaces the limits as given, with no unit conversion. Values passed after construction are
     * therefore taken as display-unit values by both the filter and the back button check.
     */
    public void setValueLimit(float maxValueLimit, float minValueLimit) {
        this.maxValueLimit = maxValueLimit;
        this.minValueLimit = minValueLimit;
    }

    /**
     * 渲染界面数据
     */
    private void initData() {
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        // The stored limit is in unit 0. It is converted to the display unit and formatted with
        // one decimal before being put in the edit box.
        double v = UnitUtil_Hot.ChangeValue_Smart(mMeasureParam.alarm_max_TDiff, 0, unitType_hot);
        String s = MathUtil.format(v, 1);
        etx_diff.setText("" + s);
        // If the stored state is on, this fires the switch listener, which writes the same value
        // back into mMeasureParam.
        switch_open.setChecked(mMeasureParam.isWarmMode_TDiff);

    }

    /**
     * 修改回调接口
     */
    public interface MyListener {
        /**
         * 点击空白处修改完成
         */
        void onClickBlank();
    }
}
