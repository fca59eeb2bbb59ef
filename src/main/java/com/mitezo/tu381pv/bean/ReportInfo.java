/*
 * Extends a folder entry with what one report needs: chart path, local or remote type, its own
 * record, measure and report parameter objects, notes, linked devices, chart line visibility and
 * time span.
 */
package com.mitezo.tu381pv.bean;

import com.mitezo.folder.bean.FolderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告信息
 *
 */
public class ReportInfo extends FolderInfo {

    public String filePath_chart;//图表文件路径

    public static int T_local = 0;//本地报告
    public static int T_remote=1;//远程查看的报告

    /**
     * New reports default to local (0).
     */
    public int reportType =T_local;//报告类型

    public RecordParam mRecordParam = new RecordParam();//记录的相关参数

    public MeasureParam mMeasureParam = new MeasureParam();//测量的相关参数

    public ReportParam mReportParam = new ReportParam();//报告的相关参数

    /**
     * Unlike the parameter fields above, this one starts null.
     */
    public ReportInfo_Comment mReportInfo_Comment;//报告的备注信息

    public List<DeviceInfo> deviceInfoList = new ArrayList<>();//关联的设备信息列表


    /**
     * Five visibility flags, all false at first; an index above 4 throws.
     */
    public boolean[] chartLineStatusArr=new boolean[5]; //chart线条是否显示

    //时间类
    public long endTime;//报告结束时间(时间戳ms)
    public long startTime;//报告开始时间(时间戳ms)
    public long durationTime;//持续时间 (单位：ms)
}
