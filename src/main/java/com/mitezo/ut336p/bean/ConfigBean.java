/*
 * Holds the app-wide settings: the record, measure, report and panel parameter groups, plus the
 * language code and device time values.
 */
package com.mitezo.ut336p.bean;

public class ConfigBean {
    public RecordParam mRecordParam;
    public MeasureParam mMeasureParam;
    public ReportParam mReportParam;
    public long devTime_localCounter;//ms
    public boolean devTime_followMark;
    public PanelSetParam mPanelSetParam;
    public int langType;
    public long deviceTime;
    /**
     * Creates each parameter group here so callers can read and write their fields without null
     * checks. The scalar fields keep the Java defaults of 0 and false.
     */
    public ConfigBean() {
        mRecordParam = new RecordParam();
        mMeasureParam = new MeasureParam();
        mReportParam = new ReportParam();
        mPanelSetParam = new PanelSetParam();
    }


}
