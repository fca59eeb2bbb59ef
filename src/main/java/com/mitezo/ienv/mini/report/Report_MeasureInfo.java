/*
 * Shows the measurement section of a report: start and end time, record interval, sample count,
 * and max, min and average for up to two data channels. initView binds the views. setLabText
 * writes the label captions and collapses the second channel row when it has no name. setData
 * writes the values. The two setters are independent, so either may be called first, but both need
 * initView to have run.
 */
package com.mitezo.ienv.mini.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.mini.R;
import com.mitezo.ienv.mini.bean.ReportBean_Mini;

/**
 * 报表数据部分.
 * 
 */
public class Report_MeasureInfo extends BaseWidget {
	// container
	RelativeLayout lay_data_1;
	/**
	 * This is the row that setLabText collapses when the second channel label is empty.
	 */
	RelativeLayout lay_data_2;
	// head lab
	TextView txt_head;
	// start time lab
	TextView lab_time_start;
	// start time text
	TextView txt_time_start;
	// end time lab
	TextView lab_time_end;
	// end time text
	TextView txt_time_end;
	// interval lab
	TextView lab_record_interval;
	// interval text
	TextView txt_record_interval;
	// count lab
	TextView lab_count;
	// count text
	TextView txt_count;
	// data1 name lab
	TextView lab_data_1;
	// data2 name lab
	TextView lab_data_2;
	TextView txt_max_1;
	TextView txt_min_1;
	TextView txt_avg_1;
	TextView txt_max_2;
	TextView txt_min_2;
	TextView txt_avg_2;

	public Report_MeasureInfo(Context context, Activity activity) {
		super(context, activity);
	}

	@Override
	protected View initView() {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.min_report_measureinfo, null);
		lay_data_1 = (RelativeLayout) v.findViewById(R.id.lay_data_1);
		lay_data_2 = (RelativeLayout) v.findViewById(R.id.lay_data_2);
		// The heading view uses the shared txt_headLab id, so it is stored under a different field
		// name here.
		txt_head = (TextView) v.findViewById(R.id.txt_headLab);

		lab_time_start = (TextView) v.findViewById(R.id.lab_time_start);
		txt_time_start = (TextView) v.findViewById(R.id.txt_time_start);
		lab_time_end = (TextView) v.findViewById(R.id.lab_time_end);
		txt_time_end = (TextView) v.findViewById(R.id.txt_time_end);

		lab_record_interval = (TextView) v.findViewById(R.id.lab_record_interval);
		txt_record_interval = (TextView) v.findViewById(R.id.txt_record_interval);
		lab_count = (TextView) v.findViewById(R.id.lab_count);
		txt_count = (TextView) v.findViewById(R.id.txt_count);

		lab_data_1 = (TextView) v.findViewById(R.id.lab_data_1);
		txt_max_1 = (TextView) v.findViewById(R.id.txt_max_1);
		txt_min_1 = (TextView) v.findViewById(R.id.txt_min_1);
		txt_avg_1 = (TextView) v.findViewById(R.id.txt_avg_1);

		lab_data_2 = (TextView) v.findViewById(R.id.lab_data_2);
		txt_max_2 = (TextView) v.findViewById(R.id.txt_max_2);
		txt_min_2 = (TextView) v.findViewById(R.id.txt_min_2);
		txt_avg_2 = (TextView) v.findViewById(R.id.txt_avg_2);
		return v;
	}

	/**
	 * Second-channel values are written even when that row is hidden; they just stay out of sight.
	 * A null part throws here, because nothing catches the exception.
	 */
	public void setData(ReportBean_Mini.MeasurePart part) {
		txt_time_start.setText(part.txt_time_start);
		txt_time_end.setText(part.txt_time_end);
		txt_record_interval.setText(part.txt_record_interval);
		txt_count.setText(part.txt_count);
		txt_max_1.setText(part.txt_max_1);
		txt_min_1.setText(part.txt_min_1);
		txt_avg_1.setText(part.txt_avg_1);
		txt_max_2.setText(part.txt_max_2);
		txt_min_2.setText(part.txt_min_2);
		txt_avg_2.setText(part.txt_avg_2);
	}

	/**
	 * Called by the report panels from updateTheme, with captions already localized. For example,
	 * the sound panel passes data2 = "", which hides the second row, while the wind panel passes a
	 * real label.
	 */
	public void setLabText(String head, String time_start, String time_end,
			String time_interval, String count, String data1, String data2) {
		txt_head.setText(head);
		lab_time_start.setText(time_start);
		lab_time_end.setText(time_end);
		lab_record_interval.setText(time_interval);
		lab_count.setText(count);
		lab_data_1.setText(data1);
		lab_data_2.setText(data2);
		// no second data channel: hide its row
		if (TextUtils.isEmpty(data2)) {
			lay_data_2.setVisibility(View.GONE);
		}
	}

	@Override
	protected boolean updateTheme() {
		// Nothing is themed here; the captions come from setLabText.
		return false;
	}

}
