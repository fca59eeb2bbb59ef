/*
 * Shows a full-screen landscape screen that holds only the line chart. Callers open it through one
 * of the two start methods, with or without a fixed list of records. onCreate hides the system
 * bars, builds a FrameLayout root and attaches the ChartView to it. It then loads the passed list,
 * if there is one, and applies the plate mode from the stored config. The screen registers for
 * record notifications, which update the chart only when no list was passed. onDestroy unregisters
 * it, and the open and close animations are both turned off.
 */
package com.mitezo.ut336e.home_phot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ChartEvent;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.PressureType;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.util.RecordNotifyUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 横屏界面，只显示折线图 Activity
 */
public class ChartLandActivity extends BaseActivity implements RecordNotifyUtils.RecordCallback {
    private static final String TAG = "ChartLandActivity";
    private FrameLayout flRoot;
    /**
     * Created once in initChartView; onNotify checks it for null before use.
     */
    private ChartView mChartView;
    private static final String KEY_RECORD_LIST = "RECORD_LIST";
    /**
     * Non-null only when the screen was started with a list; onNotify also treats it as the flag
     * that freezes the chart on that list.
     */
    private List<RecordBean> recordList;

    /**
     * Opening without a list leaves the chart to follow live notifications;
     * overridePendingTransition(0, 0) right after startActivity removes the open animation.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChartLandActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void start(Activity activity, List<RecordBean> list) {
        Intent intent = new Intent(activity, ChartLandActivity.class);
        // The cast throws ClassCastException unless the list object really is Serializable, as an
        // ArrayList is.
        intent.putExtra(KEY_RECORD_LIST, (Serializable) list);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both calls must come before setContentView, because requestWindowFeature throws once
        // content has been added.
        hideActionStatusBar();
        hideBottomStatusBar();

        Intent intent = getIntent();
        if (null != intent) {
            // Unchecked cast; stays null when the no-list start overload was used.
            recordList = (List<RecordBean>) intent.getSerializableExtra(KEY_RECORD_LIST);
        }

        flRoot = new FrameLayout(this);
        setContentView(flRoot);
        initChartView(true);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(flRoot);

        flRoot.setBackgroundColor(Color.parseColor("#8E898C"));

        // A passed list is shown once here and is never replaced by later notifications.
        if (null != recordList) {
            mChartView.setData(recordList);
        }
        MeasureParam mMeasureParam = ModuleConfig.getConfigBean(this).mMeasureParam;
        int plateMode = mMeasureParam.plateMode;
        // Plate mode is read from the saved module config each time the screen is created, not
        // from the intent.
        mChartView.setPlateMode(
                plateMode,
                PressureType.T_Low,
                PressureType.T_Height
        );

        // Paired with unregister in onDestroy so callbacks stop once this screen is gone.
        RecordNotifyUtils.getInstance().register(this);

        //添加曲线
        View root_add = findViewById(R.id.btn_add_chart);
        // These ids are looked up after initChartView(true) has attached the chart root to flRoot;
        // before that, findViewById would return null here.
        root_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The curve is not added here: an empty ChartEvent goes on the default EventBus
                // for whichever subscriber is registered.
                EventBus.getDefault().post(new ChartEvent());
            }
        });

        //竖屏
        View root_switch = findViewById(R.id.btn_switch);
        root_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and goes back to the previous one; the overridden finish
                // drops the close animation.
                finish();
            }
        });


    }


    @Override
    public void finish() {
        // Called after super.finish so every way of closing, not only the button, skips the exit
        // animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecordNotifyUtils.getInstance().unregister(this);
    }

    /**
     * @param bAdd false 是拆下来
     */
    private void initChartView(boolean bAdd) {
        // The chart is built once, with this activity as both context and activity, and told that
        // flRoot is its outer root.
        if (null == mChartView) {
            mChartView = new ChartView(this, this);
            mChartView.setRoot_Outer(flRoot);
        }
        // Detaching first stops addView from throwing because the view already has a parent; with
        // bAdd false the method only detaches.
        LayoutUtil.removeView(mChartView.getRoot());
        if (bAdd) {
            flRoot.addView(
                    mChartView.getRoot(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }


    /**
     * 隐藏ActionBar、全屏
     */
    private void hideActionStatusBar() {
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        // 定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // 设置当前窗体为全屏显示
        getWindow().setFlags(flag, flag);
        // Both the support and the platform action bar are checked, since each is null when the
        // theme provides none.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    // 全屏，隐藏状态栏和导航栏
    protected void hideBottomStatusBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // With IMMERSIVE_STICKY, bars shown by a swipe hide again on their own; the flags are set
        // once in onCreate.
        decorView.setSystemUiVisibility(option);
    }

    @Override
    public void onNotify(List<RecordBean> list, MeasureParam measureParam) {
        Log.d(TAG, "onNotify: " + list);
        // Live lists are ignored when a fixed list was passed in.
        if (null != mChartView && null == recordList) {
            mChartView.setData(list);
        }
    }

}
