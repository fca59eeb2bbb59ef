/*
 * Collects a report's text in four parts, each created along with the bean, plus photo paths,
 * chart and video file paths and a text comment.
 */
package com.mitezo.ienv.ut381a.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportBean {

	public TitlePart mTitlePart=new TitlePart();
	public CompanyPart mCompanyPart=new CompanyPart();
	public DevicePart mDevicePart=new DevicePart();
	public MeasurePart mMeasurePart=new MeasurePart();
	/**
	 * Starts empty rather than null, so callers can add paths straight away.
	 */
	public List<String> filePaths_photo=new ArrayList<String>();
	public String filePath_chart;
	public String filePath_Video;
	public String textComment;
	
	
	/**
	 * The parts are non-static inner classes, so building one outside this bean needs an existing
	 * ReportBean, as in bean.new TitlePart().
	 */
	public class TitlePart{
		public String txt_title;
	}
	
	public class CompanyPart{
		public String txt_userName;
		public String txt_companyName;
	}
	
	public class DevicePart{
		public String txt_deviceName;
		public String txt_alarm_max_t1;
		public String txt_alarm_min_t1;
	}
	
	public class MeasurePart{
		public String txt_record_interval;
		public String txt_count;
		public String txt_time_start;
		public String txt_time_end;
		
		public String txt_avg_t1;
		public String txt_min_t1;
		public String txt_max_t1;
	}
	
	
	
}
