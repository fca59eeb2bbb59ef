/*
 * Loads, saves and exports a test report, publishing each outcome through LiveData that the screen
 * observes. getReportInfo reads the stored JSON and posts reportInfo. createDataPageView splits
 * its records into page views, so it needs that value to have arrived first. createPdfAndExcel in
 * turn uses those pages and the same info. saveChartBitmap writes a chart image, adds its path to
 * the report's remark photos and saves the report again through saveReportInfo. All file work runs
 * on the io executor, so results come back with postValue rather than as return values.
 */
package com.mitezo.ut336v.vm

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mitezo.common.util.BitmapUtil
import com.mitezo.common.util.FileUtil
import com.mitezo.folder.ReportTable
import com.mitezo.lib.base.base.BaseViewModel
import com.mitezo.lib.base.utils.AppExecutors
import com.mitezo.lib.base.utils.PdfUtils
import com.mitezo.ut336v.AppUT330V
import com.mitezo.ut336v.model.ReportInfo
import com.mitezo.ut336v.utils.ConfigUT336V
import com.mitezo.ut336v.utils.ExcelCreator
import com.mitezo.ut336v.utils.FileUt336vUtils
import com.mitezo.ut336v.widget.DataPageView
import java.io.File

class ReportViewModel : BaseViewModel() {
    /**
     * Receives the boolean returned by saveFoldInfo for each save, including the saves that
     * saveChartBitmap triggers.
     */
    val saveResult = MutableLiveData<Boolean>()
    val reportInfo = MutableLiveData<ReportInfo>()
    val dataPageViewList = MutableLiveData<ArrayList<DataPageView>>()
    val loading = MutableLiveData<Boolean>()
    val exporting = MutableLiveData<Boolean>()
    val topEnable = MutableLiveData<Boolean>()

    /**
     * Serializes the whole ReportInfo to JSON with Gson and stores it under reportInfo.fileName,
     * so a later save with the same name writes to the same entry.
     */
    fun saveReportInfo(reportInfo: ReportInfo){
        AppExecutors.io.execute {
            val baseFolder = FileUt336vUtils.getModuleDir(AppUT330V.context)
            val result = ReportTable(AppUT330V.context, baseFolder)
                .saveFoldInfo(reportInfo.fileName, Gson().toJson(reportInfo))
            saveResult.postValue(result)
        }
    }

    /**
     * Resolves the info file for filePath through ReportTable, reads its text and parses it with
     * Gson; observers get the parsed object on reportInfo.
     */
    fun getReportInfo(filePath:String){
        AppExecutors.io.execute {
            val baseFolder =FileUt336vUtils.getModuleDir(AppUT330V.context)
            val baseInfo = FileUtil.readFileContend(
                ReportTable(AppUT330V.context, baseFolder).getFilePath_info(filePath)
            )
            val info = Gson().fromJson<ReportInfo>(baseInfo, ReportInfo::class.java)
            reportInfo.postValue(info)
        }
    }

    /**
     * Does nothing when no report has been posted yet or its recordList is null, so the loading
     * flag is not raised in that case.
     */
    fun createDataPageView(context: Context){
        reportInfo.value?.recordList?.let {
            // A fresh list is built for the rebuilt pages, so observers never see a partly filled list.
            val viewList = arrayListOf<DataPageView>()
            loading.postValue(true)
            AppExecutors.io.execute {
                var index = 0
                // One page view per 30 records
                for (record in it){
                    // A page starts only at indices that are multiples of DATA_PAGE_COUNT; e.g.
                    // with a count of 30 and 65 records, pages start at 0, 30 and 60.
                    if (index % ConfigUT336V.DATA_PAGE_COUNT == 0) {
                        val dataPage = DataPageView(context)
                        // Clamps the end to the list size so subList never overruns; in the
                        // 65-record example the last page takes indices 60 to 64, five records.
                        val lastIndex = if (index + ConfigUT336V.DATA_PAGE_COUNT >= it.size) it.size else index + ConfigUT336V.DATA_PAGE_COUNT
                        // The info is read again at this point on the background thread and given
                        // to every page, which uses it for units.
                        dataPage.setData(it.subList(index, lastIndex), reportInfo.value!!)
                        viewList.add(dataPage)
                    }
                    index++
                }
                dataPageViewList.postValue(viewList)
                loading.postValue(false)
            }
        }

    }

    /**
     * llInfo is the first PDF page, followed by the data pages in their built order; the exporting
     * flag stays true until both files are written.
     */
    fun createPdfAndExcel(context: Context, filePath: String, llInfo: View){
        val pdfViews = arrayListOf<View>(llInfo)
        // If no pages have been built yet, the PDF holds only llInfo.
        pdfViews.addAll(dataPageViewList.value ?: arrayListOf())
        exporting.postValue(true)
        AppExecutors.io.execute {
            val baseFolder =FileUt336vUtils.getModuleDir(context)
            val table = ReportTable(context, baseFolder)
            val excelUri = table.getFilePath_excel(filePath)
            // The Excel file is written from reportInfo.value before the PDF is generated, and
            // that value must be non-null.
            val excelCreate = ExcelCreator(context, reportInfo.value!!, excelUri)
            excelCreate.genExcel()
            val pdfPath = table.getFilePath_pdf(filePath)
            PdfUtils.generatePdf(pdfViews, pdfPath!!)
            exporting.postValue(false)
        }
    }

    fun saveChartBitmap(context: Context, fileName: String,
                        view: View) {
        // The bitmap is taken from the drawing cache on the calling thread; only the file write is
        // moved to the io executor.
        view.isDrawingCacheEnabled = true
        val dotBitmap = view.drawingCache
        AppExecutors.io.execute {
            // Leaves without writing anything when no report is loaded.
            val info = reportInfo.value ?: return@execute
            val remarkInfo = info.remarkInfo
            val baseFolder = FileUt336vUtils.getModuleDir(context)
            val filePath = ReportTable(context, baseFolder).getFilePath_chart(fileName)
            BitmapUtil.saveBitmapAsPng(dotBitmap, File(filePath))
            // The chart path is removed first; if four photo paths are still held, the oldest is
            // dropped. The chart path is then re-added, so it appears once and is always last.
            remarkInfo.photoFilePaths.remove(filePath)
            if (remarkInfo.photoFilePaths.size >= 4) {
                remarkInfo.photoFilePaths.removeAt(0)
            }
            remarkInfo.photoFilePaths.add(filePath)
            // Persists the updated photo list through another io task, whose outcome arrives on
            // saveResult.
            saveReportInfo(info)
        }
    }
}
