/*
 * Lets the user choose the time to send to the device, either by following the phone's clock or by
 * setting date and time by hand. deviceTime holds the hand-set value in milliseconds. It starts at
 * the current time, is replaced by the device's reported time in getData, moves forward on each
 * SystemTimeThread tick and is rebuilt from picker choices by reCalDeviceTime_Menu. systemTime
 * holds the last phone time from the same ticks. The confirm button stores the mode in the
 * ModuleConfig bean, sends the chosen time with DateTimeReqUtil.req_saveDate and reports it
 * through OnChangeListener. timeListener is removed whenever the screen closes or detaches.
 */
package com.mitezo.ut337b.setting.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mitezo.common.socket.ServiceListener;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.common.widget.ComTitleBar;
import com.mitezo.ut337b.R;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.language.LangKey;
import com.mitezo.ut337b.language.LangUtil_ut337b;
import com.mitezo.ut337b.socket.parser.DeviceTimeParser_Received;
import com.mitezo.ut337b.socket.request.DateTimeReqUtil;
import com.mitezo.ut337b.util.SystemTimeThread;
import com.mitezo.ut337b.widget.DatePicker;
import com.mitezo.ut337b.widget.TimePicker;

import java.util.Date;

public class DateTimeSet extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_header, lay_autoSet, lay_autoSetTime, lay_dateTab, lay_timeTab;
    SettingItem mSettingItem_auto, mSettingItem_autoTime, mSettingItem_date, mSettingItem_time;
    /**
     * Field initializers run after the BaseWidget constructor, so mContext is usable here.
     * getData's posted step later recomputes this flag from the config and the switch row's
     * visibility.
     */
    boolean isFollowAppTime = ModuleConfig.getConfigBean(mContext).isFollowAppTime;
    //根据选择的日期，实时计算设备端的时间
    long deviceTime = System.currentTimeMillis();
    /**
     * Receives the confirmed mode and time. It must be set through setOnChangeListener before
     * confirm is pressed, because the confirm handler calls it unconditionally.
     */
    OnChangeListener mOnChangeListener;

    public DateTimeSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
        bindClick();
        getData();
    }

    @Override
    protected View initView() {
        // Rows are created here and placed into the inflated containers. Their text and icons are
        // filled in by updateTheme, which the constructor runs afterwards.
        View contentView = View.inflate(mContext, R.layout.ut337b_sett_datetime, null);
        lay_header = (LinearLayout) contentView.findViewById(R.id.lay_header);
        lay_autoSet = (LinearLayout) contentView.findViewById(R.id.lay_autoSet);
        lay_autoSetTime = (LinearLayout) contentView.findViewById(R.id.lay_autoSetTime);
        lay_dateTab = (LinearLayout) contentView.findViewById(R.id.lay_dateTab);
        lay_timeTab = (LinearLayout) contentView.findViewById(R.id.lay_timeTab);

        mSettingItem_auto = new SettingItem(mContext);
        mSettingItem_autoTime = new SettingItem(mContext);
        mSettingItem_date = new SettingItem(mContext);
        mSettingItem_time = new SettingItem(mContext);

        lay_autoSet.addView(mSettingItem_auto.getRoot());
        lay_autoSetTime.addView(mSettingItem_autoTime.getRoot());
        lay_dateTab.addView(mSettingItem_date.getRoot());
        lay_timeTab.addView(mSettingItem_time.getRoot());

        initTitle(lay_header);
        return contentView;
    }

    @Override
    protected boolean updateTheme() {
        int language_type = ModuleConfig.getConfigBean(mContext).langType;
        String strTitle = LangUtil_ut337b.getInstance().getWordStrByType(mContext, language_type, LangKey.Setting_dateTime);
        String strAuto = LangUtil_ut337b.getInstance().getWordStrByType(mContext, language_type, LangKey.Setting_auto);
        String strSystemTime = LangUtil_ut337b.getInstance().getWordStrByType(mContext, language_type, LangKey.Setting_SystemTime);
        String strDate = LangUtil_ut337b.getInstance().getWordStrByType(mContext, language_type, LangKey.Setting_Date);
        String strTime = LangUtil_ut337b.getInstance().getWordStrByType(mContext, language_type, LangKey.Setting_Time);

        // Overwrites the fixed title set in initTitle, which ran earlier as part of initView.
        mComTitleBar.setTitle(strTitle);
        mSettingItem_auto.setTxt_title(strAuto);
        mSettingItem_auto.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        // Unlike the other rows, this one shows a switch and no right image; its switch drives
        // isFollowAppTime.
        mSettingItem_auto.showIcon(false);
        mSettingItem_auto.showSwitch(true);
        mSettingItem_auto.showRightImg(false);
        mSettingItem_auto.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));

        mSettingItem_autoTime.setTxt_title(strSystemTime);
        mSettingItem_autoTime.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        mSettingItem_autoTime.showIcon(false);
        mSettingItem_autoTime.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));

        mSettingItem_date.setTxt_title(strDate);
        mSettingItem_date.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        mSettingItem_date.showIcon(false);
        mSettingItem_date.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));


        mSettingItem_time.setTxt_title(strTime);
        mSettingItem_time.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));
        mSettingItem_time.showIcon(false);
        mSettingItem_time.getRoot().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_shap_white));
        return false;
    }

    private void initTitle(ViewGroup header) {
        mComTitleBar = new ComTitleBar(mContext);
        header.addView(mComTitleBar.getRoot(), -1, -1);

        // Replaced by the localized title when updateTheme runs.
        mComTitleBar.setTitle("日期与时间");
        mComTitleBar.setTextColor(mContext.getColor(R.color.ut337b_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut337b_titleBar));

        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(R.drawable.ut337b_ic_close));
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(R.drawable.ut337b_ic_confirm));
        mComTitleBar.getBtn_right().setText("");
    }

    private void bindClick() {
        // Both buttons come from the title bar made in initTitle, which is why initView must run
        // before bindClick.
        Button btn_back = this.mComTitleBar.getBtn_back();
        Button btn_right = this.mComTitleBar.getBtn_right();
        btn_back.setOnClickListener(new ComClickListener() {
            protected void onFastClick(View v) {

            }

            protected void onSingleClick(View v) {
                // Back closes without saving: the config bean keeps its stored mode and ticks stop
                // reaching this screen.
                LayoutUtil.removeView(getRoot());
                SystemTimeThread.removeListener(timeListener);
            }
        });

        btn_right.setOnClickListener(new ComClickListener() {
            protected void onFastClick(View v) {

            }

            protected void onSingleClick(View v) {
                // Ticks stop before the value is read. The mode is then persisted whether or not
                // the request below succeeds, since req_saveDate takes no callback.
                LayoutUtil.removeView(getRoot());
                SystemTimeThread.removeListener(timeListener);

                ModuleConfig.getConfigBean(mContext).isFollowAppTime = isFollowAppTime;
                int[] arr = null;
                // In follow mode, send the last phone time from the tick listener and sync
                // deviceTime to it. Until the first tick arrives, systemTime holds the phone's
                // time at construction.
                if (isFollowAppTime) {
                    arr = TimeUtil.date2StringArr(new Date(systemTime));
                    deviceTime = systemTime;
                } else {
                    arr = TimeUtil.date2StringArr(new Date(deviceTime));
                }
                // arr holds year, month, day, hour, minute and second in that order, as the picker
                // code below also reads it. These values go unchanged to both the listener and the
                // request.
                int year = arr[0];
                int month = arr[1];
                int day = arr[2];
                int hour = arr[3];
                int minute = arr[4];
                int second = arr[5];
                mOnChangeListener.onChange(isFollowAppTime, arr[0], arr[1], arr[2], arr[3], arr[4], arr[5]);
                DateTimeReqUtil.req_saveDate(year, month, day, hour, minute, second, 0);
            }
        });

        mSettingItem_date.setOnclick(new ComClickListener() {
            protected void onFastClick(View v) {

            }

            protected void onSingleClick(View v) {
                //初始化时间
                int[] arr = TimeUtil.date2StringArr(new Date(deviceTime));
                int year = arr[0];
                int month = arr[1];
                int day = arr[2];
                int hour = arr[3];
                int minute = arr[4];
                int second = arr[5];

                // The picker opens over the whole outer container (-1 is MATCH_PARENT), preset to
                // deviceTime's date.
                DatePicker mDatePicker = new DatePicker(mContext, mActivity);
                root_Outer.addView(mDatePicker.getRoot(), -1, -1);
                mDatePicker.setSelected(year, month, day);
                mDatePicker.setTitle(mSettingItem_date.getTitleStr());
                mDatePicker.setOnChangeListener(new DatePicker.OnChangeListener() {
                    // Keeps deviceTime's time of day and swaps in the picked date. For example, at
                    // 08:30:15 on any day, picking a new day gives that day at 08:30:15.
                    public void onChange(int year, int month, int day) {
                        int[] arr = TimeUtil.date2StringArr(new Date(deviceTime));
                        int deviceTime_year = arr[0];
                        int deviceTime_month = arr[1];
                        int deviceTime_day = arr[2];
                        int deviceTime_hour = arr[3];
                        int deviceTime_minute = arr[4];
                        int deviceTime_second = arr[5];

                        reCalDeviceTime_Menu(year, month, day, deviceTime_hour, deviceTime_minute, deviceTime_second);
                        refreshDeviceTime();
                    }
                });
            }
        });
        mSettingItem_time.setOnclick(new ComClickListener() {
            protected void onFastClick(View v) {

            }

            protected void onSingleClick(View v) {
                //初始化时间
                int[] arr = TimeUtil.date2StringArr(new Date(deviceTime));
                int year = arr[0];
                int month = arr[1];
                int day = arr[2];
                int hour = arr[3];
                int minute = arr[4];
                int second = arr[5];

                TimePicker mTimePicker = new TimePicker(mContext, mActivity);
                root_Outer.addView(mTimePicker.getRoot(), -1, -1);
                mTimePicker.setSelected(hour, minute, second);
                mTimePicker.setTitle(mSettingItem_time.getTitleStr());
                mTimePicker.setOnChangeListener(new TimePicker.OnChangeListener() {
                    // Mirror of the date case: the date part of deviceTime stays and only hour,
                    // minute and second are replaced.
                    public void onChange(int hour, int minute, int second) {
                        int[] arr = TimeUtil.date2StringArr(new Date(deviceTime));
                        int deviceTime_year = arr[0];
                        int deviceTime_month = arr[1];
                        int deviceTime_day = arr[2];
                        int deviceTime_hour = arr[3];
                        int deviceTime_minute = arr[4];
                        int deviceTime_second = arr[5];

                        reCalDeviceTime_Menu(deviceTime_year, deviceTime_month, deviceTime_day, hour, minute, second);
                        refreshDeviceTime();
                    }
                });
            }
        });
        mSettingItem_auto.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only switches which rows are visible; nothing is stored until confirm.
                isFollowAppTime = isChecked;
                updateViewMode();
            }
        });
        // Registered once here. The attach handler removes before adding, so the listener added
        // here is not added again on attach, and detaching stops the ticks.
        SystemTimeThread.addListener(timeListener);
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

    private void updateViewMode() {
        // Everything is hidden first. Follow mode then shows only the phone-time row, and manual
        // mode shows the date and time rows.
        lay_autoSetTime.setVisibility(View.GONE);
        lay_dateTab.setVisibility(View.GONE);
        lay_timeTab.setVisibility(View.GONE);
        if (isFollowAppTime) {
            lay_autoSetTime.setVisibility(View.VISIBLE);
        } else {
            lay_dateTab.setVisibility(View.VISIBLE);
            lay_timeTab.setVisibility(View.VISIBLE);
        }
    }

    private void refreshDeviceTime() {
        try {
            int[] arr = TimeUtil.date2StringArr(new Date(deviceTime));
            // Parts are joined without zero padding, so a time of 9, 5 and 0 shows as 9:5:0.
            String date = arr[0] + "/" + arr[1] + "/" + arr[2];
            String time = arr[3] + ":" + arr[4] + ":" + arr[5];
            mSettingItem_date.setTxt_value(date);
            mSettingItem_time.setTxt_value(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reCalDeviceTime_Menu(int year, int month, int day, int hour, int minute, int second) {
        // For year Y, month 3, day 7 and 9, 5, 0 the text is Y-3-7 9:5:0. TimeUtil.string2Long
        // parses it with FM_yyyy_MM_dd_HH_mm_ss into the milliseconds stored in deviceTime.
        String deviceTime_date = year + "-" + (month) + "-" + (day);
        String deviceTime_time = (hour) + ":" + (minute) + ":" + (second);
        deviceTime = TimeUtil.string2Long(deviceTime_date + ' ' + deviceTime_time, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
    }

    /**
     * Last phone time from the tick listener, read by the confirm handler in follow mode.
     */
    long systemTime = System.currentTimeMillis();
    private void setViewMode(boolean isFollowAppTime) {
        this.isFollowAppTime = isFollowAppTime;
        // If this changes the check state, the switch listener also runs and repeats the same
        // assignment and layout update.
        mSettingItem_auto.switch_.setChecked(this.isFollowAppTime);
        updateViewMode();
    }

    /**
     * Lets the owner preset the hand-set time; the rows show it at once.
     */
    public void setSelected(int year, int month, int day, int hour, int minute, int second) {
        reCalDeviceTime_Menu(year, month, day, hour, minute, second);
        refreshDeviceTime();
    }

    public void enableAutoMode(boolean enable) {
        if (enable) {
            mSettingItem_auto.getRoot().setVisibility(View.VISIBLE);
        } else {
            // Forces manual mode and hides the switch row. getData's posted step reads that hidden
            // state and keeps follow mode off.
            isFollowAppTime = false;
            mSettingItem_auto.getRoot().setVisibility(View.GONE);
            mSettingItem_autoTime.getRoot().setVisibility(View.GONE);
        }
    }

    public void getData() {
        DateTimeReqUtil.req_getDate(new ServiceListener() {
            @Override
            public void onReqError() {

            }

            @Override
            public void onCheckPing() {

            }

            @Override
            public void onFinish(String str_boolean, boolean isSuccess, byte[] data) {
                // On failure or an unparsable reply, deviceTime keeps its earlier value. The date
                // and time rows are not refreshed here; the next tick or setSelected shows the new
                // value.
                if (isSuccess) {
                    DeviceTimeParser_Received mDeviceTimeParser_Received = new DeviceTimeParser_Received();
                    if (mDeviceTimeParser_Received.parserData(data)) {
                            deviceTime = mDeviceTimeParser_Received.genTime();
                    }
                }
                // Runs even on failure, so the switch shows the stored setting unless auto mode is
                // disabled. Posting makes the view changes run on the view's thread.
                getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        isFollowAppTime = ModuleConfig.getConfigBean(mContext).isFollowAppTime
                                && mSettingItem_auto.getRoot().getVisibility() == View.VISIBLE;
                        // Passing the field back through setViewMode brings the switch and row
                        // visibility in line with it.
                        setViewMode(isFollowAppTime);
                    }
                });
            }
        });
    }

    SystemTimeThread.MyListener timeListener = new SystemTimeThread.MyListener() {
        public void onScanResult(long currTime) {
            // Stored at once; the view updates below are posted to the view's thread.
            systemTime = currTime;

            getRoot().post(new Runnable() {
                public void run() {
                    mSettingItem_autoTime.setTxt_value(TimeUtil.long2String(currTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
                    // Advances the hand-set time by the tick interval, so it keeps running like a
                    // clock while the screen is open.
                    deviceTime += SystemTimeThread.FrequencyTime;
                    refreshDeviceTime();
                }
            });
        }
    };

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }

    public interface OnChangeListener {
        /**
         * Arguments are the confirmed mode and the six time parts, in the order they were sent to
         * the device.
         */
        void onChange(boolean isFollowAppTime, int year, int month, int day, int hour, int minute, int second);
    }
}
