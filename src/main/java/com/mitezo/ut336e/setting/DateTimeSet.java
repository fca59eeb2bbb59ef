/*
 * Shows a date and time page that either follows a ticking system time (auto mode) or lets the
 * user pick a date and a time, then reports the result through OnChangeListener. The caller sets
 * the starting values with setSelected and the mode with setViewMode, and may hide the auto option
 * with enableAutoMode. While the page exists, it is registered with SystemTimeThread, and each
 * tick updates systemTime and the system time row. The date and time rows open DatePicker and
 * TimePicker overlays, whose results are written back into the year to second fields. Both title
 * buttons remove the page and unregister the tick listener, but only the confirm button reports.
 */
package com.mitezo.ut336e.setting;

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
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.SystemTimeThread;
import com.mitezo.ut336e.widget.DatePicker;
import com.mitezo.ut336e.widget.TimePicker;

import java.util.Date;

/**
 * 日期与时间设置界面
 */
public class DateTimeSet extends BaseWidget {
    LinearLayout lay_header;
    LinearLayout lay_autoSet, lay_autoSetTime, lay_dateTab, lay_timeTab;
    /**
     * Four rows built in initView: the auto switch, the system time display, the date and the
     * time. Each row is added into its own container layout.
     */
    SettingItem mSettingItem_auto, mSettingItem_autoTime, mSettingItem_date, mSettingItem_time;
    /**
     * 标题栏
     */
    ComTitleBar mComTitleBar;

    /**
     * 是否自动模式
     */
    boolean isAutoMode;
    //记录选中的日期时间信息
    int year, moth, day, hh, mm, ss;
    /**
     * Written by each tick and read by the confirm button in auto mode.
     */
    long systemTime = System.currentTimeMillis();//系统时间即当前时间
    OnChangeListener mOnChangeListener;
    /**
     * Receives ticks from SystemTimeThread while registered. It is added in bindClick and again on
     * attach, and removed on detach or when either title button closes the page.
     */
    SystemTimeThread.MyListener timeListener = new SystemTimeThread.MyListener() {
        @Override
        public void onScanResult(long now) {
            systemTime = now;
            // Posting to the root view keeps the text update on the UI thread, whatever thread
            // delivers the tick.
            getRoot().post(new Runnable() {
                @Override
                public void run() {
                    String s = TimeUtil.long2String(now, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
                    mSettingItem_autoTime.setTxt_value(s);
                }
            });

        }
    };

    /**
     * 事件回调接口
     */
    public interface OnChangeListener {
        /**
         * 修改完成
         *
         * @param isAutoMode 是否启用自动模式
         * @param year       年
         * @param moth       月
         * @param day        日
         * @param hh         时
         * @param mm         分
         * @param ss         秒
         */
        void onChange(boolean isAutoMode, int year, int moth, int day, int hh, int mm, int ss);
    }


    /**
     * updateTheme replaces the fixed title from initTitle with the localized one. bindClick then
     * registers the tick listener, so ticks arrive from construction onward, even before the page
     * is attached.
     */
    public DateTimeSet(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_set_datetime, null);
        this.lay_header = view.findViewById(R.id.lay_header);
        this.lay_autoSet = view.findViewById(R.id.lay_autoSet);
        this.lay_autoSetTime = view.findViewById(R.id.lay_autoSetTime);
        this.lay_dateTab = view.findViewById(R.id.lay_dateTab);
        this.lay_timeTab = view.findViewById(R.id.lay_timeTab);
        this.mSettingItem_auto = new SettingItem(this.mContext);
        this.mSettingItem_autoTime = new SettingItem(this.mContext);
        this.mSettingItem_date = new SettingItem(this.mContext);
        this.mSettingItem_time = new SettingItem(this.mContext);

        // Each row is full width and 50 dp high, with 5 dp margins on every side. The same
        // LayoutParams object is given to all four rows.
        int h = DeviceUtil.dip2px(mContext, 50);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, h);
        int margin = DeviceUtil.dip2px(mContext, 5);
        lp.setMargins(margin, margin, margin, margin);

        this.lay_autoSet.addView(this.mSettingItem_auto.getRoot(), lp);
        this.lay_autoSetTime.addView(this.mSettingItem_autoTime.getRoot(), lp);
        this.lay_dateTab.addView(this.mSettingItem_date.getRoot(), lp);
        this.lay_timeTab.addView(this.mSettingItem_time.getRoot(), lp);
        initTitle(lay_header);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langType = ModuleConfig.getConfigBean(mContext).langType;
        String title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_title);
        String autoSetLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_autoSet);
        String autoLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_systemTime);
        String dateLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_date);
        String timeLab = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langType, LangKey.Rec_data_time);

        this.mComTitleBar.setTitle(title);//"日期和时间"
        this.mSettingItem_auto.setTxt_title(autoSetLab);//"自动时间设置"
        this.mSettingItem_auto.setImg(null, this.mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.mSettingItem_auto.showIcon(false);
        // The auto row shows a switch instead of the arrow image; bindClick listens to its
        // switch_.
        this.mSettingItem_auto.showSwitch(true);
        this.mSettingItem_auto.showRightImg(false);
        this.mSettingItem_autoTime.setTxt_title(autoLab);//"系统时间"
        // The system time row only displays text, so it gets no images.
        this.mSettingItem_autoTime.setImg(null, null);
        this.mSettingItem_autoTime.showIcon(false);
        this.mSettingItem_date.setTxt_title(dateLab);//"日期/time"
        this.mSettingItem_date.setImg(null, this.mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.mSettingItem_date.showIcon(false);
        this.mSettingItem_time.setTxt_title(timeLab);//"时间/time"
        this.mSettingItem_time.setImg(null, this.mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        this.mSettingItem_time.showIcon(false);
        this.mSettingItem_auto.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        this.mSettingItem_autoTime.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        this.mSettingItem_date.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        this.mSettingItem_time.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336e_shap_white));
        return false;
    }

    /**
     * 初始化菜单标题
     *
     * @param layMain
     */
    private void initTitle(ViewGroup layMain) {
        this.mComTitleBar = new ComTitleBar(this.mContext);
        layMain.addView(this.mComTitleBar.getRoot(), -1, -1);
        // Placeholder title; the constructor's call to updateTheme overwrites it with the
        // localized text.
        this.mComTitleBar.setTitle("日期与时间");
        this.mComTitleBar.setTextColor(this.mContext.getColor(R.color.ut336e_txtColor_title));
        this.mComTitleBar.getRoot().setBackgroundColor(this.mContext.getColor(R.color.ut336e_bodyPanel));
        this.mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        this.mComTitleBar.getBtn_back().setBackground(this.mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));
        this.mComTitleBar.getBtn_right().setBackground(this.mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        // The text is cleared so the right button shows only its confirm drawable.
        this.mComTitleBar.getBtn_right().setText("");
    }

    /**
     * 界面相应事件绑定
     */
    private void bindClick() {
        Button btn_back = this.mComTitleBar.getBtn_back();
        Button btn_right = this.mComTitleBar.getBtn_right();
        // Cancel removes the page and stops the ticks without calling the listener, so the
        // selected values are dropped.
        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LayoutUtil.removeView(getRoot());
                SystemTimeThread.removeListener(timeListener);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_right.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    // The page is removed and the tick listener dropped before the callback, so
                    // both happen even if the callback throws. With no listener set, the call
                    // throws a NullPointerException that the catch only prints.
                    LayoutUtil.removeView(getRoot());
                    SystemTimeThread.removeListener(timeListener);
                    if (isAutoMode) {
                        // Uses the last tick received. If no tick has arrived yet, systemTime is
                        // the phone's time when the page was built.
                        int[] ints = TimeUtil.date2StringArr(new Date(systemTime));
                        mOnChangeListener.onChange(isAutoMode,
                                ints[0], ints[1], ints[2], ints[3], ints[4], ints[5]);

                    } else {
                        // Manual mode reports year to ss exactly as they were picked or set;
                        // nothing here checks that they form a valid date.
                        mOnChangeListener.onChange(isAutoMode,
                                year, moth, day, hh, mm, ss);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        this.mSettingItem_date.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each tap builds a new DatePicker, adds it full size to root_Outer, and presets
                // it with the current year, month and day.
                DatePicker datePick = new DatePicker(mContext, mActivity);
                root_Outer.addView(datePick.getRoot(), -1, -1);
                datePick.setSelected(year, moth, day);
                datePick.setOnChangeListener(new DatePicker.OnChangeListener() {
                    @Override
                    public void onChange(int year0, int moth0, int day0) {
                        // The chosen values are only held in the fields and shown on the rows;
                        // nothing is reported until the confirm button is pressed.
                        DateTimeSet.this.year = year0;
                        DateTimeSet.this.moth = moth0;
                        DateTimeSet.this.day = day0;
                        updateValue();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        this.mSettingItem_time.setOnclick(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                TimePicker timePicker = new TimePicker(mContext, mActivity);
                root_Outer.addView(timePicker.getRoot(), -1, -1);
                timePicker.setSelected(hh, mm, ss);
                timePicker.setOnChangeListener(new TimePicker.OnChangeListener() {
                    @Override
                    public void onChange(int hh0, int mm0, int ss0) {
                        DateTimeSet.this.hh = hh0;
                        DateTimeSet.this.mm = mm0;
                        DateTimeSet.this.ss = ss0;
                        updateValue();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        // Any switch change, whether by the user or by setChecked in setViewMode, updates the mode
        // and the visible rows.
        this.mSettingItem_auto.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAutoMode = b;
                updateViewMode();
            }
        });
        // Registered here at construction so the system time row updates from the start.
        SystemTimeThread.addListener(timeListener);
        getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before adding keeps a single registration. This covers a page attached
                // after the constructor already added the listener, and a page attached again
                // after a detach.
                SystemTimeThread.removeListener(timeListener);
                SystemTimeThread.addListener(timeListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticks while the page is off screen; the attach callback registers the
                // listener again if the page returns.
                SystemTimeThread.removeListener(timeListener);
            }
        });
    }


    /**
     * 更新视图模式
     */
    private void updateViewMode() {
        // All three optional rows are hidden first so only one group ends up visible: the system
        // time row in auto mode, or the date and time rows in manual mode.
        this.lay_autoSetTime.setVisibility(View.GONE);
        this.lay_dateTab.setVisibility(View.GONE);
        this.lay_timeTab.setVisibility(View.GONE);
        if (this.isAutoMode) {
            this.lay_autoSetTime.setVisibility(View.VISIBLE);
        } else {
            this.lay_dateTab.setVisibility(View.VISIBLE);
            this.lay_timeTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新值
     */
    private void updateValue() {
        try {
            // Numbers are joined without zero padding, so hour 9, minute 5 and second 7 show as
            // 9:5:7.
            String dateStr = year + "/" + moth + "/" + day;
            String timeStr = hh + ":" + mm + ":" + ss;
            this.mSettingItem_date.setTxt_value(dateStr);
            this.mSettingItem_time.setTxt_value(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置视图模式:自定义模式,自动模式
     *
     * @param isAutoMode
     */
    public void setViewMode(boolean isAutoMode) {
        this.isAutoMode = isAutoMode;
        // setChecked only fires the switch listener when the state changes. isAutoMode and
        // updateViewMode are therefore also set directly here, to cover an unchanged state.
        this.mSettingItem_auto.switch_.setChecked(isAutoMode);
        updateViewMode();
    }

    /**
     * 设置初始值
     *
     * @param timeLong
     */
    public void setSelected(long timeLong) {
        try {
            // The formatted text is split at the space into a date part and a time part, then at
            // '-' and ':'. Integer.valueOf turns a part such as 05 into 5. Any other shape throws
            // an exception that is only printed, leaving the fields unchanged.
            String[] timeStrs = TimeUtil.long2String(timeLong, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss).split(" ");
            String date = timeStrs[0];
            String time = timeStrs[1];
            String[] dates = date.split("-");
            String[] times = time.split(":");
            setSelected(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]), Integer.valueOf(dates[2]),
                    Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置初始值
     *
     * @param year
     * @param moth
     * @param day
     * @param hh
     * @param mm
     * @param ss
     */
    public void setSelected(int year, int moth, int day, int hh, int mm, int ss) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.hh = hh;
        this.mm = mm;
        this.ss = ss;
        updateValue();
    }

    /**
     * 启用自动设置或者不设置
     *
     * @param enable
     */
    public void enableAutoMode(boolean enable) {
        // Showing the auto row changes neither isAutoMode nor the visible rows; setViewMode does
        // that.
        if (enable) {
            this.mSettingItem_auto.getRoot().setVisibility(View.VISIBLE);
        } else {
            // Hiding the auto row forces manual mode for the confirm button. It changes neither
            // the switch nor the date and time rows, which keep their current visibility.
            this.isAutoMode = false;
            this.mSettingItem_auto.getRoot().setVisibility(View.GONE);
            this.mSettingItem_autoTime.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 设置时间修改事件监听
     *
     * @param listener
     */
    public void setOnChangeListener(OnChangeListener listener) {
        // Must be set before the confirm button is pressed, because the confirm handler calls it
        // without a null check.
        this.mOnChangeListener = listener;
    }
}
