/*
 * Text fields for a report, grouped into title, company, device and measurement parts, plus paths
 * to a chart, a video and photos, and a free comment. Each part is an inner class whose instance
 * is created with the bean, so the four part references are never null on a new object. Every
 * string inside them starts null. The parts are inner classes, not static ones, so each part
 * belongs to one ReportBean instance.
 */
package com.mitezo.ienv.ut325f.bean;

import java.util.ArrayList;
import java.util.List;

public class ReportBean
{
    public TitlePart mTitlePart = new TitlePart();
    public CompanyPart mCompanyPart = new CompanyPart();
    public DevicePart mDevicePart = new DevicePart();
    public MeasurePart mMeasurePart = new MeasurePart();

    public String filePath_chart;
    public String filePath_Video;
    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public List<String> filePaths_photo = new ArrayList<>();
    public String textComment;

    //标题--------------------------------------------------------------|-
    public class TitlePart
    {
        public String txt_title;
    }
    //标题--------------------------------------------------------------|-

    //公司信息----------------------------------------------------------|-
    public class CompanyPart
    {
        public String txt_userName;
        public String txt_companyName;
    }
    //公司信息----------------------------------------------------------|-

    //设备信息----------------------------------------------------------|-
    public class DevicePart
    {
        public String txt_deviceName;
        public String txt_pyodType;
        public String txt_pyodExt;
        /**
         * One max and one min alarm text for each channel, t1 to t4.
         */
        public String txt_alarm_max_t1;
        public String txt_alarm_max_t2;
        public String txt_alarm_max_t3;
        public String txt_alarm_max_t4;
        public String txt_alarm_min_t1;
        public String txt_alarm_min_t2;
        public String txt_alarm_min_t3;
        public String txt_alarm_min_t4;
    }
    //设备信息----------------------------------------------------------|-

    //测量信息----------------------------------------------------------|-
    public class MeasurePart
    {
        public String txt_time_start;
        public String txt_time_end;
        public String txt_count;
        public String txt_record_interval;

        /**
         * Max, min and average text for each of the four channels.
         */
        public String txt_max_t1;
        public String txt_max_t2;
        public String txt_max_t3;
        public String txt_max_t4;

        public String txt_min_t1;
        public String txt_min_t2;
        public String txt_min_t3;
        public String txt_min_t4;

        public String txt_avg_t1;
        public String txt_avg_t2;
        public String txt_avg_t3;
        public String txt_avg_t4;
    }
    //测量信息----------------------------------------------------------|-
}
