/*
 * Extends FolderInfo with a description string of measurement parameters and a preallocated
 * RecordParam.
 */
package com.mitezo.ienv.mini.bean;

import com.mitezo.folder.bean.FolderInfo;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;

public class ReportInfo extends FolderInfo {

    public String mMeasureParamString;//测试参数的描述字符串
    public RecordParam mRecordParam = new RecordParam();

}
