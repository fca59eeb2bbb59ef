/*
 * Builds a settings panel for alarm thresholds. It has an on/off switch, sound and vibrate
 * switches, and four AlarmSetItem rows for low-side and high-side pressure and temperature. Stored
 * thresholds and the Config_DeviceType limits are treated as base-unit values (unit type 0). They
 * are converted into the user's current pressure and temperature units for display, and converted
 * back on confirm. The constructor runs updateTheme, bindClick and initData in that order;
 * initData loads the shared MeasureParam, converts the limits, fills the rows and reruns
 * updateTheme so labels and input limits use the converted values. Confirm validates all eight
 * numbers, stores them, saves the config and closes the panel, while back only closes it.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.HotUnitType;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PressureUnitType;
import com.mitezo.ut336p.bean.ValueType;
import com.mitezo.ut336p.config.Config_DeviceType;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.util.UnitUtil_Hot;
import com.mitezo.ut336p.util.UnitUtil_Press;

public class AlarmSet extends BaseWidget {

    LinearLayout lay_title;
    LinearLayout lay_container;

    ComTitleBar mComTitleBar;

    TextView txt_openLab;
    Switch switch_open;

    TextView txt_soundLab;
    Switch switch_open_sound;

    TextView txt_vibrateLab;
    Switch switch_open_vibrate;

    AlarmSetItem alarmSetItem_LP;//低压压力告警
    AlarmSetItem alarmSetItem_LHot;//低压温度告警
    AlarmSetItem alarmSetItem_HP;//高压压力告警
    AlarmSetItem alarmSetItem_HHot;//高压温度告警

    MeasureParam mMeasureParam;

    /**
     * Unit types shown to the user, copied from MeasureParam in initData. They stay 0 until then,
     * which equals the base units, so the first updateTheme pass labels rows with unit type 0.
     */
    int curUnit_hot;
    int curUnit_press;

    //数据参数
    int baseUnit_hot = 0;
    int baseUnit_press = 0;
    /**
     * Device limits, first holding the raw base-unit values from Config_DeviceType. initData
     * replaces each with its value in the current unit. updateTheme uses them for row labels and
     * input limits, and confirm uses them for its range tests.
     */
    float mMaxPress_L = Config_DeviceType.MaxPress_L;
    float mMinPress_L = Config_DeviceType.MinPress_L;
    float mMaxHot_L = Config_DeviceType.MaxHot_L;
    float mMinHot_L = Config_DeviceType.MinHot_L;
    float mMaxPress_H = Config_DeviceType.MaxPress_H;
    float mMinPress_H = Config_DeviceType.MinPress_H;
    float mMaxHot_H = Config_DeviceType.MaxHot_H;
    float mMinHot_H = Config_DeviceType.MinHot_H;


    public AlarmSet(Context context, Activity activity) {
        super(context, activity);
        // Runs before initData, so this first pass sees curUnit 0 and the unconverted limits;
        // initData calls updateTheme again once both are set.
        updateTheme();
        // Listeners are registered before initData calls setChecked, so loading may fire them.
        // Each one then writes the just-loaded value back into mMeasureParam, which initData
        // assigns before touching the switches.
        bindClick();

        initData();
    }

    @Override
    protected View initView() {
        View mView = View.inflate(mContext, R.layout.ut336p_alarm_set, null);

        lay_title = mView.findViewById(R.id.lay_title);
        lay_container = mView.findViewById(R.id.lay_container);

        txt_openLab = mView.findViewById(R.id.txt_openLab);
        switch_open = mView.findViewById(R.id.switch_open);

        txt_soundLab = mView.findViewById(R.id.txt_soundLab);
        switch_open_sound = mView.findViewById(R.id.switch_open_sound);

        txt_vibrateLab = mView.findViewById(R.id.txt_vibrateLab);
        switch_open_vibrate = mView.findViewById(R.id.switch_open_vibrate);

        initTitleBar();
        initTX();

        return mView;
    }

    /** 更新语言 .*/
    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String wordStr_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Title);
        String str_openLab = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_sound);
        String wordStr_open_vibrate = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_vibrate);

        String str_LP = ValueType.getName(mContext, ValueType.T_Low_press);
        String str_LHot_ = ValueType.getName(mContext, ValueType.T_Low_evaHot);
        String str_LHot = ValueType.getName(mContext, ValueType.T_Low_hot);
        String str_LHot_W = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        String str_HP = ValueType.getName(mContext, ValueType.T_Height_press);
        String str_HHot_ = ValueType.getName(mContext, ValueType.T_Height_evaHot);
        String str_HHot = ValueType.getName(mContext, ValueType.T_Height_hot);
        String str_HHot_W = ValueType.getName(mContext, ValueType.T_Height_exceedHot);

        mComTitleBar.setTitle(wordStr_title);

        // The master switch's label reuses the panel title text, and the sound switch gets the
        // Sett_alarm_sound word.
        txt_openLab.setText(wordStr_title);
        txt_soundLab.setText(str_openLab);
        txt_vibrateLab.setText(wordStr_open_vibrate);

        String str_pressUnit = PressureUnitType.getName(curUnit_press);
        String str_hotUnit = HotUnitType.getNameByType(curUnit_hot);
        // Each row label is name, allowed range and unit; for example, a range of 0 to 50 gives
        // the name followed by "(0.0,50.0)" and the unit name.
        alarmSetItem_LP.setLabStr(str_LP + genValueRangeStr(mMinPress_L, mMaxPress_L) + str_pressUnit);
        alarmSetItem_LHot.setLabStr(str_LHot + genValueRangeStr(mMinHot_L, mMaxHot_L) + str_hotUnit);
        alarmSetItem_HP.setLabStr(str_HP + genValueRangeStr(mMinPress_H, mMaxPress_H) + str_pressUnit);
        alarmSetItem_HHot.setLabStr(str_HHot + genValueRangeStr(mMinHot_H, mMaxHot_H) + str_hotUnit);

        // Pushes each range into that row's input filters; setValueLimit takes the max first, then
        // the min.
        alarmSetItem_LP.setValueLimit(mMaxPress_L, mMinPress_L);
        alarmSetItem_LHot.setValueLimit(mMaxHot_L, mMinHot_L);
        alarmSetItem_HP.setValueLimit(mMaxPress_H, mMinPress_H);
        alarmSetItem_HHot.setValueLimit(mMaxHot_H, mMinHot_H);




        return false;
    }

    /**
     * Uses Java float-to-string formatting, so whole numbers keep a trailing ".0", e.g. min -1 and
     * max 50 give "(-1.0,50.0)".
     */
    private String genValueRangeStr(float min, float max) {
        String s = "(" + min + "," + max + ")";
        return s;
    }

    /**
     * 标题栏 .
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336p_titleBar));

        int iconWidth = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), iconWidth, iconWidth);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing only detaches the panel, so typed thresholds are dropped. Switch
                // changes, however, were already written into the shared MeasureParam by the
                // listeners from bindClick.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null){
                    mMyListener.onClickBlank();
                }

            }
        });


        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        // Confirm flow: every item's max must lie inside its device range and no min may fall below
        // that range, then every max must be
        // at least its min (equal passes). The first failure shows a toast and keeps the panel
        // open. An empty or unparsable field reads as 0 and is checked as 0.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //判断数据是否合适

                float LP_MAX = alarmSetItem_LP.getMaxValue();
                float LP_MIN = alarmSetItem_LP.getMinValue();
                float LHOT_MAX = alarmSetItem_LHot.getMaxValue();
                float LHOT_MIN = alarmSetItem_LHot.getMinValue();
                float HP_MAX = alarmSetItem_HP.getMaxValue();
                float HP_MIN = alarmSetItem_HP.getMinValue();
                float HHOT_MAX = alarmSetItem_HHot.getMaxValue();
                float HHOT_MIN = alarmSetItem_HHot.getMinValue();

                //判断压力和温度 上下限是否合理
                if ((LP_MAX > mMaxPress_L) || (LP_MAX < mMinPress_L) || (LP_MIN < mMinPress_L)) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowPressLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }

                if ((LHOT_MAX > mMaxHot_L) || (LHOT_MAX < mMinHot_L) || (LHOT_MIN < mMinHot_L)) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowHotLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }

                if ((HP_MAX > mMaxPress_H) || (HP_MAX < mMinPress_H) || (HP_MIN < mMinPress_H)) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightPressLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }

                if ((HHOT_MAX > mMaxHot_H) || (HHOT_MAX < mMinHot_H) || (HHOT_MIN < mMinHot_H)) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightHotLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }

                //判断最大最小值
                if (LP_MAX < LP_MIN) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowPressLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }

                if (LHOT_MAX < LHOT_MIN) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowHotLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }

                if (HP_MAX < HP_MIN) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightPressLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }

                if (HHOT_MAX < HHOT_MIN) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String str = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightHotLimitTips);
                    ToastUtil.showShortMsg(mContext, str);
                    return;
                }


                // The panel is detached before anything is stored; the conversion and save below
                // still run within this same click.
                LayoutUtil.removeView(getRoot());

                //保存数据,换算成基础单位

                mMeasureParam.param_press_L.alarm_max = changePressValue_From(LP_MAX);
                mMeasureParam.param_press_L.alarm_min =  changePressValue_From(LP_MIN);

                mMeasureParam.param_hot_L.alarm_max = changeHotValue_From(LHOT_MAX);
                mMeasureParam.param_hot_L.alarm_min = changeHotValue_From(LHOT_MIN);

                mMeasureParam.param_press_H.alarm_max = changePressValue_From(HP_MAX);
                mMeasureParam.param_press_H.alarm_min = changePressValue_From(HP_MIN);


                mMeasureParam.param_hot_H.alarm_max = changeHotValue_From(HHOT_MAX);
                mMeasureParam.param_hot_H.alarm_min = changeHotValue_From(HHOT_MIN);

                //保存配置
                ModuleConfig.saveConfigBean(mContext);


                // Tells the owner the panel closed, the same call the back button makes.
                if (mMyListener != null){
                    mMyListener.onClickBlank();
                }

            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    /**
     * Builds the rows in display order LP, LHot, HP, HHot; one LayoutParams object with a 10dp top
     * margin is shared by all four.
     */
    private void initTX() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DeviceUtil.dip2px(mContext, 10);
        alarmSetItem_LP = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_LHot = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_HP = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_HHot = new AlarmSetItem(mContext, mActivity);
        lay_container.addView(alarmSetItem_LP.getRoot(), layoutParams);
        lay_container.addView(alarmSetItem_LHot.getRoot(), layoutParams);
        lay_container.addView(alarmSetItem_HP.getRoot(), layoutParams);
        lay_container.addView(alarmSetItem_HHot.getRoot(), layoutParams);
    }

    /**
     * Each switch writes straight into the shared MeasureParam on every change rather than waiting
     * for confirm; it is only saved when confirm calls saveConfigBean.
     */
    private void bindClick() {
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        curUnit_hot = mMeasureParam.unitType_hot;
        curUnit_press = mMeasureParam.unitType_press;


        //换算各个字段
        mMaxPress_L = changePressValue_To(Config_DeviceType.MaxPress_L);
        mMinPress_L = changePressValue_To(Config_DeviceType.MinPress_L);
        mMaxHot_L =   changeHotValue_To(Config_DeviceType.MaxHot_L);
        mMinHot_L =   changeHotValue_To(Config_DeviceType.MinHot_L);
        mMaxPress_H =  changePressValue_To(Config_DeviceType.MaxPress_H);
        mMinPress_H =  changePressValue_To(Config_DeviceType.MinPress_H);
        mMaxHot_H =  changeHotValue_To(Config_DeviceType.MaxHot_H);
        mMinHot_H = changeHotValue_To(Config_DeviceType.MinHot_H);

        // Concatenating a float never yields an empty string, so setValue always fills both
        // fields, e.g. 12.5f shows as "12.5". The filters at this point still hold the limits from
        // the constructor's first updateTheme call.
        alarmSetItem_LP.setValue(""+ changePressValue_To(mMeasureParam.param_press_L.alarm_max),"" + changePressValue_To(mMeasureParam.param_press_L.alarm_min));
        alarmSetItem_LHot.setValue(""+ changeHotValue_To(mMeasureParam.param_hot_L.alarm_max),""+ changeHotValue_To(mMeasureParam.param_hot_L.alarm_min));
        alarmSetItem_HP.setValue(""+ changePressValue_To(mMeasureParam.param_press_H.alarm_max),""+ changePressValue_To(mMeasureParam.param_press_H.alarm_min));
        alarmSetItem_HHot.setValue(""+ changeHotValue_To(mMeasureParam.param_hot_H.alarm_max),""+ changeHotValue_To(mMeasureParam.param_hot_H.alarm_min));

        switch_open.setChecked(mMeasureParam.isWarmMode);

        switch_open_sound.setChecked(mMeasureParam.isWarmMode_sound);

        switch_open_vibrate.setChecked(mMeasureParam.isWarmMode_vibrate);

        // Second updateTheme pass: it relabels the rows with the current unit names and converted
        // ranges, and sets the input limits.
        updateTheme();
    }


    /**
     * 换算压力数据  从基础单位换算成其他单位
     */
    private float changePressValue_To(float data) {
        // Converts from baseUnit_press to curUnit_press, then passes the result through
        // MathUtil.doubleValueChange with 2, the same figure as the rows' dotLength.
        return (float) MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(data, baseUnit_press, curUnit_press), 2);
    }

    /**
     * 换算压力数据  从其他单位换算成 基础单位
     */
    private float changePressValue_From(float data) {
        // Reverse of changePressValue_To, from curUnit_press back to baseUnit_press; called only
        // when confirm stores the entered thresholds.
        return (float) MathUtil.doubleValueChange((float) UnitUtil_Press.ChangeValue_Smart(data, curUnit_press, baseUnit_press), 2);
    }


    /**
     * 换算 温度 数据  从基础单位换算成其他单位
     */
    private float changeHotValue_To(float data) {
        // Temperature counterpart of changePressValue_To, using UnitUtil_Hot with baseUnit_hot and
        // curUnit_hot.
        return (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(data, baseUnit_hot, curUnit_hot), 2);
    }

    /**
     * 换算 温度 数据  从其他单位换算成基础单位
     */
    private float changeHotValue_From(float data) {
        // Reverse of changeHotValue_To; called only when confirm stores the entered temperatures.
        return (float) MathUtil.doubleValueChange((float) UnitUtil_Hot.ChangeValue_Smart(data, curUnit_hot, baseUnit_hot), 2);
    }


    /**
     * Set by the owner; it may stay null, since both close paths check it before calling.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Called after the panel detaches itself, both on back and on a successful confirm.
     */
    public interface MyListener{
        void onClickBlank();
    }

}
