/*
 * Builds a settings screen as a scrollable column of white cards, each holding 40dp setting rows,
 * and localizes their titles. Each tap is routed one of four ways: to the host's MyListener, to
 * SettingSubActy with an index extra, to a device request through RequestUtil, or to an overlay
 * panel stacked on the root layout. The host feeds device replies back through addData_Download,
 * setUsedCount and setCurrentMsg, which drive the import panel, the storage panel and the
 * zero-calibration check. Overlay panels are created lazily on first use and reused afterwards.
 */
package com.mitezo.ienv.ut381a.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.ToastUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComLayout_UMD;
import com.mitezo.common.widget.ComLayout_scroll;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.bean.RecordParam;
import com.mitezo.ienv.ut381a.bean.msg.AutoPowerOff;
import com.mitezo.ienv.ut381a.bean.msg.CalZeroType;
import com.mitezo.ienv.ut381a.bean.msg.ManuMode;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;
import com.mitezo.ienv.ut381a.util.RequestUtil;
import com.mitezo.ienv.ut381a.util.UnitChangHelper;

import java.util.List;

/**
 * A settings widget that owns every row and overlay panel and reports back, history and disconnect
 * actions to a single MyListener set by the host.
 */
public class SettingMain extends BaseWidget {
    /**
     * Intent extra key under which handleClickItem passes the tapped row's index to
     * SettingSubActy.
     */
    public static String KEY_settingIndex = "SettingMain";

    /**
     * Row indices sent either as the intent extra or through MyListener.onClickItem; Index_reset
     * and Index_clean share the value 12, so a receiver cannot tell them apart by number.
     */
    public static int Index_remark = 1;
    public static int Index_unit = 2;
    public static int Index_colorCoefficient = 3;
    public static int Index_Alarm = 4;
    public static int Index_menuRecord = 5;
    public static int Index_interval = 6;
    public static int Index_Duration = 7;
    public static int Index_history = 8;
    public static int Index_store = 9;
    public static int Index_import = 10;
    public static int Index_autoShutdown = 11;
    public static int Index_reset = 12;
    public static int Index_clean = 12;
    public static int Index_disconnect = 13;

    ComLayout_UMD mComLayout_UMD;
    ComLayout_scroll mComLayout_scroll;
    ComTitleBar mComTitleBar;

    /**
     * One row per setting; each is created by the gen method of its card and retitled by
     * updateTheme.
     */
    SettingItem
            mSettingItem_remark, mSettingItem_unit, mSettingItem_Color,
            mSettingItem_Alarm, mSettingItem_inter, mSettingItem_duration,
            mSettingItem_history, mSettingItem_store, mSettingItem_import,
            mSettingItem_manuMode,
            mSettingItem_power, mSettingItem_zero, mSettingItem_reset, mSettingItem_disconnect;

    /**
     * Overlay panels, each built on first use and then kept and reattached rather than rebuilt.
     */
    ImportPanel mImportPanel;
    ZeroSetPanel mZeroSetPanel;
    StoreInfoPanel mStoreInfoPanel;

    /**
     * One LayoutParams instance (full width, 40dp high) shared by every row added to the cards.
     */
    LinearLayout.LayoutParams layoutParams_item;
    MyListener mMyListener;
    /**
     * Latest reading stored by setCurrentMsg; it stays 0 until the first message arrives, so a
     * zero check before any reading passes the limit test.
     */
    float currentValue;
    /**
     * Readings strictly above this are rejected for zero calibration: 5.0 itself passes, 5.1 is
     * refused.
     */
    float ZeroLimit=5.0f;

    public SettingMain(Context context, Activity activity) {
        super(context, activity);
        // updateTheme dereferences the title bar and every row, so those views must already have
        // been built by initView when this runs.
        updateTheme();
    }

    @Override
    protected View initView() {
        // 40dp is converted to pixels once, so every row in every card has the same height.
        layoutParams_item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 40));

        mComLayout_UMD = new ComLayout_UMD(getmContext());
        mComLayout_scroll = new ComLayout_scroll(mContext);
        // The scroll layout sits inside the UMD content area; every card below is added to the
        // scroll's content, so the order of the gen calls is the on-screen order.
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());

        initTitleBar();

        // Card order: remark (hidden), unit, colour coefficient, measurement group, record group,
        // auto power-off, then zero/reset/disconnect.
        genRemarkPanel();
        genUnitView();
        genColorCorrectionView();
        genMeasureView();
        genRecordView();
        genPowerView();
        genDisconnectView();

        return mComLayout_UMD.getRoot();
    }

    /**
     * Replaces the Chinese placeholder titles set by the gen methods with strings looked up for
     * the stored language type; it can be called again to relabel the rows in place.
     */
    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.get_langType(mContext);

        // Each title is fetched separately from the language singleton using the same langType
        // read once above.
        mComTitleBar.setTitle(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_title));

        mSettingItem_remark.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_comment));
        mSettingItem_unit.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_unit));
        mSettingItem_Color.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_color));


        mSettingItem_Alarm.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_alarm));
        mSettingItem_inter.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_interval));
        mSettingItem_duration.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_dur));
        mSettingItem_history.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_history));
        mSettingItem_store.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_store));

        mSettingItem_import.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_import));
        mSettingItem_power.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_autoShutdown));
        mSettingItem_zero.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_zero));
        mSettingItem_reset.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_reset));
        mSettingItem_disconnect.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_disconnect));
        mSettingItem_manuMode.setTxt_title(LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_manu));

        // Zero, reset and disconnect titles get a fixed orange text colour, separating the
        // device-affecting actions from ordinary rows.
        mSettingItem_zero.setTxt_Color(Color.parseColor("#F97932"));
        mSettingItem_reset.setTxt_Color(Color.parseColor("#F97932"));
        mSettingItem_disconnect.setTxt_Color(Color.parseColor("#F97932"));
        // Always returns false after relabelling.
        return false;
    }

    /**
     * --------------------------------------布局遍历-------------------------------------------------------
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.m381a_titleBar));
        mComTitleBar.setBtnBackStyle_Default();
        // The back button only forwards to the host listener; with no listener set, a tap does
        // nothing.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyListener != null) mMyListener.onClickBack();
            }
        });

        // The right title-bar button is hidden, so back is the only header action.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * The remark row is built and titled like the others but hidden, so it never takes a tap or
     * space on screen.
     */
    private void genRemarkPanel() {
        mSettingItem_remark = new SettingItem(mContext);

        LinearLayout mLinearLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(mLinearLayout);

        mLinearLayout.addView(mSettingItem_remark.getRoot(), layoutParams_item);

        mSettingItem_remark.setImg(mContext.getDrawable(R.drawable._381a_set_comment), mContext.getDrawable(R.drawable._381a_set_right));
        mSettingItem_remark.setTxt_title("备注");

        mSettingItem_remark.getRoot().setVisibility(View.GONE);
    }

    /**
     * Unit row: a tap opens SettingSubActy with Index_unit via handleClickItem.
     */
    private void genUnitView() {
        mSettingItem_unit = new SettingItem(mContext);

        LinearLayout mLinearLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(mLinearLayout);

        mLinearLayout.addView(mSettingItem_unit.getRoot(), layoutParams_item);

        mSettingItem_unit.setTxt_title("单位");
        mSettingItem_unit.setImg(mContext.getDrawable(R.drawable._381a_set_unit), mContext.getDrawable(R.drawable._381a_set_right));

        // Only single taps act; rapid repeat taps land in onFastClick, which is left empty so they
        // are dropped.
        mSettingItem_unit.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_unit);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Colour-coefficient row: opens SettingSubActy with Index_colorCoefficient, using the unit
     * icon.
     */
    private void genColorCorrectionView(){
        mSettingItem_Color = new SettingItem(mContext);

        LinearLayout mLinearLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(mLinearLayout);

        mLinearLayout.addView(mSettingItem_Color.getRoot(), layoutParams_item);

        mSettingItem_Color.setTxt_title("色彩修正系数");
        mSettingItem_Color.setImg(mContext.getDrawable(R.drawable._381a_set_unit), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_Color.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_colorCoefficient);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Measurement card: alarm, manual-recording switch, interval and duration rows, in that
     * on-screen order even though the titles are set in another order.
     */
    private void genMeasureView() {
        mSettingItem_Alarm = new SettingItem(mContext);
        mSettingItem_inter = new SettingItem(mContext);
        mSettingItem_duration = new SettingItem(mContext);
        mSettingItem_manuMode = new SettingItem(mContext);

        LinearLayout mLinearLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(mLinearLayout);

        mLinearLayout.addView(mSettingItem_Alarm.getRoot(), layoutParams_item);
        mLinearLayout.addView(mSettingItem_manuMode.getRoot(), layoutParams_item);
        mLinearLayout.addView(mSettingItem_inter.getRoot(), layoutParams_item);
        mLinearLayout.addView(mSettingItem_duration.getRoot(), layoutParams_item);

        mSettingItem_Alarm.setTxt_title("报警限值");
        mSettingItem_Alarm.setImg(mContext.getDrawable(R.drawable._381a_set_alarm), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_inter.setTxt_title("记录间隔");
        mSettingItem_inter.setImg(mContext.getDrawable(R.drawable._381a_set_interal), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_duration.setTxt_title("持续测量时间");
        mSettingItem_duration.setImg(mContext.getDrawable(R.drawable._381a_set_dura), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_manuMode.setTxt_title("手动记录");
        mSettingItem_manuMode.setImg(mContext.getDrawable(R.drawable._381a_set_manu), mContext.getDrawable(R.drawable._381a_set_right));
        // The manual-mode row shows a switch in place of the right arrow.
        mSettingItem_manuMode.showSwitch(true);
        mSettingItem_manuMode.showRightImg(false);
        //设置点击逻辑
        mSettingItem_Alarm.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_Alarm);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_inter.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_interval);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_duration.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_Duration);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // The stored manual-mode flag sets the switch before its listener is attached below, so
        // restoring the saved state cannot trigger the save-and-send path.
        RecordParam mRecordParam = ModuleConfig.get_RecordParam(mContext);
        boolean manuMode = mRecordParam.isManualMode;
        mSettingItem_manuMode.setSwitchStatus(manuMode);
        // With manual mode on, the interval and duration rows are hidden; e.g. isManualMode true
        // leaves only alarm and manual mode visible in this card.
        if (manuMode == true){
            mSettingItem_inter.getRoot().setVisibility(View.GONE);
            mSettingItem_duration.getRoot().setVisibility(View.GONE);
        }
        else{
            mSettingItem_inter.getRoot().setVisibility(View.VISIBLE);
            mSettingItem_duration.getRoot().setVisibility(View.VISIBLE);
        }

        //手动记录开关事件监听
        mSettingItem_manuMode.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean check) {
                // RecordParam is re-read from ModuleConfig on each toggle, so only isManualMode
                // changes and the other stored fields are written back unchanged.
                RecordParam mRecordParam = ModuleConfig.get_RecordParam(mContext);
                mRecordParam.isManualMode = check;
                ModuleConfig.set_RecordParam(mContext,mRecordParam);
                // The same visibility rule as at build time keeps the interval and duration rows
                // in step with the switch.
                if (check){
                    mSettingItem_inter.getRoot().setVisibility(View.GONE);
                    mSettingItem_duration.getRoot().setVisibility(View.GONE);
                }
                else {
                    mSettingItem_inter.getRoot().setVisibility(View.VISIBLE);
                    mSettingItem_duration.getRoot().setVisibility(View.VISIBLE);
                }
                //将手动记录状态发送给设备
                int manuOn = ManuMode.OFF;
                if (check) manuOn = ManuMode.ON;
                RequestUtil.ManuRecParser_Set(mContext,manuOn);

                // The host is told via Index_menuRecord after the setting is saved and sent.
                if (mMyListener != null) mMyListener.onClickItem(Index_menuRecord);
            }
        });
    }

    /**
     * Record card: history goes to the host, storage opens the storage panel, and import opens the
     * import panel and starts a data request.
     */
    private void genRecordView() {
        mSettingItem_history = new SettingItem(mContext);
        mSettingItem_store = new SettingItem(mContext);
        mSettingItem_import = new SettingItem(mContext);

        LinearLayout mLinearLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(mLinearLayout);

        mLinearLayout.addView(mSettingItem_history.getRoot(), layoutParams_item);
        mLinearLayout.addView(mSettingItem_store.getRoot(), layoutParams_item);
        mLinearLayout.addView(mSettingItem_import.getRoot(), layoutParams_item);

        mSettingItem_history.setTxt_title("数据记录");
        mSettingItem_history.setImg(mContext.getDrawable(R.drawable._381a_set_history), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_store.setTxt_title("存储空间");
        mSettingItem_store.setImg(mContext.getDrawable(R.drawable._381a_set_store), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_import.setTxt_title("数据导入");
        mSettingItem_import.setImg(mContext.getDrawable(R.drawable._381a_set_import), mContext.getDrawable(R.drawable._381a_set_right));

        //设置点击逻辑
        mSettingItem_store.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_store);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_history.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                handleClickItem(Index_history);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_import.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // openImportPanel runs first because it creates mImportPanel on first use;
                // cleanData would fail on a null panel otherwise.
                openImportPanel(true);
                mImportPanel.cleanData();
                // The request's replies come back through addData_Download, which fills the panel
                // cleared just above.
                RequestUtil.UsedData_SendGet(mContext);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_import.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Auto power-off card with a single switch row.
     */
    private void genPowerView() {
        mSettingItem_power = new SettingItem(mContext);
        LinearLayout mLinearLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(mLinearLayout);

        mLinearLayout.addView(mSettingItem_power.getRoot(), layoutParams_item);
        mSettingItem_power.setTxt_title("自动关机");
        mSettingItem_power.setImg(mContext.getDrawable(R.drawable._381a_set_shutdown), mContext.getDrawable(R.drawable._381a_set_right));
        mSettingItem_power.showSwitch(true);
        mSettingItem_power.showRightImg(false);

        //设置状态
        int autoType = ModuleConfig.get_shutdownType(mContext);
        // The switch is on only when the stored type equals AutoPowerOff.On; any other stored
        // value shows it off.
        mSettingItem_power.setSwitchStatus(autoType == AutoPowerOff.On);

        //设置自动关机的事件
        mSettingItem_power.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean check) {
                ModuleConfig.get_shutdownType(mContext);
                int newType = AutoPowerOff.Off;
                // The switch state is mapped to AutoPowerOff.On or Off, and the new type is stored
                // before RequestUtil.SettingParam is called with only the context.
                if (check) newType = AutoPowerOff.On;

                ModuleConfig.set_shutdownType(mContext, newType);
                RequestUtil.SettingParam(mContext);
            }
        });
    }

    /**
     * Last card: zero calibration, factory reset and disconnect.
     */
    private void genDisconnectView() {
        mSettingItem_zero = new SettingItem(mContext);
        mSettingItem_reset = new SettingItem(mContext);
        mSettingItem_disconnect = new SettingItem(mContext);

        LinearLayout mLinearLayout = genWarpLayout();
        mComLayout_scroll.getContent().addView(mLinearLayout);

        mLinearLayout.addView(mSettingItem_zero.getRoot(), layoutParams_item);
        mLinearLayout.addView(mSettingItem_reset.getRoot(), layoutParams_item);
        mLinearLayout.addView(mSettingItem_disconnect.getRoot(), layoutParams_item);

        mSettingItem_zero.setTxt_title("校零");
        mSettingItem_zero.setImg(mContext.getDrawable(R.drawable._381a_set_reset), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_reset.setTxt_title("恢复出厂设置");
        mSettingItem_reset.setImg(mContext.getDrawable(R.drawable._381a_set_reset), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_disconnect.setTxt_title("断开连接");
        mSettingItem_disconnect.setImg(mContext.getDrawable(R.drawable._381a_set_disconnect), mContext.getDrawable(R.drawable._381a_set_right));

        mSettingItem_disconnect.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Disconnect is handed entirely to the host as Index_disconnect.
                if (mMyListener != null) mMyListener.onClickItem(Index_disconnect);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_reset.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The confirmation text and buttons are looked up in the current language on every
                // tap, so they follow language changes.
                int langType = ModuleConfig.get_langType(mContext);
                String tips = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetMain_resetTips);
                String btn_yes = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Com_yes);
                String btn_no = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Com_no);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("");
                builder.setMessage(tips);
                builder.setPositiveButton(btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The reset request is sent only from the positive button; the negative
                        // button sends nothing.
                        RequestUtil.ResetParser_SendSet(mContext);
                    }
                });
                builder.setNegativeButton(btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        mSettingItem_zero.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //点击逻辑
                RequestUtil.ZeroCalibration_Send(mContext, CalZeroType.Type_Begin);
                // The wait runs on a new thread so the UI thread is not blocked, and the result is
                // posted back through the row's view because the check touches views.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            mSettingItem_zero.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Rejects when the reading exceeds ZeroLimit: 6.2 shows the
                                    // wrong-value toast and sends Type_No; 3.0 goes on to the
                                    // panel.
                                    if (currentValue > ZeroLimit) {
                                        int langType = ModuleConfig.get_langType(mContext);
                                        String tipStr = LangUtil_ut381a.getInstance().getWordStrByType(mContext,langType,LangKey.SetZero_wrongValueTips);
                                        ToastUtil.showShortMsg(mContext,tipStr);
                                        RequestUtil.ZeroCalibration_Send(mContext, CalZeroType.Type_No);
                                        return;
                                    }
                                    // The confirm panel is shown only when the value check
                                    // above passed.
                                    showZeroSetPanel(true);
                                }
                            });
                        } catch (Exception e) {
                            // An interrupt or other exception during the wait is only printed, and
                            // then neither the panel nor a cancel is issued.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * Builds the zero confirmation panel once and sets its texts only then, so later language
     * changes do not relabel it; show adds it over the whole root and false removes it.
     */
    private void showZeroSetPanel(boolean show) {
        if (mZeroSetPanel == null) {
            mZeroSetPanel = new ZeroSetPanel(mContext, mActivity);

            int langType = ModuleConfig.get_langType(mContext);
            String tips = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.SetZero_confirmTips);
            String btn_yes = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Com_yes);
            String btn_no = LangUtil_ut381a.getInstance().getWordStrByType(mContext, langType, LangKey.Com_no);

            mZeroSetPanel.setTitle(tips);
            mZeroSetPanel.setBtnText(btn_yes, btn_no);

            mZeroSetPanel.setMyListener(new ZeroSetPanel.MyListener() {
                @Override
                public void onClick_Yes() {
                    //点击逻辑
                    if (currentValue > ZeroLimit) {
                        int langType = ModuleConfig.get_langType(mContext);
                        String tipStr = LangUtil_ut381a.getInstance().getWordStrByType(mContext,langType,LangKey.SetZero_wrongValueTips);
                        ToastUtil.showShortMsg(mContext,tipStr);
                        RequestUtil.ZeroCalibration_Send(mContext, CalZeroType.Type_No);
                        return;
                    }
                    // The reading is within the limit, so the calibration is confirmed with
                    // Type_Yes and the panel is detached.
                    RequestUtil.ZeroCalibration_Send(mContext, CalZeroType.Type_Yes);
                    LayoutUtil.removeView(mZeroSetPanel.getRoot());
                }

                @Override
                public void onClick_No() {
                    // Declining always cancels the calibration on the device and detaches the
                    // panel.
                    RequestUtil.ZeroCalibration_Send(mContext, CalZeroType.Type_No);
                    LayoutUtil.removeView(mZeroSetPanel.getRoot());
                }
            });
        }

        if (show) {
            getRootLayout().addView(mZeroSetPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            LayoutUtil.removeView(mZeroSetPanel.getRoot());
        }
    }

    /**
     * -------------------------------------工具类方法--------------------------------------------------------
     */
    private LinearLayout genWarpLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DeviceUtil.dip2px(mContext, 10);
        layoutParams.rightMargin = DeviceUtil.dip2px(mContext, 10);

        layoutParams.topMargin = DeviceUtil.dip2px(mContext, 10);
        layoutParams.bottomMargin = DeviceUtil.dip2px(mContext, 10);

        LinearLayout mWrapLayout = new LinearLayout(mContext);
        mWrapLayout.setOrientation(LinearLayout.VERTICAL);
        mWrapLayout.setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        mWrapLayout.setLayoutParams(layoutParams);
        int mInnerPading = DeviceUtil.dip2px(mContext, 5);
        mWrapLayout.setPadding(mInnerPading, mInnerPading, mInnerPading, mInnerPading);

        return mWrapLayout;
    }

    /**
     * Storage opens the local panel and history goes to the host. Every other index, such as unit,
     * colour, alarm, interval and duration, starts SettingSubActy with that index under
     * KEY_settingIndex.
     */
    private void handleClickItem(int index) {
        if (index == Index_store) {
            openStoreInfoPanel(true);
        } else if (index == Index_history) {
            if (mMyListener != null) mMyListener.onClickItem(index);
        } else {
            Intent mIntent = new Intent(mContext, SettingSubActy.class);
            mIntent.putExtra(KEY_settingIndex, index);
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Creates the storage panel on first use, with back simply detaching it; its item callback is
     * empty.
     */
    private void openStoreInfoPanel(boolean show) {
        if (mStoreInfoPanel == null) {
            mStoreInfoPanel = new StoreInfoPanel(mContext, mActivity);
            mStoreInfoPanel.setMyListener(new StoreInfoPanel.MyListener() {
                @Override
                public void onClickBack() {
                    LayoutUtil.removeView(mStoreInfoPanel.getRoot());
                }

                @Override
                public void onClickItem(int index) {

                }
            });
        }

        // Detaching before re-adding keeps repeated opens from adding the same view twice.
        LayoutUtil.removeView(mStoreInfoPanel.getRoot());
        if (show) {
            getRootLayout().addView(mStoreInfoPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //请求到容量数据
            RequestUtil.UsedCount_SendGet(mContext);
        }
    }

    /**
     * Creates the import panel on first use; back detaches it and tells the device to stop sending
     * data.
     */
    private void openImportPanel(boolean show) {
        if (mImportPanel == null) {
            mImportPanel = new ImportPanel(mContext, mActivity);
            mImportPanel.setMyListener(new ImportPanel.MyListener() {
                @Override
                public void onClickBack() {
                    LayoutUtil.removeView(mImportPanel.getRoot());
                    RequestUtil.UsedData_SendStop(mContext);
                }

                @Override
                public void onClickItem(int index) {

                }
            });
        }

        // Detaching first means openImportPanel(true) leaves exactly one copy attached, and
        // openImportPanel(false) just closes it.
        LayoutUtil.removeView(mImportPanel.getRoot());
        if (show) {
            getRootLayout().addView(mImportPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * -------------------------------------操作接口--------------------------------------------------------
     */
    public void addData_Download(int count, int page, List<RecordBean> dataList) {
        if (count == 0) {
            openImportPanel(false);
            RequestUtil.UsedData_SendStop(mContext);
            return;
        }

        // checkVissiable is only reached when the panel exists, because the null test
        // short-circuits first.
        if (mImportPanel == null || LayoutUtil.checkVissiable(mImportPanel.getRoot()) == false) {
            openImportPanel(true);
        }

        if (mImportPanel != null) {
            mImportPanel.setUsedCount(count);
            mImportPanel.addData(dataList);
        }
    }

    /**
     * Storage counts are dropped unless the storage panel exists and is visible, so a late reply
     * after closing changes nothing.
     */
    public void setUsedCount(int count) {
        if (mStoreInfoPanel != null && LayoutUtil.checkVissiable(mStoreInfoPanel.getRoot())) {
            mStoreInfoPanel.setUsedCount(count);
        }
    }

    /**
     * currentMsg must be non-null; its value feeds both zero-limit checks and, once the zero panel
     * exists, the panel's displayed text through UnitChangHelper with argument 1.
     */
    public void setCurrentMsg(RecordBean currentMsg) {
        currentValue = currentMsg.value;
        if (mZeroSetPanel != null) {
            String txt = UnitChangHelper.getDisplayValue_Light(mContext, currentValue, 1);
            mZeroSetPanel.setContend("" + txt );
        }
    }

    /**
     * The root is cast to RelativeLayout so overlay panels can be added with MATCH_PARENT on top
     * of the header and list; a root of any other type would throw ClassCastException.
     */
    private RelativeLayout getRootLayout() {
        return (RelativeLayout) mComLayout_UMD.getRoot();
    }

    /**
     * -------------------------------------暴露事件--------------------------------------------------------
     */
    public void setMyListener(MyListener mMyListener) {
        this.mMyListener = mMyListener;
    }

    /**
     * Host callbacks: onClickBack for the title-bar back button, and onClickItem with
     * Index_history, Index_menuRecord or Index_disconnect.
     */
    public interface MyListener {
        void onClickBack();

        void onClickItem(int index);
    }
}
