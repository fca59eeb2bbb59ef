/*
 * Records on the simulated meter in the pressure hold and PT modes, saves each recording under a
 * name, and checks the saved files through ReportTable. It also checks the temperature difference
 * alarm. The mode is changed from the meter's key, and the test waits for the app's curMode and
 * for the panel in rootV before tapping Start, Stop, Save or Reset. Saved rows are compared with
 * the meter's reading at each row's own time, and the info file's report type is checked for both
 * modes.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;
import com.mitezo.common.util.FileUtil;
import com.mitezo.folder.ReportTable;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.ut336e.bean.RecordBean;
import com.mitezo.ut336e.bean.ReportInfo;
import com.mitezo.ut336e.bean.MeasureParam;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.report.ReportUtil;
import com.mitezo.ut336e.util.FileUtil_App;
import java.util.LinkedList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: recording in a mode: start and stop (told to the meter), save with a name, reset. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

  /**
   * Saves the current recording under name through the Save dialog, then waits up to 8 s for
   * ReportTable to list it.
   */
  static void save(Rig r, View root, ReportTable table, String name) {
    Rig.tap(root, "Save");
    View dialog = Rig.topWindow();
    ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
    Rig.click(dialog.findViewById(R.id.btn_yes));
    r.waitFor("the record " + name, () -> table.getAllReport().stream().anyMatch(f -> name.equals(f.name)), 8000); // its info, written last
  }

  @Test
  public void recordingsAreToldToTheMeterAndSavedByName() {
    Rig r = Rig.start();
    ReportTable table = new ReportTable(r.main, FileUtil_App.getModuleDir(r.main));
    r.meter.pressModeKey(TestMode.T_Leak);
    r.waitFor("pressure hold", () -> r.main.curMode == TestMode.T_Leak, 5000);
    r.waitFor("its panel", () -> r.main.rootV.getChildAt(0) == r.main.mHomePanel_PHold.getRoot(), 5000);
    View root = Rig.root(r.main);

    Rig.tap(root, "Start");
    // Start has to reach the meter, which then runs a leak test; after Stop it reports -1.
    r.waitFor("the meter's test", () -> r.meter.runningTest() == TestMode.T_Leak, 5000);
    MeterHarness.runFor(3500);
    Rig.tap(root, "Stop");
    r.waitFor("the meter's test ended", () -> r.meter.runningTest() == -1, 5000);
    save(r, root, table, "hold A");
    // Three and a half seconds of recording must leave at least three rows.
    LinkedList<RecordBean> rows = ReportUtil.loadData(table.getFilePath_datas("hold A"));
    assertTrue(rows.size() >= 3);
    // The meter's LP is taken at the last row's own time, so a changing pressure does not throw
    // off the comparison.
    float lp = r.meter.lp(rows.getLast().createTime);
    // Rows keep the pressure divided by 100: a 600 kPa reading is stored as 6.0.
    assertEquals(lp / 100, rows.getLast().pressureLp, 0.03f);
    ReportInfo info = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_info("hold A")), ReportInfo.class);
    assertEquals(ReportInfo.T_MODE_LEAK, info.reportType);

    // reset drops what was recorded: nothing is offered for saving then
    Rig.tap(root, "Start");
    MeterHarness.runFor(2500);
    Rig.tap(root, "Stop");
    // Reset after Stop drops the recording, so no Save button stays shown and the table still
    // holds only "hold A".
    Rig.tap(root, "Reset");
    assertTrue(Rig.all(root, v -> v instanceof android.widget.TextView t && "Save".contentEquals(t.getText()) && Rig.shown(v)).isEmpty());
    assertEquals(1, table.getAllReport().size());

    // the PT mode records on its own and saves its type
    r.meter.pressModeKey(TestMode.T_PT);
    // PT is reached the same way: first curMode, then its own panel.
    r.waitFor("PT", () -> r.main.curMode == TestMode.T_PT, 5000);
    r.waitFor("its panel", () -> r.main.rootV.getChildAt(0) == r.main.mHomePanel_PHot.getRoot(), 5000);
    Rig.tap(root, "Start");
    MeterHarness.runFor(3000);
    Rig.tap(root, "Stop");
    save(r, root, table, "pt A");
    // Three seconds of PT recording leave at least two rows.
    assertTrue(ReportUtil.loadData(table.getFilePath_datas("pt A")).size() >= 2);
    info = new Gson().fromJson(FileUtil.readFileContend(table.getFilePath_info("pt A")), ReportInfo.class);
    assertEquals(ReportInfo.T_MODE_PT, info.reportType);
    r.stop();
  }

  @Test
  public void aTemperatureDifferenceOverItsLimitAlarmsWhileRecording() {
    Rig r = Rig.start();
    r.meter.pressModeKey(TestMode.T_HotDiff);
    r.waitFor("T-diff", () -> r.main.curMode == TestMode.T_HotDiff, 5000);
    r.waitFor("its panel", () -> r.main.rootV.getChildAt(0) == r.main.mHomePanel_TDiff.getRoot(), 5000);
    // the T-diff alarm on at 20 degrees (the meter's T2 - T1 is about 29), the leak alarm off
    MeasureParam p = ModuleConfig.getConfigBean(r.main).mMeasureParam;
    p.isWarmMode_Leak = false;
    p.isWarmMode_TDiff = true;
    p.alarm_max_TDiff = 20f;
    Rig.tap(Rig.root(r.main), "Start");
    MeterHarness.runFor(3000);
    // The alarm shows as a 500 ms vibration, read from the shadow Vibrator.
    assertEquals(500L, shadowOf(r.main.getSystemService(Vibrator.class)).getMilliseconds());
    r.stop();
  }
}
