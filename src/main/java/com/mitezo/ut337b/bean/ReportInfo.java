/*
 * Extends the folder info type with a report's times, its record summary, a chart file path and
 * whether the report is local or remote.
 */
package com.mitezo.ut337b.bean;

import com.mitezo.folder.bean.FolderInfo;

public class ReportInfo extends FolderInfo{
    public long durationTime;
    public long endTime;
    public long startTime;
    public RecordInfo recInfo;

    public String filePath_chart;
    public int reportType; //本地报告/远端报告

    public static int T_local = 0;
    public static int T_remote = T_local + 1;
}
