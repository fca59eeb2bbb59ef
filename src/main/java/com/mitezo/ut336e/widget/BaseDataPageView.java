/*
 * Abstract FrameLayout base for views that show PageDataBean data; the four constructors only
 * forward to FrameLayout, and each subclass decides how it takes a list of PageDataBean items and
 * a ReportInfo and what a refresh does.
 */
package com.mitezo.ut336e.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mitezo.ut336e.bean.PageDataBean;
import com.mitezo.ut336e.bean.ReportInfo;

import java.util.List;

public abstract class BaseDataPageView extends FrameLayout {

    public BaseDataPageView(Context context) {
        super(context);
    }

    public BaseDataPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDataPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseDataPageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void setData(List<PageDataBean> datas);

    public abstract void setReportInfo(ReportInfo reportInfo);

    /**
     * Kept apart from the two setters: nothing in this base class redraws after setData or
     * setReportInfo, so a subclass's refresh depends on this call or on its own setter code.
     */
    public abstract void notifyDataChange();
}
