/*
 * Describes one saved report by extending FolderInfo. It adds the start, end and duration times, a
 * chart file path, a device list and comment attachments. It also holds a local or remote type,
 * four chart line selections, and its own record, measure and report parameter objects.
 */
package com.mitezo.ut336p.bean;

import com.mitezo.folder.bean.FolderInfo;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo extends FolderInfo{
    public static int T_local = 0;
    public static int T_remote = 1;

    public long startTime;
    public long endTime;
    public long durationTime;
    public String filePath_chart;
    public List<DeviceInfo> deviceInfoList;
    public ReportInfo_Comment mReportInfo_Comment;
    public int reportType;//0 local  1 remote

    //四条虚线
    public int vLine_1;
    public int vLine_2;
    public int vLine_3;
    public int vLine_4;
    public RecordParam mRecordParam;
    public MeasureParam mMeasureParam;
    public ReportParam mReportParam;


    /**
     * Each of the four lines starts at ValueType.T_Null (-1), meaning no value is selected. The
     * device list and the three parameter objects are non-null after construction, while
     * mReportInfo_Comment, the paths and the times keep their defaults.
     */
    public ReportInfo(){
        super();
        vLine_1 = ValueType.T_Null;
        vLine_2 = ValueType.T_Null;
        vLine_3 = ValueType.T_Null;
        vLine_4 = ValueType.T_Null;

        mRecordParam = new RecordParam();
        mMeasureParam = new MeasureParam();
        mReportParam = new ReportParam();
        deviceInfoList = new ArrayList<>();
    }
}
