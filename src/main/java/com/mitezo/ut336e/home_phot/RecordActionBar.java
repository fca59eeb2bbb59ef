/*
 * Runs a three-state recording bar: idle shows Start, recording shows Stop plus a running timer,
 * and stopped shows Reset and Save, either of which returns to idle. Each button press first
 * switches the visible state through updateViewStatus and then notifies the host MyListener. While
 * recording, a main-thread Handler reposts timeTask every second to refresh the elapsed time. When
 * the configured duration limit is exceeded, timeTask ends the recording itself. Ticking pauses
 * when the bar leaves the window and resumes on reattach, still measured from the original start
 * time.
 */
package com.mitezo.ut336e.home_phot;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.common.widget.ComClickListener;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.config.ModuleConfig;

public class RecordActionBar extends BaseWidget {

    /**
     * State values kept in curBtnStatus; Start moves init to ing, Stop or the time limit moves ing
     * to toSave, and Reset or Save moves toSave back to init.
     */
    public static final int Status_record_init = 0;//初始化记录栏
    public static final int Status_record_ing = 1;//记录中
    public static final int Status_record_toSave = 2;//保存记录


    Button btn_reset;
    Button btn_start;
    Button btn_stop;

    LinearLayout lay_save;
    Button btn_save;


    /**
     * Set inside the runnable that updateViewStatus posts, so it holds the old state until the UI
     * thread runs that runnable.
     */
    int curBtnStatus = Status_record_init;

    TextView txt_duration;

    /**
     * 设置监听属性
     */
    MyListener mMyListener;

    public void setMyListener(MyListener val) {
        this.mMyListener = val;
    }

    public RecordActionBar(Context mContext) {
        super(mContext);

        //设置按钮风格
        updateViewStatus(Status_record_init);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ut336e_record_actionbar, null);
        lay_save = root.findViewById(R.id.lay_save);
        btn_reset = root.findViewById(R.id.btn_reset);
        btn_start = root.findViewById(R.id.btn_start);
        btn_stop = root.findViewById(R.id.btn_stop);
        btn_save = root.findViewById(R.id.btn_save);
        txt_duration = root.findViewById(R.id.txt_duration);

        bindClick();
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Ticking resumes only while recording; removeCallbacks first keeps a single tick
                // chain if one is already queued.
                if (curBtnStatus == Status_record_ing) {
                    handler.removeCallbacks(timeTask);
                    handler.post(timeTask);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Ticks stop while detached, so neither the timer text nor the duration-limit
                // check runs until the bar is reattached.
                handler.removeCallbacks(timeTask);
            }
        });
        return root;
    }

    @Override
    protected boolean updateTheme() {
        try {
            int langType = ModuleConfig.getConfigBean(mContext).langType;

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    private void bindClick() {
        btn_reset.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                updateViewStatus(Status_record_init);

                if (mMyListener != null) {
                    mMyListener.onResetClick();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_start.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // startTime resets on every Start, and all pending handler work is cleared before
                // the first tick is posted, so only one chain runs.
                updateViewStatus(Status_record_ing);
                //设置记录时长
                startTime = System.currentTimeMillis();
                handler.removeCallbacksAndMessages(null);
                handler.post(timeTask);

                if (mMyListener != null) {
                    mMyListener.onStartClick();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_stop.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The tick chain is cancelled before switching to the save state, which freezes
                // the timer text at its last value.
                handler.removeCallbacksAndMessages(null);
                updateViewStatus(Status_record_toSave);

                if (mMyListener != null) {
                    mMyListener.onStopClick();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        btn_save.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                updateViewStatus(Status_record_init);

                if (mMyListener != null) {
                    mMyListener.onSaveClick();
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }

    /**
     * 设置按钮状态
     *
     * @param status
     */
    public void updateViewStatus(int status) {
        // Every change goes through the root view's post, so calls from any thread apply on the UI
        // thread in the order they were posted.
        this.getRoot().post(() -> {
            try {
                // Each state starts with all buttons greyed and unclickable and the state rows
                // hidden, then enables only what the new state needs.
                setBtn_resetStyle();
                hideAllBtn();
                curBtnStatus = status;
                if (status == Status_record_init) {
                    //初始时显示StartBtn
                    setBtnStyle(btn_start, true);
                    btn_start.setVisibility(View.VISIBLE);
                } else if (status == Status_record_ing) {
                    //记录中显示stopBtn
                    setBtnStyle(btn_stop, true);
                    btn_stop.setVisibility(View.VISIBLE);
                    txt_duration.setVisibility(View.VISIBLE);
                } else if (status == Status_record_toSave) {
                    // In the save state Reset and Save become active together, shown through
                    // lay_save.
                    setBtnStyle(btn_reset, true);
                    setBtnStyle(btn_save, true);
                    lay_save.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public int getCurBtnStatus() {
        return curBtnStatus;
    }

    //设置所有按钮为不可用样式
    private void setBtn_resetStyle() {
        setBtnStyle(btn_reset, false);
        setBtnStyle(btn_start, false);
        setBtnStyle(btn_stop, false);
        setBtnStyle(btn_save, false);
    }

    private void hideAllBtn() {
        btn_start.setVisibility(View.GONE);
        btn_stop.setVisibility(View.GONE);
        lay_save.setVisibility(View.GONE);
        txt_duration.setVisibility(View.GONE);
    }

    /**
     * 设置Btn的可用、不可用状态
     * @param btn
     * @param isAlive 可用、不可用状态
     */
    private void setBtnStyle(Button btn, boolean isAlive) {
        // Null buttons are skipped.
        if (btn == null) return;
        try {
            if (isAlive) {
                // Enabled means clickable with white text; disabled means not clickable with grey
                // text.
                btn.setClickable(true);
                btn.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                btn.setClickable(false);
                btn.setTextColor(Color.parseColor("#C5C5C5"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface MyListener {

        public void onResetClick();

        public void onStartClick();

        public void onStopClick();

        public void onSaveClick();
    }

    private long startTime = 0L;
    /**
     * Bound to the main looper, so timeTask runs on the UI thread and may set txt_duration
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Elapsed time is measured against startTime on the wall clock rather than by counting
            // ticks, so late ticks add no drift.
            long dutTime = currentTime - startTime;
            String durationTime = TimeUtil.long2HH_mm_ss(dutTime);
            txt_duration.setText(durationTime);

            //判断单次记录时长是否到达设定时间
            if (ModuleConfig.getConfigBean(mContext).mRecordParam.isDuration){
                // mDuration is compared directly with elapsed milliseconds; with 60000, the first
                // tick after 60 s ends the recording the same way Stop does, including the
                // onStopClick callback.
                if (dutTime > ModuleConfig.getConfigBean(mContext).mRecordParam.mDuration){
                    //结束记录时长
                    handler.removeCallbacksAndMessages(null);
                    updateViewStatus(Status_record_toSave);
                    if (mMyListener != null){
                        mMyListener.onStopClick();
                    }
                }else {
                    // Under the limit, the next tick is scheduled 1000 ms later.
                    handler.postDelayed(timeTask, 1000);
                }
            }else {
                handler.postDelayed(timeTask, 1000);
            }
        }
    };
    public void updateRecordTime(String time){

    }



}
