/*
 * Starts the module's MainActy on a simulated meter the way the scan list would, passing the
 * Bluetooth device, name and serial as extras, after resetting the static config bean and granting
 * permissions. start waits for a live pressure before returning, and stop runs the activity down
 * through its lifecycle. Static helpers write saved records in the on-disk layout that the report
 * screens read. Other helpers find views by a depth-first walk of a window's tree, keeping only
 * views that are visible up to the root and attached. first and last depend on the order of that
 * walk.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut336eMeter;
import com.mitezo.ut336e.config.MyConstant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test side: the module's screen on its meter stand-in, as the app's scan list starts it, and view lookups. */
final class Rig {
  /**
   * The simulated meter the activity talks to; tests read its panel, alarm and store to see what
   * reached it.
   */
  final Ut336eMeter meter;
  final ActivityController<MainActy> controller;
  final MainActy main;

  /** The module keeps its settings in a static bean: each test starts from its own app's (empty) store. */
  static void freshConfig() {
    // With the field null, the next getConfigBean builds the bean again, so values from an earlier
    // test don't carry over; SettingsTest also uses this to act as a restart.
    org.robolectric.util.ReflectionHelpers.setStaticField(com.mitezo.ut336e.config.ModuleConfig.class, "mConfigBean", null);
  }

  private Rig(Ut336eMeter meter) {
    this.meter = meter;
    freshConfig();
    // grantPermissions throws a checked exception; it is rethrown as an AssertionError so the
    // constructor needs no throws clause.
    try {
      MeterHarness.grantPermissions();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
    // The meter is installed before the activity is built, because the intent carries
    // MeterHarness.device(meter) and setup runs create, start and resume in one go.
    MeterHarness.install(meter);
    Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActy.class);
    i.putExtra(MyConstant.TAG_BluetoothDevice, MeterHarness.device(meter));
    i.putExtra(MyConstant.TAG_DevName, "UT336E");
    i.putExtra(MyConstant.TAG_SNCode, "IA-2500117");
    controller = Robolectric.buildActivity(MainActy.class, i).setup();
    main = controller.get();
  }

  /** MainActy connected to a new meter, with the first live values on its panel. */
  static Rig start() {
    Rig r = new Rig(new Ut336eMeter());
    // A non-null record alone isn't enough, since pressureLp stays 0 until a reading arrives, so
    // the wait is for a nonzero one; runFor(1500) then gives the panel more time after the first
    // reading.
    if (!MeterHarness.runUntil(() -> r.main.currentRecordBean != null && r.main.currentRecordBean.pressureLp != 0, 15000)) {
      throw new AssertionError("no live values from the meter");
    }
    MeterHarness.runFor(1500);
    return r;
  }

  void waitFor(String what, java.util.function.BooleanSupplier done, long ms) {
    if (!MeterHarness.runUntil(done, ms)) {
      throw new AssertionError("timed out: " + what);
    }
  }

  /** The activity the given one started last, created and shown. */
  static <T extends Activity> T next(Activity from, Class<T> type) {
    // Only the next started intent is taken. A class mismatch fails with the name actually
    // started, and the activity is built from that same intent so its extras arrive.
    Intent i = shadowOf(from).getNextStartedActivity();
    assertNotNull("no activity started", i);
    if (!type.getName().equals(i.getComponent().getClassName())) {
      throw new AssertionError("started " + i.getComponent().getClassName());
    }
    return Robolectric.buildActivity(type, i).setup().get();
  }

  /**
   * A saved record as the mode's panel saves it (n samples a second apart, in the app's folder),
   * for the screens that open saved records.
   */
  static com.mitezo.folder.bean.FolderObj saveRecords(android.content.Context c, String name, int mode, int n) {
    com.mitezo.folder.ReportTable table = new com.mitezo.folder.ReportTable(c, com.mitezo.ut336e.util.FileUtil_App.getModuleDir(c));
    // The folder is made first, then one JSON line per record is appended, and the info is saved
    // last.
    table.newReportFolder(name);
    com.google.gson.Gson gson = new com.google.gson.Gson();
    long t0 = 1_750_000_000_000L;
    // Worked example for n = 8: createTime runs t0 to t0 + 7000, pressureLp 18.00 down to 17.93,
    // T1 9.0 up to 9.7, and vacuoPa 500 down to 430.
    for (int i = 0; i < n; i++) {
      com.mitezo.ut336e.bean.RecordBean b = new com.mitezo.ut336e.bean.RecordBean();
      b.createTime = t0 + i * 1000L;
      b.mode = mode;
      b.pressureLp = 18f - i * 0.01f;
      b.pressureHp = 18f - i * 0.01f;
      b.startPress = 18f;
      b.T1 = 9f + i * 0.1f;
      b.T2 = 38f;
      b.evaHot_left = 5.5f;
      b.evaHot_right = 48f;
      b.vacuoPa = 500f - i * 10;
      b.tamb = 24f;
      b.th2o = -2f;
      table.saveData_raw(name, gson.toJson(b));
    }
    com.mitezo.ut336e.bean.ReportInfo info = new com.mitezo.ut336e.bean.ReportInfo();
    info.reportType = mode;
    info.fileName = name;
    info.deviceType = com.mitezo.common.bean.DeviceType.DEV_TYPE_UT336E;
    info.createTime = t0;
    // The info takes the config's measure and record parameters as they are now; once written as
    // JSON, later config changes don't reach the saved report.
    info.mMeasureParam = com.mitezo.ut336e.config.ModuleConfig.getConfigBean(c).mMeasureParam;
    info.mRecordParam = com.mitezo.ut336e.config.ModuleConfig.getConfigBean(c).mRecordParam;
    com.mitezo.ut336e.bean.DeviceInfo dev = new com.mitezo.ut336e.bean.DeviceInfo();
    dev.name = "UT336E";
    dev.SN = "IA-2500117";
    dev.modeType = MyConstant.ModeType_UT336E;
    info.deviceInfoList.add(dev);
    table.saveFoldInfo(name, gson.toJson(info));
    return table.getFolderObj(name);
  }

  /** The window shown last (an activity, dialog or popup). */
  static View topWindow() {
    // mViews is read from WindowManagerGlobal by reflection. The loop keeps the last visible,
    // attached root in that list's order and returns null when there is none.
    List<View> views = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
    View top = null;
    for (View v : views) {
      if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) {
        top = v;
      }
    }
    return top;
  }

  static View root(Activity a) {
    return a.getWindow().getDecorView();
  }

  static List<View> all(View v, Predicate<View> p) {
    List<View> out = new ArrayList<>();
    collect(v, p, out);
    return out;
  }

  private static void collect(View v, Predicate<View> p, List<View> out) {
    // Preorder walk: a parent is added before its children, and children in index order, so later
    // siblings' subtrees come later in the list; last relies on this.
    if (p.test(v)) {
      out.add(v);
    }
    if (v instanceof ViewGroup g) {
      for (int i = 0; i < g.getChildCount(); i++) {
        collect(g.getChildAt(i), p, out);
      }
    }
  }

  static boolean shown(View v) {
    // The walk stops at the first parent that isn't a View, and any ancestor that isn't VISIBLE
    // hides v.
    for (View x = v; x != null; x = x.getParent() instanceof View pv ? pv : null) {
      if (x.getVisibility() != View.VISIBLE) {
        return false;
      }
    }
    return v.isAttachedToWindow();
  }

  /** The shown TextView whose text is exactly t. */
  static TextView text(View root, String t) {
    // The first match in walk order is used; contentEquals compares the text's characters, so a
    // styled CharSequence still matches.
    List<View> found = all(root, v -> v instanceof TextView tv && t.contentEquals(tv.getText()) && shown(v));
    if (found.isEmpty()) {
      throw new AssertionError("no view shows \"" + t + "\"");
    }
    return (TextView) found.get(0);
  }

  static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    // Collects only visible, attached TextViews, in walk order, for contains checks on what the
    // screen shows.
    for (View v : all(root, v -> v instanceof TextView && shown(v))) {
      out.add(((TextView) v).getText().toString());
    }
    return out;
  }

  /** Clicks the shown view with that text, or the nearest clickable parent of it. */
  static void tap(View root, String t) {
    // text fails when nothing shows t; after that, a clickable view among all the matches is
    // preferred.
    View v = text(root, t);
    for (View c : all(root, x -> x instanceof TextView tv && t.contentEquals(tv.getText()) && shown(x))) {
      if (c.isClickable()) {
        v = c;
        break;
      }
    }
    // Climbs to the nearest clickable ancestor. A view inside an AdapterView gets an item click at
    // its position instead, since list rows take clicks through the list. If no ancestor is
    // clickable, the top-most one gets performClick.
    while (!v.isClickable() && v.getParent() instanceof View p) {
      if (p instanceof android.widget.AdapterView<?> list) {
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        // runFor(300) lets the work posted by the click run before the caller checks the result.
        MeterHarness.runFor(300);
        return;
      }
      v = p;
    }
    v.performClick();
    MeterHarness.runFor(300);
  }

  /** The first shown view with that id. */
  static View first(View root, int id) {
    List<View> found = all(root, v -> v.getId() == id && shown(v));
    if (found.isEmpty()) {
      throw new AssertionError("no view with id " + id);
    }
    return found.get(0);
  }

  /** The last shown view with that id (the one on top). */
  static View last(View root, int id) {
    List<View> found = all(root, v -> v.getId() == id && shown(v));
    if (found.isEmpty()) {
      throw new AssertionError("no view with id " + id);
    }
    // The final match in walk order, which lies in the latest subtree.
    return found.get(found.size() - 1);
  }

  static void click(View v) {
    v.performClick();
    MeterHarness.runFor(300);
  }

  void stop() {
    // The lifecycle is run down in order, pause, stop and destroy, and runFor then lets the
    // teardown callbacks run.
    controller.pause().stop().destroy();
    MeterHarness.runFor(200);
  }
}
