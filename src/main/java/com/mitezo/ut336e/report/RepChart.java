/*
 * Shows the chart section of a report: a localized title above four chart views. updateChart reads
 * the report's data file on the io executor, then posts back to the main executor. There each
 * chart gets a low/high value-type pair and the same loaded list, so file access stays off the
 * thread that touches the views.
 */
package com.mitezo.ut336e.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitezo.common.widget.BaseWidget;
import com.mitezo.folder.ReportTable;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.ValueType;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.language.LangKey;
import com.mitezo.ut336e.language.LangUtil_ut336e;
import com.mitezo.ut336e.util.AppExecutors;
import com.mitezo.ut336e.util.FileUtil_App;
import com.mitezo.ut336e.widget.ReportChartItemView;

import java.util.LinkedList;

public class RepChart extends BaseWidget {
    private TextView txt_title;
    private ReportChartItemView chart1;
    private ReportChartItemView chart2;
    private ReportChartItemView chart3;
    private ReportChartItemView chart4;

    public RepChart(Context context, Activity activity) {
        super(context, activity);
        // updateTheme writes to txt_title, so it must run only after initView has bound the views.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.ut336e_rep_chartinfo, null);
        txt_title = view.findViewById(R.id.txt_title);
        chart1 = view.findViewById(R.id.chart_1);
        chart2 = view.findViewById(R.id.chart_2);
        chart3 = view.findViewById(R.id.chart_3);
        chart4 = view.findViewById(R.id.chart_4);
        return view;
    }

    @Override
    protected boolean updateTheme() {
        int langtype = ModuleConfig.getConfigBean(mContext).langType;
        String str_chart_title = LangUtil_ut336e.getInstance().getWordStrByType(mContext, langtype, LangKey.Home_chart);
        txt_title.setText(str_chart_title);
        return false;
    }

    /**
     * report must be non-null and carry a fileName. It is first read inside the background task,
     * so a null report fails there and not in the caller. The data path is resolved through a
     * ReportTable rooted at the module directory.
     */
    public void updateChart(ReportInfo report) {
        AppExecutors.io.execute(() -> {
            ReportTable table = new ReportTable(mContext, FileUtil_App.getModuleDir(mContext));
            String filePath = table.getFilePath_datas(report.fileName);
            LinkedList datas_min = ReportUtil.loadData(filePath);
            AppExecutors.main.post(() -> {
                // Each chart takes one low/high pair and reads from the same datas_min list, so
                // the four views differ only in these value types. The types are set on every
                // chart before any setData call.
                chart1.setValueType(ValueType.T_Low_press, ValueType.T_Height_press);
                chart2.setValueType(ValueType.T_Low_evaHot, ValueType.T_Height_evaHot);
                chart3.setValueType(ValueType.T_Low_hot, ValueType.T_Height_hot);
                chart4.setValueType(ValueType.T_Low_exceedHot, ValueType.T_Height_exceedHot);
                chart1.setData(datas_min);
                chart2.setData(datas_min);
                chart3.setData(datas_min);
                chart4.setData(datas_min);
            });
        });

    }
}
