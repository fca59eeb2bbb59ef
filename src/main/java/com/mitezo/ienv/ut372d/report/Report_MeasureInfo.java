/*
 * Shows the measurement section of a report: start and end time, record interval, count, and max,
 * min and average for up to two data groups. initView binds the views from an inflated layout;
 * setData fills the values from a ReportBean.MeasurePart; setLabText fills the labels and can hide
 * the second group. Header and time, interval and count labels are also written directly by
 * ReportPanel.updateTheme through the package-visible fields.
 */
package com.mitezo.ienv.ut372d.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut372d.R;
import com.mitezo.ienv.ut372d.bean.ReportBean;

/**
 * 由于报表中需要输出的测量信息多，所以采用单独的类。 <br/>
 * 测量数据的部分信息：采集时间段、记录间隔、次数 <br/>
 * 
 */
public class Report_MeasureInfo extends BaseWidget {
	/**
	 * Views prefixed lab_ hold labels and txt_ hold values; txt_head is bound to the layout id
	 * txt_headLab.
	 */
	TextView txt_head,lab_time_start,txt_time_start,lab_time_end,txt_time_end,
		lab_count,txt_count,lab_record_interval,txt_record_interval,
		lab_data_1,txt_max_1,txt_min_1,txt_avg_1,
		lab_data_2,txt_max_2,txt_min_2,txt_avg_2;
	/**
	 * Rows for each data group; only lay_data_2 is ever hidden, by setLabText.
	 */
	RelativeLayout lay_data_1,lay_data_2;
	
	public Report_MeasureInfo(Context context, Activity activity) {
		super(context, activity);
	}

	
	@Override
	protected View initView() {
		View root = LayoutInflater.from(mContext).inflate(R.layout._372d_report_measureinfo, null);
		lay_data_1 = (RelativeLayout)root.findViewById(R.id.lay_data_1);
		lay_data_2 = (RelativeLayout)root.findViewById(R.id.lay_data_2);
		
		txt_head = (TextView)root.findViewById(R.id.txt_headLab);
		//start time
		lab_time_start = (TextView)root.findViewById(R.id.lab_time_start);
		txt_time_start = (TextView)root.findViewById(R.id.txt_time_start);
		//end time
		lab_time_end = (TextView)root.findViewById(R.id.lab_time_end);
		txt_time_end = (TextView)root.findViewById(R.id.txt_time_end);
		//record interval
		lab_record_interval = (TextView)root.findViewById(R.id.lab_record_interval);
		txt_record_interval = (TextView)root.findViewById(R.id.txt_record_interval);
		//data count
		lab_count = (TextView)root.findViewById(R.id.lab_count);
		txt_count = (TextView)root.findViewById(R.id.txt_count);
		//data 1
		lab_data_1 = (TextView)root.findViewById(R.id.lab_data_1);
		txt_max_1 = (TextView)root.findViewById(R.id.txt_max_1);
		txt_min_1 = (TextView)root.findViewById(R.id.txt_min_1);
		txt_avg_1 = (TextView)root.findViewById(R.id.txt_avg_1);
		//data 2
		lab_data_2 = (TextView)root.findViewById(R.id.lab_data_2);
		txt_max_2 = (TextView)root.findViewById(R.id.txt_max_2);
		txt_min_2 = (TextView)root.findViewById(R.id.txt_min_2);
		txt_avg_2 = (TextView)root.findViewById(R.id.txt_avg_2);
		
		return root;
	}

	/**
	 * No null guard: a null dataPart throws a NullPointerException to the caller, which in
	 * ReportPanel.setData skips every later section.
	 */
	public void setData(ReportBean.MeasurePart dataPart){
		//start time
		txt_time_start.setText(dataPart.txt_time_start);
		//end time
		txt_time_end.setText(dataPart.txt_time_end);
		//record interval
		txt_record_interval.setText(dataPart.txt_record_interval);
		//data count
		txt_count.setText(dataPart.txt_count);
		//data 1
		txt_max_1.setText(dataPart.txt_max_1);
		txt_min_1.setText(dataPart.txt_min_1);
		txt_avg_1.setText(dataPart.txt_avg_1);
		//data 2
		txt_max_2.setText(dataPart.txt_max_2);
		txt_min_2.setText(dataPart.txt_min_2);
		txt_avg_2.setText(dataPart.txt_avg_2);
	}
	
	/**
	 * 设置标签文字
	 */
	public void setLabText(String start_time,String end_time,
			String record_interval,String count,
			String data_1,String data_2){
		//start time
		lab_time_start.setText(start_time);
		//end time
		lab_time_end.setText(end_time);
		//record interval
		lab_record_interval.setText(record_interval);
		//data count
		lab_count.setText(count);
		//data 1
		lab_data_1.setText(data_1);
		//data 2
		lab_data_2.setText(data_2);
		//没有第二组数据时隐藏
		if(TextUtils.isEmpty(data_2)){
			lay_data_2.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected boolean updateTheme() {
		// Returns false with no effect; label texts come from ReportPanel or setLabText.
		return false;
	}
}
