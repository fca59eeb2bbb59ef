/*
 * Supplies the MPAndroidChart marker for the vacuum chart. For a highlighted entry it looks up the
 * matching RecordBean in the owning chart view's record map by the entry's x value. It then fills
 * in the record's time, vacuum, ambient and water temperatures, with the chart view supplying the
 * unit suffixes. The offset centres the marker horizontally over the point and raises it above it.
 */
package com.mitezo.ut336e.home_336v;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mitezo.ut336e.R;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.UnitType_Vacuum;
import com.mitezo.ut336e.util.DateUtils_336V;
import com.mitezo.ut336e.util.UnitTempUtils_336V;

public class TimeMarkerView extends MarkerView {
    private final LineChartView_336V lineChartView;
    private TextView tvTime;
    private TextView tvVacuo;
    private TextView tvTamb;
    private TextView tvTh2o;
    public TimeMarkerView(Context context, LineChartView_336V lineChartView) {
        super(context, R.layout.ut336e_marker_time_336v);
        this.lineChartView = lineChartView;
        initViews();
    }

    private void initViews(){
        tvTime = findViewById(R.id.tv_time);
        tvVacuo = findViewById(R.id.tv_vacuo);
        tvTamb = findViewById(R.id.tv_tamb);
        tvTh2o = findViewById(R.id.tv_th2o);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);

        // The lookup key is the entry's x truncated to long; when no record matches, the text
        // views keep whatever they showed before.
        RecordBean recordBean = lineChartView.getRecordMap().get((long) e.getX());
        if(recordBean!=null){
            tvTime.setText(DateUtils_336V.formatDate(recordBean.createTime, "MM/dd HH:mm:ss"));

            // The unit only chooses the suffix string; the number is printed as stored in the
            // record.
            tvVacuo.setText(getVacuoStr(recordBean.vacuoPa, lineChartView.getVacuoUnit(), true));
            tvTamb.setText(getTempStr(recordBean.tamb, lineChartView.getTempUnit(), true));
            tvTh2o.setText(getTempStr(recordBean.th2o, lineChartView.getTempUnit(), true));
        }
    }

    @Override
    public MPPointF getOffset() {
        // −width/2 centres the marker on the point, and −2×height lifts it clear; e.g. a 40 px
        // tall marker sits 80 px above the point.
        return MPPointF.getInstance(-(getWidth() / 2f), -getHeight()*2f);
    }

    private String getVacuoStr(float VacuoPa, int unit, boolean isWithUnit) {
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", VacuoPa) + (isWithUnit ? UnitType_Vacuum.getUnitStr(unit) : "");
    }

    private String getTempStr(float tempCs, int unit, boolean isWithUnit) {
        return String.format("%.1f", tempCs) + (isWithUnit ? UnitTempUtils_336V.getUnitStr(unit) : "");
    }
}
