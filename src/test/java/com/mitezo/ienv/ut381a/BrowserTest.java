/*
 * Opens one saved record of five readings in the record browser and checks the whole path from
 * there. Opening it must write a PDF and an Excel file, fill the summary labels and the
 * max/min/avg labels, and let the export button hand the Excel file to a share chooser. The files
 * and the max label are polled, not read at once, because the browser fills them in after it
 * opens.
 */
package com.mitezo.ienv.ut381a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mitezo.common.util.WrittenXls;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut381a.folder.RecordBrowserActy;
import com.mitezo.stubs.ble.MeterHarness;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: a saved record opens with its summary, table and chart; its PDF and Excel are made and shared. */
public class BrowserTest extends Ut381aTestBase {

    @Test
    public void recordOpensMakesPdfAndExcelAndShares() throws Exception {
        FolderObj obj = saveRecord(5); // 500, 510 ... 540 lx
        File pdf = new File(table().getFilePath_pdf(obj.name));
        File xls = new File(table().getFilePath_excel(obj.name));
        RecordBrowserActy acty = open(RecordBrowserActy.class, folderIntent(RecordBrowserActy.class, obj));
        View root = acty.getWindow().getDecorView();
        // Five readings must give six rows in the sheet, and the PDF must be non-empty before any
        // content is checked.
        assertTrue(MeterHarness.runUntil(() -> pdf.length() > 0 && WrittenXls.rows(xls) == 6, 8000));
        assertEquals("5", txt(root, R.id.txt_count));
        assertEquals("UT381A", txt(root, R.id.txt_deviceName));
        assertEquals("LX", txt(root, R.id.txt_unit));
        assertEquals("0.5 sec", txt(root, R.id.txt_frequency));
        // With readings 500 to 540 in steps of 10, the maximum is 540, the minimum is 500 and the
        // average is (500 + 540) / 2 = 520.
        assertTrue(MeterHarness.runUntil(() -> txt(root, R.id.txt_kv_max_t1).equals("MAX:540.0LX"), 2000));
        assertEquals("MIN:500.0LX", txt(root, R.id.txt_kv_min_t1));
        assertEquals("AVG:520.0LX", txt(root, R.id.txt_kv_avg_t1));
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        // In the jxl call getCell(column, row), cell (2, 5) is the third column of the last of the
        // six rows, which holds the last reading, 540.
        assertEquals("540.0", WrittenXls.read(xls).getSheet(0).getCell(2, 5).getContents());

        text(root, "Exp").performClick();
        assertTrue(MeterHarness.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 8000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Excel
        // The chooser wraps the real send intent under EXTRA_INTENT, so the stream is read from
        // that inner intent and only its file-name ending is compared with the Excel file.
        Intent chooser = shadowOf(acty).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertTrue(stream.toString().endsWith(xls.getName()));
    }
}
