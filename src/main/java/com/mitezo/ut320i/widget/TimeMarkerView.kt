/*
 * A chart marker that shows the highlighted entry's x value as an HH:mm:ss time, centred
 * horizontally on the point.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.ut320i.R

class TimeMarkerView(context: Context) : MarkerView(context, R.layout.ut320i_view_marker_time) {

    private val tvTime: TextView by lazy {
        findViewById<TextView>(R.id.tv_time)
    }
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        // The x value is truncated to a Long before formatting, so any fractional part is dropped.
        tvTime.text = DateUtils.formatDate(e.x.toLong(), "HH:mm:ss")

    }

    /**
     * Shifting left by half the width centres the marker over the point, and the zero y offset
     * puts its top edge at the point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2.0f), 0.0f)
    }
}
