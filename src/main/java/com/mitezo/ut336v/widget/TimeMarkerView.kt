/*
 * Fills a chart marker popup for the touched point: the charting library calls refreshContent with
 * the highlighted entry, its x value looks up a record in the chart view's recordMap, and that
 * record's time, vacuum and two temperatures are shown in the view's current units.
 */
package com.mitezo.ut336v.widget

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.ext.getTempStr
import com.mitezo.lib.base.utils.ext.getVacuoStr
import com.mitezo.ut336v.R

class TimeMarkerView(context: Context, val lineChartView: LineChartView) : MarkerView(context, R.layout.ut336v_view_marker_time) {

    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    private val tvVacuo: TextView by lazy { findViewById(R.id.tv_vacuo) }
    private val tvTamb: TextView by lazy { findViewById(R.id.tv_tamb) }
    private val tvTh2o: TextView by lazy { findViewById(R.id.tv_th2o) }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        // The float x is truncated to Long, so it must match a record key exactly; with no match
        // the labels keep their previous text.
        val bean = lineChartView.recordMap[e.x.toLong()]
        if (bean != null) {
            tvTime.text = DateUtils.formatDate(bean.timestamp, "MM/dd HH:mm:ss")
            tvVacuo.text = bean.vacuo.getVacuoStr(lineChartView.vacuoUnit, true)
            tvTamb.text = bean.tamb.getTempStr(lineChartView.tempUnit, true)
            tvTh2o.text = bean.th2o.getTempStr(lineChartView.tempUnit, true)
        }
    }

    /**
     * Centres the popup horizontally and lifts it by twice its height, so a 200x50 marker gets
     * offset (-100, -100).
     */
    override fun getOffset() = MPPointF(-(width / 2f), (-height * 2f))
}
