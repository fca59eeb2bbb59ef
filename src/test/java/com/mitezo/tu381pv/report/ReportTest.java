/*
 * Exports a 60-point saved record from RecBrowserActy and checks ReportActy's output. The PDF file
 * starts with the %PDF- header that ShadowPdfDocument writes, and the Excel file, read with jxl,
 * holds the records' values. The Excel share button sends a single .xls stream through a chooser.
 */
package com.mitezo.tu381pv.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.MeterSession;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.ShadowPdfDocument;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.folder.RecBrowserActy;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the report of a record, as PDF and Excel, made and shared. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class ReportTest {

    @After
    public void forgetRoots() {
        MeterSession.forgetFileProviderRoots();
    }

    @Test
    public void theReportIsMadeAsPdfAndExcelAndShared() throws Exception {
        MeterSession.fresh();
        Activity host = MeterSession.host();
        FolderObj record = MeterSession.saveRecord(host, "UT381PV_20240501110000", 60, ReportInfo.T_local);
        ReportTable table = new ReportTable(host, FileUtil_App.getModuleDir(host));
        MainHelper.openReport(host, host, record);
        Activity browser = MeterSession.started(host, RecBrowserActy.class).get();
        MeterHarness.runFor(800);
        browser.findViewById(R.id.btn_export).performClick();
        ReportActy report = MeterSession.started(browser, ReportActy.class).get();

        // The Excel share button appearing, within 15000, is taken as the sign that both files are
        // written.
        assertTrue(MeterHarness.runUntil(() -> report.findViewById(R.id.btn_exp_excel) != null, 15000));
        byte[] head = new byte[5];
        try (java.io.FileInputStream in = new java.io.FileInputStream(table.getFilePath_pdf(record.name))) {
            // read must fill all five bytes in one call.
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, "US-ASCII"));
        Workbook book = Workbook.getWorkbook(new File(table.getFilePath_excel(record.name)));
        Sheet sheet = book.getSheet(0);
        int last = sheet.getRows() - 1; // the report's info, a title row, then one row a record
        // Column 1 of the last row holds the last record; 60 records fill rows last-59 to last, so
        // row last-59 holds the first.
        assertTrue(sheet.getCell(1, last).getContents().startsWith("1290"));
        assertTrue(sheet.getCell(1, last - 59).getContents().startsWith("700"));

        report.findViewById(R.id.btn_exp_excel).performClick();
        MeterHarness.runFor(300);
        Intent chooser = shadowOf(report).getNextStartedActivity();
        // The chooser wraps an ACTION_SEND that carries one stream Uri, not a list.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(stream.toString().endsWith(".xls"));
    }
}
