/*
 * Shows live readings and collects them into a recording: showMsg updates the current, max, min
 * and average values and the status bar, while addToRecord appends each RecordBean to the data
 * list and refreshes the table and graph panels. Both panels are built in the constructor and
 * given the same list object, which getData also returns. The elapsed time in the status bar is
 * the span between the first and last stored record. resetRecord empties the list and blanks the
 * status texts.
 */
package com.mitezo.ienv.ut372d;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.common.bean.FileObj;
import com.mitezo.common.util.LayoutUtil;
import com.mitezo.common.util.TimeUtil;
import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.bean.msg.ModeUnitType;
import com.mitezo.ienv.ut372d.config.ModuleConfig;
import com.mitezo.ienv.ut372d.language.LangKey;
import com.mitezo.ienv.ut372d.language.LangUtil_ut372d;

import java.util.LinkedList;

/**
 * 记录页面
 */
public class RecordPanel extends BaseWidget {
	MyListener mMyListener;

	public interface MyListener {
		public void onPhotoOpen(Bitmap bitmap_graph);

		public void onPhotoAdd();

		public void onProcess(boolean isProcess);
	}

	public RecordPanel(Context context) {
		super(context);
		// The panels use lay_datas and lay_chart right after super returns, so the views from
		// initView must already be bound at that point.
		initTablePanel(true);
		initGraphPanel(true);
	}

	FileObj fileObj;
	/**
	 * Records in arrival order; getRecordTime and getRecordTime_last read its first and last
	 * entries.
	 */
	LinkedList<RecordBean> data = new LinkedList<>();

	public LinkedList<RecordBean> getData() {
		return data;
	}

	public void setMyListener(MyListener mMyListener) {
		this.mMyListener = mMyListener;
	}

	LinearLayout lay_status;
	LinearLayout lay_bottom;

	TextView txt_value_current;
	TextView txt_unit;
	TextView txt_value_max;
	TextView txt_value_min;
	TextView txt_value_avg;

	LinearLayout lay_chart;
	LinearLayout lay_datas;

	GraphPanel mGraphPanel;
	TablePanel mTablePanel;

	StatusBar statusBar;

	@Override
	protected View initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout._372d_record_panel, null);
		lay_status = view.findViewById(R.id.lay_status);
		lay_bottom = view.findViewById(R.id.lay_bottom);
		txt_value_current = view.findViewById(R.id.txt_value_current);
		txt_unit = view.findViewById(R.id.txt_unit);
		txt_value_max = view.findViewById(R.id.txt_value_max);
		txt_value_min = view.findViewById(R.id.txt_value_min);
		txt_value_avg = view.findViewById(R.id.txt_value_avg);
		lay_chart = view.findViewById(R.id.lay_chart);
		lay_datas = view.findViewById(R.id.lay_datas);
		statusBar = new StatusBar(mContext);
		lay_status.addView(statusBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		bindClick();
		return view;
	}

	private void bindClick() {

	}

	@Override
	public boolean updateTheme() {
		try {
			ModuleConfig.get_langType(mContext);
			if (mTablePanel != null) {
				mTablePanel.updateTheme();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Any exception, such as one from a null editText, makes this return false.
	 */
	private boolean canVerticalScroll(EditText editText) {
		try {
			if (editText.getLineCount() > editText.getMaxLines()) {//解决文字过多时滑动冲突问题
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private void initTablePanel(boolean isShow) {
		if (mTablePanel == null) {
			mTablePanel = new TablePanel(mContext);
		}
		LayoutUtil.removeView(mTablePanel.getRoot());
		if (isShow) {
			lay_datas.addView(mTablePanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		mTablePanel.setData(data);
	}

	public void initGraphPanel(boolean isShow) {
		if (mGraphPanel == null) {
			mGraphPanel = new GraphPanel(mContext);
		}
		LayoutUtil.removeView(mGraphPanel.getRoot());
		if (isShow) {
			lay_chart.addView(mGraphPanel.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Data reaches the graph 20 ms later through lay_chart's message queue, not during this
		// call.
		lay_chart.postDelayed(new Runnable() {
			@Override
			public void run() {
				mGraphPanel.setData(data);
			}
		}, 20);
	}

	public void showMsg(RecordBean recordBean) {
		try {
			txt_value_current.setText(recordBean.value_Now + "");
			// Labels are joined to the numbers with no space, so a value_MAX of 25.3 shows as
			// Max25.3.
			txt_value_max.setText("Max" + recordBean.value_MAX + "");
			txt_value_min.setText("Min" + recordBean.value_MIN + "");
			txt_value_avg.setText("AVG" + recordBean.value_AVG + "");

			txt_unit.setText(ModeUnitType.getModeUnit(recordBean.mode, recordBean.unitType) + "");

			// Keeps the status bar's mode icon and battery icon in step with each reading.
			statusBar.setRunMode(recordBean.mode);
			statusBar.setIcon_battery(recordBean.battery);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addToRecord(RecordBean recordBean) {
		try {
			data.add(recordBean);
			notifyDataSetChanged();

			// Elapsed span: a first record time of 1000 and a last of 4000 give 3000, which
			// TimeUtil.long2HH_mm_ss formats.
			String recordTime = TimeUtil.long2HH_mm_ss(getRecordTime());
			statusBar.setTxt_record_time(recordTime);

			int languageType = ModuleConfig.get_langType(mContext);
			// The status text is looked up in the current language for every added record.
			String wordStrByType = LangUtil_ut372d.getInstance().getWordStrByType(mContext, languageType, LangKey.WK_status_recording);
			statusBar.setTxt_status(wordStrByType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Bitmap getBitmap_Graph() {
		try {
			// Renders the graph at lay_chart's current size; returns null if anything throws.
			return mGraphPanel.getBitmap(lay_chart.getWidth(), lay_chart.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public long getRecordTime() {
		try {
			// With one record this is 0; with none, get(-1) throws IndexOutOfBoundsException,
			// which is caught, so the method returns 0.
			long time = data.get(data.size() - 1).time - data.get(0).time;
			return time;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public long getRecordTime_last() {
		try {
			// On an empty list get(-1) throws, and the method returns 0.
			return data.get(data.size() - 1).time;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private void notifyDataSetChanged() {
		// Only panels that LayoutUtil.checkVissiable accepts receive the list; the table is also
		// scrolled to its last row.
		if (mTablePanel != null && LayoutUtil.checkVissiable(mTablePanel.getRoot())) {
			mTablePanel.setData(data);
			mTablePanel.smoothScrollToPosition();
		}
		if (mGraphPanel != null && LayoutUtil.checkVissiable(mGraphPanel.getRoot())) {
			mGraphPanel.setData(data);
		}
	}

	public void resetRecord() {
		try {
			// Clears the list in place, so any holder of the reference from getData sees it empty;
			// the mode and battery icons are left unchanged.
			data.clear();
			notifyDataSetChanged();

			statusBar.setTxt_status("");
			statusBar.setTxt_record_time("");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean ifNeedSave() {
		try {
			// True once at least one record has been added since the last reset.
			return data.size() > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}
}
