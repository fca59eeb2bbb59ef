/*
 * Robolectric tests of the records folder screen FileListActy. The first test feeds hand-built
 * report records for eleven device types straight into the folder panel, then checks that tapping
 * each row starts the browser screen paired with it. The second saves three records through two
 * modules' save and rename helpers, then drives the search bar and checks the filtered names,
 * their order and the toast shown when nothing matches. Both tests use FolderTest's static names
 * and waitFor helpers. Each test stores the activity it builds in the shared controller field, so
 * that end() can tear it down.
 */
package com.mitezo.ienv.folder;

import static com.mitezo.ienv.folder.FolderTest.names;
import static com.mitezo.ienv.folder.FolderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.language.value.LangValue_En;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The folder's rules: a record opens in its own module's screen; search and sort of the merged list. */
@RunWith(RobolectricTestRunner.class)
public class FolderRulesTest {
  /**
   * Set by each test; end() calls it with no null check, so every test here must build the
   * activity.
   */
  ActivityController<FileListActy> controller;

  @After
  public void end() {
    controller.pause().stop().destroy();
  }

  @Test
  public void eachRecordOpensInItsModulesScreen() {
    controller = Robolectric.buildActivity(FileListActy.class).setup();
    FileListActy a = controller.get();
    // types and screens are parallel arrays, where screens[i] is the activity a tap on the row for
    // types[i] must start. Both UT333 and UT383 map to the mini module's RecordBrowserActy.
    int[] types = {DeviceType.DEV_TYPE_UT372D, DeviceType.DEV_TYPE_UT333, DeviceType.DEV_TYPE_UT383,
        DeviceType.DEV_TYPE_UT381A, DeviceType.DEV_TYPE_UT325F, DeviceType.DEV_TYPE_UT336P,
        DeviceType.DEV_TYPE_UT336E, DeviceType.DEV_TYPE_UT381PV, DeviceType.DEV_TYPE_UT337B,
        DeviceType.DEV_TYPE_UT320i, DeviceType.DEV_TYPE_UT336V};
    Class<?>[] screens = {com.mitezo.ienv.ut372d.folder.RecordBrowserActy.class,
        com.mitezo.ienv.mini.folder.RecordBrowserActy.class, com.mitezo.ienv.mini.folder.RecordBrowserActy.class,
        com.mitezo.ienv.ut381a.folder.RecordBrowserActy.class, com.mitezo.ienv.ut325f.folder.RecordBrowserActy.class,
        com.mitezo.ut336p.folder.RecBrowserActy.class, com.mitezo.ut336e.folder.RecBrowserActy.class,
        com.mitezo.tu381pv.folder.RecBrowserActy.class, com.mitezo.ut337b.folder.RecBrowserActy.class,
        com.mitezo.ut320i.ui.report.BrowserActivity.class, com.mitezo.ut336v.ui.report.BrowserActivity.class};
    List<FolderObj> records = new ArrayList<>();
    for (int t : types) {
      FolderObj o = new FolderObj();
      o.objType = FolderObj.TYPE_report;
      o.deviceType = t;
      o.name = "R" + t;
      // Each record gets an empty JSON object as info and its own directory under the files dir,
      // which mkdirs creates so the path exists on disk.
      o.info = "{}";
      o.filePath = a.getFilesDir() + "/R" + t;
      new java.io.File(o.filePath).mkdirs();
      records.add(o);
    }
    a.mFolderPanel.setData(records);
    // Empties the started-activity queue seen through the activity's shadow before any tap, so the
    // intents read in the loop come only from the row clicks.
    while (shadowOf(a).getNextStartedActivity() != null) {
    }
    ListView l = a.mFolderPanel.list_view;
    for (int i = 0; i < types.length; i++) {
      // Builds a fresh view for position i and clicks it. The check pairs row i with types[i], so
      // it relies on the list keeping the order given to setData.
      l.getAdapter().getView(i, null, l).performClick();
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // A missing intent becomes a null class name, so the failure message names the device type
      // instead of throwing.
      assertEquals("type " + types[i], screens[i].getName(), started == null ? null : started.getComponent().getClassName());
    }
  }

  @Test
  public void searchIsTrimmedAndCaseSensitiveAndTheListNewestFirst() {
    Context ctx = RuntimeEnvironment.getApplication();
    // Three records are saved, and each save waits 20 ms so the next one is created later. The
    // saves run UT363 (renamed lab1), then UT333 (AB1), then UT372D (abc).
    com.mitezo.ienv.mini.MainHelper.reNameFolder(ctx, FolderTest.save(DeviceType.DEV_TYPE_UT363), "lab1");
    com.mitezo.ienv.mini.MainHelper.reNameFolder(ctx, FolderTest.save(DeviceType.DEV_TYPE_UT333), "AB1");
    com.mitezo.ienv.ut372d.MainHelper.reNameFolder(ctx, FolderTest.save372d(), "abc");
    controller = Robolectric.buildActivity(FileListActy.class).setup();
    FileListActy a = controller.get();
    // Newest first, so the last saved record (abc) leads and the first (lab1) ends the list.
    waitFor(() -> names(a).equals(List.of("abc", "AB1", "lab1")));

    EditText key = a.mSearchBar.getRoot().findViewById(com.mitezo.common.R.id.etx_input);
    // The key " ab " is trimmed to "ab". It matches "abc" and "lab1" but not "AB1", which shows
    // the match is case-sensitive and keeps the newest-first order.
    key.setText(" ab ");
    waitFor(() -> names(a).equals(List.of("abc", "lab1")));
    key.setText("AB");
    waitFor(() -> names(a).equals(List.of("AB1")));
    // "zz" matches no name: the list empties and the English no-record toast is shown.
    key.setText("zz");
    waitFor(() -> names(a).isEmpty());
    assertEquals(LangValue_En.Fold_noSearchRecord, ShadowToast.getTextOfLatestToast());
    // An empty key brings back all three records.
    key.setText("");
    waitFor(() -> names(a).size() == 3);
  }
}
