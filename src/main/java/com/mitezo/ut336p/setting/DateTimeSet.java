/*
 * Shows a panel for choosing a date and time, either automatically from ticks sent by
 * SystemTimeThread or by hand through DatePicker and TimePicker overlays. The caller seeds it with
 * setSelected, setViewMode and enableAutoMode and registers an OnChangeListener. The auto switch
 * flips isAutoMode, and updateViewMode swaps which rows are visible. The picker callbacks write
 * the six manual fields and refresh the row labels, while the time listener stores and displays
 * each tick. Confirm removes the panel, unregisters the listener and reports either the last tick
 * or the manual fields; back only removes and unregisters.
 */
package com.mitezo.ut336p.setting;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.language.LangKey;
import com.mitezo.ut336p.language.LangUtil_ut336p;
import com.mitezo.ut336p.util.SystemTimeThread;
import com.mitezo.ut336p.widget.DatePicker;
import com.mitezo.ut336p.widget.TimePicker;

import java.util.Date;

/**
 * 日期与时间设置界面
 */
public class DateTimeSet extends BaseWidget {
    ComTitleBar mComTitleBar;
    LinearLayout lay_header;
    LinearLayout lay_autoSet;
    LinearLayout lay_autoSetTime;
    LinearLayout lay_dateTab;
    LinearLayout lay_timeTab;
    SettingItem mSettingItem_auto;
    SettingItem mSettingItem_autoTime;
    SettingItem mSettingItem_date;
    SettingItem mSettingItem_time;
    /**
     * Mirrors the auto switch; it decides which rows updateViewMode shows and which values confirm
     * reports.
     */
    boolean isAutoMode;
    /**
     * year through ss hold the manual selection: written by setSelected and the pickers, shown by
     * updateValue, and sent on confirm when isAutoMode is false.
     */
    int year;
    int moth;
    int day;
    int hh;
    int mm;
    int ss;
    OnChangeListener mOnChangeListener;
    /**
     * Volatile because the time listener writes it while the confirm handler reads it.
     */
    volatile long systemTime = System.currentTimeMillis();

    /**
     * Fills the title bar and the four rows with words for the configured language and resets each
     * row's white background. Only the auto row shows a switch, and the date and time rows carry
     * the right arrow image. Always returns false.
     */
    @Override
    protected boolean updateTheme() {

        int langType = ModuleConfig.getConfigBean(mContext).langType;

        String txt_title = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_title);
        String txt_auto = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_autoSet);
        String txt_autoTime = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_systemTime);
        String txt_date = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_date);
        String txt_time = LangUtil_ut336p.getInstance().getWordStrByType(mContext, langType, LangKey.Sett_datetime_time);

        mComTitleBar.setTitle(txt_title);
        mSettingItem_auto.setTxt_title(txt_auto);
        mSettingItem_auto.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));//右箭头
        mSettingItem_auto.showIcon(false);
        mSettingItem_auto.showSwitch(true);
        mSettingItem_auto.showRightImg(false);

        mSettingItem_autoTime.setTxt_title(txt_autoTime);
        mSettingItem_autoTime.setImg(null, null);
        mSettingItem_autoTime.showIcon(false);

        mSettingItem_date.setTxt_title(txt_date);
        mSettingItem_date.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));//右箭头
        mSettingItem_date.showIcon(false);

        mSettingItem_time.setTxt_title(txt_time);
        mSettingItem_time.setImg(null, mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_goto));//右箭头
        mSettingItem_time.showIcon(false);

        //更换themeStyle后重新初始化背景
        mSettingItem_auto.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        mSettingItem_autoTime.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        mSettingItem_date.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));
        mSettingItem_time.getRoot().setBackground(mContext.getDrawable(R.drawable.ut336p_shap_white));

        return false;
    }

    /**
     * Java runs the field initializers, including timeListener, after super returns, so bindClick
     * registers a non-null listener. updateTheme and bindClick both use the title bar and rows
     * that initView creates.
     */
    public DateTimeSet(Context mContext, Activity mActivity) {
        super(mContext, mActivity);
        updateTheme();
        bindClick();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336p_set_datetime, null);

        lay_header = view.findViewById(R.id.lay_header);
        lay_autoSet = view.findViewById(R.id.lay_autoSet);
        lay_autoSetTime = view.findViewById(R.id.lay_autoSetTime);
        lay_dateTab = view.findViewById(R.id.lay_dateTab);
        lay_timeTab = view.findViewById(R.id.lay_timeTab);
        mSettingItem_auto = new SettingItem(mContext);
        mSettingItem_autoTime = new SettingItem(mContext);
        mSettingItem_date = new SettingItem(mContext);
        mSettingItem_time = new SettingItem(mContext);

        // One full-width layout, 50dp high with 5dp margins on every side, is used for all four
        // rows; dp values are converted to pixels for this display.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , DeviceUtil.dip2px(mContext, 50));
        int padding = DeviceUtil.dip2px(mContext, 5);
        ((LinearLayout.LayoutParams) params).setMargins(padding, padding, padding, padding);//设置外边距

        lay_autoSet.addView(mSettingItem_auto.getRoot(), params);
        lay_autoSetTime.addView(mSettingItem_autoTime.getRoot(), params);
        lay_dateTab.addView(mSettingItem_date.getRoot(), params);
        lay_timeTab.addView(mSettingItem_time.getRoot(), params);

        initTitle(lay_header);

        return view;
    }

    /**
     * 绑定按钮事件
     */
    private void bindClick() {
        Button btn_back = mComTitleBar.getBtn_back();
        Button btn_right = mComTitleBar.getBtn_right();

        btn_back.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Back discards any choice: the panel is removed and the listener unregistered,
                // but onChange is never called.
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
                // The panel is removed and the listener unregistered before onChange runs. If no
                // OnChangeListener was set, the call throws, the catch prints the trace, and the
                // panel stays closed.
                try {
                    LayoutUtil.removeView(getRoot());
                    SystemTimeThread.removeListener(timeListener);
                    if (isAutoMode) {
                        // Auto mode reports the last tick from SystemTimeThread, split into six
                        // parts passed in the same order as the manual fields. If no tick has
                        // arrived yet, systemTime is the phone's time when the page was built.
                        Date date = new Date(systemTime);
                        int[] arr = TimeUtil.date2StringArr(date);
                        mOnChangeListener.onChange(isAutoMode, arr[0], arr[1], arr[2], arr[3], arr[4], arr[5]);
                    } else
                        mOnChangeListener.onChange(isAutoMode, year, moth, day, hh, mm, ss);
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
                // Each tap builds a new DatePicker overlay that fills root_Outer (-1 is
                // MATCH_PARENT for both sides) and starts it on the current fields. On change, it
                // stores the picked values and refreshes both labels.
                DatePicker picker = new DatePicker(mContext, mActivity);
                root_Outer.addView(picker.getRoot(), -1, -1);

                picker.setSelected(year, moth, day);
                picker.setTitle(mSettingItem_date.getTitleStr());
                picker.setOnChangeListener(new DatePicker.OnChangeListener() {
                    @Override
                    public void onChange(int year, int moth, int day) {
                        DateTimeSet.this.year = year;
                        DateTimeSet.this.moth = moth;
                        DateTimeSet.this.day = day;
                        updateValue();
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
                // Works like the date row, but for the hh, mm and ss fields.
                TimePicker picker = new TimePicker(mContext, mActivity);
                root_Outer.addView(picker.getRoot(), -1, -1);
                picker.setSelected(hh, mm, ss);
                picker.setTitle(mSettingItem_time.getTitleStr());

                picker.setOnChangeListener(new TimePicker.OnChangeListener() {

                    @Override
                    public void onChange(int hh, int mm, int ss) {
                        DateTimeSet.this.hh = hh;
                        DateTimeSet.this.mm = mm;
                        DateTimeSet.this.ss = ss;
                        updateValue();
                    }
                });
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        // Fires on user toggles and when setViewMode checks the switch to a different state.
        // CompoundButton does not call it when the state is unchanged, so setViewMode calls
        // updateViewMode itself.
        mSettingItem_auto.switch_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAutoMode = isChecked;
                updateViewMode();
            }
        });
        // Registered at construction, so ticks arrive even before the page is shown. The back
        // and confirm buttons remove it, as does detaching the panel.
        SystemTimeThread.addListener(timeListener);
        getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before adding replaces the registration made in bindClick instead of
                // repeating it each time the panel is attached.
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
     * Hides all three mode rows first, then shows the system-time row in auto mode or the date and
     * time rows in manual mode. The switch row itself is not touched here.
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

    /**
     * Builds unpadded labels straight from the fields, so hh 9, mm 5, ss 7 shows as 9:5:7. The
     * date label uses the same style with slashes.
     */
    private void updateValue() {
        try {
            String txt_date = year + "/" + moth + "/" + day;
            String txt_time = hh + ":" + mm + ":" + ss;

            mSettingItem_date.setTxt_value(txt_date);
            mSettingItem_time.setTxt_value(txt_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置模式：true：自动， false:手动
     *
     * @param isAutoMode
     */
    public void setViewMode(boolean isAutoMode) {
        // The field is set before setChecked, so updateViewMode sees the new mode even when the
        // switch already had that state and fires no callback.
        this.isAutoMode = isAutoMode;
        mSettingItem_auto.switch_.setChecked(this.isAutoMode);
        updateViewMode();
    }

    /**
     * 设置时间
     *
     * @param date
     */
    public void setSelected(long date) {

        try {
            // Formats the timestamp with the library pattern, splits it at the space into date and
            // time, then splits those on '-' and ':'. Integer.valueOf drops leading zeros, so "05"
            // becomes 5. All parsing finishes before the six-argument call, so any failure is
            // printed and leaves the fields as they were.
            String str = TimeUtil.long2String(date, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss);
            String str_1 = str.split(" ")[0];
            String str_2 = str.split(" ")[1];
            String[] str_1_Arr = str_1.split("-");
            String[] str_2_Arr = str_2.split(":");
            setSelected(Integer.valueOf(str_1_Arr[0]), Integer.valueOf(str_1_Arr[1]), Integer.valueOf(str_1_Arr[2]),
                    Integer.valueOf(str_2_Arr[0]), Integer.valueOf(str_2_Arr[1]), Integer.valueOf(str_2_Arr[2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores all six values without range checks and refreshes both row labels; the pickers start
     * from these values the next time they open.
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
     * 显示或隐藏”自动“模式
     *
     * @param isEnable true:可设置， false：只显示手动模式
     */
    public void enableAutoMode(boolean isEnable) {
        // Enabling only shows the switch row; it neither restores the system-time row nor changes
        // the mode.
        if (isEnable) {
            mSettingItem_auto.getRoot().setVisibility(View.VISIBLE);
        } else {
            // Clears the flag, hides the switch and system-time rows, and shows the date and time
            // rows through updateViewMode. The switch keeps its checked state.
            isAutoMode = false;
            mSettingItem_auto.getRoot().setVisibility(View.GONE);
            mSettingItem_autoTime.getRoot().setVisibility(View.GONE);
            updateViewMode();
        }
    }

    /**
     * 设置标题栏
     *
     * @param parentView
     */
    private void initTitle(ViewGroup parentView) {
        mComTitleBar = new ComTitleBar(mContext);
        parentView.addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // updateTheme, called from the constructor, replaces this text with the localized title.
        mComTitleBar.setTitle("日期与时间");

        mComTitleBar.setTextColor(mContext.getColor(R.color.ut336p_txtColor_title));
        mComTitleBar.getRoot().setBackgroundColor(mContext.getColor(R.color.ut336p_bodyPanel));

        mComTitleBar.getBtn_back().setVisibility(View.VISIBLE);
        mComTitleBar.getBtn_back().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable.com_ic_close));

        // The right button becomes the confirm icon with its text cleared; bindClick attaches the
        // confirm handler to it.
        mComTitleBar.getBtn_right().setBackground(mContext.getDrawable(com.mitezo.common.R.drawable._com_ic_confirm));
        mComTitleBar.getBtn_right().setText("");
    }

    /**
     * Should be set before confirm is pressed. The listener receives isAutoMode, then the six
     * values in year, moth, day, hh, mm, ss order.
     */
    public void setOnChangeListener(OnChangeListener mOnChangeListener) {
        this.mOnChangeListener = mOnChangeListener;
    }

    public interface OnChangeListener {
        void onChange(boolean isAutoMode, int year, int moth, int day, int hh, int mm, int ss);
    }

    SystemTimeThread.MyListener timeListener = new SystemTimeThread.MyListener() {
        @Override
        public void onScanResult(long currTime) {
            // Stores the tick for confirm, then posts the label change so it runs on the UI
            // thread, whichever thread delivers the tick.
            systemTime = currTime;
            getRoot().post(new Runnable() {
                @Override
                public void run() {
                    mSettingItem_autoTime.setTxt_value(TimeUtil.long2String(currTime, TimeUtil.FM_yyyy_MM_dd_HH_mm_ss));
                }
            });
        }
    };
}
