/*
 * A settings page that edits the alarm upper and lower limits of four channels (T1 to T4) and the
 * alarm on/off switch. Values are read from the stored measure parameters into four AlarmSetItem
 * rows. The confirm button copies the rows back, saves them through ModuleConfig and calls the
 * listener. The back button calls the same listener without saving.
 */
package com.mitezo.ienv.ut325f.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.MeasureParam;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class AlarmSet extends BaseWidget {
    LinearLayout lay_title, lay_container;
    ComTitleBar mComTitleBar;
    TextView txt_openLab;
    Switch switch_open;
    AlarmSetItem alarmSetItem_t1, alarmSetItem_t2, alarmSetItem_t3, alarmSetItem_t4;
    /**
     * Loaded in initData; the switch edits it in memory and only the confirm button saves it.
     */
    MeasureParam mMeasureParam;

    /**
     * updateTheme and initData use views that initView creates, so they rely on the super
     * constructor having built the view.
     */
    public AlarmSet(Context context, Activity mAty) {
        super(context, mAty);
        updateTheme();
        initData();
        // Bound after initData, so the initial setChecked call does not go through the listener.
        bindClick();
    }

    /**
     * Called both when going back and after the settings are saved.
     */
    MyListener mMyListener;

    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    @Override
    protected boolean updateTheme() {
        int type = ModuleConfig.get_langType(mContext);
        mComTitleBar.setTitle(LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetMain_alarm));
        txt_openLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, type, LangKey.SetMain_alarm));

        // Channel labels are fixed strings and are not looked up by language.
        alarmSetItem_t1.setLabStr("T1 (1-9999)");
        alarmSetItem_t2.setLabStr("T2 (1-9999)");
        alarmSetItem_t3.setLabStr("T3 (1-9999)");
        alarmSetItem_t4.setLabStr("T4 (1-9999)");
        return false;
    }

    public interface MyListener {
        void onClickBlank();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout._325f_alarm_set, null);
        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);
        txt_openLab = view.findViewById(R.id.txt_openLab);
        switch_open = view.findViewById(R.id.switch_open);
        // Both helpers add to lay_title and lay_container, so those must be found first.
        initTitleBar();
        initTX();
        return view;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        lay_title.addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m325f_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves without saving; text edits in the rows are discarded.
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
                // A row whose text does not parse as a number yields 0 here, and that 0 is stored.
                mMeasureParam.param_T1.alarm_max = alarmSetItem_t1.getMaxValue();
                mMeasureParam.param_T1.alarm_min = alarmSetItem_t1.getMinValue();
                mMeasureParam.param_T2.alarm_max = alarmSetItem_t2.getMaxValue();
                mMeasureParam.param_T2.alarm_min = alarmSetItem_t2.getMinValue();
                mMeasureParam.param_T3.alarm_max = alarmSetItem_t3.getMaxValue();
                mMeasureParam.param_T3.alarm_min = alarmSetItem_t3.getMinValue();
                mMeasureParam.param_T4.alarm_max = alarmSetItem_t4.getMaxValue();
                mMeasureParam.param_T4.alarm_min = alarmSetItem_t4.getMinValue();
                // Saves the whole parameter object, including the switch state changed in memory.
                ModuleConfig.set_MeasureParam(mContext, mMeasureParam);
                if (mMyListener != null)
                    mMyListener.onClickBlank();
            }

            @Override
            protected void onFastClick(View v) {
            }
        });
    }

    private void initTX() {
        // One params object is shared by all four rows, each getting a 10 dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DeviceUtil.dip2px(mContext, 10);
        alarmSetItem_t1 = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_t2 = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_t3 = new AlarmSetItem(mContext, mActivity);
        alarmSetItem_t4 = new AlarmSetItem(mContext, mActivity);
        lay_container.addView(alarmSetItem_t1.getRoot(), params);
        lay_container.addView(alarmSetItem_t2.getRoot(), params);
        lay_container.addView(alarmSetItem_t3.getRoot(), params);
        lay_container.addView(alarmSetItem_t4.getRoot(), params);
    }

    private void bindClick() {
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes only the in-memory copy; it is saved when confirm is pressed.
                mMeasureParam.isWarmMode = isChecked;
            }
        });
    }


    /**
     * Reads the stored parameters once and fills each row's max and min text and the switch.
     */
    private void initData() {
        mMeasureParam = ModuleConfig.get_MeasureParam(mContext);
        alarmSetItem_t1.setValue(mMeasureParam.param_T1.alarm_max + "", mMeasureParam.param_T1.alarm_min + "");
        alarmSetItem_t2.setValue(mMeasureParam.param_T2.alarm_max + "", mMeasureParam.param_T2.alarm_min + "");
        alarmSetItem_t3.setValue(mMeasureParam.param_T3.alarm_max + "", mMeasureParam.param_T3.alarm_min + "");
        alarmSetItem_t4.setValue(mMeasureParam.param_T4.alarm_max + "", mMeasureParam.param_T4.alarm_min + "");
        switch_open.setChecked(mMeasureParam.isWarmMode);
    }


}
