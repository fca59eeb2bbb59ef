/*
 * Builds the settings screen as a vertical list of SettingItem rows and connects each row to the
 * shared config returned by ModuleConfig.getConfigBean. initView creates and orders the rows.
 * updateTheme fills in their titles, icons and values. bindClick attaches the handlers.
 * updateTheme and bindClick use rows built in initView, so initView must run first. Row taps open
 * sub-panels over root_Outer or this view's root, and switch toggles write into the config and
 * push panel settings to the device. Results go back to the host through MyListener.
 */
package com.mitezo.ut336p.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.PanelSetParamConstant;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.RecordParam;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.folder.FileListActy;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.request.RequestHelper_Ext;
import com.mitezo.ut336p.setting.handle.Handle_setZero;
import com.mitezo.ut336p.setting.handle.Handler_SettHelper;

/**
 * Each settings row is a public field, so hosts can reach the rows directly. Every callback to the
 * host is guarded by a null check on mMyListener, so the listener may stay unset.
 */
public class SettingMainView extends BaseWidget{

    //设置项
    public SettingItem item_mode;
    public SettingItem item_records;
    public SettingItem item_storageSpace;
    public SettingItem item_unit;
    public SettingItem item_recInterval;
    public SettingItem item_alarm;
    public SettingItem item_shutdown;
    public SettingItem item_dateTime;
    public SettingItem item_devInfo;
    public SettingItem item_ZeroSet;
    /**
     * A toggle row: its switch maps checked to PlateMode.T_Double and unchecked to
     * PlateMode.T_Single.
     */
    public SettingItem item_doublePanel;
    public SettingItem item_LED;

    ////自定义接口
    MyListener mMyListener;

    //组件
    ComTitleBar mComTitleBar;
    /**
     * Replaced by a new selector on each zero-set tap, and kept so notifyDataChanged can refresh
     * the list that is on screen.
     */
    DeviceSelector mDeviceSelector_zero;

    //引用
    LinearLayout lay_title;
    /**
     * Rows appear in the order they are added to this container, not in the order the fields are
     * declared.
     */
    LinearLayout lay_container;

    /**
     * Shared by every row: width -1 (MATCH_PARENT), height 40dp and 5dp margins on all sides. For
     * example, at a density of 2 that is 80 px tall with 10 px margins.
     */
    LinearLayout.LayoutParams layoutParams_item;

    /**
     * updateTheme runs before bindClick. Its setChecked on the double-panel switch therefore
     * happens while no listener is attached, so loading the screen does not write plateMode back
     * or fire onPlateModeChange.
     */
    public SettingMainView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        // dip2px converts dp to pixels for this context's density, so row height scales with the
        // screen.
        layoutParams_item = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 40));
        int dp5 = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(dp5, dp5, dp5, dp5);
        View view = View.inflate(mContext, R.layout.ut336p_sett_main, null);

        lay_title = view.findViewById(R.id.lay_title);
        lay_container = view.findViewById(R.id.lay_container);

        // Must follow the findViewById of lay_title, because initTitleBar adds the bar into it.
        initTitleBar();

        item_mode = new SettingItem(mContext);
        item_records = new SettingItem(mContext);
        item_storageSpace = new SettingItem(mContext);
        item_unit = new SettingItem(mContext);
        item_recInterval = new SettingItem(mContext);
        item_alarm = new SettingItem(mContext);
        item_doublePanel = new SettingItem(mContext);
        item_LED = new SettingItem(mContext);
        item_shutdown = new SettingItem(mContext);
        item_dateTime = new SettingItem(mContext);
        item_devInfo = new SettingItem(mContext);
        item_ZeroSet = new SettingItem(mContext);
        // Display order is records, storage, mode, double panel, unit, interval, alarm, date/time,
        // shutdown, LED, device info, then zero set last. The mode row is added here but hidden
        // later in updateTheme.
        lay_container.addView(item_records.getRoot(), layoutParams_item);
        lay_container.addView(item_storageSpace.getRoot(), layoutParams_item);
        lay_container.addView(item_mode.getRoot(), layoutParams_item);
        lay_container.addView(item_doublePanel.getRoot(), layoutParams_item);
        lay_container.addView(item_unit.getRoot(), layoutParams_item);
        lay_container.addView(item_recInterval.getRoot(), layoutParams_item);
        lay_container.addView(item_alarm.getRoot(), layoutParams_item);
        lay_container.addView(item_dateTime.getRoot(), layoutParams_item);
        lay_container.addView(item_shutdown.getRoot(), layoutParams_item);
        lay_container.addView(item_LED.getRoot(), layoutParams_item);
        lay_container.addView(item_devInfo.getRoot(), layoutParams_item);

        lay_container.addView(item_ZeroSet.getRoot(), layoutParams_item);

        {//从本地配置附上值
            // Switch states come from mPanelSetParam before bindClick attaches listeners, so
            // restoring them does not trigger updatePanelSett_All.
            boolean bOn = ModuleConfig.getConfigBean(mContext).mPanelSetParam.AutoPowerOff_Mark == PanelSetParamConstant.AutoPowerStatus.ON;
            item_shutdown.setSwitchStatus(bOn);

            // The LED switch is on only when LED_Mark equals LEDStatus.ON; any other stored value
            // shows it off.
            boolean on2 = ModuleConfig.getConfigBean(mContext).mPanelSetParam.LED_Mark == PanelSetParamConstant.LEDStatus.ON;
            item_LED.setSwitchStatus(on2);

        }

        return view;
    }

    @Override
    protected boolean updateTheme() {
        // The language type is re-read on every call, so calling updateTheme again re-labels all
        // rows in the language currently configured.
        int langTypeName = ModuleConfig.getConfigBean(mContext).langType;
        // Each label is looked up through LangUtil_ut336p by a LangKey; the row text is whatever
        // that lookup returns for this language type.
        String str_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_title);

        //设置项
        String str_mode = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_plateMode);
        String str_records = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_recordFolder);
        String str_storageSpace = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_storageSpace);
        String str_unit = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_unit);
        String str_recInterval = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_recInterval);
        String str_alarm = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_alarm);
        String str_shutdown = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_shutdown);
        String str_dateTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_dateTime);
        String str_devInfo = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_devInfo);
        String str_reSet = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_reSet);

        String str_doubPanel = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_doublePanel);
        String str_led = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langTypeName, LangKey.Sett_main_LED);

        mComTitleBar.setTitle(str_title);
        item_mode.setTxt_title(str_mode);
        item_records.setTxt_title(str_records);
        item_storageSpace.setTxt_title(str_storageSpace);
        item_unit.setTxt_title(str_unit);
        item_recInterval.setTxt_title(str_recInterval);
        item_alarm.setTxt_title(str_alarm);
        item_shutdown.setTxt_title(str_shutdown);
        item_dateTime.setTxt_title(str_dateTime);
        item_devInfo.setTxt_title(str_devInfo);
        item_ZeroSet.setTxt_title(str_reSet);
        item_doublePanel.setTxt_title(str_doubPanel);
        item_LED.setTxt_title(str_led);

        {//从本地配置附上值
            // The one stored plateMode drives both the hidden mode row's value text and the
            // double-panel switch.
            int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;

            // 模式选择项隐藏
            item_mode.getRoot().setVisibility(View.GONE);

            // The value text is still kept current even though the row is hidden, so showing the
            // row again needs no other change.
            item_mode.setTxt_value(PlateMode.getName(plateMode));

            // Checked only for T_Double; any other stored mode shows unchecked.
            item_doublePanel.switch_.setChecked(plateMode == PlateMode.T_Double);
        }

        // Every row gets its own left icon plus the shared goto arrow; the toggle rows hide the
        // arrow just below.
        item_mode.setImg(mContext.getDrawable(R.drawable.ut336p_sett_mode), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_records.setImg(mContext.getDrawable(R.drawable.ut336p_sett_history), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_storageSpace.setImg(mContext.getDrawable(R.drawable.ut336p_sett_storage), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_unit.setImg(mContext.getDrawable(R.drawable.ut336p_sett_unit), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_recInterval.setImg(mContext.getDrawable(R.drawable.ut336p_sett_interval), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_alarm.setImg(mContext.getDrawable(R.drawable.ut336p_sett_alarm), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_shutdown.setImg(mContext.getDrawable(R.drawable.ut336p_sett_shutdown), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_dateTime.setImg(mContext.getDrawable(R.drawable.ut336p_sett_clock), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_devInfo.setImg(mContext.getDrawable(R.drawable.ut336p_sett_devinfo), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_ZeroSet.setImg(mContext.getDrawable(R.drawable.ut336p_sett_reset), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_doublePanel.setImg(mContext.getDrawable(R.drawable.ut336p_sett_mode), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_LED.setImg(mContext.getDrawable(R.drawable.ut336p_ic_led), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));

        // Toggle rows show a switch in place of the value text and the right arrow.
        item_doublePanel.showSwitch(true);
        item_doublePanel.setTxt_value("");
        item_doublePanel.showRightImg(false);

        item_shutdown.showSwitch(true);
        item_shutdown.setTxt_value("");
        item_shutdown.showRightImg(false);

        item_LED.showSwitch(true);
        item_LED.setTxt_value("");
        item_LED.showRightImg(false);

        item_mode.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_records.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_storageSpace.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_unit.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_recInterval.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_alarm.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_shutdown.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_dateTime.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_devInfo.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_ZeroSet.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));

        item_doublePanel.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        item_LED.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));

        // Always returns false.
        return false;
    }

    /**
     * The title bar is built in code and placed in lay_title. Its back button forwards to the host
     * listener if one is set. The right button is hidden but still styled as a confirm icon.
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);

        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_titleBar));

        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();

        // -1, -1 makes the bar fill lay_title in both directions.
        lay_title.addView(mComTitleBar.getRoot(), -1, -1);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener!=null){
                    mMyListener.onClickBack();
                }
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.GONE);
        mComTitleBar.getBtn_right().setText("");
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
    }

    /**
     * Most rows use ComClickListener, whose onFastClick bodies are empty here, so a tap routed
     * there does nothing. The storage, alarm and device-info rows use a plain View.OnClickListener
     * instead.
     */
    private void bindClick() {
        item_mode.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // The mode panel is stacked over root_Outer. Choosing a mode changes plateMode in
                // memory and updates the row text, but saveConfigBean is not called here.
                PlateModeSet plateModeSet = new PlateModeSet(mContext,mActivity);
                root_Outer.addView(plateModeSet.getRoot(),-1,-1);
                plateModeSet.setMyListener(new PlateModeSet.MyListener() {
                    @Override
                    public void onClickItem(int plateMode) {
                        ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode = plateMode;

                        item_mode.setTxt_value(PlateMode.getName(plateMode));
                        if (mMyListener!=null)
                            mMyListener.onPlateModeChange(plateMode);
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

        item_records.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Records open in a separate activity rather than as an overlay panel.
                Intent intent = new Intent(mContext, FileListActy.class);
                mContext.startActivity(intent);

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_doublePanel.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state maps straight to a mode, written into config and reported to
                // the host. As with the mode panel, this is not saved with saveConfigBean here.
                int plateMode = isChecked ? PlateMode.T_Double : PlateMode.T_Single;
                ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode = plateMode;
                if (mMyListener!=null)
                    mMyListener.onPlateModeChange(plateMode);
            }
        });

        item_storageSpace.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storage and unit panels are added to this widget's own root, not root_Outer. The
                // cast requires that root to be a RelativeLayout. The unit panel is added without
                // size parameters.
                StoreInfoPanel p = new StoreInfoPanel(mContext, mActivity);
                ((RelativeLayout)getRoot()).addView(p.getRoot(), -1, -1);

            }
        });

        item_unit.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                UnitSet unitSet = new UnitSet(mContext, mActivity);
                ((RelativeLayout)getRoot()).addView(unitSet.getRoot());

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_recInterval.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // mInterval is in milliseconds. It is formatted as HH:mm:ss and split on ':' into
                // three integers to preset the picker.
                RecordParam recordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;

                IntervalTimePicker timePicker = new IntervalTimePicker(mContext, mActivity);
                root_Outer.addView(timePicker.getRoot(),-1,-1);

                timePicker.setTxt_title(item_recInterval.getTitleStr(), Color.BLACK);
                String hhmmss = TimeUtil.long2HH_mm_ss(recordParam.mInterval);
                String[] schedule = hhmmss.split(":");
                int hh = Integer.parseInt(schedule[0]);
                int mm = Integer.parseInt(schedule[1]);
                int ss = Integer.parseInt(schedule[2]);

                // Intervals of an hour or more are shown as 0h 60m 0s. For example, 3600000 ms
                // formats as 01:00:00, giving 1, 0, 0, and is then replaced with 0, 60, 0.
                if (recordParam.mInterval>=3600000L){
                    hh=0;
                    mm=60;
                    ss=0;
                }
                timePicker.setSelected(hh, mm, ss);

                timePicker.setOnChangeListener(new IntervalTimePicker.OnChangeListener() {
                    @Override
                    public void onChange(int hh, int mm, int ss) {
                        try {
                            RecordParam recordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;
                            // The hh argument is ignored; only minutes and seconds count. For
                            // example, mm=1 and ss=30 gives num=90, so mInterval becomes 90000 ms
                            // and IntervalTime becomes 90. mm=60, ss=0 gives 3600 s.
                            long num = (mm * 60) + ss;
                            recordParam.mInterval = num * 1000;
                            ModuleConfig.getConfigBean(mContext).mPanelSetParam.IntervalTime = (int)num;

                            // The new interval is saved locally and then pushed to the device. Any
                            // exception is printed and swallowed, and fields already assigned stay
                            // changed in memory.
                            ModuleConfig.saveConfigBean(mContext);

                            Handler_SettHelper.updatePanelSett_All(mContext);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_dateTime.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // This panel receives root_Outer. It starts in the stored follow mode and shows
                // the device time counter kept in config.
                DateTimeSet dateTimeSet = new DateTimeSet(mContext, mActivity);
                dateTimeSet.setRoot_Outer(root_Outer);
                root_Outer.addView(dateTimeSet.getRoot(), -1, -1);

                dateTimeSet.setViewMode(ModuleConfig.getConfigBean(mContext).devTime_followMark);
                //从配置里读取设备时间, 而不是手机本地时间
                dateTimeSet.setSelected(ModuleConfig.getConfigBean(mContext).devTime_localCounter);

                dateTimeSet.setOnChangeListener(new DateTimeSet.OnChangeListener() {
                    @Override
                    public void onChange(boolean autoFlag, int year, int M, int day, int hh, int mm, int ss) {

                        // The date string is built without zero padding. millis is parsed with the
                        // FM_yyyy_MM_dd_HH_mm_ss pattern, and the stored counter is set 500 ms
                        // past that. Config is updated in memory and then pushed to every device;
                        // saveConfigBean is not called here.
                        String time = year + "-" + M + "-" + day + " " + hh + ":" + mm + ":" + ss;
                        long millis = TimeUtil.string2Long(time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                        ModuleConfig.getConfigBean(mContext).devTime_localCounter = millis + 500;
                        ModuleConfig.getConfigBean(mContext).devTime_followMark = autoFlag;

                        Handler_SettHelper.updateDeviceTime_All(autoFlag, year, M, day, hh, mm, ss);
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        item_alarm.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alarm settings open in their own overlay; see openAlarmPanel.
                openAlarmPanel();
            }
        });

        item_devInfo.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The device-info panel gets root_Outer both as its parent and through
                // setRoot_Outer.
                SetDeviceInfoPanel setDeviceInfoPanel = new SetDeviceInfoPanel(mContext, mActivity);
                setDeviceInfoPanel.setRoot_Outer(root_Outer);
                root_Outer.addView(setDeviceInfoPanel.getRoot(),-1,-1);
            }
        });

        // Toggling writes the ON or OFF mark into mPanelSetParam, then sends the full panel
        // settings at once through updatePanelSett_All. Config is not saved here.
        item_shutdown.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.AutoPowerOff_Mark
                        = isChecked? PanelSetParamConstant.AutoPowerStatus.ON : PanelSetParamConstant.AutoPowerStatus.OFF;

                // 立即更新设备
                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });

        // Same flow as the shutdown switch, for LED_Mark.
        item_LED.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.LED_Mark
                        = isChecked? PanelSetParamConstant.LEDStatus.ON : PanelSetParamConstant.LEDStatus.OFF;

                // 立即更新设备
                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });

        item_ZeroSet.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Zero set goes through a device picker; see hand_ZeroSetClick.
                hand_ZeroSetClick();

            }

            @Override
            protected void onFastClick(View v) {

            }
        });

    }

    /**
     * Stacks an AlarmSet over root_Outer and hands it root_Outer. Its blank-area callback does
     * nothing here.
     */
    private void openAlarmPanel() {

        AlarmSet alarmSet = new AlarmSet(mContext,mActivity);
        alarmSet.setRoot_Outer(root_Outer);
        root_Outer.addView(alarmSet.getRoot(),-1,-1);

        alarmSet.setMyListener(new AlarmSet.MyListener() {

            @Override
            public void onClickBlank() {

            }
        });

    }

    /**
     * 归零
     */
    private void hand_ZeroSetClick() {
        // The selector is titled with the same reset word as the row. Only the left and right
        // panel clients can be zeroed; a selection with any other clientId does nothing. The list
        // is filled after the callback is set, from the devices connected at that moment.
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String key_title = LangKey.Sett_main_reSet;
        String value_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext,langType,key_title);
        mDeviceSelector_zero = new DeviceSelector(mContext, mActivity);
        mDeviceSelector_zero.setTitle(value_title);
        root_Outer.addView(mDeviceSelector_zero.getRoot(), -1, -1);
        mDeviceSelector_zero.setMyCallback(new DeviceSelector.MyCallback() {
            @Override
            public void onSelectDevice(BluetoothDeviceExt bluetoothDeviceExt) {
                int clientId = bluetoothDeviceExt.clientId;
                // Connection is checked again at selection time, so a device that dropped after
                // the list was shown is skipped without sending a request.
                if (clientId == RequestHelper_Ext.Client_LeftP) {
                    boolean status = RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_LeftP);
                    if (status) {
                        // Each selection builds a new Handle_setZero for that client and sends its
                        // request once.
                        Handle_setZero setZero = new Handle_setZero(mContext, RequestHelper_Ext.Client_LeftP);
                        setZero.doRequest();
                    }
                } else if (clientId == RequestHelper_Ext.Client_RightP) {
                    boolean status = RequestHelper_Ext.getInstance().checkConnected(RequestHelper_Ext.Client_RightP);
                    if (status) {
                        Handle_setZero setZero = new Handle_setZero(mContext, RequestHelper_Ext.Client_RightP);
                        setZero.doRequest();
                    }
                }
            }

            @Override
            public void onClick_Close() {

            }
        });

        mDeviceSelector_zero.setData(RequestHelper_Ext.getInstance().getDeviceList_Connected());

    }

    /**
     * The refresh is queued through getRoot().post, so it runs on the view's UI thread even when
     * called from another thread. It does nothing until the zero-set selector has been opened at
     * least once.
     */
    public void notifyDataChanged() {
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (mDeviceSelector_zero!=null){
                    mDeviceSelector_zero.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * onClickBack fires from the title bar's back button. onPlateModeChange fires after plateMode
     * has been written to config, both from the mode panel and from the double-panel switch.
     */
    public interface MyListener{
        void onClickBack();
        void onClickItem(int measureType);

        /**
         * 板模式切换成功
         */
        void onPlateModeChange(int plateMode);
    }
}
