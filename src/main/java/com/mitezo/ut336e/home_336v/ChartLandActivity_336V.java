/*
 * Shows the records chart full screen with no window title or system bars. A caller passes a
 * record list with its vacuum and temperature units as Intent extras, or passes nothing. A passed
 * list is drawn once in onCreate and later RecordNotifyUtils updates are ignored; with no list the
 * chart is filled only from those updates. The activity registers for updates in onCreate and
 * unregisters in onDestroy; its buttons post a ChartEvent on EventBus or close it with no
 * transition animation.
 */
package com.mitezo.ut336e.home_336v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mitezo.common.BaseActivity;
import com.mitezo.common.util.DisplayUtils;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ChartEvent;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.util.RecordNotifyUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChartLandActivity_336V extends BaseActivity implements RecordNotifyUtils.RecordCallback {
    private static final String TAG = "ChartLandActivity";
    /**
     * Intent extra keys shared by start and onCreate.
     */
    private static final String KEY_RECORD_LIST = "RECORD_LIST";
    private static final String KEY_Unit_Vacuum = "UNIT_Vacuum";
    private static final String KEY_Unit_Hot = "UNIT_Hot";

    private FrameLayout flRoot;

    private ChartLandView_336V mChartView;


    private List<RecordBean> recordList;

    private int hotUnit, vacuumUnit;


    /**
     * 启动图表详情页面
     */
    public static void start(Activity activity) {

        // Opens the chart without extras, so recordList stays null and data comes only through
        // onNotify.
        Intent intent = new Intent(activity, ChartLandActivity_336V.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);

    }

    /**
     * 启动图表详情页面
     */
    public static void start(Activity activity, List<RecordBean> list, MeasureParam measureParam) {
        // The list is cast to Serializable for the extra; an exception here, such as a null
        // measureParam, is caught and the activity is not started.
        try {
            Intent intent = new Intent(activity, ChartLandActivity_336V.class);
            intent.putExtra(KEY_RECORD_LIST, (Serializable) list);
            intent.putExtra(KEY_Unit_Vacuum, measureParam.unitType_vacuum);
            intent.putExtra(KEY_Unit_Hot, measureParam.unitType_hot);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which is why the bars are hidden
        // first.
        hideActionStatusBar();
        hideBottomStatusBar();

        Intent intent = getIntent();
        if (intent != null) {
            recordList = (List<RecordBean>) intent.getSerializableExtra(KEY_RECORD_LIST);
            // Missing extras fall back to 0 for the temperature unit and 1 for the vacuum unit.
            hotUnit = intent.getIntExtra(KEY_Unit_Hot, 0);
            vacuumUnit = intent.getIntExtra(KEY_Unit_Vacuum, 1);
        }

        flRoot = new FrameLayout(this);
        setContentView(flRoot);

        initChartView(true);
        DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(flRoot);
        flRoot.setBackgroundColor(Color.parseColor("#8E898C"));
        if (recordList != null) {
            mChartView.setData(recordList, vacuumUnit, hotUnit);
        }
        RecordNotifyUtils.getInstance().register(this);


        // These ids come from the chart layout, so they resolve only after initChartView has
        // placed it in flRoot.
        findViewById(R.id.btn_add_chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChartEvent());
            }
        });
        findViewById(R.id.btn_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition is also suppressed.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RecordNotifyUtils.getInstance().unregister(this);
    }

    /**
     * Creates the chart view once, detaches its root from any parent, and re-adds it filling
     * flRoot (-1 is MATCH_PARENT) when landscape is requested.
     */
    private void initChartView(boolean isLandScape) {
        if (mChartView == null) {
            mChartView = new ChartLandView_336V(this, this);
            mChartView.setRoot_Outer(flRoot);
        }
        LayoutUtil.removeView(mChartView.getRoot());
        if (isLandScape) {
            flRoot.addView(mChartView.getRoot(), -1, -1);
        }
    }

    private void hideActionStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    protected void hideBottomStatusBar() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    @Override
    public void onNotify(List<RecordBean> list, MeasureParam measureParam) {
        Log.d(TAG, ">>>>>>onNotify-Land 336V>>: " + list);
        // Updates apply only when no list came through the Intent, so a passed list is never
        // overwritten.
        if (mChartView != null && recordList == null) {
            mChartView.setData(list, measureParam.unitType_vacuum, measureParam.unitType_hot);
        }
    }
}
