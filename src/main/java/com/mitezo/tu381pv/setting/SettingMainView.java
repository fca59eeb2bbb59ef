/*
 * Builds the settings main screen: a title bar over a vertical list of setting rows, each a
 * SettingItem with a localized title, an icon and either a go-to arrow or a switch. The
 * constructor runs in a fixed order: the base widget's setup, then updateTheme to fill in texts,
 * icons and backgrounds, then bindClick to attach handlers. Tapping a row opens a sub-panel added
 * on top of this view, or starts the file list activity. Switch and picker handlers write into the
 * shared config bean from ModuleConfig.getConfigBean and then call Handler_SettHelper to apply the
 * change.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.PanelSetParamConstant;
import com.mitezo.tu381pv.bean.RecordParam;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.folder.FileListActy;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.setting.handle.Handler_SettHelper;

/**
 * Settings home view; the public item fields let callers reach individual rows, and back clicks
 * are reported through MyListener.
 */
public class SettingMainView extends BaseWidget {

    //初始化控件
    LinearLayout.LayoutParams layoutParams_item;

    /**
     * Created in initTitleBar, which initView calls; updateTheme sets its title text.
     */
    ComTitleBar mComTitleBar;
    /**
     * Receives back clicks; null until setMyListener is called, and each use checks for null.
     */
    MyListener mMyListener;

    /**
     * Holder for the title bar, found in the inflated layout.
     */
    LinearLayout lay_title;
    /**
     * Vertical holder that receives the setting rows; the order of the addView calls is the
     * on-screen order, top to bottom.
     */
    LinearLayout lay_container;
    public SettingItem item_devInfo, //设备信息
            item_LED, //LED灯开关
            item_Buzzer, //蜂鸣器开关
            item_Cal, //校准
            item_AutoShutdown; //自动关机设置

    public SettingItem item_unit, item_dateTime, item_records, item_storageSpace, item_recInterval;
    public SettingItem item_alarm, //报警设置
            item_alarmAngle; //报警角度设置

    public SettingItem item_recMode; //录波模式

    /**
     * Only read in notifyDataChanged, which skips it while it is null.
     */
    DeviceSelector mDeviceSelector_zero;

    /**
     * Posts to the root view's message queue, so the refresh runs later on the UI thread and may
     * be called from any thread.
     */
    public void notifyDataChanged() {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mDeviceSelector_zero != null) {
                    mDeviceSelector_zero.notifyDataChanged();
                }
            }
        });
    }


    //初始化控件构造函数
    public SettingMainView(Context context, Activity activity) {
        // updateTheme and bindClick dereference the rows and the title bar, so they must run after
        // those are built, and bindClick must come after the switch states are preset.
        super(context, activity);
        updateTheme();
        bindClick();
    }

    /**
     * Returns the inflated layout with every row created and attached, and with the three switches
     * preset from the saved panel settings.
     */
    @Override
    protected View initView() {
        //初始化布局参数
        layoutParams_item = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 40));
        // With 5 dp on every side, two neighbouring rows end up 10 dp apart, because the bottom
        // margin of one and the top margin of the next add up.
        int margin = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(margin, margin, margin, margin);


        //初始化UI
        View convertView = View.inflate(mContext, R.layout.ut381pv_sett_main, null);
        // Both holders must exist in ut381pv_sett_main, because initTitleBar and the addView calls
        // below use them without a null check.
        this.lay_title = convertView.findViewById(R.id.lay_title);
        this.lay_container = convertView.findViewById(R.id.lay_container);

        // Must come after lay_title is looked up, since the title bar is added into it.
        initTitleBar();
        // Every row is created here, before updateTheme and bindClick, which use them without null
        // checks.
        this.item_recMode = new SettingItem(mContext);
        this.item_records = new SettingItem(mContext);
        this.item_storageSpace = new SettingItem(mContext);
        this.item_unit = new SettingItem(mContext);
        this.item_recInterval = new SettingItem(mContext);
        this.item_alarm = new SettingItem(mContext);
        this.item_alarmAngle = new SettingItem(mContext);
        this.item_Buzzer = new SettingItem(mContext);
        this.item_LED = new SettingItem(mContext);
        this.item_AutoShutdown = new SettingItem(mContext);
        this.item_dateTime = new SettingItem(mContext);
        this.item_devInfo = new SettingItem(mContext);
        this.item_Cal = new SettingItem(mContext);

        // Record and storage rows come first in the list.
        this.lay_container.addView(this.item_records.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_storageSpace.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_unit.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_recInterval.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_recMode.getRoot(), this.layoutParams_item);

        // Alarm and alarm-angle rows follow the record group.
        this.lay_container.addView(this.item_alarm.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_alarmAngle.getRoot(), this.layoutParams_item);

        // Time, power and indicator rows come next.
        this.lay_container.addView(this.item_dateTime.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_AutoShutdown.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_LED.getRoot(), this.layoutParams_item);
        this.lay_container.addView(this.item_Buzzer.getRoot(), this.layoutParams_item);

        // The device information row is the last row added.
        this.lay_container.addView(this.item_devInfo.getRoot(), this.layoutParams_item);


        // Presets each switch from the stored mark, checked when the mark equals its ON constant.
        // No listeners are attached yet, so these calls cannot write back to the config.
        this.item_AutoShutdown.setSwitchStatus(
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.AutoPowerOff_Mark == PanelSetParamConstant.AutoPowerStatus.ON);
        this.item_LED.setSwitchStatus(
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.LED_Mark == PanelSetParamConstant.LEDStatus.ON);
        this.item_Buzzer.setSwitchStatus(
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.Buzzer_Mark == PanelSetParamConstant.BuzzerStatus.ON);

        // Returned as this widget's view; the rows hang off lay_container inside it.
        return convertView;
    }

    /**
     * Pulls every label in the current langType from LangUtil_ut381pv and applies titles, icons,
     * switch visibility and backgrounds to each row.
     */
    @Override
    protected boolean updateTheme() {
        // The language type is read once, so all labels come from the same language.
        int langType = ModuleConfig.getConfigBean(mContext).langType;

        // Each label is looked up by its LangKey. Sett_main_reSet is fetched into main_resetStr
        // but assigned to no row.
        String main_titleStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_title);
        String main_recordFolderStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_recordFolder);
        String main_storageSpaceStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_storageSpace);
        String main_unitStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_unit);
        String main_recIntervalStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_recInterval);
        String main_alarmStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String main_shutdownStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_shutdown);
        String main_dateTimeStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_dateTime);
        String main_devInfoStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_devInfo);
        String main_resetStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_reSet);
        String main_LEDStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_LED);
        String main_recModeStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_RecMode);

        String main_alarmAngleStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_AngleAlarm);
        String main_calStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_CalSet);
        String main_buzzerStr = LangUtil_ut381pv.getInstance().
                getWordStrByType(mContext, langType, LangKey.Sett_main_Buzzer);

        // The title bar must already exist here, which initTitleBar in initView guarantees.
        this.mComTitleBar.setTitle(main_titleStr);
        this.item_recMode.setTxt_title(main_recModeStr);
        this.item_records.setTxt_title(main_recordFolderStr);
        this.item_storageSpace.setTxt_title(main_storageSpaceStr);
        this.item_unit.setTxt_title(main_unitStr);
        this.item_recInterval.setTxt_title(main_recIntervalStr);

        this.item_alarm.setTxt_title(main_alarmStr);
        this.item_alarmAngle.setTxt_title(main_alarmAngleStr);
        this.item_AutoShutdown.setTxt_title(main_shutdownStr);
        this.item_dateTime.setTxt_title(main_dateTimeStr);

        this.item_devInfo.setTxt_title(main_devInfoStr);
        this.item_Cal.setTxt_title(main_calStr);
        this.item_Buzzer.setTxt_title(main_buzzerStr);
        this.item_LED.setTxt_title(main_LEDStr);

        // The first drawable is the row's left icon and the second is the shared go-to arrow from
        // the common module.
        this.item_recMode.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_mode), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_records.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_history), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_storageSpace.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_storage), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_unit.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_unit), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_recInterval.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_interval), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_alarm.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_alarm), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_alarmAngle.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_alarmangle), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_AutoShutdown.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_shutdown), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_dateTime.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_clock), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_devInfo.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_devinfo), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_Cal.setImg(mContext.getDrawable(R.drawable.ut381pv_sett_cal), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_Buzzer.setImg(mContext.getDrawable(R.drawable.ut381pv_ic_buzzer), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.item_LED.setImg(mContext.getDrawable(R.drawable.ut381pv_ic_led), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));


        // Switch rows show a switch, an empty value text and no right arrow, so tapping them only
        // toggles the switch.
        this.item_Buzzer.showSwitch(true);
        this.item_Buzzer.setTxt_value("");
        this.item_Buzzer.showRightImg(false);
        this.item_AutoShutdown.showSwitch(true);
        this.item_AutoShutdown.setTxt_value("");
        this.item_AutoShutdown.showRightImg(false);

        this.item_LED.showSwitch(true);
        this.item_LED.setTxt_value("");
        this.item_LED.showRightImg(false);
        // The record mode row keeps its arrow but shows no value text.
        this.item_recMode.setTxt_value("");


        // Every row gets the same white shape background.
        this.item_recMode.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_records.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_storageSpace.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_unit.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_recInterval.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_alarm.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_alarmAngle.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_AutoShutdown.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_dateTime.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_devInfo.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));

        this.item_Cal.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_Buzzer.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        this.item_LED.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));

        return false;
    }

    /**
     * Builds the title bar, places it in lay_title and wires the back button to
     * mMyListener.onClickBack.
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        // The -1, -1 arguments are MATCH_PARENT for width and height, so the bar fills lay_title.
        this.lay_title.addView(mComTitleBar.getRoot(), -1, -1);

        // A back click does nothing when no listener has been set.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });

        //右边按钮默认隐藏
        this.mComTitleBar.getBtn_right().setVisibility(View.GONE);
        // The right button stays hidden, with its text cleared and the confirm icon set as its
        // background.
        this.mComTitleBar.getBtn_right().setText("");
        Drawable drawable_confirm = mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm);
        this.mComTitleBar.getBtn_right().setBackground(drawable_confirm);
    }

    /**
     * Attaches the row handlers. Sub-panels are added on top of this view, mostly into root_Outer
     * with MATCH_PARENT on both axes. Each ComClickListener leaves onFastClick empty, so all of
     * its work is in onSingleClick.
     */
    private void bindClick() {
        // Opens the record mode panel and stores the chosen mode.
        this.item_recMode.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                RecordModeSet recordModeSet = new RecordModeSet(mContext, mActivity);
                root_Outer.addView(recordModeSet.getRoot(), -1, -1);
                recordModeSet.setMyListener(new RecordModeSet.MyListener() {
                    @Override
                    public void onClickItem(int recMode) {
                        // Only recMode on the config bean is set; no save or Handler_SettHelper
                        // call follows in this handler.
                        ModuleConfig.getConfigBean(mContext).mMeasureParam.recMode = recMode;
                    }

                    @Override
                    public void onClickBack() {

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // Starts FileListActy from mContext with a plain Intent that carries no extras.
        this.item_records.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext, FileListActy.class);
                mContext.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        this.item_Buzzer.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int status = isChecked ? PanelSetParamConstant.BuzzerStatus.ON : PanelSetParamConstant.BuzzerStatus.OFF;

                ModuleConfig.getConfigBean(mContext).mPanelSetParam.Buzzer_Mark = status;
            }
        });
        // The storage and unit panels go into getRoot() cast to RelativeLayout, so the root of
        // ut381pv_sett_main must be a RelativeLayout or this cast throws.
        this.item_storageSpace.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is added with -1, -1, so it covers the whole root.
                StoreInfoPanel storeInfoPanel = new StoreInfoPanel(mContext, mActivity);
                ((RelativeLayout) getRoot()).addView(storeInfoPanel.getRoot(), -1, -1);
            }
        });
        // Unlike the other panels, the unit panel is added without size arguments, so its default
        // layout params apply.
        this.item_unit.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A new UnitSet is created on each click, so repeated clicks stack separate
                // panels.
                UnitSet unitSet = new UnitSet(mContext, mActivity);
                ((RelativeLayout) getRoot()).addView(unitSet.getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        //录波间隔设置界面

        this.item_recInterval.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The picker is seeded from the stored interval in milliseconds and reuses the row
                // title in black.
                RecordParam mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;
                IntervalTimePicker mPicker = new IntervalTimePicker(mContext, mActivity);
                root_Outer.addView(mPicker.getRoot(), -1, -1);

                mPicker.setTxt_title(item_recInterval.getTitleStr(), Color.BLACK);

                // Expects text of the form hours:minutes:seconds. If there are fewer than three
                // parts, the indexing throws; a part that is not a number makes parseInt throw.
                String[] splits = TimeUtil.long2HH_mm_ss(mRecordParam.mInterval).split(":");

                // For example, a stored 90000 ms gives 0 hours, 1 minute and 30 seconds.
                int h1 = Integer.parseInt(splits[0]);
                int h2 = Integer.parseInt(splits[1]);
                int h3 = Integer.parseInt(splits[2]);

                // At 3600000 or more, the split values are dropped and the picker is preset to 0 h,
                // 60 min, 0 s.
                if (mRecordParam.mInterval >= 3600000) {
                    h1 = 0;
                    h2 = 60;
                    h3 = 0;
                }

                // Preselects the picker wheels with the values from the split, or with the
                // override set just above it.
                mPicker.setSelected(h1, h2, h3);

                // Each change is stored, saved and pushed right away; there is no separate confirm
                // step.
                mPicker.setOnChangeListener(new IntervalTimePicker.OnChangeListener() {
                    @Override
                    public void onChange(int hour, int minute, int second) {
                        // Any exception from storing, saving or pushing is caught and printed, so
                        // a failed update leaves the picker open without telling the user.
                        try {
                            RecordParam mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;
                            //间隔只按分、秒计算
                            int totalSec = minute * 60 + second;

                            // For example, 1 minute 30 seconds gives totalSec = 90, so mInterval
                            // is 90000 ms; an hour value of 1 with 0 minutes and 0 seconds gives
                            // 0.
                            mRecordParam.mInterval = totalSec * 1000;

                            // The panel settings keep the same interval in whole seconds, while
                            // mRecordParam keeps it in milliseconds.
                            ModuleConfig.getConfigBean(mContext).mPanelSetParam.IntervalTime = totalSec;
                            // The bean is saved before the device update call, so the new interval
                            // is stored even if the update that follows throws.
                            ModuleConfig.saveConfigBean(mContext);

                            Handler_SettHelper.updatePanelSett_All(mContext);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        this.item_dateTime.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Passes root_Outer to the panel and seeds it with the stored follow flag and
                // local counter before the change listener is attached.
                DateTimeSet dateTimeSet = new DateTimeSet(mContext, mActivity);
                dateTimeSet.setRoot_Outer(root_Outer);
                root_Outer.addView(dateTimeSet.getRoot(), -1, -1);
                // devTime_followMark decides which mode the panel opens in.
                dateTimeSet.setViewMode(ModuleConfig.getConfigBean(mContext).devTime_followMark);
                // devTime_localCounter supplies the date and time that start out selected.
                dateTimeSet.setSelected(ModuleConfig.getConfigBean(mContext).devTime_localCounter);
                dateTimeSet.setOnChangeListener(new DateTimeSet.OnChangeListener() {
                    @Override
                    public void onChange(boolean is_follow,
                                         int year, int month, int day,
                                         int hour, int minute, int second) {
                        //更新设备系统时间
                        Handler_SettHelper.updateDeviceTime_All(
                                is_follow,
                                year, month, day, hour, minute, second
                        );
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // Alarm and alarm-angle clicks go through openAlarmPanel and openAlarmAnglePanel, which
        // share the same pattern.
        item_alarm.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlarmPanel();
            }
        });
        item_alarmAngle.setOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openAlarmAnglePanel();
            }
        });


        // The device info panel gets root_Outer through setRoot_Outer and is added over the whole
        // container.
        this.item_devInfo.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDeviceInfoPanel mSetDeviceInfoPanel = new SetDeviceInfoPanel(mContext, mActivity);
                mSetDeviceInfoPanel.setRoot_Outer(root_Outer);
                root_Outer.addView(mSetDeviceInfoPanel.getRoot(), -1, -1);
            }
        });
        // Maps the checked state to the ON or OFF constant, stores it in AutoPowerOff_Mark and
        // then calls updatePanelSett_All. No saveConfigBean call follows here.
        this.item_AutoShutdown.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int status = isChecked ? PanelSetParamConstant.AutoPowerStatus.ON : PanelSetParamConstant.AutoPowerStatus.OFF;

                ModuleConfig.getConfigBean(mContext).mPanelSetParam.AutoPowerOff_Mark = status;

                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });
        // Same pattern as the auto-shutdown switch, writing LED_Mark.
        this.item_LED.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int status = isChecked ? PanelSetParamConstant.LEDStatus.ON : PanelSetParamConstant.LEDStatus.OFF;

                ModuleConfig.getConfigBean(mContext).mPanelSetParam.LED_Mark = status;

                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });
        // Stores the checked state in Buzzer_Mark and then calls updatePanelSett_All.
        this.item_Buzzer.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int status = isChecked ? PanelSetParamConstant.LEDStatus.ON : PanelSetParamConstant.LEDStatus.OFF;

                ModuleConfig.getConfigBean(mContext).mPanelSetParam.Buzzer_Mark = status;

                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });
    }

    /**
     * Creates an AlarmSet, hands it root_Outer and adds it full size. Its blank-area callback is
     * empty, so whatever closes the panel is handled elsewhere.
     */
    private void openAlarmPanel() {
        AlarmSet mAlarmSet = new AlarmSet(mContext, mActivity);
        mAlarmSet.setRoot_Outer(root_Outer);
        root_Outer.addView(mAlarmSet.getRoot(), -1, -1);
        mAlarmSet.setMyListener(new AlarmSet.MyListener() {
            @Override
            public void onClickBlank() {
            }
        });
    }

    /**
     * Same steps as openAlarmPanel, but with AlarmAngleSet.
     */
    private void openAlarmAnglePanel() {
        AlarmAngleSet mAlarmAngleSet = new AlarmAngleSet(mContext, mActivity);
        mAlarmAngleSet.setRoot_Outer(root_Outer);
        root_Outer.addView(mAlarmAngleSet.getRoot(), -1, -1);
        mAlarmAngleSet.setMyListener(new AlarmAngleSet.MyListener() {
            @Override
            public void onClickBlank() {
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off the back-click callback.
     */
    public void setMyListener(MyListener myListener) {
        this.mMyListener = myListener;
    }

    /**
     * Callback for the screen's owner. In this view, only onClickBack is invoked, from the title
     * bar's back button.
     */
    public interface MyListener {
        void onClickBack();

        /**
         * Declared for item selection, but nothing in this view invokes it.
         */
        void onClickItem(int recType);
    }

}
