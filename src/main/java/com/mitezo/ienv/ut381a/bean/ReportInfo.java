/*
 * Extends FolderInfo with recording settings and measurement parameters, each created fresh per
 * instance.
 */
package com.mitezo.ienv.ut381a.bean;

import com.mitezo.folder.bean.FolderInfo;

public class ReportInfo extends FolderInfo{

	public RecordParam mRecordParam=new RecordParam();
	public MeasureParam mMeasureParam=new MeasureParam();
}
