/*
 * A full-screen panel that sets a device's date and time, either following the phone clock (auto)
 * or from a date and time picked by hand. The constructor builds the rows, fills their translated
 * labels, wires the clicks and seeds remoteTime from the stored counter. A SystemTimeThread
 * listener then keeps systemTime at the phone clock and advances remoteTime by the heartbeat step,
 * refreshing the rows on the UI thread. The pickers write the date and time fields and rebuild
 * remoteTime from them. Confirm stores the base time and mode in the module config and reports a
 * time 4000 ms ahead through OnChangeListener.
 */
package com.mitezo.tu381pv.setting;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mitezo.common.util.DeviceUtil;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.language.LangKey;
import com.mitezo.tu381pv.language.LangUtil_ut381pv;
import com.mitezo.tu381pv.util.SystemTimeThread;
import com.mitezo.tu381pv.widget.DatePicker;
import com.mitezo.tu381pv.widget.TimePicker;

import java.util.Date;

/**
 * setOnChangeListener should be called before confirm, because confirm calls the listener
 * directly. An exception there is caught and printed after the panel has already been removed.
 */
public class DateTimeSet extends BaseWidget {

    /*
     * 组件对象定义
     *
     */
    LinearLayout lay_header;
    ComTitleBar mComTitleBar;
    LinearLayout lay_autoSet;
    SettingItem mSettingItem_auto;
    LinearLayout lay_autoSetTime;
    SettingItem mSettingItem_autoTime;
    LinearLayout lay_dateTab;
    SettingItem mSettingItem_date;
    LinearLayout lay_timeTab;
    SettingItem mSettingItem_time;

    /*
     * 可调组件效果变量定义
     *
     */
    boolean isAutoMode;//当前模式

    /**
     * Date fields written by the date picker and shown as year/moth/day. setSelected overwrites
     * them on every tick from remoteTime.
     */
    int year;
    int moth;
    int day;

    /**
     * Time fields with the same life cycle as the date fields. updateValue prints them without
     * zero padding, so 9, 5, 3 shows as 9:5:3.
     */
    int hh;
    int mm;
    int ss;

    /**
     * Device clock in epoch milliseconds. It is seeded from devTime_localCounter, advanced by
     * SystemTimeThread.DX_HeartbeatTime on each tick, and replaced by reGenDeviceTime after a
     * pick.
     */
    long remoteTime;//设备端计时器数据
    /*
     * 事件定义
     */
    OnChangeListener mOnChangeListener;

    public DateTimeSet(Context context, Activity activity) {
        super(context, activity);

        // updateTheme reads mComTitleBar and the SettingItem rows, so it relies on initView having
        // built them before this point.
        updateTheme();

        // bindClick also registers the tick listener, so ticks reach this panel from construction
        // on.
        bindClick();

        // Start the device clock from the last stored counter; ticks and picks then change it from
        // this value.
        remoteTime = ModuleConfig.getConfigBean(mContext).devTime_localCounter;
    }

    @Override
    protected View initView() {
        View mView = View.inflate(mContext, R.layout.ut381pv_set_datetime, null);
        lay_header = mView.findViewById(R.id.lay_header);
        lay_autoSet = mView.findViewById(R.id.lay_autoSet);
        lay_autoSetTime = mView.findViewById(R.id.lay_autoSetTime);
        lay_dateTab = mView.findViewById(R.id.lay_dateTab);
        lay_timeTab = mView.findViewById(R.id.lay_timeTab);
        mSettingItem_auto = new SettingItem(mContext);
        mSettingItem_autoTime = new SettingItem(mContext);
        mSettingItem_date = new SettingItem(mContext);
        mSettingItem_time = new SettingItem(mContext);

        // Each row fills the parent width (-1 is MATCH_PARENT) at 50 dp high with a 5 dp margin on
        // every side. All four addView calls share this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DeviceUtil.dip2px(mContext, 50));
        int margin = DeviceUtil.dip2px(mContext, 5);
        params.setMargins(margin, margin, margin, margin);
        lay_autoSet.addView(mSettingItem_auto.getRoot(), params);
        lay_autoSetTime.addView(mSettingItem_autoTime.getRoot(), params);
        lay_dateTab.addView(mSettingItem_date.getRoot(), params);
        lay_timeTab.addView(mSettingItem_time.getRoot(), params);

        // The title bar is created after the rows, and initTitle assigns mComTitleBar.
        initTitle(lay_header);
        return mView;
    }

    @Override
    protected boolean updateTheme() {
        //多语言
        int LangType = ModuleConfig.getConfigBean(mContext).langType;
        String str_datetime_title = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_datetime_title);
        String str_datetime_autoSet = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_datetime_autoSet);
        String str_datetime_systemTime = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_datetime_systemTime);
        String str_datetime_date = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_datetime_date);
        String str_datetime_time = LangUtil_ut381pv.getInstance().getWordStrByType(mContext, LangType, LangKey.Sett_datetime_time);

        // This replaces the fixed title that initTitle set.
        mComTitleBar.setTitle(str_datetime_title);

        mSettingItem_auto.setTxt_title(str_datetime_autoSet);
        // The auto row shows a switch in place of the icon and the right image.
        mSettingItem_auto.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        mSettingItem_auto.showIcon(false);
        mSettingItem_auto.showSwitch(true);
        mSettingItem_auto.showRightImg(false);

        // The system time row has no images. The tick listener fills its value with the phone
        // time.
        mSettingItem_autoTime.setTxt_title(str_datetime_systemTime);
        mSettingItem_autoTime.setImg(null, null);
        mSettingItem_autoTime.showIcon(false);

        mSettingItem_date.setTxt_title(str_datetime_date);
        mSettingItem_date.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        mSettingItem_date.showIcon(false);

        mSettingItem_time.setTxt_title(str_datetime_time);
        mSettingItem_time.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        mSettingItem_time.showIcon(false);

        mSettingItem_auto.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        mSettingItem_autoTime.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        mSettingItem_date.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));
        mSettingItem_time.getRoot().setBackground(mContext.getDrawable(R.drawable.ut381pv_shap_white));

        return false;
    }

    /**
     * Back shows a close icon and cancels. The right button shows a confirm icon with empty text
     * and applies the settings.
     */
    private void initTitle(ViewGroup parent) {
        ComTitleBar mComTitleBar = new ComTitleBar(mContext);
        parent.addView(mComTitleBar.getRoot(), -1, -1);

        this.mComTitleBar = mComTitleBar;
        // This fixed title is replaced by the translated one when updateTheme runs.
        mComTitleBar.setTitle("日期与时间");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut381pv_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut381pv_bodyPanel));
        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");
    }

    private void bindClick() {
        Button btn_back = mComTitleBar.getBtn_back();
        Button btn_right = mComTitleBar.getBtn_right();

        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Cancel removes the panel and stops ticks. Nothing is written to the config or
                // sent to the listener.
                LayoutUtil.removeView(DateTimeSet.this.getRoot());//esc
                SystemTimeThread.removeListener(DateTimeSet.this.timeListener);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    LayoutUtil.removeView(DateTimeSet.this.getRoot());
                    SystemTimeThread.removeListener(DateTimeSet.this.timeListener);

                    // The sent time is 4000 ms ahead of the base time, while the stored counter
                    // keeps the base time. For example, in auto mode with systemTime at
                    // 10:00:00.000, the counter stores that instant and the listener receives
                    // 10:00:04.
                    long delayTime = 4000;
                    long newTimeLong = DateTimeSet.this.systemTime;
                    // Auto mode uses the phone time from the last tick as its base. Manual mode
                    // uses remoteTime, which is the picked time advanced by every tick since the
                    // pick.
                    if (DateTimeSet.this.isAutoMode) {
                        ModuleConfig.getConfigBean(DateTimeSet.this.mContext).devTime_localCounter = DateTimeSet.this.systemTime;
                        newTimeLong = DateTimeSet.this.systemTime + delayTime;
                        // The six array slots are passed in the listener's order: year, moth, day,
                        // hh, mm, ss.
                        int[] tempInt = TimeUtil.date2StringArr(new Date(newTimeLong));
                        DateTimeSet.this.mOnChangeListener.onChange(true, tempInt[0], tempInt[1], tempInt[2], tempInt[3], tempInt[4], tempInt[5]);
                    } else {
                        ModuleConfig.getConfigBean(DateTimeSet.this.mContext).devTime_localCounter = DateTimeSet.this.remoteTime;
                        newTimeLong = DateTimeSet.this.remoteTime + delayTime;
                        int[] tempInt = TimeUtil.date2StringArr(new Date(newTimeLong));
                        DateTimeSet.this.mOnChangeListener.onChange(false, tempInt[0], tempInt[1], tempInt[2], tempInt[3], tempInt[4], tempInt[5]);
                    }
                    // The mode is saved after the listener call, so an exception in an earlier
                    // step skips this write.
                    ModuleConfig.getConfigBean(DateTimeSet.this.mContext).devTime_followMark = DateTimeSet.this.isAutoMode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mSettingItem_date.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The picker is laid over root_Outer at full size and starts at the currently
                // shown date.
                DatePicker mDatePicker = new DatePicker(DateTimeSet.this.mContext, DateTimeSet.this.mActivity);
                DateTimeSet.this.root_Outer.addView(mDatePicker.getRoot(), -1, -1);
                mDatePicker.setSelected(DateTimeSet.this.year, DateTimeSet.this.moth, DateTimeSet.this.day);
                mDatePicker.setTitle(DateTimeSet.this.mSettingItem_date.getTitleStr());
                mDatePicker.setOnChangeListener(new DatePicker.OnChangeListener() {
                    @Override
                    public void onChange(int year, int moth, int day) {
                        DateTimeSet.this.year = year;
                        DateTimeSet.this.moth = moth;
                        DateTimeSet.this.day = day;
                        // Show the new value at once, then rebuild remoteTime so later ticks count
                        // on from the picked date instead of the previous clock.
                        DateTimeSet.this.updateValue();

                        DateTimeSet.this.reGenDeviceTime();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mSettingItem_time.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // This works the same as the date row, for hh, mm and ss. reGenDeviceTime merges
                // the picked time with the current date fields.
                TimePicker mTimePicker = new TimePicker(DateTimeSet.this.mContext, DateTimeSet.this.mActivity);
                DateTimeSet.this.root_Outer.addView(mTimePicker.getRoot(), -1, -1);
                mTimePicker.setSelected(DateTimeSet.this.hh, DateTimeSet.this.mm, DateTimeSet.this.ss);
                mTimePicker.setTitle(DateTimeSet.this.mSettingItem_time.getTitleStr());
                mTimePicker.setOnChangeListener(new TimePicker.OnChangeListener() {
                    @Override
                    public void onChange(int hh, int mm, int ss) {
                        DateTimeSet.this.hh = hh;
                        DateTimeSet.this.mm = mm;
                        DateTimeSet.this.ss = ss;
                        DateTimeSet.this.updateValue();

                        DateTimeSet.this.reGenDeviceTime();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        mSettingItem_auto.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch changes only the mode and the visible rows. Nothing is saved until
                // confirm.
                isAutoMode = isChecked;
                updateViewMode();

            }
        });

        // The back and confirm buttons remove this listener, as does detaching the panel.
        SystemTimeThread.addListener(timeListener);
        // On attach the listener is removed before it is added, so reattaching never registers it
        // twice. On detach it is removed so ticks stop updating a panel that is off screen.
        getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                SystemTimeThread.removeListener(timeListener);
                SystemTimeThread.addListener(timeListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                SystemTimeThread.removeListener(timeListener);
            }
        });
    }

    /**
     * Hide all three mode-dependent rows, then show either the system time row (auto) or the date
     * and time rows (manual). The auto switch row itself is left alone.
     */
    private void updateViewMode() {
        lay_autoSetTime.setVisibility(View.GONE);
        lay_dateTab.setVisibility(View.GONE);
        lay_timeTab.setVisibility(View.GONE);

        if (isAutoMode) {
            lay_autoSetTime.setVisibility(View.VISIBLE);
        } else {
            lay_dateTab.setVisibility(View.VISIBLE);
            lay_timeTab.setVisibility(View.VISIBLE);
        }
    }

    private void updateValue() {
        try {
            String dateValue = year + "/" + moth + "/" + day;
            String timeValue = hh + ":" + mm + ":" + ss;
            mSettingItem_date.setTxt_value(dateValue);
            mSettingItem_time.setTxt_value(timeValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setChecked fires the switch listener only when the state changes, and that listener repeats
     * this assignment and refresh. The direct calls here cover a switch that already had this
     * state.
     */
    public void setViewMode(boolean isAuto) {
        this.isAutoMode = isAuto;
        mSettingItem_auto.switch_.setChecked(isAutoMode);

        updateViewMode();
    }

    /**
     * Called on every tick with remoteTime, so the date and time rows follow the advancing device
     * clock.
     */
    public void setSelected(long timestamp) {
        try {
            int[] strInt = parserTime(timestamp);
            setSelected(strInt[0], strInt[1], strInt[2], strInt[3], strInt[4], strInt[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelected(int year, int moth, int day, int hh, int mm, int ss) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;

        updateValue();
    }

    /**
     * Formats the timestamp with TimeUtil's FM_yyyy_MM_dd_HH_mm_ss pattern, then splits on the
     * space, on '-' and on ':' to read six integers. The array has eight slots, and only the first
     * six are written. All six are parsed before any slot is written, so a failure anywhere leaves
     * every slot at 0.
     */
    private int[] parserTime(long timestamp) {
        int[] result = new int[6 + 2];
        try {
            String timeStr = TimeUtil.long2String(timestamp, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String[] tempArr = timeStr.split(" ");
            String[] dateStrArr = tempArr[0].split("-");
            String[] timeStrArr = tempArr[1].split(":");

            int year = Integer.valueOf(dateStrArr[0]);
            int moth = Integer.valueOf(dateStrArr[1]);
            int day = Integer.valueOf(dateStrArr[2]);
            int hh = Integer.valueOf(timeStrArr[0]);
            int mm = Integer.valueOf(timeStrArr[1]);
            int ss = Integer.valueOf(timeStrArr[2]);

            result[0] = year;
            result[1] = moth;
            result[2] = day;
            result[3] = hh;
            result[4] = mm;
            result[5] = ss;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rebuilds remoteTime from the six fields. This holds the same lock on this object that the
     * tick listener takes when it adds the heartbeat step, so the two writes cannot overlap.
     */
    private synchronized void reGenDeviceTime() {
        String timeStr = year + "-" + moth + "-" + day + " " + hh + ":" + mm + ":" + ss;
        long newTime = TimeUtil.string2Long(timeStr, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
        remoteTime = newTime;
    }

    /**
     * The latest phone time from SystemTimeThread, starting at the construction time; confirm
     * reads it in auto mode.
     */
    long systemTime = System.currentTimeMillis();//本地手机时间

    /**
     * Stores the phone time and advances remoteTime by one heartbeat. It then posts to the root
     * view's queue to show the phone time in the system row and the advanced remoteTime in the
     * date and time rows.
     */
    SystemTimeThread.MyListener timeListener = new SystemTimeThread.MyListener() {
        @Override
        public void onScanResult(long time) {
            DateTimeSet.this.systemTime = time;
            synchronized (DateTimeSet.this) {
                DateTimeSet.this.remoteTime = DateTimeSet.this.remoteTime + SystemTimeThread.DX_HeartbeatTime;
            }

            DateTimeSet.this.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    DateTimeSet.this.mSettingItem_autoTime.setTxt_value(TimeUtil.long2String(time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
                    DateTimeSet.this.setSelected(DateTimeSet.this.remoteTime);
                }
            });
        }
    };

    public void enableAutoMode(boolean mark) {
        // When mark is false, manual mode is forced and the switch and system time rows are
        // hidden. When mark is true, only the switch row is shown, and isAutoMode and the other
        // rows are left as they were.
        if (mark) {
            mSettingItem_auto.getRoot().setVisibility(View.VISIBLE);
        } else {
            isAutoMode = false;
            mSettingItem_auto.getRoot().setVisibility(View.GONE);
            mSettingItem_autoTime.getRoot().setVisibility(View.GONE);
            updateViewMode();
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * Receives the confirmed mode and the date and time to send, already shifted 4000 ms past the
     * base time.
     */
    public interface OnChangeListener {
        void onChange(boolean isAuto, int year, int moth, int day, int hh, int mm, int ss);
    }
}
