package com.mitezo.ut337b.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.ReportInfo;

import java.util.List;

/**
 * Base of the first report page of each sampling mode (ReportView_*). setData keeps what the
 * subclasses' notifyDataChange reads: the record info, the record groups, the photos and the title.
 */
public abstract class BaseRepView extends BaseWidget {

	protected RecordInfo recInfo;
	protected List<RecordBean> beanList;
	protected List<RecordBeanGroup> beanGroupList;
	protected List<Bitmap> bitmapList;
	protected String repTypeName;

	public BaseRepView(Context context, Activity activity) {
		super(context, activity);
	}

	public void setRepTypeName(String name) {
		repTypeName = name;
	}

	public void setData(ReportInfo report, List<RecordBean> beanList, List<RecordBeanGroup> beanGroupList, List<Bitmap> bitmap) {
		this.recInfo = report.recInfo;
		this.beanList = beanList;
		this.beanGroupList = beanGroupList;
		this.bitmapList = bitmap;
	}
}
