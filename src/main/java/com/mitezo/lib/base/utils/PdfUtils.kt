package com.mitezo.lib.base.utils

import android.graphics.pdf.PdfDocument
import android.view.View
import java.io.File
import java.io.FileOutputStream

object PdfUtils {
    /**
     * Writes the views to a PDF at outputFilePath, one page each, sized to the view as laid out (as
     * ReportUtil.generatePdf of the other modules). False when it could not be written.
     */
    fun generatePdf(views: List<View>, outputFilePath: String): Boolean {
        val document = PdfDocument()
        return try {
            views.forEachIndexed { i, view ->
                val pageInfo = PdfDocument.PageInfo.Builder(view.width, view.height, i + 1).create()
                val page = document.startPage(pageInfo)
                view.draw(page.canvas)
                document.finishPage(page)
            }
            val file = File(outputFilePath)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { document.writeTo(it) }
            true
        } catch (e: Exception) {
            LogUtils.e("PdfUtils", "generatePdf $outputFilePath", e)
            false
        } finally {
            document.close()
        }
    }
}
