/*
 * Drives FileListActy's panel callbacks directly through its private MyListener to rename, mark,
 * delete and share saved records. It checks each result through a separate ReportTable on the same
 * module directory. Sharing goes through ReportActy, which writes a real PDF under
 * ShadowPdfDocument. The second test checks that MainHelper.getReportPath_Pdf, blocked on another
 * thread, returns null once a report with no points closes without a PDF.
 */
package com.mitezo.tu381pv.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.mitezo.folder.ReportTable;
import com.mitezo.folder.ReportTableHelper;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.folder.view.FolderMainPanel;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.ShadowPdfDocument;
import com.mitezo.tu381pv.MeterSession;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.report.ReportActy;
import com.mitezo.tu381pv.util.FileUtil_App;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 3: the record list renames, marks, deletes and shares its records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class FileListTest {

    /**
     * Runs after each test, passed or failed, so a failed assertion does not skip it.
     */
    @After
    public void forgetRoots() {
        MeterSession.forgetFileProviderRoots();
    }

    @Test
    public void recordsAreRenamedMarkedDeletedAndShared() {
        MeterSession.fresh();
        Activity host = MeterSession.host();
        MeterSession.saveRecord(host, "UT381PV_20240101120000", 12, ReportInfo.T_local);
        MeterSession.saveRecord(host, "UT381PV_20240102120000", 8, ReportInfo.T_local);
        FileListActy acty = Robolectric.buildActivity(FileListActy.class).setup().get();
        MeterHarness.runFor(800);
        // The listener is private, so reflection fetches it, and the test calls its handlers the
        // way the panel's buttons would.
        FolderMainPanel.MyListener list = ReflectionHelpers.getField(acty.mFolderMainPanel, "mMyListener");
        // A second table on the same directory reads what the activity wrote.
        ReportTable table = new ReportTable(acty, FileUtil_App.getModuleDir(acty));

        list.onRenameClick(Collections.singletonList(table.getFolderObj("UT381PV_20240101120000")));
        // The rename box is looked up inside lay_show, where the rename panel appears.
        EditText input = acty.findViewById(com.mitezo.folder.R.id.lay_show).findViewById(com.mitezo.folder.R.id.etx_input);
        input.setText("east array");
        acty.findViewById(com.mitezo.folder.R.id.btn_submit).performClick();
        MeterHarness.runFor(800);
        assertTrue(table.checkReportExit("east array"));

        list.onMarkClick(Collections.singletonList(table.getFolderObj("east array")));
        MeterHarness.runFor(800);
        assertTrue(ReportTableHelper.getMark(table, "east array"));

        // Deleting asks first, and clicking the dialog's positive button confirms it.
        list.onDeleteClick(Collections.singletonList(table.getFolderObj("UT381PV_20240102120000")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MeterHarness.runFor(800);
        List<FolderObj> left = MainHelper.getAllReport(acty, acty);
        // Only the renamed record is left.
        assertEquals(1, left.size());

        // share PDF + Excel: the report screen makes both, then both are sent
        list.onShareClick(Collections.singletonList(table.getFolderObj("east array")));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 2 picks the third share choice.
        shadowOf(choose).clickOnItem(2);
        // The list activity first starts ReportActy to make the files; peek leaves that intent in
        // the queue for the next line to take.
        assertTrue(MeterHarness.runUntil(() -> shadowOf(acty).peekNextStartedActivity() != null, 8000));
        Intent report = shadowOf(acty).getNextStartedActivity();
        assertEquals(ReportActy.class.getName(), report.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the report is built from
        // the captured intent.
        Robolectric.buildActivity(ReportActy.class, report).setup();
        // The share intent is started from the list activity as well, so its queue is watched
        // again, with more time for both files to be made.
        assertTrue(MeterHarness.runUntil(() -> shadowOf(acty).peekNextStartedActivity() != null, 15000));
        Intent share = shadowOf(acty).getNextStartedActivity();
        // The started intent is a chooser, and the real send intent sits inside EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        List<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Sorting makes the check independent of the order of the attachments.
        assertEquals("[report.pdf, report.xls]", files.stream().map(Uri::getLastPathSegment).sorted().collect(Collectors.toList()).toString());
        assertTrue(new File(table.getFilePath_pdf("east array")).length() > 0);
    }

    @Test
    public void aReportClosedWithoutPdfEndsTheWait() {
        MeterSession.fresh();
        Activity host = MeterSession.host();
        // With zero points, the report has nothing to put in a PDF.
        FolderObj record = MeterSession.saveRecord(host, "UT381PV_20240103120000", 0, ReportInfo.T_local);
        // A one-element array lets the lambda set the result, and its start value tells a returned
        // null apart from a call that never returned.
        String[] pdf = {"waiting"};
        // getReportPath_Pdf waits for the report, so it runs off the test thread; as a daemon it
        // cannot keep the JVM alive if it hangs.
        Thread share = new Thread(() -> pdf[0] = MainHelper.getReportPath_Pdf(host, host, record));
        share.setDaemon(true);
        share.start();
        // Waits until the blocked call has started ReportActy from host.
        assertTrue(MeterHarness.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null, 8000));
        ActivityController<ReportActy> report = MeterSession.started(host, ReportActy.class);
        // no records: the report makes no PDF and closes
        assertTrue(MeterHarness.runUntil(() -> report.get().isFinishing(), 8000));
        // Destroying the closed report must end the wait within 3000, and the result is null
        // because no PDF was made.
        report.pause().stop().destroy();
        assertTrue(MeterHarness.runUntil(() -> !share.isAlive(), 3000));
        assertNull(pdf[0]);
    }
}
