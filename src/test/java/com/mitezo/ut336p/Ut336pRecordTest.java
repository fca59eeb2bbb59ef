/*
 * Drives the app end to end under Robolectric against a simulated probe installed through
 * MeterHarness. A live recording is started, stopped and saved under a typed name, then found
 * again by that name through MainHelper.getAllReport. The saved record is opened from the
 * settings' record list and through MainHelper.openReport, and a comment is written for it. The
 * probe's own memory is imported as a second record, recognised by its remote report type. Both
 * records then go through report generation, with the PDF and spreadsheet files checked on disk,
 * and a report opened by hand must end in a send intent.
 */
package com.mitezo.ut336p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut336pMeter;
import com.mitezo.tu381pv.ShadowPdfDocument;
import com.mitezo.ut336p.bean.RecordBean;
import com.mitezo.ut336p.bean.ReportInfo;
import com.mitezo.ut336p.bean.ReportInfo_Comment;
import com.mitezo.ut336p.folder.FileListActy;
import com.mitezo.ut336p.folder.RecBrowserActy;
import com.mitezo.ut336p.home.HomeView;
import com.mitezo.ut336p.remark.RecordCommentActy;
import com.mitezo.ut336p.report.ReportActy;
import com.mitezo.ut336p.report.ReportUtil;
import com.mitezo.ut336p.report_remote.ReportActy_remote;
import com.mitezo.ut336p.setting.SettingMainPanel;
import com.mitezo.ut336p.util.FileUtil_App;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Recording, the record list, records opened (local and imported), comments and reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPdfDocument.class)
public class Ut336pRecordTest extends Ut336pTestSupport {

    /**
     * Linear scan that returns the first record whose name equals the given one, or null when none
     * matches; the given name is the receiver of equals, so a record with a null name is skipped
     * rather than throwing.
     */
    static FolderObj report(List<FolderObj> all, String name) {
        for (FolderObj f : all) {
            if (name.equals(f.name)) {
                return f;
            }
        }
        return null;
    }

    /** Records for a few seconds, saves and names the record as the rename panel asks. */
    FolderObj recordAndSave(MainActy a, String name) {
        HomeView hv = homeView(a);
        View bar = hv.mRecordActionBar.getRoot();
        bar.findViewById(R.id.btn_start).performClick();
        // Polls the home view's private listData until it holds at least three rows, for up to 10
        // s, so the saved record is never empty.
        waitFor("three records", () -> ((List<?>) field(hv, "listData")).size() >= 3, 10000);
        bar.findViewById(R.id.btn_stop).performClick();
        // Gives the harness 300 ms to process the stop before save is pressed.
        MeterHarness.runFor(300);
        bar.findViewById(R.id.btn_save).performClick();
        // Save opens a rename panel; its yes button appearing is the sign that the name field can
        // be filled.
        waitFor("the rename panel", () -> hv.getRoot_Outer().findViewById(com.mitezo.folder.R.id.btn_yes) != null, 5000);
        ((EditText) hv.getRoot_Outer().findViewById(com.mitezo.folder.R.id.etx_input)).setText(name);
        tap(hv.getRoot_Outer().findViewById(com.mitezo.folder.R.id.btn_yes));
        // Saving is asynchronous, so the record list is polled by name; the lookup is then
        // repeated because the lambda's result is not kept.
        waitFor("the record named " + name, () -> report(MainHelper.getAllReport(app, a), name) != null, 5000);
        return report(MainHelper.getAllReport(app, a), name);
    }

    /** Imports the probe's memory from the settings' storage panel; the imported record opens. */
    FolderObj importFromProbe(MainActy a, Ut336pMeter probe) {
        HomeView hv = homeView(a);
        // The title bar's right button opens the settings panel, whose storage row is then tapped
        // through its private item field.
        hv.mComTitleBar.getBtn_right().performClick();
        MeterHarness.runFor(300);
        SettingMainPanel settings = field(hv, "mSettMainPanel");
        tap(((View) field(field(settings.mSettMainView, "item_storageSpace"), "root")));
        View storage = settings.getRoot();
        // The storage panel must show the probe's count as "n/8000" before import, so the count
        // captured next matches what the probe holds.
        waitFor("the probe's record count", () -> viewsWithId(storage, R.id.txt_storeValue).size() > 0
                && (probe.records.size() + "/8000").equals(textOf(viewsWithId(storage, R.id.txt_storeValue).get(0))), 5000);
        int stored = probe.records.size();
        tap(viewsWithId(storage, R.id.btn_import).get(0));
        // Import runs through the harness and can take long, hence the 20 s wait for a record of
        // the remote type.
        waitFor("the imported record", () -> remoteReport(a) != null, 20000);
        FolderObj imported = remoteReport(a);
        List<RecordBean> rows = ReportUtil.loadData(table().getFilePath_datas(imported.name));
        // One loaded row per stored probe record: the data file's row count must equal the count
        // taken before import.
        assertEquals(stored, rows.size());
        return imported;
    }

    /**
     * Returns the first record whose JSON info decodes to the remote report type, or null; this is
     * how the imported record is told apart from a locally recorded one.
     */
    FolderObj remoteReport(MainActy a) {
        for (FolderObj f : MainHelper.getAllReport(app, a)) {
            if (new Gson().fromJson(f.info, ReportInfo.class).reportType == ReportInfo.T_remote) {
                return f;
            }
        }
        return null;
    }

    ReportTable table() {
        // A fresh table over the module directory on each call; its getFilePath_* methods map a
        // record name to its data, comment, PDF and Excel files.
        return new ReportTable(app, FileUtil_App.getModuleDir(app));
    }

    static String textOf(View v) {
        // Throws ClassCastException if the view is not a TextView.
        return ((android.widget.TextView) v).getText().toString();
    }

    @Test
    public void recordSavedListedOpenedAndCommented() {
        // The probe is installed before the activity starts so the app finds it when it connects.
        Ut336pMeter probe = MeterHarness.install(new Ut336pMeter());
        MainActy a = startWith(probe);
        FolderObj saved = recordAndSave(a, "cold room A");
        List<RecordBean> rows = ReportUtil.loadData(table().getFilePath_datas(saved.name));
        assertTrue("rows " + rows.size(), rows.size() >= 3);
        for (RecordBean r : rows) {
            // Every saved left-side pressure must lie strictly between 3.1 and 4.1.
            assertTrue(r.press_left > 3.1 && r.press_left < 4.1);
        }

        // the record list from the settings, the record opened from it
        HomeView hv = homeView(a);
        hv.mComTitleBar.getBtn_right().performClick();
        MeterHarness.runFor(300);
        SettingMainPanel settings = field(hv, "mSettMainPanel");
        tap(((View) field(field(settings.mSettMainView, "item_records"), "root")));
        // startNext picks up the FileListActy launched by tapping the records row.
        FileListActy list = startNext(FileListActy.class);
        waitFor("the record in the list", () -> shows(list, "cold room A"), 5000);
        tapText(list, "cold room A");
        // The record opened inside the list is recognised by its remark button being shown.
        waitFor("the record opened over the list", () -> list.findViewById(R.id.btn_remark) != null
                && list.findViewById(R.id.btn_remark).isShown(), 5000);

        // opened as the folder panel does it: the browser with its records, then a comment
        assertTrue(MainHelper.openReport(a, a, saved));
        RecBrowserActy open = startNext(RecBrowserActy.class);
        waitFor("the record's browser", () -> open.findViewById(R.id.btn_remark) != null, 5000);
        tap(open.getWindow().getDecorView().findViewById(R.id.btn_remark));
        RecordCommentActy comment = startNext(RecordCommentActy.class);
        ((EditText) comment.findViewById(R.id.etx_input)).setText("evaporator iced");
        // The title bar's right button saves the comment; the activity finishing is the sign that
        // the save is done.
        tap(lastWithId(comment, com.mitezo.common.R.id.btn_right));
        waitFor("the comment saved", () -> comment.isFinishing(), 5000);
        // The comment is stored as JSON in the record's comment file and decoded back to compare
        // its text.
        ReportInfo_Comment c = new Gson().fromJson(FileUtil.readFileContend(table().getFilePath_commentObj(saved.name)), ReportInfo_Comment.class);
        assertEquals("evaporator iced", c.textComment);

        // the probe's memory, imported and opened
        FolderObj imported = importFromProbe(a, probe);
        assertTrue(imported.name.length() > 0);
    }

    @Test
    public void reportsMadeAndShared() {
        Ut336pMeter probe = MeterHarness.install(new Ut336pMeter());
        MainActy a = startWith(probe);
        FolderObj local = recordAndSave(a, "roof unit");
        FolderObj imported = importFromProbe(a, probe);

        // the record list's share asks for the report files: PDF and Excel are written, the report closes
        for (FolderObj f : new FolderObj[]{local, imported}) {
            File pdf = new File(table().getFilePath_pdf(f.name));
            File xls = new File(table().getFilePath_excel(f.name));
            // Runs off the test thread so the test thread stays free to poll for, and start, the
            // report activity the call launches.
            new Thread(() -> MainHelper.getReportPath(a, a, f)).start();
            Intent[] next = new Intent[1];
            // The assignment inside the lambda stores the intent in an array slot, because a
            // lambda can only capture effectively final locals.
            waitFor("the report started", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 5000);
            // The imported record must open the remote report activity; the local one opens
            // ReportActy.
            Class<? extends android.app.Activity> c = f == imported ? ReportActy_remote.class : ReportActy.class;
            assertEquals(c.getName(), next[0].getComponent().getClassName());
            android.app.Activity rep = start(c, next[0]);
            // Keeps the harness running until both files are non-empty and the report activity is
            // finishing, for up to 15 s.
            boolean made = MeterHarness.runUntil(() -> pdf.length() > 0 && xls.length() > 0 && rep.isFinishing(), 15000);
            assertTrue("report of " + f.name + ": pdf " + pdf.length() + ", xls " + xls.length() + ", closed " + rep.isFinishing(), made);
            // The PDF must start with the "%PDF-" header bytes.
            assertEquals("%PDF-", new String(java.util.Arrays.copyOf(bytes(pdf), 5)));
            // the sheet: a note, the units, two legend rows, the titles, then one row per record
            int records = ReportUtil.loadData(table().getFilePath_datas(f.name)).size();
            try {
                // For example three records give 5 + 3 = 8 sheet rows.
                assertEquals(5 + records, jxl.Workbook.getWorkbook(xls).getSheet(0).getRows());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        // made by hand from the opened record: the share dialog sends the PDF
        Intent it = new Intent(app, ReportActy.class);
        // ReportActy is started directly with the record's JSON under FolderObj.ObjKey.
        it.putExtra(FolderObj.ObjKey, new Gson().toJson(report(MainHelper.getAllReport(app, a), "roof unit")));
        ReportActy rep = start(ReportActy.class, it);
        waitFor("the share dialog", () -> rep.findViewById(R.id.btn_exp_pdf) != null, 15000);
        tap(rep.findViewById(R.id.btn_exp_pdf));
        Intent[] send = new Intent[1];
        waitFor("the share sheet", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // A chooser wraps the real intent in EXTRA_INTENT; it is unwrapped when present,
                // otherwise the started intent itself is checked, until one with ACTION_SEND is
                // seen.
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                send[0] = inner != null ? inner : next;
            }
            return send[0] != null && Intent.ACTION_SEND.equals(send[0].getAction());
        }, 5000);
    }

    static byte[] bytes(File f) {
        try {
            // Reads the whole file; an IOException becomes an AssertionError so callers need no
            // throws clause.
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
