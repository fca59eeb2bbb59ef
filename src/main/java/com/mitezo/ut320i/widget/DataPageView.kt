/*
 * Lays out a report's temperature records as numbered table rows across up to three pages inside a
 * FrameLayout. setData stores the records and report info, undoes what the previous call built,
 * picks rows per page from the device count, turns each record into a DataPageBean and hands each
 * page's list to setDataPage, which inflates one row view per bean. A header column and a per-row
 * temperature column are shown for each device beyond the first, up to six. Readings whose alarm
 * status is 2 are drawn in red. getTemp and getAlarmStatus cover records with fewer readings than
 * columns.
 */
package com.mitezo.ut320i.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.mitezo.lib.base.R
import com.mitezo.lib.base.utils.ext.getColor
import com.mitezo.lib.base.utils.ext.getIndexStr
import com.mitezo.ut320i.databinding.Ut320iItemDataPageBinding
import com.mitezo.ut320i.databinding.Ut320iViewDataPageBinding
import com.mitezo.ut320i.model.DataPageBean
import com.mitezo.ut320i.model.RecordBean
import com.mitezo.ut320i.model.ReportInfo

class DataPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: Ut320iViewDataPageBinding
    private var info : ReportInfo? = null
    private val data = arrayListOf<RecordBean>()
    /**
     * Every row view added by setDataPage, kept so the next setData call can detach them from
     * their page layouts.
     */
    private val pageRows = arrayListOf<View>()
    /**
     * Visibility of the optional pages and device header views as inflated; setData restores these
     * first, so a call with fewer devices does not keep columns or pages shown by an earlier call.
     */
    private lateinit var defaultVisibility: Map<View, Int>

    init {
        init()
    }

    private fun init() {
        val view = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout is already a child of this view and needs
        // no addView.
        binding = Ut320iViewDataPageBinding.inflate(view, this, true)
        // Captured once, right after inflation, so the map holds the layout's own starting values
        // rather than any state set later by setData.
        defaultVisibility = listOf<View>(
            binding.llData2, binding.llData3, binding.tvSn12, binding.tvSn22, binding.view22,
            binding.view2, binding.tvSn13, binding.view3, binding.tvSn14, binding.view4,
            binding.tvSn15, binding.view5, binding.tvSn16, binding.view6
        ).associateWith { it.visibility }
    }

    /**
     * May be called repeatedly; each call replaces all rows and header state from the previous
     * one. An empty deviceList still clears everything, then leaves the pages with no rows.
     */
    fun setData(data: List<RecordBean>, info: ReportInfo) {
        this.data.clear()
        this.data.addAll(data)
        this.info = info
        pageRows.forEach { (it.parent as? LinearLayout)?.removeView(it) }
        pageRows.clear()
        defaultVisibility.forEach { (v, vis) -> v.visibility = vis }
        // The early return must come after the reset and before deviceList[0] is read, which would
        // fail on an empty list.
        if (info.deviceList.isEmpty()) return
        val sn = info.deviceList[0]
        val unit = info.unit
        val deviceNum = info.deviceList.size
        // Rows per page depend on the number of devices; every page holds the same number of rows
        val page1Num : Int
        val page2Num : Int
        val page3list = arrayListOf<DataPageBean>()
        val page2List = arrayListOf<DataPageBean>()
        val page1List = arrayListOf<DataPageBean>()
        // Example with one device and 75 records: 30 rows on page 1, 30 on page 2, 15 on page 3,
        // and both optional pages keep their default visibility; with 50 records only page 3 is
        // hidden.
        if(deviceNum == 1){
            page1Num = 30
            page2Num = 30
            if(data.size<=60){
                binding.llData3.visibility = View.GONE
            }
            if(data.size<=30){
                binding.llData2.visibility = View.GONE

            }
        }else if(deviceNum == 2){
            page1Num = 45
            page2Num = 45
            binding.llData3.visibility = View.GONE
            if(data.size<=45){
                binding.llData2.visibility = View.GONE
            }
        }else if (deviceNum>2){
            page1Num = 90
            page2Num = 90
            binding.llData3.visibility = View.GONE
            binding.llData2.visibility = View.GONE
        }else{
            page1Num = 30
            page2Num = 30
        }
        // One device shows its serial alone; the block below relabels pages 1 and 2 as
        // index-serial pairs when there are several.
        binding.tvSn11.text = sn.deviceSn
        binding.tvSn21.text = sn.deviceSn
        binding.tvSn31.text = sn.deviceSn
        // Page 3 is hidden whenever there is more than one device, so only its first header is
        // ever set.
        if (deviceNum > 1) {
            binding.tvSn11.text = getIndexStr(0) + "-" + info.deviceList[0].deviceSn
            binding.tvSn21.text = getIndexStr(0) + "-" + info.deviceList[0].deviceSn
            binding.tvSn12.visibility = View.VISIBLE
            binding.tvSn22.visibility = View.VISIBLE
            binding.view22.visibility = View.VISIBLE
            binding.view2.visibility = View.VISIBLE
            binding.tvSn12.text = getIndexStr(1) + "-" + info.deviceList[1].deviceSn
            binding.tvSn22.text = getIndexStr(1) + "-" + info.deviceList[1].deviceSn
        }
        // Headers for devices 3 to 6 exist only on page 1, since pages 2 and 3 are hidden once
        // there are more than two devices.
        if (deviceNum > 2) {
            binding.tvSn13.visibility = View.VISIBLE
            binding.view3.visibility = View.VISIBLE
            binding.tvSn13.text = getIndexStr(2) + "-" + info.deviceList[2].deviceSn
        }
        if (deviceNum > 3) {
            binding.tvSn14.visibility = View.VISIBLE
            binding.view4.visibility = View.VISIBLE
            binding.tvSn14.text = getIndexStr(3) + "-" + info.deviceList[3].deviceSn
        }
        if (deviceNum > 4) {
            binding.tvSn15.visibility = View.VISIBLE
            binding.view5.visibility = View.VISIBLE
            binding.tvSn15.text = getIndexStr(4) + "-" + info.deviceList[4].deviceSn
        }
        if (deviceNum > 5) {
            binding.tvSn16.visibility = View.VISIBLE
            binding.view6.visibility = View.VISIBLE
            binding.tvSn16.text = getIndexStr(5) + "-" + info.deviceList[5].deviceSn
        }
        // number is the 1-based row label; number-1 is the record's index used for the page
        // bounds. With 30 rows per page, record 31 (index 30) starts page 2 and record 61 starts
        // page 3.
        var number = 0
        for (item in data) {
            number++
            if (number-1 < page1Num) {
                // Every bean gets six temperature and six alarm slots whatever the device count;
                // missing slots become null or 0, and setDataPage hides the columns past
                // deviceNum.
                val bean = DataPageBean(
                    number, item.timestampStr,
                    item.getTempStr(getTemp(item.temps, 0), unit, true),
                    item.getTempStr(getTemp(item.temps, 1), unit, true),
                    item.getTempStr(getTemp(item.temps, 2), unit, true),
                    item.getTempStr(getTemp(item.temps, 3), unit, true),
                    item.getTempStr(getTemp(item.temps, 4), unit, true),
                    item.getTempStr(getTemp(item.temps, 5), unit, true),
                    getAlarmStatus(item.alarmPassList, 0),
                    getAlarmStatus(item.alarmPassList, 1),
                    getAlarmStatus(item.alarmPassList, 2),
                    getAlarmStatus(item.alarmPassList, 3),
                    getAlarmStatus(item.alarmPassList, 4),
                    getAlarmStatus(item.alarmPassList, 5)
                )
                page1List.add(bean)
            }
            if (number-1 >= page1Num && number-1 < page2Num+page1Num) {
                val bean = DataPageBean(
                    number, item.timestampStr,
                    item.getTempStr(getTemp(item.temps, 0), unit, true),
                    item.getTempStr(getTemp(item.temps, 1), unit, true),
                    item.getTempStr(getTemp(item.temps, 2), unit, true),
                    item.getTempStr(getTemp(item.temps, 3), unit, true),
                    item.getTempStr(getTemp(item.temps, 4), unit, true),
                    item.getTempStr(getTemp(item.temps, 5), unit, true),
                    getAlarmStatus(item.alarmPassList, 0),
                    getAlarmStatus(item.alarmPassList, 1),
                    getAlarmStatus(item.alarmPassList, 2),
                    getAlarmStatus(item.alarmPassList, 3),
                    getAlarmStatus(item.alarmPassList, 4),
                    getAlarmStatus(item.alarmPassList, 5)
                )
                page2List.add(bean)
            }
            // No upper bound: every record after the first two pages goes to the third list.
            if (number-1 >= page2Num+page1Num) {
                val bean = DataPageBean(
                    number, item.timestampStr,
                    item.getTempStr(getTemp(item.temps, 0), unit, true),
                    item.getTempStr(getTemp(item.temps, 1), unit, true),
                    item.getTempStr(getTemp(item.temps, 2), unit, true),
                    item.getTempStr(getTemp(item.temps, 3), unit, true),
                    item.getTempStr(getTemp(item.temps, 4), unit, true),
                    item.getTempStr(getTemp(item.temps, 5), unit, true),
                    getAlarmStatus(item.alarmPassList, 0),
                    getAlarmStatus(item.alarmPassList, 1),
                    getAlarmStatus(item.alarmPassList, 2),
                    getAlarmStatus(item.alarmPassList, 3),
                    getAlarmStatus(item.alarmPassList, 4),
                    getAlarmStatus(item.alarmPassList, 5)
                )
                page3list.add(bean)
            }

        }
        // Runs after info is assigned, because setDataPage reads the device count from info to
        // decide which columns to show.
        setDataPage(binding.llData1,page1List)
        setDataPage(binding.llData2,page2List)
        setDataPage(binding.llData3,page3list)


    }

    /**
     * Appends one inflated row per bean to the given page layout, fills its number, time and six
     * temperature texts, and registers the row in pageRows for removal on the next setData.
     */
    private fun setDataPage(ll: LinearLayout, list: MutableList<DataPageBean>) {
        for (item in list) {
            // Inflated without a parent, then added to ll explicitly.
            val pageItemBinding = Ut320iItemDataPageBinding.inflate(LayoutInflater.from(context), null, false)
            ll.addView(pageItemBinding.root)
            pageRows.add(pageItemBinding.root)
            pageItemBinding.tvNumber.text = item.number.toString()
            pageItemBinding.tvTime.text = item.time
            pageItemBinding.tvTemp1.text = item.temp1
            pageItemBinding.tvTemp2.text = item.temp2
            pageItemBinding.tvTemp3.text = item.temp3
            pageItemBinding.tvTemp4.text = item.temp4
            pageItemBinding.tvTemp5.text = item.temp5
            pageItemBinding.tvTemp6.text = item.temp6
            // A null info counts as zero devices, so no extra columns are shown.
            val deviceNum: Int = info?.deviceList?.size ?: 0
            // Columns are only ever switched to VISIBLE here; each row is freshly inflated, so it
            // starts from the layout's defaults and needs no reset.
            if (deviceNum > 1) {
                pageItemBinding.view2.visibility = View.VISIBLE
                pageItemBinding.tvTemp2.visibility = View.VISIBLE
            }
            if (deviceNum > 2) {
                pageItemBinding.view3.visibility = View.VISIBLE
                pageItemBinding.tvTemp3.visibility = View.VISIBLE
            }
            if (deviceNum > 3) {
                pageItemBinding.view4.visibility = View.VISIBLE
                pageItemBinding.tvTemp4.visibility = View.VISIBLE
            }
            if (deviceNum > 4) {
                pageItemBinding.view5.visibility = View.VISIBLE
                pageItemBinding.tvTemp5.visibility = View.VISIBLE
            }
            if (deviceNum > 5) {
                pageItemBinding.view6.visibility = View.VISIBLE
                pageItemBinding.tvTemp6.visibility = View.VISIBLE
            }
            // Only status 2 changes the colour; any other value keeps the layout's text colour.
            if (item.temp1AlarmStatus == 2){
                pageItemBinding.tvTemp1.setTextColor(getColor(R.color.base_color_red))
            }
            if (item.temp2AlarmStatus == 2){
                pageItemBinding.tvTemp2.setTextColor(getColor(R.color.base_color_red))
            }
            if (item.temp3AlarmStatus == 2){
                pageItemBinding.tvTemp3.setTextColor(getColor(R.color.base_color_red))
            }
            if (item.temp4AlarmStatus == 2){
                pageItemBinding.tvTemp4.setTextColor(getColor(R.color.base_color_red))
            }
            if (item.temp5AlarmStatus == 2){
                pageItemBinding.tvTemp5.setTextColor(getColor(R.color.base_color_red))
            }
            if (item.temp6AlarmStatus == 2){
                pageItemBinding.tvTemp6.setTextColor(getColor(R.color.base_color_red))
            }
        }
    }

    /**
     * Returns null when the record has fewer readings than the index, e.g. two readings and index
     * 3; a present element may itself be null.
     */
    private fun getTemp(list: List<Float?>, index: Int): Float? {
        return if (list.size > index) list[index] else null
    }

    /**
     * Returns 0 when the record has no alarm entry at the index, so that column never turns red.
     */
    private fun getAlarmStatus(list: List<Int>, index: Int): Int {
        return if (list.size > index) list[index] else 0
    }

}
