/*
 * Loads and saves a report as JSON through ReportTable on the io executor, splits its records into
 * DataPageView pages, and exports those pages with an info view to a PDF next to an Excel file.
 * Observers get results only through posted LiveData values. getReportInfo fills reportInfo, which
 * createDataPageView, createPdfAndExcel and saveChartBitmap then read. createDataPageView should
 * finish before export so that dataPageViewList holds the pages. loading and exporting are posted
 * true before their background job and false at its end.
 */
package com.mitezo.ut320i.vm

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
import com.mitezo.ut320i.AppUT320I
import com.mitezo.ut320i.model.ReportInfo
import com.mitezo.ut320i.utils.ConfigUT320I
import com.mitezo.ut320i.utils.ExcelCreator
import com.mitezo.ut320i.utils.FileUt320iUtils
import com.mitezo.ut320i.widget.DataPageView

import java.io.File

class ReportViewModel : BaseViewModel() {
    val saveResult = MutableLiveData<Boolean>()
    val reportInfo: MutableLiveData<ReportInfo> = MutableLiveData()
    val dataPageViewList = MutableLiveData<ArrayList<DataPageView>>()
    val loading = MutableLiveData<Boolean>()
    val exporting = MutableLiveData<Boolean>()

    /**
     * Serializes the whole report with Gson and stores it under its fileName, and saveResult
     * receives whatever saveFoldInfo returns.
     */
    fun saveReportInfo(reportInfo: ReportInfo) {
        AppExecutors.io.execute {
            saveResult.postValue(
                ReportTable(AppUT320I.context, FileUt320iUtils.getModuleDir(AppUT320I.context)).saveFoldInfo(
                    reportInfo.fileName,
                    Gson().toJson(reportInfo)
                )
            )
        }
    }

    /**
     * Reads the stored JSON for filePath and posts the parsed ReportInfo, so the value reaches
     * reportInfo later, not when this call returns.
     */
    fun getReportInfo(filePath: String) {
        AppExecutors.io.execute {
            val reportDir = FileUt320iUtils.getModuleDir(AppUT320I.context)
            val content = FileUtil.readFileContend(
                ReportTable(
                    AppUT320I.context,
                    reportDir
                ).getFilePath_info(filePath)
            )
            reportInfo.postValue(Gson().fromJson(content, ReportInfo::class.java))
        }
    }

    fun createDataPageView(context: Context) {
        val recordList = reportInfo.value?.recordList
        // Until a report with records has been loaded, nothing is built and loading is left
        // unchanged.
        if (recordList == null) return

        // A fresh list is built for the rebuilt pages, so observers never see a partly filled list.
        val list = ArrayList<DataPageView>()
        loading.postValue(true)
        AppExecutors.io.execute {
            var i = 0
            for (record in recordList) {
                // one page per 90 records
                if (i++ % ConfigUT320I.DATA_PAGE_COUNT == 0) {
                    val dataPageView = DataPageView(context).apply {
                        setData(
                            recordList.subList(
                                i - 1,
                                if (i - 1 + ConfigUT320I.DATA_PAGE_COUNT >= recordList.size) recordList.size else i - 1 + ConfigUT320I.DATA_PAGE_COUNT
                            ),
                            reportInfo.value!!
                        )
                    }
                    list.add(dataPageView)
                }
            }
            dataPageViewList.postValue(list)
            loading.postValue(false)
        }
    }

    fun createPdfAndExcel(context: Context, filePath: String, llInfo: View) {
        // If no pages have been built yet, an empty list is used, so the PDF is generated from
        // llInfo alone.
        val list = dataPageViewList.value ?: ArrayList()
        exporting.postValue(true)
        AppExecutors.io.execute {
            val reportTable = ReportTable(context, FileUt320iUtils.getModuleDir(context))
            val excelPath = reportTable.getFilePath_excel(filePath)
            val reportInfo = reportInfo.value!!
            ExcelCreator(context, reportInfo, excelPath).genExcel()

            val pdfPath = reportTable.getFilePath_pdf(filePath)
            val views = ArrayList<View>()
            // Views reach generatePdf in this order: llInfo first, then the data pages in page
            // order.
            views.add(llInfo)
            views.addAll(list)
            PdfUtils.generatePdf(views, pdfPath!!)
            exporting.postValue(false)
        }
    }

    fun saveChartBitmap(context: Context, fileName: String, view: View) {
        view.isDrawingCacheEnabled = true
        // The drawing cache is captured on the calling thread, and the background job then writes
        // that bitmap as a PNG.
        val bitmap = view.drawingCache
        AppExecutors.io.execute {
            val reportInfo = reportInfo.value ?: return@execute
            val remarkInfo = reportInfo.remarkInfo

            val reportTable =
                ReportTable(context, FileUt320iUtils.getModuleDir(context))
            val path = reportTable.getFilePath_chart(fileName)
            val f = File(path)
            BitmapUtil.saveBitmapAsPng(bitmap, f)

            // Keeps at most four paths with no duplicates, the chart last. [a,b,c,d] plus e gives
            // [b,c,d,e]; [a,b,e,c] gives [a,b,c,e].
            remarkInfo.photoFilePaths.remove(path)
            if (remarkInfo.photoFilePaths.size >= 4) {
                remarkInfo.photoFilePaths.removeAt(0)
            }
            remarkInfo.photoFilePaths.add(path)

            // Persists the updated photo list by saving the entire report again, which runs as
            // another io job and posts to saveResult.
            saveReportInfo(reportInfo)
        }
    }
}
