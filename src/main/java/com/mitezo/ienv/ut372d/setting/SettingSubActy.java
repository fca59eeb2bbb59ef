/*
 * Shows one settings sub-panel full screen. onCreate reads the int extra "settingIndex", checks it
 * against SettingMain's Index_* codes, and finishes at once if the value is not accepted. For an
 * accepted code it adds the matching panel to a plain FrameLayout. The mode and unit panels are
 * preset from ModuleConfig, while the interval and duration panels write the user's choice back
 * into the stored RecordParam. Each panel it builds finishes the activity from its back action.
 */
package com.mitezo.ienv.ut372d.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.ienv.ut372d.bean.RecordParam;
import com.mitezo.ienv.ut372d.config.ModuleConfig;

public class SettingSubActy extends BaseActivity {
    /**
     * Defaults to 0, so a missing extra keeps 0, which no Index_* code matches, and the activity
     * finishes.
     */
    int settingIndex;

    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //解析参数 ， 确定 要展示哪个功能
        try{
            Intent intent = getIntent();
            // The current field value (0) is the fallback for a missing extra.
            settingIndex = intent.getIntExtra("settingIndex", settingIndex);
        }catch (Exception e){
            e.printStackTrace();
        }

        //初始化当前界面
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        // The status-bar inset handling is applied to the root frame before any panel is added.
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(frameLayout);
        frameLayout.setBackgroundColor(Color.parseColor("#8E898C"));

        //根据 指令 打开不同的界面
        if(!checkSettingIndex()){
            // After finish() the method returns without building a panel.
            finish();
        }else{
            if(settingIndex == SettingMain.Index_probe){
                openModeSelectPanel();
            }else if(settingIndex == SettingMain.Index_modeUnit){
                openUnitSelectPanel();
            }else if(settingIndex == SettingMain.Index_lang){
                openLangPanel();
            }else if(settingIndex == SettingMain.Index_interval){
                openIntervalPanel();
            }else if(settingIndex == SettingMain.Index_Duration){
                openDualPanel();
            }else if(settingIndex == SettingMain.Index_about){
                openAboutPanel();
            }else if(settingIndex == SettingMain.Index_Pdf_Customer){
                openCustomerPanel();
            }else if(settingIndex == SettingMain.Index_Pdf_Company){
                openCompanyPanel();
            }
        }
    }

    private void openAboutPanel() {

    }

    private void openCustomerPanel() {

    }

    private void openCompanyPanel() {

    }

    private void openLangPanel() {
        
    }

    private void openModeSelectPanel(){

        // The panel's back callback closes the whole activity.
        ModeSelectPanel mModeSelectPanel = new ModeSelectPanel(the, new ModeSelectPanel.MyListener() {
            @Override
            public void onBack() {
                SettingSubActy.this.finish();
            }
        });
        frameLayout.addView(mModeSelectPanel.getRoot(),-1,-1);

        // The stored mode type preselects the matching option when the panel opens.
        int modeType = ModuleConfig.getModeType(the);
        ModuleConfig.getUnitType(the);
        mModeSelectPanel.setDefaultCheck(modeType);
    }

    private void openUnitSelectPanel(){


        UnitSelectPanel mUnitSelectPanel = new UnitSelectPanel(the, new UnitSelectPanel.MyListener() {
            @Override
            public void onBack() {
                SettingSubActy.this.finish();
            }
        });
        frameLayout.addView(mUnitSelectPanel.getRoot(),-1,-1);

        int modeType = ModuleConfig.getModeType(the);
        int unitType = ModuleConfig.getUnitType(the);
        // The unit panel needs both the mode and the unit, since the choice of units depends on
        // the mode.
        mUnitSelectPanel.setDefaultCheck(modeType,unitType);
    }


    private void openIntervalPanel(){


        IntervalPanel mIntervalPanel = new IntervalPanel(the);
        frameLayout.addView(mIntervalPanel.getRoot(),-1,-1);

        //添加事件




        mIntervalPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingSubActy.this.finish();
            }
        });

        // Each wheel selection is saved immediately. The stored RecordParam is read, updated and
        // written back. value is in seconds and stored as milliseconds with truncation; for
        // example, value 0.5 is stored as 500 and value 60 as 60000.
        mIntervalPanel.setOnSelectedListener(new ValuePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(ValuePicker.SelectBean selectedItem) {
                RecordParam recordParam = ModuleConfig.get_RecordParam(the);
                recordParam.mIntervalId = selectedItem.id;
                recordParam.mInterval = (long) (selectedItem.value * 1000);
                recordParam.mIntervalName = selectedItem.name;
                ModuleConfig.set_RecordParam(the,recordParam);
            }
        });
    }

    private void openDualPanel(){


        RecordStopPanel mRecordStopPanel = new RecordStopPanel(the);
        frameLayout.addView(mRecordStopPanel.getRoot(),-1,-1);

        //添加事件


        mRecordStopPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingSubActy.this.finish();
            }
        });

        mRecordStopPanel.setmOnChangeListioner(new RecordStopPanel.OnChangeListioner() {
            @Override
            public void onChange(int h, int m, int s) {
                // Hours, minutes and seconds are summed in int arithmetic and multiplied to
                // milliseconds before widening to long. For example, 0 h 1 m 30 s gives 90 s and
                // 90000 ms.
                long sec = (h*3600+m*60+s) * 1000;
                // Only durations over 5000 ms are stored; exactly 5 s or less leaves the saved
                // duration unchanged.
                if(sec>5000){
                    RecordParam recordParam = ModuleConfig.get_RecordParam(the);
                    recordParam.mDuration = sec;
                    ModuleConfig.set_RecordParam(the,recordParam);
                }
            }
        });
    }

    // region  辅助函数
    private boolean checkSettingIndex() {
        // Accepts nine of the ten Index_* codes; Index_history (11) is not listed, so an intent
        // carrying it makes the activity finish.
        try{
            if( settingIndex == SettingMain.Index_probe
                    || settingIndex == SettingMain.Index_modeUnit
                    || settingIndex == SettingMain.Index_lang
                    ||settingIndex == SettingMain.Index_about
                    ||settingIndex == SettingMain.Index_disconnect
                    ||settingIndex == SettingMain.Index_interval
                    ||settingIndex == SettingMain.Index_Duration
                    ||settingIndex == SettingMain.Index_Pdf_Customer
                    ||settingIndex == SettingMain.Index_Pdf_Company
            ){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    // endregion
}
