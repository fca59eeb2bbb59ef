/*
 * Abstract report data-page widget that holds the report info, the page's rows, and the plate mode
 * and pressure types its subclasses pass to header and row views. Subclasses read `data.size()` in
 * `notifyDataChange`, so `setData` must be called before it.
 */
package com.mitezo.ut336p.report;

import android.app.Activity;
import android.content.Context;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ut336p.bean.PageDataBean;
import com.mitezo.ut336p.bean.PressureType;
import com.mitezo.ut336p.bean.ReportInfo;

import java.util.List;

public abstract class DataPageView_Base extends BaseWidget {

    public DataPageView_Base(Context context, Activity activity) {
        super(context, activity);
    }

    public ReportInfo mReportInfo;

    int plateMode;
    int pressType_left = PressureType.T_Low;
    int pressType_right = PressureType.T_Height;
    int pressType_single = PressureType.T_Low;

    /**
     * Only `plateMode` and the single-plate pressure type change here; the left and right types
     * keep their field defaults of low and high.
     */
    public void setPlateMode(int plateMode, int pressType_single) {
        this.plateMode = plateMode;
        this.pressType_single = pressType_single;
    }

    public abstract void setReportInfo(ReportInfo mReportInfo);

    public List<PageDataBean> data;

    public abstract void setData(List<PageDataBean> data);

    public abstract void notifyDataChange();

}
