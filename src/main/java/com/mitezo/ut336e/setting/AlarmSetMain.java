/*
 * Shows the alarm settings menu: a title bar and four rows, one per test mode, each opening that
 * mode's editor on top of the outer container. When an editor reports back through its listener,
 * the MeasureParam held by the module config is sent out through Handle_Alarm. At construction,
 * initData asks Handle_Alarm for the current settings, copies the reply into that same
 * MeasureParam and saves the config, so the read and every upload work on one shared object.
 * updateTheme and bindClick dereference the rows and title bar that initView creates, so initView
 * has to have run before them.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.AlarmSettParam;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.setting.handle.Handle_Alarm;

public class AlarmSetMain extends BaseWidget {
    private static final String TAG = "AlarmSetMain";

    /**
     * One handler serves both the initial read in initData and every upload triggered from the
     * mode editors.
     */
    Handle_Alarm handleAlarm = new Handle_Alarm(0);

    ComTitleBar mComTitleBar;

    LinearLayout lay_title;
    LinearLayout lay_container;
    LinearLayout.LayoutParams layoutParams_item;

    SettingItem item_mode_pt;
    SettingItem item_mode_EV;
    SettingItem item_mode_leak;
    SettingItem item_mode_tempDiff;


    public AlarmSetMain(Context context, Activity activity) {
        super(context, activity);

        updateTheme();
        bindClick();
        initData();
    }

    @Override
    protected View initView() {
        // Each mode row is 40 dp high with a 5 dp margin on every side, converted to pixels for
        // this device. All four rows share this one LayoutParams object.
        layoutParams_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext,40));
        int margin =DeviceUtil.dip2px(mContext,5);
        layoutParams_item.setMargins(margin,margin,margin,margin);

        View root = View.inflate(mContext, R.layout.ut336e_alarm_set_main, null);

        lay_title = root.findViewById(R.id.lay_title);
        lay_container = root.findViewById(R.id.lay_container);

        // The title bar has to exist before updateTheme sets its title.
        initTitleBar();

        item_mode_pt = new SettingItem(mContext);
        item_mode_EV = new SettingItem(mContext);
        item_mode_leak = new SettingItem(mContext);
        item_mode_tempDiff = new SettingItem(mContext);

        lay_container.addView(item_mode_pt.getRoot(),layoutParams_item);
        lay_container.addView(item_mode_EV.getRoot(),layoutParams_item);
        lay_container.addView(item_mode_leak.getRoot(),layoutParams_item);
        lay_container.addView(item_mode_tempDiff.getRoot(),layoutParams_item);
        return root;
    }

    /**
     * Each row gets its mode icon plus the common goto arrow. Row titles come from TestMode names,
     * while the screen title comes from the language table for the configured language.
     */
    @Override
    protected boolean updateTheme() {
        item_mode_pt.setImg(mContext.getDrawable(R.drawable.ut336e_mode_pt), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_mode_EV.setImg(mContext.getDrawable(R.drawable.ut336e_mode_ev), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_mode_leak.setImg(mContext.getDrawable(R.drawable.ut336e_mode_leak), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_mode_tempDiff.setImg(mContext.getDrawable(R.drawable.ut336e_mode_tdiff), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));

        item_mode_pt.setTxt_title(TestMode.getName(mContext,TestMode.T_PT));
        item_mode_EV.setTxt_title(TestMode.getName(mContext,TestMode.T_Evacuation));
        item_mode_leak.setTxt_title(TestMode.getName(mContext,TestMode.T_Leak));
        item_mode_tempDiff.setTxt_title(TestMode.getName(mContext,TestMode.T_HotDiff));

        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        mComTitleBar.setTitle(title);
        return false;
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back closes the menu by detaching its root from its parent; the activity itself stays
        // open.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutUtil.removeView(getRoot());
            }
        });
        // The right button is hidden, so its cleared text and confirm icon only appear if
        // something later makes it visible.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
    }

    private void bindClick() {
        // Each single tap builds a fresh editor, passes it root_Outer and adds it there at full
        // size, since -1 is MATCH_PARENT for both width and height. The editor's listener triggers
        // uploadAlarmSetting. onFastClick is left empty in all four rows.
        item_mode_pt.setOnclick(new ComClickListener(){
            @Override
            protected void onSingleClick(View view) {
                AlarmSet_PT pop = new AlarmSet_PT(mContext,mActivity);
                pop.setRoot_Outer(root_Outer);
                root_Outer.addView(pop.getRoot(),-1,-1);
                pop.setMyListener(() -> uploadAlarmSetting());
            }
            @Override
            protected void onFastClick(View view) {
            }
        });
        item_mode_EV.setOnclick(new ComClickListener(){
            @Override
            protected void onSingleClick(View view) {
                AlarmSet_EV pop = new AlarmSet_EV(mContext,mActivity);
                pop.setRoot_Outer(root_Outer);
                root_Outer.addView(pop.getRoot(),-1,-1);
                pop.setMyListener(() -> uploadAlarmSetting());
            }
            @Override
            protected void onFastClick(View view) {

            }
        });
        item_mode_leak.setOnclick(new ComClickListener(){
            @Override
            protected void onSingleClick(View view) {
                AlarmSet_Leak pop = new AlarmSet_Leak(mContext,mActivity);
                pop.setRoot_Outer(root_Outer);
                root_Outer.addView(pop.getRoot(),-1,-1);
                pop.setMyListener(() -> uploadAlarmSetting());
            }
            @Override
            protected void onFastClick(View view) {

            }
        });
        item_mode_tempDiff.setOnclick(new ComClickListener(){
            @Override
            protected void onSingleClick(View view) {
                AlarmSet_TDiff pop = new AlarmSet_TDiff(mContext,mActivity);
                pop.setRoot_Outer(root_Outer);
                root_Outer.addView(pop.getRoot(),-1,-1);
                pop.setMyListener(() -> uploadAlarmSetting());
            }
            @Override
            protected void onFastClick(View view) {

            }
        });
    }


    /**
     * Sends the whole MeasureParam held by the module config, so whatever it contains at that
     * moment goes out, not only the edited mode's values.
     */
    private void uploadAlarmSetting(){
        handleAlarm.set(ModuleConfig.getConfigBean(mContext).mMeasureParam);
    }

    private void initData() {
        // onResult copies the reply into the config's MeasureParam field by field, and the names
        // differ between the two types. For example, Vacuum maps to EV, t1 to param_hot_L, t2 to
        // param_hot_H, and alarm_max_TDiff_c to alarm_max_TDiff. onStart does nothing.
        handleAlarm.get(new Handle_Alarm.OnAlarmListener<AlarmSettParam>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(AlarmSettParam alarmSettParam) {
                Log.d(TAG, "AlarmSettParam: "+alarmSettParam);
                // This is the same object that uploadAlarmSetting later sends, so the values read
                // here become the starting point for the next upload. Fields not listed below keep
                // their values.
                MeasureParam mMeasureParam = ModuleConfig.getConfigBean(mContext).mMeasureParam;
                mMeasureParam.isWarmMode = alarmSettParam.isWarmMode;
                mMeasureParam.isWarmMode_EV = alarmSettParam.isWarmMode_Vacuum;
                mMeasureParam.isWarmMode_Leak = alarmSettParam.isWarmMode_Leak;
                mMeasureParam.isWarmMode_TDiff = alarmSettParam.isWarmMode_TDiff;

                mMeasureParam.param_press_L.alarm_max = alarmSettParam.param_press_L.alarm_max;
                mMeasureParam.param_press_L.alarm_min = alarmSettParam.param_press_L.alarm_min;
                mMeasureParam.param_press_H.alarm_max = alarmSettParam.param_press_H.alarm_max;
                mMeasureParam.param_press_H.alarm_min = alarmSettParam.param_press_H.alarm_min;
                mMeasureParam.param_hot_L.alarm_max = alarmSettParam.param_t1.alarm_max;
                mMeasureParam.param_hot_L.alarm_min = alarmSettParam.param_t1.alarm_min;
                mMeasureParam.param_hot_H.alarm_max = alarmSettParam.param_t2.alarm_max;
                mMeasureParam.param_hot_H.alarm_min = alarmSettParam.param_t2.alarm_min;

                mMeasureParam.alarm_max_EV =alarmSettParam.alarm_max_Vacuum;
                mMeasureParam.alarm_max_Leak =alarmSettParam.alarm_max_Leak;
                mMeasureParam.alarm_max_TDiff =alarmSettParam.alarm_max_TDiff_c;
                mMeasureParam.alarm_targetVacuo = alarmSettParam.alarm_targetVacuum_336V;
                mMeasureParam.alarm_maxAllowVacuo = alarmSettParam.alarm_targetVacuumMax_336V;

                // The config bean is saved only after every alarm field has been copied, so a
                // saved config never holds a partial mix of old and new values from this reply.
                ModuleConfig.saveConfigBean(mContext);
            }
        });
    }
}
