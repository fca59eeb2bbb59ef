/*
 * Builds the settings screen of the measuring app as a scrolling list of rows, and routes each
 * row's tap or switch change to the shared configuration and to the connected device. The
 * constructor runs in three steps: initView creates the rows and the title bar, updateTheme fills
 * in localized titles, icons and current values, and bindClick attaches the handlers. Most rows
 * open a sub-panel on top of root_Outer. The switch rows write straight into ModuleConfig's config
 * bean and then push the panel settings through Handler_SettHelper. Changes the hosting screen
 * must react to, such as back, plate mode and test mode, go out through the MyListener interface.
 * notifyDataChanged refreshes the zero-set device selector on the UI thread.
 */
package com.mitezo.ut336e.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.PanelSetParam;
import com.mitezo.ut336e.bean.PanelSetParamConstant;
import com.mitezo.ut336e.bean.PlateMode;
import com.mitezo.ut336e.bean.RecordParam;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.bean.UpdateThemeEvent;
import com.mitezo.ut336p.bluetooth.BluetoothDeviceExt;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.folder.FileListActy;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.request.RequestHelper_Ext;
import com.mitezo.ut336e.setting.handle.Handle_setZero;
import com.mitezo.ut336e.setting.handle.Handler_SettHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are SettingItem wrappers whose getRoot() views are stacked in lay_container. Every row is
 * created and bound even when hidden, so any code that touches a hidden row still finds a live
 * object.
 */
public class SettingMainView extends BaseWidget {

    /**
     * Built in initTitleBar. updateTheme sets its title text, so updateTheme must not run before
     * initTitleBar has.
     */
    ComTitleBar mComTitleBar;
    SettingItem item_testMode;
    public SettingItem item_records; // 历史记录
    public SettingItem item_alarm;
    public SettingItem item_shutdown;
    public SettingItem item_dateTime;
    public SettingItem item_devInfo;
    public SettingItem item_ZeroSet;
    SettingItem item_upgrade;
    SettingItem item_display;
    SettingItem item_language;
    public SettingItem item_doublePanel;
    public SettingItem item_LED;
    SettingItem item_Bee;
    SettingItem item_hotCompensate;
    public SettingItem item_unit;
    public SettingItem item_storageSpace;
    public SettingItem item_recInterval;
    SettingItem item_recDuration;
    public SettingItem item_mode;
    /**
     * Both come from the inflated settings layout. lay_title holds the title bar and lay_container
     * holds the rows in display order.
     */
    LinearLayout lay_title;
    LinearLayout lay_container;

    /**
     * One LayoutParams instance is shared by every row: full width, a height of 40 dp and a margin
     * of 5 dp on each side, all converted to pixels for the current screen density.
     */
    LinearLayout.LayoutParams layoutParams_item;

    /**
     * Host callback. It may be null, so every call site checks it first and drops the event when
     * no listener is set.
     */
    MyListener mMyListener;

    /**
     * Holds the last device-info panel opened. A new one is created on every tap and replaces this
     * reference.
     */
    SetDeviceInfoPanel setDeviceInfoPanel;

    /**
     * Stays null until the zero-set row is first tapped. Each later tap replaces it, and
     * notifyDataChanged only refreshes the most recent selector.
     */
    DeviceSelector mDeviceSelector_zero;

    /**
     * updateTheme and bindClick use the rows and mComTitleBar, which only initView assigns. The
     * constructor therefore relies on the base constructor having already built the view. The
     * order matters: updateTheme sets the double-panel switch before bindClick attaches its
     * listener, so the initial state sends nothing to the device.
     */
    public SettingMainView(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        // The row height is computed once from density-independent pixels, so rows keep the same
        // physical size on every screen.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));
        int _marg = DeviceUtil.dip2px(mContext, 5);
        layoutParams_item.setMargins(_marg, _marg, _marg, _marg);

        // The title bar must be set up right after inflation, because initTitleBar adds it to
        // lay_title and updateTheme later writes its title.
        View root = View.inflate(mContext, R.layout.ut336e_sett_main, null);
        lay_title = root.findViewById(R.id.lay_title);
        lay_container = root.findViewById(R.id.lay_container);
        initTitleBar();

        item_testMode = new SettingItem(mContext);
        item_mode = new SettingItem(mContext);
        item_records = new SettingItem(mContext);

        item_storageSpace = new SettingItem(mContext);
        item_unit = new SettingItem(mContext);
        item_recInterval = new SettingItem(mContext);
        item_recDuration = new SettingItem(mContext);
        item_alarm = new SettingItem(mContext);
        item_doublePanel = new SettingItem(mContext);
        item_LED = new SettingItem(mContext);
        item_Bee = new SettingItem(mContext);
        item_hotCompensate = new SettingItem(mContext);


        item_shutdown = new SettingItem(mContext);
        item_dateTime = new SettingItem(mContext);
        item_devInfo = new SettingItem(mContext);
        item_ZeroSet = new SettingItem(mContext);
        item_display = new SettingItem(mContext);
        item_upgrade = new SettingItem(mContext);
        item_language = new SettingItem(mContext);

        // The order of the addView calls sets the on-screen order of the rows. It does not follow
        // the order in which the rows were created above, so reorder here to move a row.
        lay_container.addView(item_records.getRoot(), layoutParams_item);
        lay_container.addView(item_storageSpace.getRoot(), layoutParams_item);
        lay_container.addView(item_testMode.getRoot(), layoutParams_item);
        lay_container.addView(item_mode.getRoot(), layoutParams_item);
        lay_container.addView(item_doublePanel.getRoot(), layoutParams_item);

        lay_container.addView(item_unit.getRoot(), layoutParams_item);
        lay_container.addView(item_alarm.getRoot(), layoutParams_item);
        lay_container.addView(item_recInterval.getRoot(), layoutParams_item);
        lay_container.addView(item_recDuration.getRoot(), layoutParams_item);
        lay_container.addView(item_display.getRoot(), layoutParams_item);

        lay_container.addView(item_LED.getRoot(), layoutParams_item);
        lay_container.addView(item_Bee.getRoot(), layoutParams_item);
        lay_container.addView(item_hotCompensate.getRoot(), layoutParams_item);

        lay_container.addView(item_dateTime.getRoot(), layoutParams_item);
        lay_container.addView(item_shutdown.getRoot(), layoutParams_item);

        lay_container.addView(item_language.getRoot(), layoutParams_item);

        lay_container.addView(item_devInfo.getRoot(), layoutParams_item);
        lay_container.addView(item_ZeroSet.getRoot(), layoutParams_item);
        lay_container.addView(item_upgrade.getRoot(), layoutParams_item);

        // The three alarm and compensation switches are restored from the saved panel parameters.
        // Their change listeners are attached only later in bindClick, so restoring them here
        // cannot reach the handlers that push settings to the device.
        item_LED.setSwitchStatus(ModuleConfig.getConfigBean(mContext).mPanelSetParam.alarmAble_LED == PanelSetParamConstant.LEDStatus.ON);
        item_Bee.setSwitchStatus(ModuleConfig.getConfigBean(mContext).mPanelSetParam.alarmAble_Beep == PanelSetParamConstant.BeeStatus.ON);
        item_hotCompensate.setSwitchStatus(ModuleConfig.getConfigBean(mContext).mPanelSetParam.hotCompensateAble == PanelSetParamConstant.HotCompStatus.ON);
        // These rows are hidden but are still titled and bound in updateTheme and bindClick.
        // Making one visible only needs this visibility line changed.
        item_doublePanel.getRoot().setVisibility(View.GONE);//省去此功能
        item_mode.getRoot().setVisibility(View.GONE);//省去此功能
        item_shutdown.getRoot().setVisibility(View.GONE);//省去此功能
        item_ZeroSet.getRoot().setVisibility(View.GONE);
        item_upgrade.getRoot().setVisibility(View.GONE);
        return root;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String wordStrByType = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_title);

        String UT336E_main_plateMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_plateMode);
        String UT336E_main_testMode = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_testMode);
        String UT336E_main_recordFolder = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_recordFolder);
        String UT336E_main_storageSpace = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_storageSpace);
        String UT336E_main_ut = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_unit);
        String UT336E_main_intervalTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_info_intervalTime);
        String UT336E_main_alarm = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_alarm);
        String UT336E_main_shutd = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_shutdown);
        String UT336E_main_dateTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_dateTime);
        String UT336E_main_devInfo = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_devInfo_title);
        String UT336E_main_reSet = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_reSet);
        String UT336E_main_doublePanel = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_doublePanel);
        String UT336E_main_LED = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_LED);

        String UT336E_main_recTotalTime = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_recTotalTime);
        String UT336E_main_Display = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_Display);

        String UT336E_main_Bee = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_Bee);
        String UT336E_main_HotComp = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_HotComp);

        // The test-mode row shows the name of the current mode as its value, read fresh from the
        // measure parameters on each call.
        String name = TestMode.getName(mContext, ModuleConfig.getConfigBean(mContext).mMeasureParam.testMode);
        item_testMode.setTxt_value(name);

        mComTitleBar.setTitle(wordStrByType);
        item_testMode.setTxt_title(UT336E_main_testMode);
        item_mode.setTxt_title(UT336E_main_plateMode);
        item_records.setTxt_title(UT336E_main_recordFolder);

        item_storageSpace.setTxt_title(UT336E_main_storageSpace);
        item_unit.setTxt_title(UT336E_main_ut);
        item_recInterval.setTxt_title(UT336E_main_intervalTime);
        item_recDuration.setTxt_title(UT336E_main_recTotalTime);
        item_display.setTxt_title(UT336E_main_Display);
        item_alarm.setTxt_title(UT336E_main_alarm);
        item_shutdown.setTxt_title(UT336E_main_shutd);
        item_dateTime.setTxt_title(UT336E_main_dateTime);
        item_devInfo.setTxt_title(UT336E_main_devInfo);
        item_ZeroSet.setTxt_title(UT336E_main_reSet);
        item_upgrade.setTxt_title("Upgrade");
        // This lookup uses the two-argument overload with no language type, unlike every other
        // title here.
        item_language.setTxt_title(LangUtil_ut336e.getInstance().getWordStrByType(mContext, LangKey.language));

        item_doublePanel.setTxt_title(UT336E_main_doublePanel);
        item_LED.setTxt_title(UT336E_main_LED);
        item_Bee.setTxt_title(UT336E_main_Bee);
        item_hotCompensate.setTxt_title(UT336E_main_HotComp);
        // The plate mode drives two rows: the hidden mode row shows its name, and the double-panel
        // switch is checked only when the mode equals PlateMode.T_Double.
        int plateMode = ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode;
        item_mode.setTxt_value(PlateMode.getName(plateMode));

        // Once bindClick has attached the switch listener, a later updateTheme call fires
        // onCheckedChanged here only if the checked state actually changes. That in turn writes
        // plate mode and notifies the host.
        item_doublePanel.switch_.setChecked(plateMode == PlateMode.T_Double);

        item_testMode.setImg(mContext.getDrawable(R.drawable.ut336e_sett_test_mode), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_mode.setImg(mContext.getDrawable(R.drawable.ut336e_sett_mode), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_records.setImg(mContext.getDrawable(R.drawable.ut336e_sett_history), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));

        item_storageSpace.setImg(mContext.getDrawable(R.drawable.ut336e_sett_storage), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_unit.setImg(mContext.getDrawable(R.drawable.ut336e_sett_unit), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_recInterval.setImg(mContext.getDrawable(R.drawable.ut336e_sett_interval), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_recDuration.setImg(mContext.getDrawable(R.drawable.ut336e_ic_duration), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_display.setImg(mContext.getDrawable(R.drawable.ut336e_ic_display), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_alarm.setImg(mContext.getDrawable(R.drawable.ut336e_sett_alarm), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_shutdown.setImg(mContext.getDrawable(R.drawable.ut336e_sett_shutdown), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_dateTime.setImg(mContext.getDrawable(R.drawable.ut336e_sett_clock), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_devInfo.setImg(mContext.getDrawable(R.drawable.ut336e_sett_devinfo), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_ZeroSet.setImg(mContext.getDrawable(R.drawable.ut336e_sett_reset), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_upgrade.setImg(mContext.getDrawable(R.drawable.ut336e_sett_reset), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_language.setImg(mContext.getDrawable(R.drawable.ut3363_sett_language), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_doublePanel.setImg(mContext.getDrawable(R.drawable.ut336e_sett_mode), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_LED.setImg(mContext.getDrawable(R.drawable.ut336e_ic_led), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_Bee.setImg(mContext.getDrawable(R.drawable.ut336e_ic_bee), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        item_hotCompensate.setImg(mContext.getDrawable(R.drawable.ut336e_ic_hot_comp), mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));

        // Switch rows swap the arrow and value text for a switch. The value is set to an empty
        // string and the right image is hidden, so only the title and the switch show.
        item_doublePanel.showSwitch(true);
        item_doublePanel.setTxt_value("");
        item_doublePanel.showRightImg(false);

        item_shutdown.showSwitch(true);
        item_shutdown.setTxt_value("");
        item_shutdown.showRightImg(false);

        item_LED.showSwitch(true);
        item_LED.setTxt_value("");
        item_LED.showRightImg(false);

        item_Bee.showSwitch(true);
        item_Bee.setTxt_value("");
        item_Bee.showRightImg(false);

        item_hotCompensate.showSwitch(true);
        item_hotCompensate.setTxt_value("");
        item_hotCompensate.showRightImg(false);

        // Each row gets its own background drawable from getDrawable, not one shared instance.
        item_testMode.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_mode.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_records.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_storageSpace.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_unit.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_recInterval.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_recDuration.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_display.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_alarm.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_shutdown.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_dateTime.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_devInfo.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_ZeroSet.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_doublePanel.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_LED.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_Bee.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_hotCompensate.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_upgrade.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        item_language.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        return false;
    }

    private void initTitleBar() {
        // Builds the title bar and fills lay_title with it. The back button forwards to the host
        // listener, and the right button is hidden with its text cleared, so only the back action
        // is usable.
        mComTitleBar = new ComTitleBar(mContext);
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336e_titleBar));
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336e_txtColor_title));
        mComTitleBar.setBtnBackStyle_Default();
        lay_title.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) {
                    mMyListener.onClickBack();
                }
            }
        });
        TextView btn_right = mComTitleBar.getBtn_right();
        btn_right.setVisibility(View.GONE);
        btn_right.setText("");
        btn_right.setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
    }

    private void bindClick() {
        // Each ComClickListener row does its work in onSingleClick. Its onFastClick callback is
        // left empty, so taps routed there do nothing.
        item_testMode.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A new test-mode panel is stacked over root_Outer on every tap. Choosing a mode
                // removes this whole settings view's root, stores the mode in the measure
                // parameters and notifies the host. It does not call saveConfigBean.
                TestModeSet ts = new TestModeSet(mContext, mActivity);
                root_Outer.addView(ts.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                ts.setMyListener(new TestModeSet.MyListener() {
                    @Override
                    public void onClickItem(int _mode) {
                        LayoutUtil.removeView(getRoot());
                        ModuleConfig.getConfigBean(mContext).mMeasureParam.testMode = _mode;
                        if (mMyListener != null) {
                            mMyListener.onTestModeChange(_mode);
                        }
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

        // The plate-mode panel stores the chosen mode and notifies the host. Unlike the test-mode
        // panel, it leaves the settings view in place.
        item_mode.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                PlateModeSet ps = new PlateModeSet(mContext, mActivity);
                root_Outer.addView(ps.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ps.setMyListener(new PlateModeSet.MyListener() {

                    @Override
                    public void onClickItem(int _mode) {
                        ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode = _mode;
                        if (mMyListener != null) {
                            mMyListener.onPlateModeChange(_mode);
                        }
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

        // Opens the record file list as a separate activity started from mContext, not as a panel
        // stacked inside this view.
        item_records.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext, FileListActy.class);
                mContext.startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // Maps the switch to the two plate modes (checked gives T_Double, unchecked gives
        // T_Single) and stores the result. onPlateModeChange is reached from here and from the
        // plate-mode panel, so the host sees the same callback from both paths.
        item_doublePanel.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int _mode = isChecked ? PlateMode.T_Double : PlateMode.T_Single;
                ModuleConfig.getConfigBean(mContext).mMeasureParam.plateMode = _mode;
                if (mMyListener != null) {
                    mMyListener.onPlateModeChange(_mode);
                }
            }
        });
        // The storage and unit panels are added to this view's own root, not to root_Outer. The
        // cast requires that root to be a RelativeLayout; any other layout type throws
        // ClassCastException.
        item_storageSpace.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreInfoPanel storeInfoPanel = new StoreInfoPanel(mContext, mActivity);
                ((RelativeLayout) getRoot()).addView(storeInfoPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        });

        item_unit.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UnitSet unitSet = new UnitSet(mContext, mActivity);
                ((RelativeLayout) getRoot()).addView(unitSet.getRoot());
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Converts the stored interval in milliseconds into hour, minute and second fields for the
        // picker. Example: 90000 ms becomes 00:01:30, so the picker opens at 0 h, 1 min, 30 s.
        item_recInterval.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                RecordParam mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;


                IntervalTimePicker ttp = new IntervalTimePicker(mContext, mActivity);
                root_Outer.addView(ttp.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ttp.setTxt_title(item_recInterval.getTitleStr(), Color.BLACK);
                // Parsing expects the utility's output to have three colon-separated numeric
                // fields. Any other shape throws before the picker is preselected.
                String si = TimeUtil.long2HH_mm_ss(mRecordParam.mInterval);
                String[] split = si.split(":");
                int hh = Integer.parseInt(split[0]);
                int mm = Integer.parseInt(split[1]);
                int ss = Integer.parseInt(split[2]);
                // An interval of one hour or more (3600000 ms) is shown as 0 h 60 min 0 s. For
                // example, 3600000 ms opens at minute 60 rather than at 1 h 0 min.
                if (mRecordParam.mInterval >= 3600000) {
                    hh = 0;
                    mm = 60;
                    ss = 0;
                }
                ttp.setSelected(hh, mm, ss);
                ttp.setOnChangeListener(new IntervalTimePicker.OnChangeListener() {
                    @Override
                    public void onChange(int interval_hh, int interval_min, int interval_ss) {
                        try {
                            ModuleConfig.getConfigBean(mContext).mRecordParam.mInterval = (interval_min * 60 + interval_ss) * 1000;
                            PanelSetParam mPanelSetParam = ModuleConfig.getConfigBean(mContext).mPanelSetParam;
                            mPanelSetParam.interval_hh = interval_hh;
                            mPanelSetParam.interval_min = interval_min;
                            mPanelSetParam.interval_ss = interval_ss;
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
        // Uses the same millisecond-to-fields conversion and the same one-hour cap as the interval
        // row, but reads mDuration. The picker also receives the isDuration flag so its switch
        // starts in the stored state.
        item_recDuration.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {

                RecordParam mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;


                DurationTimePicker ttp = new DurationTimePicker(mContext, mActivity);
                root_Outer.addView(ttp.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ttp.setTxt_title(item_recDuration.getTitleStr(), Color.BLACK);
                String si = TimeUtil.long2HH_mm_ss(mRecordParam.mDuration);
                String[] split = si.split(":");
                int hh = Integer.parseInt(split[0]);
                int mm = Integer.parseInt(split[1]);
                int ss = Integer.parseInt(split[2]);
                if (mRecordParam.mDuration >= 3600000) {
                    hh = 0;
                    mm = 60;
                    ss = 0;
                }
                ttp.isDuration(mRecordParam.isDuration);
                ttp.setSelected(hh, mm, ss);
                ttp.setOnChangeListener(new DurationTimePicker.OnChangeListener() {
                    @Override
                    public void onChange(int hh, int min, int ss) {
                        try {
                            RecordParam mRecordParam = ModuleConfig.getConfigBean(mContext).mRecordParam;
                            int i = min * 60 + ss;
                            mRecordParam.mDuration = i * 1000;
                            ModuleConfig.getConfigBean(mContext).mPanelSetParam.mDurationTime = i;
                            ModuleConfig.saveConfigBean(mContext);
                            Handler_SettHelper.updatePanelSett_All(mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onSwChange(boolean isDuration) {
                        try {
                            ModuleConfig.getConfigBean(mContext).mRecordParam.isDuration = isDuration;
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
        // The date-time panel gets root_Outer so it can stack its own sub-views. It opens in the
        // stored follow mode and is preselected with the stored local counter.
        item_dateTime.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DateTimeSet timeSet = new DateTimeSet(mContext, mActivity);
                timeSet.setRoot_Outer(root_Outer);
                root_Outer.addView(timeSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                timeSet.setViewMode(ModuleConfig.getConfigBean(mContext).devTime_followMark);
                timeSet.setSelected(ModuleConfig.getConfigBean(mContext).devTime_localCounter);
                timeSet.setOnChangeListener(new DateTimeSet.OnChangeListener() {
                    @Override
                    public void onChange(boolean devTime_followMark, int year, int month, int day, int hour, int minute, int second) {
                        String timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                        ModuleConfig.getConfigBean(mContext).devTime_localCounter = TimeUtil.string2Long(timeStr, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss) + 500;
                        ModuleConfig.getConfigBean(mContext).devTime_followMark = devTime_followMark;
                        Handler_SettHelper.updateDeviceTime_All(devTime_followMark, year, month, day, hour, minute, second);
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
                openAlarmPanel();
            }

        });


        // A fresh device-info panel is created on every tap. When it closes, the three switches
        // are reloaded from config, so they reflect whatever the panel parameters hold at that
        // moment.
        item_devInfo.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeviceInfoPanel = new SetDeviceInfoPanel(mContext, mActivity);
                setDeviceInfoPanel.setRoot_Outer(root_Outer);
                setDeviceInfoPanel.setMyListener(new SetDeviceInfoPanel.MyListener() {
                    @Override
                    public void onClickItem(int index) {

                    }

                    @Override
                    public void onClickBack() {
                        item_LED.setSwitchStatus(ModuleConfig.getConfigBean(mContext).mPanelSetParam.alarmAble_LED == PanelSetParamConstant.LEDStatus.ON);
                        item_Bee.setSwitchStatus(ModuleConfig.getConfigBean(mContext).mPanelSetParam.alarmAble_Beep == PanelSetParamConstant.BeeStatus.ON);
                        item_hotCompensate.setSwitchStatus(ModuleConfig.getConfigBean(mContext).mPanelSetParam.hotCompensateAble == PanelSetParamConstant.HotCompStatus.ON);

                    }
                });
                root_Outer.addView(setDeviceInfoPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Each of these three switches maps its checked state to the matching ON or OFF constant,
        // writes it into the panel parameters and pushes all panel settings. None of them calls
        // saveConfigBean, so the stored file is written only when some other path saves the bean.
        item_LED.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int _red = isChecked ? PanelSetParamConstant.LEDStatus.ON : PanelSetParamConstant.LEDStatus.OFF;
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.alarmAble_LED = _red;
                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });

        item_Bee.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int _red = isChecked ? PanelSetParamConstant.BeeStatus.ON : PanelSetParamConstant.BeeStatus.OFF;
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.alarmAble_Beep = _red;
                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });

        item_hotCompensate.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int _red = isChecked ? PanelSetParamConstant.HotCompStatus.ON : PanelSetParamConstant.HotCompStatus.OFF;
                ModuleConfig.getConfigBean(mContext).mPanelSetParam.hotCompensateAble = _red;
                Handler_SettHelper.updatePanelSett_All(mContext);
            }
        });

        item_ZeroSet.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                hand_ZeroSetClick();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // The display panel gets root_Outer so it can stack further views.
        item_display.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DisplaySet displaySet = new DisplaySet(mContext, mActivity);
                displaySet.setRoot_Outer(root_Outer);
                root_Outer.addView(displaySet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Both callbacks are empty, so tapping the upgrade row does nothing.
        item_upgrade.setOnclick(new ComClickListener() {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {

            }
        });

        // A language choice is written both to the app's langType and to the device-facing
        // languageType, saved, and pushed to the device. A UpdateThemeEvent is then posted on the
        // default EventBus so subscribers can relabel their views.
        item_language.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LanguageSet languageSet = new LanguageSet(mContext, mActivity);
                root_Outer.addView(languageSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                languageSet.setMyListener(new LanguageSet.MyListener() {
                    @Override
                    public void onClickItem(int langType) {
                        ModuleConfig.getConfigBean(mContext).langType = langType;
                        ModuleConfig.getConfigBean(mContext).mPanelSetParam.languageType = langType;
                        ModuleConfig.saveConfigBean(mContext);
                        Handler_SettHelper.updatePanelSett_All(mContext);
                        EventBus.getDefault().post(new UpdateThemeEvent());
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

    }

    /**
     * The alarm panel is stacked over root_Outer and receives root_Outer so it can open its own
     * sub-panels.
     */
    private void openAlarmPanel() {
        AlarmSetMain forwardSet = new AlarmSetMain(mContext, mActivity);
        forwardSet.setRoot_Outer(root_Outer);
        root_Outer.addView(forwardSet.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Opens a device selector titled with the reset label and fills it with the currently
     * connected devices from RequestHelper_Ext. Choosing a device sends the zero request only
     * while checkConnected() is true; otherwise the choice does nothing. The callback is set
     * before setData.
     */
    private void hand_ZeroSetClick() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String UT336E_main_reSet = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_main_reSet);

        mDeviceSelector_zero = new DeviceSelector(mContext, mActivity);
        mDeviceSelector_zero.setTitle(UT336E_main_reSet);
        root_Outer.addView(mDeviceSelector_zero.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDeviceSelector_zero.setMyCallback(new DeviceSelector.MyCallback() {
            @Override
            public void onSelectDevice(BluetoothDeviceExt ext) {

                if (RequestHelper_Ext.getInstance().checkConnected()) {
                    new Handle_setZero(mContext).doRequest();
                }
            }

            @Override
            public void onClick_Close() {

            }
        });

        mDeviceSelector_zero.setData(RequestHelper_Ext.getInstance().getDeviceList_Connected());
    }


    /**
     * Can be called from any thread: the refresh is posted to this view's root, so it runs on the
     * thread that owns the view. The null check covers the case where the zero-set selector has
     * never been opened.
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


    /**
     * Replaces any earlier listener. Passing null turns off all host callbacks, because every call
     * site checks for null.
     */
    public void setMyListener(MyListener _MyListener) {
        this.mMyListener = _MyListener;
    }

    /**
     * Events for the host. onClickBack comes from the title bar's back button, onPlateModeChange
     * from the plate-mode panel or the double-panel switch, and onTestModeChange after the
     * test-mode panel has removed this view.
     */
    public interface MyListener {
        void onClickBack();

        void onClickItem(int type);

        void onPlateModeChange(int _mode);

        void onTestModeChange(int _mode);
    }
}
