/*
 * Top-level app settings: record, measure, report and panel parameter objects, each built on
 * construction, plus the isLandMode flag, language type and device-clock fields.
 */
package com.mitezo.tu381pv.bean;

public class ConfigBean {
    public RecordParam mRecordParam=new RecordParam();
    public MeasureParam mMeasureParam= new MeasureParam();
    public ReportParam mReportParam=new ReportParam();
    public PanelSetParam mPanelSetParam = new PanelSetParam();

    public boolean isLandMode=false;

    public int  langType;

    public long devTime_localCounter;//设备时间的时间源，本地计数器计数值

    public boolean devTime_followMark;//设备时间跟芯设备对应功能，是否有效 true 跟芯  false 不跟芯
    public long    deviceTime;//设备时间 单位：s

}
