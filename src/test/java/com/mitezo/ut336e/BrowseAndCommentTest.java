/*
 * Drives saved records through the record browser and the comment screen under Robolectric. Each
 * test resets the config, makes a bare host Activity, saves sample records with Rig, and opens one
 * through MainHelper.openReport. MeterHarness.runFor then gives the browser's loading work time to
 * run before its texts are read. The comment is checked in the JSON file that ReportTable names
 * for the record. The same file shows, in the last test, that a chart event posted after leaving
 * the record wrote nothing.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.ut336e.bean.ChartEvent;
import com.mitezo.ut336e.bean.ReportInfo_Comment;
import com.mitezo.ut336e.folder.RecBrowserActy;
import com.mitezo.ut336e.remark.RecordCommentActy;
import com.mitezo.ut336e.util.FileUtil_App;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import java.io.File;
import java.io.FileOutputStream;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 4: a saved record opens in the panel of its mode; its comment and photo are kept. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndCommentTest {

  @Test
  public void savedRecordsOpenInTheirModeAndTakeACommentAndAPhoto() throws Exception {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The pressure unit is set before the records are saved and opened, so the leak panel's start
    // pressure reads in bar and matches the "18.00bar" text checked below.
    com.mitezo.ut336e.config.ModuleConfig.getConfigBean(host).mMeasureParam.unitType_press = 0; // bar
    // The two records differ in their third argument, which is why "hold A" opens on the leak
    // panel and "pt A" on the PT one.
    FolderObj pt = Rig.saveRecords(host, "pt A", 0, 6);
    FolderObj leak = Rig.saveRecords(host, "hold A", 2, 6);

    // the pressure hold record: its start pressure (18 bar) on the leak panel
    assertTrue(MainHelper.openReport(host, host, leak));
    // openReport only starts the browser; Rig.next takes the RecBrowserActy the host started so
    // that its views can be read.
    RecBrowserActy browseLeak = Rig.next(host, RecBrowserActy.class);
    // Gives the browser's loading work 1.5 s of harness time before its texts are checked.
    MeterHarness.runFor(1500);
    assertTrue(Rig.texts(Rig.root(browseLeak)).contains("18.00bar"));
    browseLeak.finish();

    // the PT record: its mode and span, then the comment screen from its bottom bar
    MainHelper.openReport(host, host, pt);
    RecBrowserActy browse = Rig.next(host, RecBrowserActy.class);
    MeterHarness.runFor(1500);
    View root = Rig.root(browse);
    assertTrue(Rig.texts(root).contains("Refrigeration"));
    assertTrue(Rig.texts(root).contains("5s"));
    // The bottom bar's "Remark" starts RecordCommentActy from the browser, so the next screen is
    // taken from browse rather than from host.
    Rig.tap(root, "Remark");
    RecordCommentActy comment = Rig.next(browse, RecordCommentActy.class);
    View croot = Rig.root(comment);
    ((android.widget.EditText) croot.findViewById(R.id.etx_input)).setText("valve 2 replaced");

    // a photo from the picker
    Rig.tap(croot, "Add photo");
    // The photo button starts the picker for a result; its intent is kept so that the fake reply
    // below answers that very request.
    Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
    // A real 40 by 30 PNG is written to the cache, so the saved photo path later points at a file
    // with content.
    File png = new File(comment.getCacheDir(), "photo.png");
    Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bmp.eraseColor(Color.rgb(30, 111, 217));
    try (FileOutputStream out = new FileOutputStream(png)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The picker's reply carries a PictureBean with the file's Uri and path, the shape
    // PictureSelector hands back.
    Intent result = new Intent().putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(Uri.fromFile(png), png.getPath(), false));
    shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, result);
    // Lets the screen take in the result before the comment is saved.
    MeterHarness.runFor(500);
    // The right-hand button of the last title bar in the comment screen saves the comment.
    Rig.click(Rig.last(croot, com.mitezo.common.R.id.btn_right));
    ReportTable table = new ReportTable(host, FileUtil_App.getModuleDir(host));
    // The comment file is written in the background, so the test polls for up to 5 s for it to
    // have content before parsing it.
    assertTrue(MeterHarness.runUntil(() -> new File(table.getFilePath_commentObj("pt A")).length() > 0, 5000));
    ReportInfo_Comment saved = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_commentObj("pt A")), ReportInfo_Comment.class);
    assertEquals("valve 2 replaced", saved.textComment);
    assertEquals(1, saved.filePaths_photo.size());
    // The kept photo path must name a non-empty file.
    assertTrue(new File(saved.filePaths_photo.get(0)).length() > 0);
    MeterHarness.runFor(1000); // the screens' loading threads end within this test
  }

  @Test
  public void aLeakRecordLabelsItsMeasurementMode() {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    FolderObj leak = Rig.saveRecords(host, "hold B", 2, 3);
    MainHelper.openReport(host, host, leak);
    RecBrowserActy browse = Rig.next(host, RecBrowserActy.class);
    MeterHarness.runFor(1500);
    assertTrue(Rig.texts(Rig.root(browse)).contains("Measurement mode"));
    browse.finish();
    MeterHarness.runFor(1000);
  }

  @Test
  public void aChartAddedAfterLeavingARecordWithSystemBackStaysOutOfThatRecord() {
    Rig.freshConfig();
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    FolderObj pt = Rig.saveRecords(host, "pt B", 0, 6);
    MainHelper.openReport(host, host, pt);
    ActivityController<RecBrowserActy> browse =
        Robolectric.buildActivity(RecBrowserActy.class, shadowOf(host).getNextStartedActivity()).setup();
    MeterHarness.runFor(1500);
    // system back closes the record's screen
    browse.get().onBackPressed();
    // After back, the browser goes through pause, stop and destroy, so it has fully ended before
    // the event arrives.
    browse.pause().stop().destroy();
    MeterHarness.runFor(300);

    // the live chart's full screen "add chart" button
    EventBus.getDefault().post(new ChartEvent());
    MeterHarness.runFor(1500);
    ReportTable table = new ReportTable(host, FileUtil_App.getModuleDir(host));
    // No comment file for the record means that nothing was added to it.
    assertFalse(new File(table.getFilePath_commentObj("pt B")).exists());
  }
}
