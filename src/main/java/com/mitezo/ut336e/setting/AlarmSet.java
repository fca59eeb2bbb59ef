/*
 * Builds the alarm-settings panel: four rows for low and high pressure and temperature limits,
 * plus an on/off switch, all tied to the MeasureParam in the module config. updateTheme and
 * initData read the title bar and rows that initView builds, so they can only run after it. The
 * confirm button checks all eight entered values. Only if every check passes does it close the
 * panel, write the values into MeasureParam and save the config. The close button only closes the
 * panel. The switch writes isWarmMode straight into MeasureParam.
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
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336p;

public class AlarmSet extends BaseWidget {

    LinearLayout lay_title;
    ComTitleBar mComTitleBar;
    LinearLayout lay_container;

    TextView txt_openLab;
    Switch switch_open;

    /**
     * Taken from the config bean in initData. The switch and the confirm handler write into it,
     * and confirm then calls saveConfigBean.
     */
    MeasureParam mMeasureParam;
    AlarmSetItem alarmSetItem_LP;
    AlarmSetItem alarmSetItem_LHot;
    AlarmSetItem alarmSetItem_HP;
    AlarmSetItem alarmSetItem_HHot;

    //低压默认：-1—60.00bar
    //低温默认：-50—120.0℃
    //高压默认：-1—60.00bar
    //高温默认：-50—120.0℃
    float MaxPress_L = 60f;
    /**
     * With MaxPress_L above, this is the fixed low-pressure range. updateTheme passes each of
     * these eight bounds to its row, and the confirm handler checks entries against them again.
     * The ranges shown in the row labels are literal text, so they must be changed together with
     * these fields.
     */
    float MinPress_L = -1.0f;

    float MaxHot_L = 120.0f;
    float MinHot_L = -50.0f;

    float MaxPress_H = 60f;
    float MinPress_H = -1.0f;

    float MaxHot_H = 120.0f;
    float MinHot_H = -50.0f;



    /**
     * bindClick runs after initData has set the switch, so loading the saved state does not fire
     * the switch listener.
     */
    public AlarmSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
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


        // The title bar and the four rows are created here so that updateTheme can label them and
        // initData can fill them.
        initTitleBar();

        initTX();

        return root;
    }

    @Override
    protected boolean updateTheme() {
        // All text comes in the language stored in the config. The method returns false in every
        // case.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        //update theme
        String _Title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_Title);

        String lp = ValueType.getName(mContext, ValueType.T_Low_press);
        String leh = ValueType.getName(mContext, ValueType.T_Low_evaHot);
        String lh = ValueType.getName(mContext, ValueType.T_Low_hot);
        String leeh = ValueType.getName(mContext, ValueType.T_Low_exceedHot);

        String hp = ValueType.getName(mContext, ValueType.T_Height_press);
        String heh = ValueType.getName(mContext, ValueType.T_Height_evaHot);
        String hh = ValueType.getName(mContext, ValueType.T_Height_hot);
        String heeh = ValueType.getName(mContext, ValueType.T_Height_exceedHot);

        mComTitleBar.setTitle(_Title);

        txt_openLab.setText(_Title);

        // The ranges in these labels are fixed strings, not built from the Max/Min fields.
        alarmSetItem_LP.setLabStr(lp + "（-1.0~60.0bar）");
        alarmSetItem_LHot.setLabStr(lh + "（-50.0~120.0℃）");
        alarmSetItem_HP.setLabStr(hp + "（-1.0~60.0bar）");
        alarmSetItem_HHot.setLabStr(hh + "（-50.0~120.0℃）");

        // setValueLimit takes the max first, then the min.
        alarmSetItem_LP.setValueLimit(MaxPress_L, MinPress_L);
        alarmSetItem_LHot.setValueLimit(MaxHot_L, MinHot_L);
        alarmSetItem_HP.setValueLimit(MaxPress_H, MinPress_H);
        alarmSetItem_HHot.setValueLimit(MaxHot_H, MinHot_H);

        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        // A size of -1 is MATCH_PARENT, so the bar fills lay_title in both directions.
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.ut336e_titleBar));

        // 30dp is converted to pixels and used as both the width and the height of the close icon.
        int cloB = DeviceUtil.dip2px(mContext, 30);
        mComTitleBar.setBtnBack_Drawable(mContext.getDrawable(R.drawable.com_ic_close), cloB, cloB);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing removes the panel without writing the rows back. Switch changes are
                // already in MeasureParam, but they are not saved here.
                LayoutUtil.removeView(getRoot());
                if (mMyListener != null) {
                    mMyListener.onClickBlank();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        // The confirm button shows only its drawable, with no text.
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Checks run in two passes and stop at the first failure. First, each max is
                // tested against its fixed range and each min against its floor. Then each max
                // is tested against its own min.
                float inLP = alarmSetItem_LP.getMaxValue();
                float inLT = alarmSetItem_LHot.getMaxValue();
                float inHP = alarmSetItem_HP.getMaxValue();
                float inHT = alarmSetItem_HHot.getMaxValue();

                float inLPL = alarmSetItem_LP.getMinValue();
                float inLTL = alarmSetItem_LHot.getMinValue();
                float inHPL = alarmSetItem_HP.getMinValue();
                float inHTL = alarmSetItem_HHot.getMinValue();

                //1.判断输入值范围+上下限值
                if (inLP > MaxPress_L || inLP < MinPress_L || inLPL < MinPress_L) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }
                if (inLT > MaxHot_L || inLT < MinHot_L || inLTL < MinHot_L) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }
                if (inHP > MaxPress_H || inHP < MinPress_H || inHPL < MinPress_H) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }
                if (inHT > MaxHot_H || inHT < MinHot_H || inHTL < MinHot_H) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }

                // The second pass uses the same tip keys as the first, so a max below its min
                // shows the same message as an out-of-range value.
                if (inLP < inLPL) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }
                if (inLT < inLTL) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_lowHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }
                if (inHP < inHPL) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightPressLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }
                if (inHT < inHTL) {
                    int langType = ModuleConfig.getConfigBean(mContext).langType;
                    String tips = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_alarm_heightHotLimitTips);
                    ToastUtil.showShortMsg(mContext, tips);
                    return;
                }

                // This is reached only when all eight checks pass. The panel is removed before the
                // values are stored.
                LayoutUtil.removeView(getRoot());

                //保存参数值
                mMeasureParam.param_press_L.alarm_max = inLP;
                mMeasureParam.param_press_L.alarm_min = inLPL;
                mMeasureParam.param_hot_L.alarm_max = inLT;
                mMeasureParam.param_hot_L.alarm_min = inLTL;
                mMeasureParam.param_press_H.alarm_max = inHP;
                mMeasureParam.param_press_H.alarm_min = inHPL;
                mMeasureParam.param_hot_H.alarm_max = inHT;
                mMeasureParam.param_hot_H.alarm_min = inHTL;

                ModuleConfig.saveConfigBean(mContext);

                // The same callback fires for close and for a successful save, so the listener
                // cannot tell them apart.
                if (mMyListener != null) {
                    mMyListener.onClickBlank();
                }
            }

            // Left empty, so a click that the listener reports as fast does nothing.
            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void initTX() {
        // Width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT) with a 10dp top margin. This one
        // params object is shared by all four rows.
        LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(-1, -2);
        pm.topMargin = DeviceUtil.dip2px(mContext, 10);

        alarmSetItem_LP = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_LHot = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_HP = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_HHot = new AlarmSetItem(mContext, mActivity);

        // The order of these calls sets the on-screen order of the rows.
        lay_container.addView(alarmSetItem_LP.getRoot(), pm);
        lay_container.addView(alarmSetItem_LHot.getRoot(), pm);
        lay_container.addView(alarmSetItem_HP.getRoot(), pm);
        lay_container.addView(alarmSetItem_HHot.getRoot(), pm);
    }

    private void bindClick() {
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value goes into MeasureParam at once but is saved only when confirm
                // succeeds. After a close it stays in memory unsaved.
                mMeasureParam.isWarmMode = isChecked;
            }
        });
    }

    private void initData() {
        mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;

        // The floats become strings by concatenation, so 60f is shown as "60.0".
        alarmSetItem_LP.setValue(mMeasureParam.param_press_L.alarm_max + "", mMeasureParam.param_press_L.alarm_min + "");
        alarmSetItem_LHot.setValue(mMeasureParam.param_hot_L.alarm_max + "", mMeasureParam.param_hot_L.alarm_min + "");
        alarmSetItem_HP.setValue(mMeasureParam.param_press_H.alarm_max + "", mMeasureParam.param_press_H.alarm_min + "");
        alarmSetItem_HHot.setValue(mMeasureParam.param_hot_H.alarm_max + "", mMeasureParam.param_hot_H.alarm_min + "");
        switch_open.setChecked(mMeasureParam.isWarmMode);
    }


    /**
     * Set by the owner. Every call site checks it for null, so it may stay unset.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener listener) {
        mMyListener = listener;
    }

    /**
     * A single callback fired both when the panel is closed and after a save succeeds.
     */
    public interface MyListener {
        void onClickBlank();
    }
}
