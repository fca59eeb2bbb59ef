/*
 * Extends FolderInfo with a report type that starts at T_local, plus default record and measure
 * settings.
 */
package com.mitezo.ienv.ut325f.bean;

import com.mitezo.folder.bean.FolderInfo;

// 报告信息
public class ReportInfo extends FolderInfo
{
    public static int T_local = 0;
    public static int T_remote = 1;

    public int reportType = T_local;
    public RecordParam mRecordParam = new RecordParam();
    public MeasureParam mMeasureParam = new MeasureParam();
}
