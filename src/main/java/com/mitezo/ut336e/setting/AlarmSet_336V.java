/*
 * Shows an alarm settings panel for three measurements (vacuum, ambient temperature and water
 * saturation temperature), each with an upper and a lower limit, plus switches for the alarm, its
 * sound and its vibration. Limits are stored in fixed base units in the shared MeasureParam from
 * ModuleConfig. They are converted into the user's current units for display and converted back
 * when confirmed. The constructor runs updateTheme, bindClick and initData in that order, and
 * initData runs updateTheme again once units and ranges are known. The confirm button validates,
 * stores and saves the limits, the close button only removes the panel, and both then notify
 * MyListener.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.MathUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.UnitType_Hot;
import com.mitezo.ut336e.bean.UnitType_Pressure;
import com.mitezo.ut336e.config.Config_DeviceType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtils_Vacuo_336V;

//报警设置
public class AlarmSet_336V extends BaseWidget {
    LinearLayout lay_title, lay_container;
    ComTitleBar mComTitleBar;
    TextView txt_openLab, txt_soundLab, txt_vibrateLab;
    Switch switch_open, switch_open_sound, switch_open_vibrate;
    /**
     * Created in initTX, which initView calls; updateTheme and initData dereference them, so they
     * must exist before either runs.
     */
    AlarmSetItem alarmSetItem_Vacuum, alarmSetItem_EnvHot, alarmSetItem_H2oHot;
    MyListener mMyListener;
    MeasureParam mMeasureParam;
    /**
     * Unit types the user currently displays, copied from mMeasureParam in initData; they stay 0
     * until then.
     */
    int curUnit_hot, curUnit_vacuum;
    /**
     * Unit types that stored alarm limits and the Config_DeviceType range constants are expressed
     * in; the To/From converters map between these and the current units.
     */
    int baseUnit_hot = 0;
    int baseUnit_vacuum = 1;

    /**
     * Start as base-unit values; initData overwrites them with values converted to the current
     * units, so the first updateTheme call in the constructor labels the items with base-unit
     * bounds.
     */
    float mMaxVacuum = Config_DeviceType.MaxVacuum_336V, mMinVacuum = Config_DeviceType.MinVacuum_336V;
    float mMaxEnvHot = Config_DeviceType.MaxEnvHot_336V, mMinEnvHot = Config_DeviceType.MinEnvHot_336V;
    float mMaxH2oHot = Config_DeviceType.MaxH2oHot_336V, mMinH2oHot = Config_DeviceType.MinH2oHot_336V;

    public AlarmSet_336V(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        // Runs before initData, with the curUnit fields still 0 and the range fields still in base
        // units; initData repeats it with the loaded values.
        updateTheme();
        // bindClick precedes initData, so the setChecked calls there fire these listeners, which
        // write back the values just read.
        bindClick();
        initData();
    }

    @Override
    protected View initView() {
        View view_ = View.inflate(mContext, R.layout.ut336e_alarm_set_336v, null);
        lay_title = view_.findViewById(R.id.lay_title);
        lay_container = view_.findViewById(R.id.lay_container);
        txt_openLab = view_.findViewById(R.id.txt_openLab);
        switch_open = view_.findViewById(R.id.switch_open);
        txt_soundLab = view_.findViewById(R.id.txt_soundLab);
        switch_open_sound = view_.findViewById(R.id.switch_open_sound);
        txt_vibrateLab = view_.findViewById(R.id.txt_vibrateLab);
        switch_open_vibrate = view_.findViewById(R.id.switch_open_vibrate);


        initTitleBar();
        initTX();

        return view_;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        mComTitleBar.setTitle("报警");
        txt_openLab.setText("报警");

        txt_soundLab.setText("声音");
        txt_vibrateLab.setText("震动");
        String str_vacuum = UnitType_Pressure.getName(curUnit_vacuum);
        String str_envHot = UnitType_Hot.getNameByType(curUnit_hot);

        // Each label is the name, the range and the unit name, e.g. a range of 0 to 100 gives
        // "真空度(0.0,100.0)" followed by the vacuum unit name; the water saturation item reuses the
        // temperature unit name, since both follow curUnit_hot.
        alarmSetItem_Vacuum.setLabStr("真空度" + genValueRangeStr(mMinVacuum, mMaxVacuum) + str_vacuum);
        alarmSetItem_EnvHot.setLabStr("环境温度" + genValueRangeStr(mMinEnvHot, mMaxEnvHot) + str_envHot);
        alarmSetItem_H2oHot.setLabStr("水饱和温度" + genValueRangeStr(mMinH2oHot, mMaxH2oHot) + str_envHot);

        // Limits are passed in the current display units, max first.
        alarmSetItem_Vacuum.setValueLimit(mMaxVacuum, mMinVacuum);
        alarmSetItem_EnvHot.setValueLimit(mMaxEnvHot, mMinEnvHot);
        alarmSetItem_H2oHot.setValueLimit(mMaxH2oHot, mMinH2oHot);

        return false;
    }

    private String genValueRangeStr(float min, float max) {

        // Float concatenation keeps Java's float formatting, e.g. min -10 and max 100 give
        // "(-10.0,100.0)".
        return "(" + min + "," + max + ")";
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        // -1 for both width and height is MATCH_PARENT.
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        int btnWH = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), btnWH, btnWH);
        // Closing converts and saves nothing, though switch changes were already written into
        // mMeasureParam by their listeners.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null)
                    mMyListener.onClickBlank();
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Item values are in the current display units, so they are checked against the
                // converted range fields.
                float value_vacum_max = alarmSetItem_Vacuum.getMaxValue();
                float value_vacum_min = alarmSetItem_Vacuum.getMinValue();

                float value_envHot_max = alarmSetItem_EnvHot.getMaxValue();
                float value_envHot_min = alarmSetItem_EnvHot.getMinValue();

                float value_h2oHot_max = alarmSetItem_H2oHot.getMaxValue();
                float value_h2oHot_min = alarmSetItem_H2oHot.getMinValue();

                // vacuum values outside the device range are rejected with a message
                if (value_vacum_max > mMaxVacuum
                        || value_vacum_min < mMinVacuum) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;

                    ToastUtil.showShortMsg(mContext, "数值超出范围");

                    return;
                } else if (value_vacum_max < value_vacum_min) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;

                    ToastUtil.showShortMsg(mContext, "下限值不能大于上限值");

                    return;
                }

                // Temperatures are only checked for order here; their ranges go to the items
                // through setValueLimit.
                if (value_envHot_max < value_envHot_min) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;

                    ToastUtil.showShortMsg(mContext, "下限值不能大于上限值");

                    return;
                }

                if (value_h2oHot_max < value_h2oHot_min) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;

                    ToastUtil.showShortMsg(mContext, "下限值不能大于上限值");

                    return;
                }

                // Reached only when all four checks pass; the panel is removed before the values
                // are stored.
                LayoutUtil.removeView(getRoot());

                // Converted back to base units before storing, so stored limits do not depend on
                // the display unit; mMeasureParam is the object held by the config bean, which
                // saveConfigBean is then called to save.
                mMeasureParam.param_vacuo_336v.alarm_max = changeVacuumValue_From(value_vacum_max);
                mMeasureParam.param_vacuo_336v.alarm_min = changeVacuumValue_From(value_vacum_min);
                mMeasureParam.param_envTemp_336v.alarm_max = changeHotValue_From(value_envHot_max);
                mMeasureParam.param_envTemp_336v.alarm_min = changeHotValue_From(value_envHot_min);
                mMeasureParam.param_th2oTemp_336v.alarm_max = changeHotValue_From(value_h2oHot_max);
                mMeasureParam.param_th2oTemp_336v.alarm_min = changeHotValue_From(value_h2oHot_min);

                ModuleConfig.saveConfigBean(mContext);
                if (mMyListener != null)
                    mMyListener.onClickBlank();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void initTX() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance with a 10dp top margin is shared by all three items.
        params.topMargin = DeviceUtil.dip2px(mContext, 10);

        alarmSetItem_Vacuum = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_EnvHot = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_H2oHot = new AlarmSetItem(mContext, mActivity);

        // Add order fixes the on-screen order: vacuum, ambient, water saturation.
        lay_container.addView(alarmSetItem_Vacuum.getRoot(), params);
        lay_container.addView(alarmSetItem_EnvHot.getRoot(), params);
        lay_container.addView(alarmSetItem_H2oHot.getRoot(), params);
    }

    private void bindClick() {

        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each switch writes straight into the shared MeasureParam; storage is updated
                // only by a later saveConfigBean, such as the confirm button's.
                mMeasureParam.isWarmMode = isChecked;
            }
        });

        switch_open_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMeasureParam.isWarmMode_sound = isChecked;
            }
        });

        switch_open_vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMeasureParam.isWarmMode_vibrate = isChecked;
            }
        });
    }

    private void initData() {
        // Holds a reference into the config bean, not a copy, so the writes below and in the
        // listeners change the loaded configuration.
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;

        curUnit_hot = mMeasureParam.unitType_hot;
        curUnit_vacuum = mMeasureParam.unitType_vacuum;
        // Device range converted from base to current units; both the labels and the confirm check
        // use these.
        mMaxVacuum = changeVacuumValue_To(Config_DeviceType.MaxVacuum_336V);
        mMinVacuum = changeVacuumValue_To(Config_DeviceType.MinVacuum_336V);
        mMaxEnvHot = changeHotValue_To(Config_DeviceType.MaxEnvHot_336V);
        mMinEnvHot = changeHotValue_To(Config_DeviceType.MinEnvHot_336V);
        mMaxH2oHot = changeHotValue_To(Config_DeviceType.MaxH2oHot_336V);
        mMinH2oHot = changeHotValue_To(Config_DeviceType.MinH2oHot_336V);

        // Stored limits are base-unit values; they are shown converted and stringified, e.g. a
        // float 12.5 becomes "12.5".
        alarmSetItem_Vacuum.setValue("" + changeVacuumValue_To(mMeasureParam.param_vacuo_336v.alarm_max),
                "" + changeVacuumValue_To(mMeasureParam.param_vacuo_336v.alarm_min));
        alarmSetItem_EnvHot.setValue("" + changeHotValue_To(mMeasureParam.param_envTemp_336v.alarm_max),
                "" + changeHotValue_To(mMeasureParam.param_envTemp_336v.alarm_min));
        alarmSetItem_H2oHot.setValue("" + changeHotValue_To(mMeasureParam.param_th2oTemp_336v.alarm_max),
                "" + changeHotValue_To(mMeasureParam.param_th2oTemp_336v.alarm_min));

        switch_open.setChecked(mMeasureParam.isWarmMode);
        switch_open_sound.setChecked(mMeasureParam.isWarmMode_sound);
        switch_open_vibrate.setChecked(mMeasureParam.isWarmMode_vibrate);
        // Rebuilds labels and item limits now that units and ranges are set.
        updateTheme();
    }

    /**
     * Converts base to current unit through UnitUtils_Vacuo_336V.smartTransfer, then applies
     * MathUtil.doubleValueChange with 2 as its second argument; changeVacuumValue_From does the
     * same with the units swapped.
     */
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
     * Same pattern for temperature using UnitUtil_Hot.ChangeValue_Smart, whose result is cast to
     * float before the second step.
     */
    private float changeHotValue_To(float value) {
        return (float) MathUtil.doubleValueChange(
                (float) UnitUtil_Hot.ChangeValue_Smart(value, baseUnit_hot, curUnit_hot)
                , 2);
    }

    private float changeHotValue_From(float value) {
        return (float) MathUtil.doubleValueChange(
                (float) UnitUtil_Hot.ChangeValue_Smart(value, curUnit_hot, baseUnit_hot)
                , 2);
    }

    /**
     * Optional; both title buttons check for null before calling onClickBlank.
     */
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Called after the panel removes itself, whether closed or confirmed.
     */
    public interface MyListener {
        void onClickBlank();
    }
}
