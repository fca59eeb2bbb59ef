/*
 * Shows a settings panel for the maximum and minimum alarm limits of low-side pressure, low-side
 * temperature, high-side pressure and high-side temperature, plus an alarm on/off switch. Stored
 * limits live in the config bean's MeasureParam in unit type 0. initData converts them to the
 * configured pressure and temperature units for display, and updateTheme converts the allowed
 * ranges into those same units. The back button checks the entered limits, converts them back to
 * unit type 0, writes them into the shared MeasureParam, saves the config and notifies the
 * optional listener. updateTheme and initData both need the title bar and rows that initView
 * builds.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.UnitUtil_Hot;
import com.mitezo.ut336e.util.UnitUtil_Press;

public class AlarmSet_PT extends BaseWidget {
    private static final String TAG = "AlarmSet_PT";

    LinearLayout lay_title, lay_container;
    TextView txt_openLab;
    Switch    switch_open;

    /**
     * Four rows, each holding a max and a min value; they are stacked in the container in this
     * order: LP, LHot, HP, HHot.
     */
    AlarmSetItem alarmSetItem_LP,//低压
            alarmSetItem_LHot,//低压
            alarmSetItem_HP,//高压
            alarmSetItem_HHot;//高压

    MyListener   mMyListener;
    /**
     * Set in initData to the config bean's own MeasureParam object, so writes through this field
     * change the in-memory config before ModuleConfig.saveConfigBean persists it.
     */
    MeasureParam mMeasureParam;

    /**
     * Allowed range for the low-pressure row, starting in unit type 0; updateTheme overwrites each
     * of these eight bounds with its value in the configured unit, and the back-button checks
     * compare entered values against those converted bounds.
     */
    float MaxPress_L = 60f;
    float MinPress_L = -1f;

    float MaxHot_L = 150f;
    float MinHot_L = -50f;

    float MaxPress_H = 60f;
    float MinPress_H = -1f;

    float MaxHot_H = 150f;
    float MinHot_H = -50f;

    ComTitleBar mComTitleBar;

    /**
     * Order matters: updateTheme reads the title bar and rows built by initView, initData fills
     * the rows, and bindClick runs last so that initData's setChecked does not reach the switch
     * listener.
     */
    public AlarmSet_PT(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        initData();
        bindClick();
    }

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout.ut336e_alarm_set, null);
        lay_title = root.findViewById(R.id.lay_title);
        lay_container = root.findViewById(R.id.lay_container);
        txt_openLab = root.findViewById(R.id.txt_openLab);
        switch_open = root.findViewById(R.id.switch_open);

        initTitleBar();
        initTX();

        return root;
    }

    @Override
    protected boolean updateTheme() {
        // Resolves the localized title and switch label for the configured language, then converts
        // the range bounds and sets labels, units and limits on each row.
        int lang = ModuleConfig.getConfigBean(mContext).langType;
        String titleStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Setting_test_mode_pt);
        String txt_openLabStr = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_main_alarm);

        String lowPressLabelStr = ValueType.getName(mContext, ValueType.T_Low_press);
        String lowEvaHotLabelStr = ValueType.getName(mContext, ValueType.T_Low_evaHot);
        String lowHotLabelStr = ValueType.getName(mContext, ValueType.T_Low_hot);
        String lowExceedHotLabelStr = ValueType.getName(mContext, ValueType.T_Low_exceedHot);
        String heightPressLabelStr = ValueType.getName(mContext, ValueType.T_Height_press);
        String heightEvaHotLabelStr = ValueType.getName(mContext, ValueType.T_Height_evaHot);
        String heightHotLabelStr = ValueType.getName(mContext, ValueType.T_Height_hot);
        String heightExceedHotLabelStr = ValueType.getName(mContext, ValueType.T_Height_exceedHot);


        // Temperature and pressure units are read separately, so each row pair shows its own unit
        // and each bound gets its own conversion.
        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
        String lowPressUnitStr = UnitType_Pressure.getName(unitType_press);
        String lowHotUnitStr = UnitType_Hot.getNameByType(unitType_hot);
        String heightPressUnitStr = UnitType_Pressure.getName(unitType_press);
        String heightHotUnitStr = UnitType_Hot.getNameByType(unitType_hot);
        // Converts each bound in place from unit type 0 to the configured unit, so after this call
        // the fields hold display-unit values rather than the defaults above.
        MaxPress_L = (float) UnitUtil_Press.ChangeValue_Smart(MaxPress_L, 0, unitType_press);
        MinPress_L = (float) UnitUtil_Press.ChangeValue_Smart(MinPress_L, 0, unitType_press);
        MaxHot_L = (float) UnitUtil_Hot.ChangeValue_Smart(MaxHot_L, 0, unitType_hot);
        MinHot_L = (float) UnitUtil_Hot.ChangeValue_Smart(MinHot_L, 0, unitType_hot);

        MaxPress_H = (float) UnitUtil_Press.ChangeValue_Smart(MaxPress_H, 0, unitType_press);
        MinPress_H = (float) UnitUtil_Press.ChangeValue_Smart(MinPress_H, 0, unitType_press);
        MaxHot_H = (float) UnitUtil_Hot.ChangeValue_Smart(MaxHot_H, 0, unitType_hot);
        MinHot_H = (float) UnitUtil_Hot.ChangeValue_Smart(MinHot_H, 0, unitType_hot);

        mComTitleBar.setTitle(titleStr);
        txt_openLab.setText(txt_openLabStr);

        alarmSetItem_LP.setLabStr(lowPressLabelStr);
        alarmSetItem_LHot.setLabStr(lowHotLabelStr);
        alarmSetItem_HP.setLabStr(heightPressLabelStr);
        alarmSetItem_HHot.setLabStr(heightHotLabelStr);

        alarmSetItem_LP.setUnit(lowPressUnitStr);
        alarmSetItem_LHot.setUnit(lowHotUnitStr);
        alarmSetItem_HP.setUnit(heightPressUnitStr);
        alarmSetItem_HHot.setUnit(heightHotUnitStr);

        // setValueLimit takes the maximum first and the minimum second.
        alarmSetItem_LP.setValueLimit(MaxPress_L, MinPress_L);
        alarmSetItem_LHot.setValueLimit(MaxHot_L, MinHot_L);
        alarmSetItem_HP.setValueLimit(MaxPress_H, MinPress_H);
        alarmSetItem_HHot.setValueLimit(MaxHot_H, MinHot_H);

        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        // The title bar fills lay_title in both directions.
        lay_title.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));
        int size = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_back), size, size);
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // Values come back in the display unit, the same unit as the converted bounds they
                // are checked against.
                float pressLMax = alarmSetItem_LP.getMaxValue();
                float pressLMin = alarmSetItem_LP.getMinValue();
                float hotLMax = alarmSetItem_LHot.getMaxValue();
                float hotLMin = alarmSetItem_LHot.getMinValue();
                float pressHMax = alarmSetItem_HP.getMaxValue();
                float pressHMin = alarmSetItem_HP.getMinValue();
                float hotHMax = alarmSetItem_HHot.getMaxValue();
                float hotHMin = alarmSetItem_HHot.getMinValue();

                // Logs the entered values before conversion. The checks that follow stop at the
                // first failure with a toast for that row: a max above the upper bound, a max
                // below the lower bound, or a min below the lower bound. A min above the upper
                // bound is still caught, because the later max-not-below-min check forces min ≤
                // max ≤ upper bound.
                Log.d(TAG, "转换前 pressLMax: " + pressLMax + ", pressLMin: " + pressLMin
                        + ", hotLMax: " + hotLMax + ", hotLMin: " + hotLMin
                        + ", pressHMax: " + pressHMax + ", pressHMin: " + pressHMin
                        + ", hotHMax: " + hotHMax + ", hotHMin: " + hotHMin);

                //判断合法性
                if (pressLMax > MaxPress_L ||
                        pressLMax < MinPress_L ||
                        pressLMin < MinPress_L
                ) {
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_lowPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }
                // Same range rule as the low-pressure row, applied to low-side temperature with
                // its own bounds and tip.
                if (hotLMax > MaxHot_L ||
                        hotLMax < MinHot_L || hotLMin < MinHot_L) {
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_lowHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }
                if (pressHMax > MaxPress_H ||
                        pressHMax < MinPress_H || pressHMin < MinPress_H) {
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_heightPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }
                if (hotHMax > MaxHot_H ||
                        hotHMax < MinHot_H || hotHMin < MinHot_H) {
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_heightHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }
                //判断大小逻辑
                if (pressLMax < pressLMin) {
                    // Order checks run only after every range check has passed. For example, a
                    // low-pressure max of 10 and a min of 20 both lie inside the range, but 10 <
                    // 20, so the low-pressure tip shows and nothing is saved. A max equal to the
                    // min is accepted.
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_lowPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }
                if (hotLMax < hotLMin) {
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_lowHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }
                if (pressHMax < pressHMin) {
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_heightPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }
                if (hotHMax < hotHMin) {
                    int lang = ModuleConfig.getConfigBean(mContext).langType;
                    String tip = LangUtil_ut336e.getInstance().getWordStrByType(mContext, lang, LangKey.Sett_alarm_heightHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tip);
                    return;
                }

                //逻辑通过关闭页面 保存数据
                int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
                // Units are read again at save time and used to convert the entered values back to
                // unit type 0, the unit the stored parameters use.
                int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;
                // Removes the panel's root view once every check has passed; the values are
                // written and saved after it is removed.
                LayoutUtil.removeView(AlarmSet_PT.this.getRoot());
                // Converts from the display unit back to unit type 0, the reverse of initData,
                // before storing. All eight values are written only after every check has passed,
                // so a failed check leaves the stored limits unchanged.
                mMeasureParam.param_press_L.alarm_max = (float) UnitUtil_Press.ChangeValue_Smart(pressLMax, unitType_press, 0);
                mMeasureParam.param_press_L.alarm_min = (float) UnitUtil_Press.ChangeValue_Smart(pressLMin, unitType_press, 0);
                mMeasureParam.param_hot_L.alarm_max = (float) UnitUtil_Hot.ChangeValue_Smart(hotLMax, unitType_hot, 0);
                mMeasureParam.param_hot_L.alarm_min = (float) UnitUtil_Hot.ChangeValue_Smart(hotLMin, unitType_hot, 0);
                mMeasureParam.param_press_H.alarm_max = (float) UnitUtil_Press.ChangeValue_Smart(pressHMax, unitType_press, 0);
                mMeasureParam.param_press_H.alarm_min = (float) UnitUtil_Press.ChangeValue_Smart(pressHMin, unitType_press, 0);
                mMeasureParam.param_hot_H.alarm_max = (float) UnitUtil_Hot.ChangeValue_Smart(hotHMax, unitType_hot, 0);
                mMeasureParam.param_hot_H.alarm_min = (float) UnitUtil_Hot.ChangeValue_Smart(hotHMin, unitType_hot, 0);
                Log.d(TAG, "转换后 pressLMax: " + mMeasureParam.param_press_L.alarm_max + ", pressLMin: " + mMeasureParam.param_press_L.alarm_min
                        + ", hotLMax: " + mMeasureParam.param_hot_L.alarm_max + ", hotLMin: " + mMeasureParam.param_hot_L.alarm_min
                        + ", pressHMax: " + mMeasureParam.param_press_H.alarm_max + ", pressHMin: " + mMeasureParam.param_press_H.alarm_min
                        + ", hotHMax: " + mMeasureParam.param_hot_H.alarm_max + ", hotHMin: " + mMeasureParam.param_hot_H.alarm_min);

                // Persists the whole config bean, including any isWarmMode change made by the
                // switch while the panel was open.
                ModuleConfig.saveConfigBean(mContext);

                // The listener is optional; with none set, the panel is still removed and saved
                // but no one is notified.
                if (mMyListener != null) {
                    mMyListener.onClickBlank();
                }
            }
        });
        // Only the back button is used on this title bar; the right button is hidden.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initTX() {
        // One layout-params object is shared by all four rows: full width, content height, and a
        // 10 dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DeviceUtil.dip2px(mContext, 10);


        alarmSetItem_LP = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_LHot = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_HP = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_HHot = new AlarmSetItem(mContext, mActivity);

        lay_container.addView(alarmSetItem_LP.getRoot(), params);
        lay_container.addView(alarmSetItem_LHot.getRoot(), params);
        lay_container.addView(alarmSetItem_HP.getRoot(), params);
        lay_container.addView(alarmSetItem_HHot.getRoot(), params);
    }


    /**
     * Wires the alarm switch to the shared MeasureParam.
     */
    private void bindClick() {
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes straight into the shared MeasureParam; the change reaches storage only
                // when the back button's save runs.
                mMeasureParam.isWarmMode = isChecked;
            }
        });
    }

    //数据填充
    private void initData() {
        // Keeps a reference to the config's MeasureParam, so the back button's writes and the
        // switch's writes land in the object that saveConfigBean stores.
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        int unitType_hot = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_hot;
        int unitType_press = ModuleConfig.getConfigBean(mContext).mMeasureParam.unitType_press;


        // Pressure values are converted from unit type 0 to the configured unit and formatted with
        // as many decimal places as UnitUtil_Press gives for that unit.
        String pressLMax = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mMeasureParam.param_press_L.alarm_max, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press));
        String pressLMin = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mMeasureParam.param_press_L.alarm_min, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press));

        String pressHMax = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mMeasureParam.param_press_H.alarm_max, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press));
        String pressHMin = MathUtil.format(UnitUtil_Press.ChangeValue_Smart(mMeasureParam.param_press_H.alarm_min, 0, unitType_press), UnitUtil_Press.getDecimalPlaces(unitType_press));

        // Temperature values are always formatted to one decimal place, whatever the unit.
        String hotLMax = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mMeasureParam.param_hot_L.alarm_max, 0, unitType_hot), 1);
        String hotLMin = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mMeasureParam.param_hot_L.alarm_min, 0, unitType_hot), 1);

        String hotHMax = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mMeasureParam.param_hot_H.alarm_max, 0, unitType_hot), 1);
        String hotHMin = MathUtil.format(UnitUtil_Hot.ChangeValue_Smart(mMeasureParam.param_hot_H.alarm_min, 0, unitType_hot), 1);

        alarmSetItem_LP.setValue(pressLMax + "", pressLMin + "");
        alarmSetItem_LHot.setValue(hotLMax + "", hotLMin + "");
        alarmSetItem_HP.setValue(pressHMax + "", pressHMin + "");
        alarmSetItem_HHot.setValue(hotHMax + "", hotHMin + "");

        // Runs before bindClick installs the listener, so setting the initial state does not write
        // isWarmMode back.
        switch_open.setChecked(mMeasureParam.isWarmMode);
    }

    /**
     * Receives the callback fired after a successful save; passing null means no one is notified.
     */
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Callback to the host, fired from the back button only after the limits pass every check and
     * are saved.
     */
    public interface MyListener {
        void onClickBlank();
    }
}
