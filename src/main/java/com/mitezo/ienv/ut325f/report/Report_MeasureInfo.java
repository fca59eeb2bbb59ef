/*
 * Fills the measurement report section: start and end time, record interval, sample count, and
 * max, min and average for four channels. initView inflates the layout and binds the views.
 * updateTheme writes localized captions for the heading and the time, interval and count rows.
 * setData copies the strings of a ReportBean.MeasurePart into the value views. setLabText can
 * replace the four row captions with text from the caller, and whichever of it and updateTheme
 * runs last decides what those captions show.
 */
package com.mitezo.ienv.ut325f.report;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.ienv.ut325f.R;
import com.mitezo.ienv.ut325f.bean.ReportBean;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.language.LangKey;
import com.mitezo.ienv.ut325f.language.LangUtil_ut325f;

public class Report_MeasureInfo extends BaseWidget {
    TextView txt_headLab;

    RelativeLayout lay_data_1;
    RelativeLayout lay_data_2;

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

    TextView lab_data_2;
    TextView txt_max_2;
    TextView txt_min_2;
    TextView txt_avg_2;

    TextView lab_data_3;
    TextView txt_max_3;
    TextView txt_min_3;
    TextView txt_avg_3;

    TextView lab_data_4;
    TextView txt_max_4;
    TextView txt_min_4;
    TextView txt_avg_4;

    /**
     * The captions are filled right after super returns, which requires the views to be bound by
     * then.
     */
    public Report_MeasureInfo(Context context, Activity activity) {
        super(context, activity);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout._325f_report_measureinfo, null);

        lay_data_1 =  view.findViewById(R.id.lay_data_1);
        lay_data_2 =  view.findViewById(R.id.lay_data_2);
        txt_headLab =  view.findViewById(R.id.txt_headLab);

        lab_time_start =  view.findViewById(R.id.lab_time_start);
        txt_time_start =  view.findViewById(R.id.txt_time_start);

        lab_time_end =  view.findViewById(R.id.lab_time_end);
        txt_time_end =  view.findViewById(R.id.txt_time_end);

        lab_record_interval =  view.findViewById(R.id.lab_record_interval);
        txt_record_interval =  view.findViewById(R.id.txt_record_interval);

        lab_count =  view.findViewById(R.id.lab_count);
        txt_count =  view.findViewById(R.id.txt_count);

        lab_data_1 =  view.findViewById(R.id.lab_data_1);
        txt_max_1 =  view.findViewById(R.id.txt_max_1);
        txt_min_1 =  view.findViewById(R.id.txt_min_1);
        txt_avg_1 =  view.findViewById(R.id.txt_avg_1);

        lab_data_2 =  view.findViewById(R.id.lab_data_2);
        txt_max_2 =  view.findViewById(R.id.txt_max_2);
        txt_min_2 =  view.findViewById(R.id.txt_min_2);
        txt_avg_2 =  view.findViewById(R.id.txt_avg_2);

        lab_data_3 =  view.findViewById(R.id.lab_data_3);
        txt_max_3 =  view.findViewById(R.id.txt_max_3);
        txt_min_3 =  view.findViewById(R.id.txt_min_3);
        txt_avg_3 =  view.findViewById(R.id.txt_avg_3);

        lab_data_4 =  view.findViewById(R.id.lab_data_4);
        txt_max_4 =  view.findViewById(R.id.txt_max_4);
        txt_min_4 =  view.findViewById(R.id.txt_min_4);
        txt_avg_4 =  view.findViewById(R.id.txt_avg_4);

        return view;
    }

    @Override
    protected boolean updateTheme() {

        // The language is read on each call, so a later call after a language change relabels the
        // captions. The per-channel values are left alone.
        int langType = ModuleConfig.get_langType(mContext);

        lab_time_start.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_startTime));

        lab_time_end.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_endTime));

        lab_record_interval.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_frequency));

        lab_count.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_count));

        txt_headLab.setText(LangUtil_ut325f.getInstance().getWordStrByType(mContext, langType, LangKey.Rep_measureData));

        return false;
    }

    /**
     * There is no try/catch here, unlike the device section, so a null bean throws a
     * NullPointerException to the caller. A null field in the bean shows as an empty view, because
     * TextView treats null text as empty.
     */
    public void setData(ReportBean.MeasurePart bean) {
        txt_time_start.setText(bean.txt_time_start);
        txt_time_end.setText(bean.txt_time_end);
        txt_record_interval.setText(bean.txt_record_interval);
        txt_count.setText(bean.txt_count);

        // Channel n's max, min and average go to the views ending in _n, read from the bean fields
        // ending in _tn.
        txt_max_1.setText(bean.txt_max_t1);
        txt_min_1.setText(bean.txt_min_t1);
        txt_avg_1.setText(bean.txt_avg_t1);

        txt_max_2.setText(bean.txt_max_t2);
        txt_min_2.setText(bean.txt_min_t2);
        txt_avg_2.setText(bean.txt_avg_t2);

        txt_max_3.setText(bean.txt_max_t3);
        txt_min_3.setText(bean.txt_min_t3);
        txt_avg_3.setText(bean.txt_avg_t3);

        txt_max_4.setText(bean.txt_max_t4);
        txt_min_4.setText(bean.txt_min_t4);
        txt_avg_4.setText(bean.txt_avg_t4);
    }


    /**
     * Overwrites the four row captions set by updateTheme. A later updateTheme call, such as one
     * after a language change, puts the localized words back, so custom captions have to be set
     * after it.
     */
    public void setLabText(String labTimeStart, String labTimeEnd, String labRecordInterval, String labCount) {
        lab_time_start.setText(labTimeStart);
        lab_time_end.setText(labTimeEnd);
        lab_record_interval.setText(labRecordInterval);
        lab_count.setText(labCount);
    }
}
