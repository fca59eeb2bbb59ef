/*
 * Hosts one settings panel, chosen by an integer index in the launching Intent, inside a
 * FrameLayout built in code. onCreate reads and checks the index, then opens at most one panel.
 * Each panel's back or blank-area callback finishes the activity. The interval and duration panels
 * save their choice directly: they read RecordParam from ModuleConfig, change one or two fields
 * and write it back, so the other record settings are kept.
 */
package com.mitezo.ienv.ut325f.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.ienv.ut325f.bean.RecordParam;
import com.mitezo.ienv.ut325f.config.ModuleConfig;

public class SettingSubActy extends BaseActivity {
    /**
     * Root container created in onCreate; each panel's root view is added to it, filling both
     * dimensions.
     */
    FrameLayout frameLayout;
    /**
     * Compared with the SettingMain index constants to decide which panel to open.
     */
    int settingIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The field's own value, 0 at this point, is the fallback, so a missing extra gives
            // index 0; an exception is printed and leaves it at 0.
            settingIndex=getIntent().getIntExtra(SettingMain.KEY_settingIndex,settingIndex);
        }catch (Exception e){e.printStackTrace();}

        // The frame becomes the content view first, so the panel methods below only need to add
        // children to it.
        frameLayout=new FrameLayout(this);
        setContentView(frameLayout);

        // An unknown index closes the activity. finish() does not return early, but every index
        // the chain below tests is also in the accepted set, so a rejected index opens no panel.
        boolean result = checkSettingIndex();
        if (!result) {
            finish();
        }

        // The remark and pyodExt indices pass the check but add no panel, so only the background
        // colour shows; the history, store, import, shutdown, reset and disconnect indices also
        // pass but match no branch here.
        if (settingIndex == SettingMain.Index_remark) {
            //备注
        } else if (settingIndex == SettingMain.Index_unit) {
            openUnitPanel();
        } else if (settingIndex == SettingMain.Index_anti) {
            //防抖系数
            openHZSetPanel();
        } else if (settingIndex == SettingMain.Index_pyodType) {
            openPyodTypePanel();
        } else if( settingIndex == SettingMain.Index_pyodExt){
        }
        else if (settingIndex == SettingMain.Index_interval) {
            openIntervalPanel();
        } else if (settingIndex == SettingMain.Index_Duration) {
            openDualPanel();
        } else if (settingIndex == SettingMain.Index_Alarm) {
            openAlarmPanel();
        }
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(frameLayout);
        frameLayout.setBackgroundColor(Color.parseColor("#8E898C"));
    }

    private void openPyodTypePanel() {
        PyodTypeSet mPyodTypeSet = new PyodTypeSet(the, the);
        // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, so the panel fills the
        // frame; only a tap on the blank area does anything, and it closes the screen.
        frameLayout.addView(mPyodTypeSet.getRoot(), -1, -1);
        mPyodTypeSet.setMyListener(new PyodTypeSet.MyListener() {
            @Override
            public void onClickBlank() {
                finish();
            }

            @Override
            public void onClickItem(int id) {

            }
        });
    }

    private void openUnitPanel() {
        UnitSetPanel panel = new UnitSetPanel(the, the);
        frameLayout.addView(panel.getRoot(), -1, -1);
        // Back closes the activity; this activity takes no action on item clicks.
        panel.setMyListener(new UnitSetPanel.MyListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickItem(int id) {

            }
        });
    }

    private void openHZSetPanel() {
        HZSetPanel panel = new HZSetPanel(the, the);
        frameLayout.addView(panel.getRoot(), -1, -1);
        panel.setMyListener(new HZSetPanel.MyListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickItem(int id) {

            }
        });
    }

    private void openIntervalPanel() {
        IntervalPanel mIntervalPanel = new IntervalPanel(the);
        frameLayout.addView(mIntervalPanel.getRoot(), -1, -1);
        // This panel exposes its title bar, so its back button is wired here rather than through a
        // listener interface.
        mIntervalPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIntervalPanel.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean item) {
                // Read-modify-write of the stored RecordParam. The picked value is in seconds and
                // is stored in milliseconds, e.g. 0.5 gives 500 and 2 gives 2000; the cast drops
                // any fraction of a millisecond. The item's id and name are stored with it.
                RecordParam mRecordParam=ModuleConfig.get_RecordParam(SettingSubActy.this.the);
                mRecordParam.mIntervalId=item.id;
                mRecordParam.mInterval=(long)(item.value*1000);
                mRecordParam.mIntervalName=item.name;
                ModuleConfig.set_RecordParam(SettingSubActy.this.the,mRecordParam);
            }
        });
    }

    private void openDualPanel() {
        RecordStopPanel panel = new RecordStopPanel(the);
        frameLayout.addView(panel.getRoot(), -1, -1);
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        panel.setmOnChangeListioner(new RecordStopPanel.OnChangeListioner() {
            @Override
            public void onChange(int mHour, int mMin, int mSec) {
                // Converts the picked time to seconds, then to milliseconds, e.g. 1 h 2 min 3 s
                // gives 3723 s and 3723000 ms.
                int seconds = mHour * 60 * 60 + mMin * 60 + mSec;
                long duration=seconds*1000;
                // Only durations above 5 s are saved; exactly 5 s (5000 ms) or less leaves the
                // stored duration unchanged, with no message.
                if (duration > 5000l){
                    RecordParam mRecordParam=ModuleConfig.get_RecordParam(SettingSubActy.this.the);
                    mRecordParam.mDuration=duration;
                    ModuleConfig.set_RecordParam(SettingSubActy.this.the,mRecordParam);
                }

            }
        });
    }

    private void openAlarmPanel() {
        // Only the blank-area callback exists here, and it finishes the activity.
        AlarmSet alarmSet = new AlarmSet(the, the);
        frameLayout.addView(alarmSet.getRoot(), -1, -1);
        alarmSet.setMyListener(new AlarmSet.MyListener() {
            @Override
            public void onClickBlank() {
                finish();
            }
        });
    }

    /**
     * Returns true only when settingIndex equals one of the listed SettingMain constants, and
     * false otherwise.
     */
    private boolean checkSettingIndex() {
        boolean result = false;
        try {
            if (settingIndex == SettingMain.Index_remark
                    || settingIndex == SettingMain.Index_unit
                    || settingIndex == SettingMain.Index_pyodType
                    || settingIndex == SettingMain.Index_pyodExt
                    || settingIndex == SettingMain.Index_Alarm
                    || settingIndex == SettingMain.Index_interval
                    || settingIndex == SettingMain.Index_Duration
                    || settingIndex == SettingMain.Index_history
                    || settingIndex == SettingMain.Index_store
                    || settingIndex == SettingMain.Index_import
                    || settingIndex == SettingMain.Index_shutdown
                    || settingIndex == SettingMain.Index_anti
                    || settingIndex == SettingMain.Index_reset
                    || settingIndex == SettingMain.Index_disconnect) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
