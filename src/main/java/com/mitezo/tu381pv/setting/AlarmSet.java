/*
 * Builds the alarm settings panel: a title bar, an alarm on switch with sound and vibrate
 * switches, and three limit editors for irradiance, T1 and T2, all bound to the measure parameters
 * held in the module config bean. The constructor fills labels and ranges, loads stored values
 * into the views, then attaches switch listeners. Switches write straight into the shared
 * parameters, while the limit fields are copied back only when confirm passes its range and order
 * checks. After that, saveData sends every channel's alarm settings through the handler and
 * persists the config. Both title-bar buttons detach the panel and notify the listener.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.MeasureParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.setting.handle.Handle_SetAlarm;

/**
 * 设置-报警
 */
public class AlarmSet extends BaseWidget {
    /**
     * Order matters: updateTheme and initData use the title bar and items that initView creates.
     * bindClick runs last, so setChecked in initData does not fire the switch listeners.
     */
    public AlarmSet(Context context, Activity mActivity) {
        super(context, mActivity);

        updateTheme();

        initData();

        bindClick();
    }

    LinearLayout lay_title, lay_container;
    TextView txt_openLab, txt_sound, txt_vibrate;
    Switch switch_open, switch_sound, switch_vibrate;
    AlarmSetItem alarmSetItem_Irr, alarmSetItem_T1, alarmSetItem_T2;

    ComTitleBar mComTitleBar;
    MeasureParam mMeasureParam;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut381pv_alarm_set, null);

        lay_title = (LinearLayout) view.findViewById(R.id.lay_title);
        lay_container = (LinearLayout) view.findViewById(R.id.lay_container);

        txt_openLab = (TextView) view.findViewById(R.id.txt_openLab);
        txt_sound = (TextView) view.findViewById(R.id.txt_sound);
        txt_vibrate = (TextView) view.findViewById(R.id.txt_vibrate);

        switch_open = (Switch) view.findViewById(R.id.switch_open);
        switch_sound = (Switch) view.findViewById(R.id.switch_sound);
        switch_vibrate = (Switch) view.findViewById(R.id.switch_vibrate);

        initTitleBar();

        initTX();

        return view;
    }

    /**
     * Optional callback run after the panel is detached by either title-bar button; when null, no
     * one is notified.
     */
    MyListener mMyListener;

    public interface MyListener {
        void onClickBlank();
    }

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }


    /**
     * Reads the configured language type and sets the title, switch labels, and each item's
     * caption and accepted range; it returns false in every case. It needs mComTitleBar and the
     * three items to exist already.
     */
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String wordStrByType = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Title);

        String alarm_Irr_lab = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Irr);
        String alarm_T1_lab = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T1);
        String alarm_T2_lab = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_T2);
        String alarm_Compass_lab = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Compass);
        String alarm_Angle_lab = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Home_ValueType_Angle);

        String soundStr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Sound);
        String vibrateStr = "" + LangUtil_ut381pv.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Vibrate);

        mComTitleBar.setTitle(wordStrByType);
        txt_openLab.setText(wordStrByType);
        // Each caption shows the accepted range using float-to-string. For example, T1 gets its
        // label followed by （-40.0~120.0℃）, and Irr ends with （0~1400.0W/m²）, because its lower
        // bound is the literal 0 rather than Min_Irr.
        alarmSetItem_Irr.setLabStr(alarm_Irr_lab + "（0~" + Max_Irr + "W/m²）");
        alarmSetItem_T1.setLabStr(alarm_T1_lab + "（" + Min_T1 + "~" + Max_T1 + "℃）");
        alarmSetItem_T2.setLabStr(alarm_T2_lab + "（" + Min_T2 + "~" + Max_T2 + "℃）");
        // setValueLimit takes the maximum first and then the minimum; these bounds drive each
        // item's input filter.
        alarmSetItem_Irr.setValueLimit(Max_Irr, Min_Irr);
        alarmSetItem_T1.setValueLimit(Max_T1, Min_T1);
        alarmSetItem_T2.setValueLimit(Max_T2, Min_T2);

        txt_sound.setText(soundStr);
        txt_vibrate.setText(vibrateStr);

        return false;
    }

    /**
     * Accepted range per channel, used for the captions, the item input filters and the
     * confirm-time checks, so changing one value affects all three.
     */
    float Max_Irr = 1400F, Min_Irr = 0;
    float Max_T1 = 120F,Min_T1 = -40F;
    float Max_T2 = 120F,Min_T2 = -40F;

    /**
     * 添加报警设置项
     */
    private void initTX() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width, natural height and a
        // 10dp gap above each row; one params object is shared by all three rows.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = DeviceUtil.dip2px(mContext, 10);
        alarmSetItem_Irr = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_T1 = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_T2 = new AlarmSetItem(mContext, mActivity);

        lay_container.addView(alarmSetItem_Irr.getRoot(), lp);
        lay_container.addView(alarmSetItem_T1.getRoot(), lp);
        lay_container.addView(alarmSetItem_T2.getRoot(), lp);
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut381pv_titleBar));

        //Dip2px转换 dp，px
        int defImgHeight = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close), defImgHeight, defImgHeight);
        // Back detaches the panel without copying the edited limits. Any switch changes made
        // meanwhile are already in mMeasureParam, since the switch listeners write into it
        // directly.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBlank();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        // Confirm reads all six limits, and the first failing check shows a toast and returns with
        // the panel still open. Otherwise it stores the limits, detaches the panel, saves and
        // notifies. Any exception is caught and printed.
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    float maxIrr = alarmSetItem_Irr.getMaxValue();
                    float minIrr = alarmSetItem_Irr.getMinValue();

                    float maxT1 = alarmSetItem_T1.getMaxValue();
                    float minT1 = alarmSetItem_T1.getMinValue();

                    float maxT2 = alarmSetItem_T2.getMaxValue();
                    float minT2 = alarmSetItem_T2.getMinValue();

                    // Range checks come first, channel by channel. An Irr max of 1500 exceeds
                    // Max_Irr 1400 and stops here. An empty or unparsable field reads as 0, which
                    // lies inside all three ranges and passes.
                    if (maxIrr > Max_Irr || maxIrr < Min_Irr || minIrr > Max_Irr || minIrr < Min_Irr) {
                        int langType = ModuleConfig.getConfigBean(mContext).langType;
                        ToastUtil.showShortMsg(mContext, "辐照度设值不能超出范围");
                        return;
                    }

                    if (maxT1 > Max_T1 || maxT1 < Min_T1 || minT1 > Max_T1 || minT1 < Min_T1) {
                        int langType = ModuleConfig.getConfigBean(mContext).langType;
                        ToastUtil.showShortMsg(mContext, "T1设值不能超出范围");
                        return;
                    }

                    if (maxT2 > Max_T2 || maxT2 < Min_T2 || minT2 > Max_T2 || minT2 < Min_T2) {
                        int langType = ModuleConfig.getConfigBean(mContext).langType;
                        ToastUtil.showShortMsg(mContext, "T2设值不能超出范围");
                        return;
                    }

                    // Order checks run only once every value is in range. Equal limits pass, such
                    // as T1 max 30 and min 30, but max 20 with min 30 is refused.
                    if (maxIrr < minIrr) {
                        int langType = ModuleConfig.getConfigBean(mContext).langType;
                        ToastUtil.showShortMsg(mContext, "辐照度上限值不能小于下限值");
                        return;
                    }

                    if (maxT1 < minT1) {
                        int langType = ModuleConfig.getConfigBean(mContext).langType;
                        ToastUtil.showShortMsg(mContext, "T1温度上限值不能小于下限值");
                        return;
                    }
                    if (maxT2 < minT2) {
                        int langType = ModuleConfig.getConfigBean(mContext).langType;
                        ToastUtil.showShortMsg(mContext, "T2温度上限值不能小于下限值");
                        return;
                    }

                    // Limits go into the shared parameters before saveData, which re-reads them
                    // from the config bean to build the request.
                    LayoutUtil.removeView(getRoot());
                    mMeasureParam.param_Irr.alarm_max = maxIrr;
                    mMeasureParam.param_Irr.alarm_min = minIrr;
                    mMeasureParam.param_T1.alarm_max = maxT1;
                    mMeasureParam.param_T1.alarm_min = minT1;
                    mMeasureParam.param_T2.alarm_max = maxT2;
                    mMeasureParam.param_T2.alarm_min = minT2;

                    saveData();
                    if (mMyListener != null) {
                        mMyListener.onClickBlank();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * 绑定点击事件
     */
    private void bindClick() {
        // Each switch writes its state into the shared parameters at once; nothing is persisted
        // until confirm calls saveData.
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMeasureParam.isWarmMode = isChecked;
            }
        });
        switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMeasureParam.isWarmMode_sound = isChecked;
            }
        });
        switch_vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMeasureParam.isWarmMode_vibrate = isChecked;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Keeps a reference to the config bean's measure parameters, so later edits land in that
        // object. Limits are shown as float strings, so 1400 appears as 1400.0.
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;

        alarmSetItem_Irr.setValue(mMeasureParam.param_Irr.alarm_max + "", mMeasureParam.param_Irr.alarm_min + "");
        alarmSetItem_T1.setValue(mMeasureParam.param_T1.alarm_max + "", mMeasureParam.param_T1.alarm_min + "");
        alarmSetItem_T2.setValue(mMeasureParam.param_T2.alarm_max + "", mMeasureParam.param_T2.alarm_min + "");

        switch_open.setChecked(mMeasureParam.isWarmMode);
        switch_sound.setChecked(mMeasureParam.isWarmMode_sound);
        switch_vibrate.setChecked(mMeasureParam.isWarmMode_vibrate);
    }

    /**
     * 保存并发送报警设置
     */
    private void saveData() {
        // Re-fetches the parameters and skips everything if they are null. Angle and compass are
        // not edited here but are still sent unchanged, together with each channel's alarmOn flag.
        MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
        if (mMeasureParam != null) {
            int Irr_alarmOn = mMeasureParam.param_Irr.alarmOn; //辐照度报警开关
            int Angle_alarmOn = mMeasureParam.param_Angle.alarmOn;  //角度报警开关
            int T1_alarmOn = mMeasureParam.param_T1.alarmOn;   //T1报警开关
            int T2_alarmOn = mMeasureParam.param_T2.alarmOn;   //T2报警开关
            int Compass_alarmOn = mMeasureParam.param_Compass.alarmOn; //方向报警开关

            float Irr_max = mMeasureParam.param_Irr.alarm_max;  //辐照度报警上限值
            float Irr_min = mMeasureParam.param_Irr.alarm_min; //辐照度报警下限值
            float Angle_max = mMeasureParam.param_Angle.alarm_max; //角度报警上限值
            float Angle_min = mMeasureParam.param_Angle.alarm_min;  //角度报警下限值
            float T1_max = mMeasureParam.param_T1.alarm_max;  //T1报警上限值
            float T1_min = mMeasureParam.param_T1.alarm_min; //T1报警下限值
            float T2_max = mMeasureParam.param_T2.alarm_max;  //T2报警上限值
            float T2_min = mMeasureParam.param_T2.alarm_min; //T2报警下限值
            float Compass_max = mMeasureParam.param_Compass.alarm_max;  //方向报警上限值
            float Compass_min = mMeasureParam.param_Compass.alarm_min; //方向报警下限值

            // setData takes the five alarmOn flags first, then max/min pairs in the order Irr,
            // Angle, T1, T2, Compass. The request is issued before the config is saved locally.
            Handle_SetAlarm mHandle_SetAlarm = new Handle_SetAlarm(0);
            mHandle_SetAlarm.setData(Irr_alarmOn, Angle_alarmOn, T1_alarmOn, T2_alarmOn, Compass_alarmOn, Irr_max, Irr_min,
                    Angle_max, Angle_min, T1_max, T1_min, T2_max, T2_min, Compass_max, Compass_min);
            mHandle_SetAlarm.doRequest();
            ModuleConfig.saveConfigBean(mContext);
        }
    }
}
