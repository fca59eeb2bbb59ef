/*
 * Collects report content as groups of text fields (title, user and company, device and alarm
 * limits, measurement statistics). It also holds a comment and paths for a chart, a video and any
 * number of photos.
 */
package com.mitezo.ienv.mini.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportBean_Mini {
    // 文字部分
    public TitlePart mTitlePart = new TitlePart();
    /**
     * The part classes are inner, non-static classes, so each part is created through an outer
     * instance; all four are allocated along with it.
     */
    public class TitlePart {
        public String txt_title;//报告标题
    }
    public CompanyPart mCompanyPart = new CompanyPart();
    public class CompanyPart {
        public String txt_userName;//用户信息
        public String txt_companyName;//用户信息
    }
    public DevicePart mDevicePart = new DevicePart();
    public class DevicePart {
        public String txt_deviceName;//设备信息 型号，sn
        public String txt_alarm_max_1;//max 1
        public String txt_alarm_min_1;//min 1
        public String txt_alarm_max_2;//max 2
        public String txt_alarm_min_2;//min 2
    }

    public MeasurePart mMeasurePart = new MeasurePart();
    public class MeasurePart {
        public String txt_avg_1;
        public String txt_avg_2;
        public String txt_data_1;
        public String txt_data_2;
        public String txt_max_1;
        public String txt_max_2;
        public String txt_min_1;
        public String txt_min_2;
        public String txt_count;
        public String txt_time_start;
        public String txt_time_end;
        public String txt_record_interval;
    }

    /**
     * These strings start null, while filePaths_photo starts as an empty list.
     */
    public String textComment;//评论文字，可有可无？
    public String filePath_chart;//图表
    public String filePath_Video;//视频
    public List<String> filePaths_photo = new ArrayList<>();//可以多张照片，不固定

}
