/*
 * Collects one report's content in three groups: template parts (title, company, device,
 * measurement), user input (comment, video path, photo paths) and the generated chart path. Every
 * value is text, so numbers must be formatted before they are stored.
 */
package com.mitezo.ienv.ut372d.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportBean {
	//模板自带的
	public TitlePart mTitlePart=new TitlePart();
	public CompanyPart mCompanyPart=new CompanyPart();
	public DevicePart mDevicePart=new DevicePart();
	public MeasurePart mMeasurePart=new MeasurePart();
	
	//模板用户填写的
	public String textComment;
	public String filePath_Video;
	public List<String>filePaths_photo=new ArrayList<String>();
		
	//模板自动产生的
	public String filePath_chart;
	
	
	/**
	 * The part classes are inner, not static, so each needs an enclosing ReportBean; the fields
	 * above create one of each.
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
		public String txt_alarm_min_1;
		public String txt_alarm_max_1;
		public String txt_alarm_min_2;
		public String txt_alarm_max_2;
	}
	public class MeasurePart{
		public String txt_time_start;
		public String txt_time_end;
		public String txt_record_interval;
		public String txt_data_1;//显示模式
		public String txt_data_2;//显示模式
		public String txt_min_1;
		public String txt_max_1;
		public String txt_avg_1;
		public String txt_min_2;
		public String txt_max_2;
		public String txt_avg_2;
		public String txt_count;
	}

	
	
}
