/*
 * Measurement block of a report page. initView binds the label and value views, updateTheme writes
 * the localised labels, and setData copies the ready-made strings of a MeasurePart into the value
 * views. The texts are built by ReportUtil.genReportBean, so this class does no formatting of its
 * own.
 */
package com.mitezo.ienv.ut381a.report;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut381a.R;
import com.mitezo.ienv.ut381a.bean.ReportBean;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.language.LangKey;
import com.mitezo.ienv.ut381a.language.LangUtil_ut381a;

public class Report_MeasureInfo extends BaseWidget {

    RelativeLayout lay_data_1;

    TextView txt_head;

    TextView lab_time_start;
    TextView txt_time_start;

    TextView lab_time_end;
    TextView txt_time_end;

    TextView lab_record_interval;
    TextView txt_record_interval;

    TextView lab_count;
    TextView txt_count;


    TextView lab_data_1;
    TextView txt_max_1;
    TextView txt_min_1;
    TextView txt_avg_1;


    public Report_MeasureInfo(Context context, Activity activity) {
        super(context, activity);

        // Fills the labels at once, so the views must already be bound.
        updateTheme();
    }

    @Override
    protected View initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout._381a_report_measureinfo, null);
        lay_data_1 = (RelativeLayout) mView.findViewById(R.id.lay_data_1);
        // The head view is looked up by the id txt_headLab, the same id name the device-info
        // layout uses.
        txt_head = (TextView) mView.findViewById(R.id.txt_headLab);
        lab_time_start = (TextView) mView.findViewById(R.id.lab_time_start);
        txt_time_start = (TextView) mView.findViewById(R.id.txt_time_start);
        lab_time_end = (TextView) mView.findViewById(R.id.lab_time_end);
        txt_time_end = (TextView) mView.findViewById(R.id.txt_time_end);
        lab_record_interval = (TextView) mView.findViewById(R.id.lab_record_interval);
        txt_record_interval = (TextView) mView.findViewById(R.id.txt_record_interval);
        lab_count = (TextView) mView.findViewById(R.id.lab_count);
        txt_count = (TextView) mView.findViewById(R.id.txt_count);
        lab_data_1 = (TextView) mView.findViewById(R.id.lab_data_1);
        txt_max_1 = (TextView) mView.findViewById(R.id.txt_max_1);
        txt_min_1 = (TextView) mView.findViewById(R.id.txt_min_1);
        txt_avg_1 = (TextView) mView.findViewById(R.id.txt_avg_1);
        return mView;
    }

    @Override
    protected boolean updateTheme() {

        // Only the four row labels are set; txt_head and lab_data_1 keep whatever the layout gives
        // them.
        int languageType = ModuleConfig.get_langType(mContext);

        lab_time_start.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_startTime));
        lab_time_end.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_endTime));
        lab_record_interval.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_frequency));
        lab_count.setText(LangUtil_ut381a.getInstance().getWordStrByType(mContext, languageType, LangKey.Rep_count));

        return false;
    }


    public void setData(ReportBean.MeasurePart mMeasurePart) {

        // There is no try/catch here: a null part throws to the caller, where ReportPanel.setData
        // catches it and skips the sections after it.
        txt_time_start.setText(mMeasurePart.txt_time_start);
        txt_time_end.setText(mMeasurePart.txt_time_end);
        txt_record_interval.setText(mMeasurePart.txt_record_interval);
        txt_count.setText(mMeasurePart.txt_count);

        // These strings already hold the prefix, value and unit, for example "MAX " followed by
        // the formatted value and the unit name.
        txt_max_1.setText(mMeasurePart.txt_max_t1);
        txt_min_1.setText(mMeasurePart.txt_min_t1);
        txt_avg_1.setText(mMeasurePart.txt_avg_t1);

    }


}
