/*
 * Shows RecordBean data full-screen in a landscape chart. start passes records, plate mode and a
 * jump mode as intent extras. onCreate reads them, builds a ChartView_Land inside a bare
 * FrameLayout and registers with RecordNotifyUtils. From then on, pushed lists reach onNotify
 * until onDestroy unregisters. In live mode every pushed list replaces the chart data; otherwise
 * pushes are shown only when no records came with the intent.
 */
package com.mitezo.ut336p.home;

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
import com.mitezo.ut336p.R;
import com.mitezo.ut336p.bean.ChartEvent;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.bean.PlateMode;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.util.RecordNotifyUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChartActy_Land extends BaseActivity implements RecordNotifyUtils.RecordCallback {

	private static final String TAG = "ChartActy_Land";

	/**
	 * Extra keys written by start and read back in onCreate; both sides must use these same
	 * constants.
	 */
	private static final String KEY_RECORD_LIST = "RECORD_LIST";
	private static final String KEY_PlateMode = "PlateMode";
	private static final String KEY_JumpMode = "JumpMode";

	private List<RecordBean> recordList;
	private int plateMode;
	private FrameLayout flRoot;
	private ChartView_Land mChartView;
	/**
	 * Set when the jump mode extra is 1; while true, onNotify always replaces the chart data.
	 */
	boolean isLiveMode = false;

	/**
	 * Opens the chart with no extras, so recordList stays null and the chart is filled by the
	 * first onNotify.
	 */
	public static void start(Activity context) {
		Intent intent = new Intent(context, ChartActy_Land.class);
		context.startActivity(intent);
		context.overridePendingTransition(0, 0);
	}

	/**
	 * recordList must really implement Serializable, such as an ArrayList; otherwise the cast
	 * throws inside the try, as a null measureParam would, and the activity is not started.
	 */
	public static void start(Activity act, List<RecordBean> recordList, MeasureParam measureParam, int mode) {
		try {
			Intent intent = new Intent(act, ChartActy_Land.class);
			intent.putExtra(KEY_RECORD_LIST, (Serializable) recordList);
			intent.putExtra(KEY_PlateMode, measureParam.plateMode);
			intent.putExtra(KEY_JumpMode, mode);
			act.startActivity(intent);
			act.overridePendingTransition(0, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features are requested first because requestWindowFeature must come before
		// setContentView.
		hideActionStatusBar();
		hideBottomStatusBar();

		Intent intent = getIntent();
		if (intent != null) {
			// 数据
			recordList = (List<RecordBean>) intent.getSerializableExtra(KEY_RECORD_LIST);
			// 盘数
			plateMode = intent.getIntExtra(KEY_PlateMode, PlateMode.T_Single);
			int mode = intent.getIntExtra(KEY_JumpMode, 0);
			if (mode == 1) {
				// 直接进入实时模式
				isLiveMode = true;
			}
		}

		flRoot = new FrameLayout(this);
		setContentView(flRoot);

		initChartView(true);
		DisplayUtils.setOnApplyWindowInsetsListener_SysStatusBars(flRoot);
		flRoot.setBackgroundColor(Color.parseColor("#8E898C"));

		if (recordList != null) {
			mChartView.setPlateMode(plateMode);
			mChartView.setData(recordList);
		}

		RecordNotifyUtils.getInstance().register(this);

		// These buttons belong to the ChartView_Land layout and are found here only because its
		// root was added to flRoot above. This listener replaces any click listener the chart view
		// set on btn_switch.
		findViewById(R.id.btn_add_chart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventBus.getDefault().post(new ChartEvent());
			}
		});
		findViewById(R.id.btn_switch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops onNotify from reaching this finished activity.
		RecordNotifyUtils.getInstance().unregister(this);
	}

	/**
	 * Creates the chart view once, detaches its root from any parent, then re-adds it to flRoot,
	 * filling the screen, when isToShow is true.
	 */
	private void initChartView(boolean isToShow) {
		if (mChartView == null) {
			mChartView = new ChartView_Land(ChartActy_Land.this, this);
			mChartView.setRoot_Outer(flRoot);
		}
		LayoutUtil.removeView(mChartView.getRoot());
		if (isToShow) {
			flRoot.addView(mChartView.getRoot(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		}
	}

	private void hideActionStatusBar() {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		if (getActionBar() != null) {
			getActionBar().hide();
		}
	}

	/**
	 * Immersive sticky hides both bars; a swipe shows them briefly and then they hide again.
	 */
	protected void hideBottomStatusBar() {
		View v = this.getWindow().getDecorView();
		// 隐藏导航栏和状态栏,沉浸式
		int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		v.setSystemUiVisibility(flags);
	}

	@Override
	public void onNotify(List<RecordBean> list, MeasureParam mMeasureParam) {
		Log.d(TAG, ">>>>>>onNotify-Land 336V>>: " + list);
		if (isLiveMode) {
			plateMode = mMeasureParam.plateMode;
			mChartView.setPlateMode(plateMode);
			mChartView.setData(list);
		} else {
			// Outside live mode, pushed data replaces the chart only when the intent brought no
			// records and the chart already exists, or when it brought an empty list.
			if ((mChartView != null && recordList == null) || recordList.size() == 0) {
				plateMode = mMeasureParam.plateMode;
				mChartView.setPlateMode(plateMode);
				mChartView.setData(list);
			}
		}
	}
}
