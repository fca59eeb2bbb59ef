/*
 * Hosts a single settings sub-panel full screen, chosen by an index passed in the launching
 * intent. onCreate reads the index, places a FrameLayout over a grey background and rejects
 * indices outside the accepted list. It then opens the matching panel for unit, interval,
 * duration, alarm or colour correction. Each panel's back or blank-area callback finishes the
 * activity. The interval and duration panels persist their choices by reading the RecordParam from
 * ModuleConfig, changing only their own fields and writing it back.
 */
package com.mitezo.ienv.ut381a.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.ienv.ut381a.bean.RecordParam;
import com.mitezo.ienv.ut381a.config.ModuleConfig;

public class SettingSubActy extends BaseActivity {
    FrameLayout frameLayout;
    int settingIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the extra is missing, the current field value is used as the fallback, and an int
            // field starts at 0.
            settingIndex = getIntent().getIntExtra(SettingMain.KEY_settingIndex, settingIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(frameLayout);
        frameLayout.setBackgroundColor(Color.parseColor("#8E898C"));//外部的蒙层背景
        // finish() only schedules the close, so onCreate keeps running. That is harmless because
        // every index tested below is in the accepted list, which means a rejected index matches
        // no branch.
        if (!checkSettingIndex()) {
            finish();
        }

        // The remark index opens no panel. Accepted indices such as history, store or reset reach
        // no branch either, so those leave only the grey background showing.
        if (settingIndex == SettingMain.Index_remark) {
        } else if (settingIndex == SettingMain.Index_unit) {
            openUnitPanel();
        } else if (settingIndex == SettingMain.Index_interval) {
            openIntervalPanel();
        } else if (settingIndex == SettingMain.Index_Duration) {
            openDualPanel();
        } else if (settingIndex == SettingMain.Index_Alarm) {
            openAlarmPanel();
        } else if (settingIndex == SettingMain.Index_colorCoefficient) {
            openColorPanel();
        }

    }


    private void openUnitPanel() {
        UnitSetPanel mUnitSetPanel = new UnitSetPanel(this, this);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the panel fills the frame in both
        // directions.
        frameLayout.addView(mUnitSetPanel.getRoot(), -1, -1);
        mUnitSetPanel.setMyListener(new UnitSetPanel.MyListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickItem(int i) {

            }
        });
    }


    private void openColorPanel() {
        ColorCorrection mColorCorrection = new ColorCorrection(this, this);
        frameLayout.addView(mColorCorrection.getRoot(), -1, -1);
        mColorCorrection.setMyListener(new ColorCorrection.MyListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickItem(int index) {

            }
        });
    }


    private void openIntervalPanel() {
        IntervalPanel intervalPanel = new IntervalPanel(SettingSubActy.this);
        frameLayout.addView(intervalPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        intervalPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        intervalPanel.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectBean) {
                // The record parameters are fetched on every selection, and only the three
                // interval fields are changed before the object is saved back.
                RecordParam recordParam = ModuleConfig.get_RecordParam(SettingSubActy.this);
                recordParam.mIntervalId = selectBean.id;
                // The picker value is in seconds and is stored in milliseconds: 0.5 gives 500.
                recordParam.mInterval = (long) (selectBean.value * 1000);
                recordParam.mIntervalName = selectBean.name;
                ModuleConfig.set_RecordParam(SettingSubActy.this, recordParam);
            }
        });

    }

    private void openDualPanel() {
        RecordStopPanel recordStopPanel = new RecordStopPanel(SettingSubActy.this);
        frameLayout.addView(recordStopPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        recordStopPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recordStopPanel.setmOnChangeListioner(new RecordStopPanel.OnChangeListioner() {
            @Override
            public void onChange(int hourValue, int minuteValue, int secondValue) {
                // The picked time is turned into seconds and then milliseconds: 1 h 2 min 5 s
                // gives 3600 + 120 + 5 = 3725 s, then 3,725,000 ms.
                long time = hourValue * 3600 + minuteValue * 60 + secondValue;
                time = time * 1000;
                // The test is strict, so a total of 5 s or less is not saved: 0 h 0 min 5 s gives
                // 5000, which is dropped, while 6 s gives 6000, which is stored.
                if (time > 5000) {
                    RecordParam recordParam = ModuleConfig.get_RecordParam(SettingSubActy.this);
                    recordParam.mDuration = time;
                    ModuleConfig.set_RecordParam(SettingSubActy.this, recordParam);
                }
            }
        });

    }

    private void openAlarmPanel() {
        AlarmSet set = new AlarmSet(this, this);
        frameLayout.addView(set.getRoot(), -1, -1);
        set.setMyListener(new AlarmSet.MyListener() {
            @Override
            public void onClickBlank() {
                finish();
            }
        });
    }


    /**
     * Lists every index onCreate accepts; any other value, including the 0 fallback unless one of
     * these constants equals 0, returns false and closes the activity.
     */
    private boolean checkSettingIndex() {
        try {
            return settingIndex == SettingMain.Index_remark
                    || settingIndex == SettingMain.Index_unit
                    || settingIndex == SettingMain.Index_colorCoefficient
                    || settingIndex == SettingMain.Index_Alarm
                    || settingIndex == SettingMain.Index_interval
                    || settingIndex == SettingMain.Index_Duration
                    || settingIndex == SettingMain.Index_history
                    || settingIndex == SettingMain.Index_store
                    || settingIndex == SettingMain.Index_import
                    || settingIndex == SettingMain.Index_autoShutdown
                    || settingIndex == SettingMain.Index_clean
                    || settingIndex == SettingMain.Index_reset
                    || settingIndex == SettingMain.Index_disconnect
            ;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
