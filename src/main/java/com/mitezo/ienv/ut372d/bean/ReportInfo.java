/*
 * Folder entry that also carries its recording and measurement settings, both created non-null.
 */
package com.mitezo.ienv.ut372d.bean;

import com.mitezo.folder.bean.FolderInfo;

public class ReportInfo extends FolderInfo{
	public RecordParam mRecordParam=new RecordParam();
	public MeasureParam mMeasureParam=new MeasureParam();
}
