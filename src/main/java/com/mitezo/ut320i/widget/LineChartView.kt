/*
 * Plots temperature records as one line per temperature slot using MPAndroidChart, and reports
 * which record the user taps. The constructors inflate the binding and set up the axes, marker and
 * listeners once. setData then rebuilds the lines, keeps only the slot indexes the caller
 * selected, and fills recordMap. recordMap maps each point's x value back to its RecordBean for
 * OnSelectEntryListener. showIndicator separately fills up to six legend rows with device serial
 * numbers.
 */
package com.mitezo.ut320i.widget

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
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mitezo.lib.base.utils.DateUtils
import com.mitezo.lib.base.utils.LogUtils
import com.mitezo.lib.base.utils.UnitTempUtils
import com.mitezo.ut320i.databinding.Ut320iViewChartBinding
import com.mitezo.ut320i.model.DeviceInfo
import com.mitezo.ut320i.model.RecordBean

class LineChartView : FrameLayout {
    private lateinit var binding: Ut320iViewChartBinding
    private val tag = "ChartView"
    /**
     * Copy of the list last passed to setData, replaced wholesale on each call.
     */
    private val recordList = ArrayList<RecordBean>()

    /**
     * Keyed by the same value used as each Entry's x. If two records produce the same key, the
     * later one in the list wins.
     */
    private val recordMap = HashMap<Long, RecordBean>() // x轴值与RecordBean的对应关系
    /**
     * Null until setonSelectEntryListener is called, so taps are ignored until then.
     */
    private var listener: OnSelectEntryListener? = null
    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): this(context, attrs, defStyleAttr, 0)
    /**
     * Every shorter constructor delegates here, so init runs once per instance whichever
     * constructor layout inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        // attachToRoot true adds the layout as a child of this FrameLayout. binding must be
        // assigned before initChart reads lineChart.
        binding = Ut320iViewChartBinding.inflate(LayoutInflater.from(context), this, true)
        initChart()
    }

    private fun initChart() {
        // x轴
        binding.lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.lineChart.xAxis.setDrawLabels(true)
        binding.lineChart.xAxis.setDrawAxisLine(true)
        binding.lineChart.xAxis.setDrawGridLines(false)
        binding.lineChart.xAxis.textSize = 2f
        binding.lineChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Axis values come from DateUtils.timestampToHMS in setData. They are turned back
                // into a Long here before formatting as hours, minutes and seconds.
                return DateUtils.formatDate(value.toLong(), "HH:mm:ss")
            }
        }

        // y轴
        binding.lineChart.axisLeft.setLabelCount(5, true)
        binding.lineChart.axisLeft.textSize = 2f
        binding.lineChart.axisLeft.setDrawAxisLine(false)
        binding.lineChart.axisLeft.setDrawGridLines(true)
        binding.lineChart.axisLeft.setDrawZeroLine(false)
        binding.lineChart.axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Grid lines are drawn as 10-pixel dashes with 10-pixel gaps, starting at phase 0.
        binding.lineChart.axisLeft.enableGridDashedLine(10f, 10f, 0f)
        binding.lineChart.axisLeft.gridColor = Color.parseColor("#CCCCCC")
        binding.lineChart.axisLeft.gridLineWidth = 1f

        binding.lineChart.description.isEnabled = false
        binding.lineChart.legend.isEnabled = false
        binding.lineChart.axisRight.isEnabled = false
        // 设置手指拖动时出现十字准星
        binding.lineChart.isHighlightPerDragEnabled = true
        // 设置可拖动
        binding.lineChart.isDragEnabled = true
        // 设置图表空数据文字
        binding.lineChart.setNoDataText("")

        // 设置marker视图
        val marker = TimeMarkerView(binding.lineChart.context)
        marker.chartView = binding.lineChart
        binding.lineChart.marker = marker

        // 监听 线条/点 点击
        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                // The Entry's float x is truncated to Long and looked up in recordMap. If no
                // record matches, the listener receives null.
                listener?.onSelect(recordMap[e.x.toLong()])
            }

            override fun onNothingSelected() {

            }
        })

        binding.lineChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                LogUtils.d(tag, "onChartGestureStart")
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                LogUtils.d(tag, "onChartGestureEnd")
                // 手势结束时取消高亮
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

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
                LogUtils.d(tag, "onChartFling")
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
                LogUtils.d(tag, "onChartScale")
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                LogUtils.d(tag, "onChartTranslate")
            }
        }

    }

    /**
     * list holds the records, selectList holds the slot indexes to draw, and unit is the target
     * unit passed to smartTransfer from unit 0. Example: three records with four temps each and
     * selectList [0, 2] build four lines of three points each. Only two datasets are added,
     * coloured colorList[0] and colorList[2].
     */
    fun setData(list: List<RecordBean>, selectList: List<Int>, unit: Int) {
        recordList.clear()
        recordList.addAll(list)

        // 解析为线条
        val polylineList = ArrayList<ArrayList<Entry>>()
        // 线条数量，取接收温度位数量
        val size = if (recordList.isNotEmpty()) recordList[0].temps.size else 0
        // The number of lines comes from the first record. An empty list gives zero lines and an
        // empty LineData, which clears the chart.
        for (i in 0 until size) {
            val polylineData = ArrayList<Entry>() // 线条上的数据（点）
            for (l in recordList) {
                // 单位转换，缺失的温度按0处理
                val temp = l.temps[i].let {
                    // A null reading is plotted as 0, converted from unit 0 to the requested unit.
                    UnitTempUtils.smartTransfer(it ?: 0f, 0, unit)
                }
                // x uses the same timestampToHMS value that is stored as the recordMap key. This
                // lets a selected Entry find its record.
                polylineData.add(Entry(DateUtils.timestampToHMS(l.timestamp).toFloat(), temp))
            }
            polylineList.add(polylineData)
        }
        // Cleared before refilling so that records from an earlier call cannot be returned for a
        // tap.
        recordMap.clear()
        // 为RecordBean添加x轴与map对应关系，以便获取RecordBean
        recordList.forEach {
            val key = DateUtils.timestampToHMS(it.timestamp)
            recordMap[key] = it
        }
        val data = LineData()
        polylineList.forEachIndexed { index, list ->
            // 是否选中到显示列表中
            if (selectList.contains(index)) {
                val dataSet = com.github.mikephil.charting.data.LineDataSet(list, "")
                dataSet.setDrawValues(false)
                dataSet.color = colorList[index]
                dataSet.setCircleColor(colorList[index])
                dataSet.setDrawCircles(false)
                data.addDataSet(dataSet)
            }
        }
        binding.lineChart.data = data
        // Assigning data alone does not redraw the chart; invalidate triggers the redraw.
        binding.lineChart.invalidate()
    }


    /**
     * Makes the legend visible and fills row N from list entry N-1. Rows 2–6 appear only when
     * their entry exists, and entries past index 5 are ignored. Rows shown by an earlier call stay
     * visible, and row 1 keeps its old text if the list is empty.
     */
    fun showIndicator(list: List<DeviceInfo>) {
        binding.llDesc.visibility = VISIBLE
        list.forEachIndexed { index, it ->
            if (index == 0) {
                binding.tv1.text = it.deviceSn
            }
            if (index == 1) {
                binding.view2.visibility = VISIBLE
                binding.tv2.visibility = VISIBLE
                binding.tv2.text = it.deviceSn
            }

            if (index == 2) {
                binding.view3.visibility = VISIBLE
                binding.tv3.visibility = VISIBLE
                binding.tv3.text = it.deviceSn
            }

            if (index == 3) {
                binding.view4.visibility = VISIBLE
                binding.tv4.visibility = VISIBLE
                binding.tv4.text = it.deviceSn
            }

            if (index == 4) {
                binding.view5.visibility = VISIBLE
                binding.tv5.visibility = VISIBLE
                binding.tv5.text = it.deviceSn
            }

            if (index == 5) {
                binding.view6.visibility = VISIBLE
                binding.tv6.visibility = VISIBLE
                binding.tv6.text = it.deviceSn
            }
        }
    }

    /**
     * Six colours indexed by temperature slot in setData.
     */
    private val colorList: List<Int> = listOf(
        Color.parseColor("#FF6B00"),
        Color.parseColor("#56BF70"),
        Color.parseColor("#F2CC0C"),
        Color.parseColor("#3565F2"),
        Color.parseColor("#BF925A"),
        Color.parseColor("#0082B2"),
    )

    interface OnSelectEntryListener {

        // Receives the record for the tapped point, or null when its x value has no entry in
        // recordMap.
        fun onSelect(bean: RecordBean?)
    }

    /**
     * Replaces any previously set listener; only one is held at a time.
     */
    fun setonSelectEntryListener(listener: OnSelectEntryListener) {
        this.listener = listener
    }
}
