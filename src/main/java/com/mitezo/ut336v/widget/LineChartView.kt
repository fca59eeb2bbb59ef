/*
 * Plots a list of recorded readings as up to three line series on one chart: vacuum against the
 * left axis and two temperatures against the right axis. setData stores the records and units,
 * then updateLineData converts each record into chart entries whose X value is the record's
 * time-of-day value. The same X key is written into recordMap, so a tapped or dragged point can be
 * turned back into its record for the listener. Each checkbox toggle rebuilds every series from
 * the stored list, which means the record list is the shared state that all redraws read from.
 */
package com.mitezo.ut336v.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mitezo.lib.base.R
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.lib.base.utils.UnitVacuoUtils
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.ut336v.databinding.Ut336vViewChartBinding
import com.mitezo.ut336v.model.RecordBean
import com.mitezo.ut336v.utils.ConfigUT336V

/**
 * 曲线图View
 */
class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tag = "ChartView"

    private lateinit var binding: Ut336vViewChartBinding

    /**
     * Holds the last list given to setData, so checkbox toggles can redraw without the caller
     * passing the data again.
     */
    private val recordList = ArrayList<RecordBean>()
    /**
     * Keyed by the same timestampToHMS value that becomes each entry's X, so the selection
     * callback can find the record for a point; records that share a key overwrite earlier ones,
     * and only the last one is kept.
     */
    val recordMap = hashMapOf<Long, RecordBean>()

    /**
     * Index 0 is used for vacuum, 1 for tamb and 2 for th2o in updateLineData, so the order here
     * sets each series' colour.
     */
    private val colorList = listOf(
        Color.parseColor("#FF6B00"), // 橙色
        Color.parseColor("#56BF70"), // 绿色
        Color.parseColor("#3565F2")  // 蓝色
    )

    /**
     * Both unit fields are overwritten by setData and passed to the smartTransfer and getUnitStr
     * calls in updateLineData.
     */
    var vacuoUnit = 1
    var tempUnit = 0

    private var listener: OnLineChartListener? = null

    init {
        init()
    }

    private fun init() {
        binding = Ut336vViewChartBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        initChart()
        initListener()
    }

    private fun initView() {
        // Shows the configured units before any data arrives; updateLineData replaces these labels
        // with the units from setData.
        binding.tvVacuoUnit.text = UnitVacuoUtils.getUnitStr(ConfigUT336V.vacuoUnit)
        binding.tvTempUnit.text = UnitTempUtils.getUnitStr(ConfigUT336V.tempUnit)

        // The switch stays disabled until updateLineData has run with a non-empty record list.
        binding.btnSwitch.isEnabled = false
    }

    private fun initChart() {
        // X轴
        binding.lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM // 底部
        binding.lineChart.xAxis.setDrawLabels(true) // 绘制标签
        binding.lineChart.xAxis.setDrawAxisLine(true) // 绘制轴线
        binding.lineChart.xAxis.setDrawGridLines(false) // 与Y轴平行的线
        binding.lineChart.xAxis.textSize = 2f
        // Axis values are the time-of-day numbers built in updateLineData, so labels are formatted
        // straight from the X value.
        binding.lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return DateUtils.formatDate(value.toLong(), "HH:mm:ss")
            }
        }

        // Y轴
        binding.lineChart.axisLeft.setLabelCount(5, true) // 左侧标签数量
        binding.lineChart.axisLeft.textColor = getColor(R.color.base_color_text_gray)
        binding.lineChart.axisLeft.setDrawAxisLine(false) // 不绘制轴线
        binding.lineChart.axisLeft.setDrawGridLines(true) // 与X轴平行的虚线
        binding.lineChart.axisLeft.setDrawZeroLine(false) // 0参考线
        binding.lineChart.axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART // 左侧标签在图的外侧

        // Y轴虚线设置
        binding.lineChart.axisLeft.enableGridDashedLine(10f, 10f, 0f)
        binding.lineChart.axisLeft.gridColor = Color.parseColor("#CCCCCC")
        binding.lineChart.axisLeft.gridLineWidth = 1f

        // The right axis is turned on because the tamb and th2o series depend on it, while vacuum
        // uses the left axis.
        binding.lineChart.axisRight.isEnabled = true
        binding.lineChart.axisRight.textColor = getColor(R.color.base_color_text_gray)
        binding.lineChart.axisRight.setDrawGridLines(false)

        binding.lineChart.description.isEnabled = false
        binding.lineChart.legend.isEnabled = false

        // 拖动时高亮选中点
        binding.lineChart.setHighlightPerDragEnabled(true)
        // 启用拖动
        binding.lineChart.isDragEnabled = true
        // 无数据时不显示提示文字
        binding.lineChart.setNoDataText("")

        // 添加时间标记视图
        val timeMarkerView = TimeMarkerView(binding.lineChart.context, this)
        // The marker is given the chart so it can position itself, and it also receives this view
        // in its constructor.
        timeMarkerView.setChartView(binding.lineChart)
        binding.lineChart.marker = timeMarkerView

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                // The point's X is turned back into the Long key used when recordMap was filled;
                // if nothing matches, the listener gets null.
                listener?.onSelect(recordMap[e.x.toLong()])
            }
            override fun onNothingSelected() {}
        })
        binding.lineChart.setOnChartGestureListener(object : OnChartGestureListener {

            override fun onChartGestureStart(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                LogUtils.d(tag, "onChartGestureStart")
            }

            override fun onChartGestureEnd(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
                LogUtils.d(tag, "onChartGestureEnd")
                // Clears the highlight when a drag or other gesture ends, so the point selected
                // while dragging does not stay marked.
                binding.lineChart.highlightValue(null)
            }

            override fun onChartLongPressed(me: MotionEvent?) {
                LogUtils.d(tag, "onChartLongPressed")
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
                LogUtils.d(tag, "onChartDoubleTapped")
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
                LogUtils.d(tag, "onChartSingleTapped")
            }

            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
                LogUtils.d(tag, "onChartFling")
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                LogUtils.d(tag, "onChartScale")
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                LogUtils.d(tag, "onChartTranslate")
            }
        })
    }

    private fun initListener() {
        // Each box is checked before its listener is attached, so setting the first state does not
        // trigger updateLineData during construction.
        binding.cbVacuo.isChecked = true
        binding.cbVacuo.setOnCheckedChangeListener { _, isChecked ->
            binding.ivVacuo.setImageResource(if (isChecked) R.mipmap.base_ic_vacuo_sel else R.mipmap.base_ic_vacuo_dis)
            // Any toggle rebuilds all series from recordList, so only the checked series are sent
            // to the chart.
            updateLineData()
        }
        binding.cbTamb.isChecked = true
        binding.cbTamb.setOnCheckedChangeListener { _, isChecked ->
            binding.ivTamb.setImageResource(if (isChecked) R.mipmap.base_ic_tamb_sel else R.mipmap.base_ic_tamb_dis)
            updateLineData()
        }
        binding.cbTh2o.isChecked = true
        binding.cbTh2o.setOnCheckedChangeListener { _, isChecked ->
            binding.ivTh2o.setImageResource(if (isChecked) R.mipmap.base_ic_th2o_sel else R.mipmap.base_ic_th2o_dis)
            updateLineData()
        }
        binding.btnSwitch.setOnClickListener {
            listener?.onSwitch()
        }
    }

    /**
     * The units are stored before the rebuild so the new data is converted and labelled with them;
     * recordMap is cleared here so keys from an older list do not linger.
     */
    fun setData(list: List<RecordBean>, tempUnit: Int, vacuoUnit: Int) {
        this.tempUnit = tempUnit
        this.vacuoUnit = vacuoUnit

        this.recordList.clear()
        this.recordList.addAll(list)
        recordMap.clear()
        // With an empty list, the chart gets empty data sets and the switch button keeps its
        // current enabled state.
        updateLineData()
    }

    /** 更新曲线图数据 **/
    private fun updateLineData() {
        // All three entry lists are always filled, even for unchecked series, because recordMap
        // must cover every record no matter which series are shown.
        val vacuoEntries = ArrayList<Entry>()
        val tambEntries = ArrayList<Entry>()
        val th2oEntries = ArrayList<Entry>()

        recordList.forEach {
            // X轴为时分秒
            val xValue = DateUtils.timestampToHMS(it.timestamp).toFloat()
            // Vacuum values and temperature values are converted with different utilities, using
            // the vacuoUnit and tempUnit last set by setData.
            vacuoEntries.add(Entry(xValue, UnitVacuoUtils.smartTransfer(it.vacuo, 1, vacuoUnit)))
            tambEntries.add(Entry(xValue, UnitTempUtils.smartTransfer(it.tamb, 0, tempUnit)))
            th2oEntries.add(Entry(xValue, UnitTempUtils.smartTransfer(it.th2o, 0, tempUnit)))
            recordMap[DateUtils.timestampToHMS(it.timestamp)] = it
        }

        val lineData = LineData()
        // The current checkbox states decide which data sets are added; an unchecked series is
        // left out of the chart.
        val showUpVacuo = binding.cbVacuo.isChecked
        val showDownTamb = binding.cbTamb.isChecked
        val showDownTh2o = binding.cbTh2o.isChecked
        if (showUpVacuo) {
            // Labels are empty because the legend is disabled in initChart.
            val vacuoSet = LineDataSet(vacuoEntries, "")
            vacuoSet.axisDependency = YAxis.AxisDependency.LEFT
            vacuoSet.setDrawValues(false)
            vacuoSet.color = colorList[0]
            vacuoSet.setCircleColor(colorList[0])
            // Circles are turned off, so only the line is drawn; the circle colour only matters if
            // circles are turned back on.
            vacuoSet.setDrawCircles(false)
            lineData.addDataSet(vacuoSet)
        }
        if (showDownTamb) {
            val tambSet = LineDataSet(tambEntries, "")
            tambSet.axisDependency = YAxis.AxisDependency.RIGHT
            tambSet.setDrawValues(false)
            tambSet.color = colorList[1]
            tambSet.setCircleColor(colorList[1])
            tambSet.setDrawCircles(false)
            lineData.addDataSet(tambSet)
        }
        if (showDownTh2o) {
            val th2oSet = LineDataSet(th2oEntries, "")
            th2oSet.axisDependency = YAxis.AxisDependency.RIGHT
            th2oSet.setDrawValues(false)
            th2oSet.color = colorList[2]
            th2oSet.setCircleColor(colorList[2])
            th2oSet.setDrawCircles(false)
            lineData.addDataSet(th2oSet)
        }

        // Assigning new data and then calling invalidate is what makes the chart redraw with the
        // rebuilt series.
        binding.lineChart.data = lineData
        binding.lineChart.invalidate()

        binding.tvVacuoUnit.text = UnitVacuoUtils.getUnitStr(vacuoUnit)
        binding.tvTempUnit.text = UnitTempUtils.getUnitStr(tempUnit)

        // The switch is only enabled here and only when there is data; nothing in this method
        // disables it again.
        if (recordList.isNotEmpty()) {
            if (!binding.btnSwitch.isEnabled) {
                binding.btnSwitch.isEnabled = true
            }
        }
    }

    /**
     * The series titles and the switch button are shown in opposite states: titles shown means the
     * switch is hidden.
     */
    fun showIconDesc(isShow: Boolean) {
        binding.tvVacuoTitle.visibility = if (isShow) VISIBLE else GONE
        binding.tvTambTitle.visibility = if (isShow) VISIBLE else GONE
        binding.tvTh2oTitle.visibility = if (isShow) VISIBLE else GONE

        binding.btnSwitch.visibility = if (isShow) GONE else VISIBLE
    }

    fun setSwitchIcon(resId: Int) {
        binding.btnSwitch.setImageResource(resId)
    }

    fun setOnLineChartListener(listener: OnLineChartListener) {
        this.listener = listener
    }

    /**
     * onSelect receives the record under the selected point, or null when recordMap has no entry
     * for its X; onSwitch fires on each click of the switch button.
     */
    interface OnLineChartListener {
        fun onSelect(bean: RecordBean?)
        fun onSwitch()
    }
}
