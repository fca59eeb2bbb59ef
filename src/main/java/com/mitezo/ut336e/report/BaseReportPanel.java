/*
 * Base for the report header widget: subclasses receive the loaded report info and its never-null
 * comment object through setData and fill their own views.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ReportInfo_Comment;

abstract public class BaseReportPanel extends BaseWidget {

    public BaseReportPanel(Context the, Activity acty) {
        super(the, acty);
    }

    abstract public void setData(ReportInfo mReportInfo, ReportInfo_Comment _comment);
}
