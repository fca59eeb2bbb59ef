/*
 * Settings screen for the alarm limits. It holds a title bar, one AlarmSetItem row for the max/min
 * pair and an on/off switch. initData fills these from the stored MeasureParam. Confirm checks
 * both limits against 0–40000 and requires max ≥ min, then writes the whole MeasureParam back
 * through ModuleConfig. The switch only changes the in-memory copy, so its state is saved only by
 * a successful confirm. The back button and a successful confirm both report through
 * MyListener.onClickBlank.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.MeasureParam;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

public class AlarmSet extends BaseWidget {

    public AlarmSet(Context context, Activity activity) {
        super(context, activity);
        // updateTheme and initData use alarmSetItem_t1 and mComTitleBar, which are created from
        // initView. initData runs before bindClick so mMeasureParam exists before the switch
        // listener can write to it. That order also means the initial setChecked fires no
        // listener.
        updateTheme();
        initData();
        bindClick();
    }


    LinearLayout lay_title;
    LinearLayout lay_container;

    TextView txt_openLab;
    Switch switch_open;

    AlarmSetItem alarmSetItem_t1;

    @Override
    protected View initView() {
        View root = View.inflate(mContext, R.layout._381a_alarm_set, null);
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
        int langType = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_alarm));

        String openStr = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_alarm);
        txt_openLab.setText(openStr);

        // The label shows the accepted range, and it matches the 0 and 40000 bounds checked on
        // confirm.
        alarmSetItem_t1.setLabStr(" (0-40000)");

        return false;
    }


    /**
     * Callback for leaving the screen. It fires on back and after a successful save, but not when
     * validation fails.
     */
    public interface MyListener {
        void onClickBlank();
    }

    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    ComTitleBar mComTitleBar;

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        // -1, -1 is MATCH_PARENT for both width and height.
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));

        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClickBlank();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // AlarmSetItem returns 0 for blank or unparseable input, so an empty field passes
                // the range check as 0.
                float t1_max = alarmSetItem_t1.getMaxValue();
                float t1_min = alarmSetItem_t1.getMinValue();

                int langType = ModuleConfig.get_langType(mContext);
                String mTip = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetAlarm_inputLimitTips);

                // Each failed check shows the same tip and returns without saving. For example,
                // max 50000 fails here, and max 10 with min 20 fails the ordering check below.
                // Equal max and min are accepted.
                if ((t1_max > 40000) || (t1_max < 0)) {
                    ToastUtil.showLongMsg(mContext, mTip);
                    return;
                }

                if ((t1_min > 40000) || (t1_min < 0)) {
                    ToastUtil.showLongMsg(mContext, mTip);
                    return;
                }

                if (t1_max < t1_min) {
                    ToastUtil.showLongMsg(mContext, mTip);
                    return;
                }

                // Only the T1 limits are changed. The rest of the object loaded in initData is
                // saved with them, including any isWarmMode change made by the switch.
                mMeasureParam.param_T1.alarm_max = t1_max;
                mMeasureParam.param_T1.alarm_min = t1_min;

                ModuleConfig.set_MeasureParam(mContext, mMeasureParam);

                if (mMyListener != null) {
                    mMyListener.onClickBlank();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    private void initTX() {
        // Full-width (-1), wrap-content height (-2) row, with a 10dp top margin converted to
        // pixels.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(-1, -2);
        mParams.topMargin = DeviceUtil.dip2px(mContext, 10);

        alarmSetItem_t1 = new AlarmSetItem(mContext, mActivity);
        lay_container.addView(alarmSetItem_t1.getRoot(), mParams);
    }


    private void bindClick() {

        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes only to the loaded object. Nothing reaches storage until confirm passes,
                // so backing out discards the toggle.
                mMeasureParam.isWarmMode = isChecked;
            }
        });

    }

    MeasureParam mMeasureParam;

    private void initData() {
        mMeasureParam = ModuleConfig.get_MeasureParam(mContext);

        // The floats are turned into strings such as "40000.0". These strings are never empty, so
        // setValue always fills both fields.
        alarmSetItem_t1.setValue("" + mMeasureParam.param_T1.alarm_max, "" + mMeasureParam.param_T1.alarm_min);

        boolean isWarmMode = mMeasureParam.isWarmMode;
        switch_open.setChecked(isWarmMode);

    }
}
