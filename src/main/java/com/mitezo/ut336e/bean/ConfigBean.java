/*
 * Groups record, measure, report and panel settings in one object, each created with its own
 * defaults, alongside language and device-time values.
 */
package com.mitezo.ut336e.bean;

public class ConfigBean {

    public RecordParam mRecordParam = new RecordParam();

    public MeasureParam mMeasureParam = new MeasureParam();
    public ReportParam mReportParam = new ReportParam();
    /**
     * 面板设置
     */
    public PanelSetParam mPanelSetParam = new PanelSetParam();


    //------
    public int langType;//系统语言
    public long deviceTime;//--- 绝对时间
    public long devTime_localCounter; //深拷贝传值 localCounter
    public boolean devTime_followMark; // 深拷贝传值 followMark
}
