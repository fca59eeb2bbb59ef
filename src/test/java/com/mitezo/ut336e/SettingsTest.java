/*
 * Opens SettingMainActy from the main screen's "More" item and drives it by visible text and view
 * ids, then checks the result on the simulated meter and in ModuleConfig. Changes reach the meter
 * asynchronously, so each step waits on the meter's state with its own time limit. A value read
 * back from the meter is proven by first clearing it in the config and then waiting for it to
 * return. Other tests cover a unit kept over a config reload, a dialog closing once the link
 * drops, the upgrade handler's start command and the record interval picker.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.mitezo.folder.ReportTable;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.ut336e.config.ModuleConfig;
import com.mitezo.ut336e.report.ReportUtil;
import com.mitezo.ut336e.request.cmd.CmdCode_Upgrade;
import com.mitezo.ut336e.setting.handle.Handle_upgrade;
import com.mitezo.ut336e.setting.SettingMainActy;
import com.mitezo.ut336e.util.FileUtil_App;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: settings from the main screen's menu reach the meter, and the meter's values come back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  /**
   * list() gives null when the directory is missing, so that case becomes an empty set rather than
   * an exception.
   */
  static Set<String> folders(String dir) {
    String[] names = new File(dir).list();
    return names == null ? new HashSet<>() : new HashSet<>(Arrays.asList(names));
  }

  @Test
  public void settingsReachTheMeterAndComeBack() {
    Rig r = Rig.start();
    Rig.tap(Rig.root(r.main), "More");
    SettingMainActy sett = Rig.next(r.main, SettingMainActy.class);
    View root = Rig.root(sett);
    int back = com.mitezo.common.R.id.btn_back, ok = com.mitezo.common.R.id.btn_right;

    // pressure unit psi: on the meter's panel, and on the unit row
    Rig.tap(root, "Unit");
    Rig.tap(root, "Pressure");
    Rig.tap(root, "psi");
    Rig.click(Rig.last(root, ok));
    // panel(1) is compared with 3, the index that UnitType_Pressure names "psi".
    r.waitFor("psi on the meter", () -> r.meter.panel(1) == 3, 8000);
    // text fails unless "psi" is now shown on the unit row.
    Rig.text(root, "psi");
    Rig.click(Rig.last(root, back));

    // the leak alarm limit, typed in psi, goes to the meter in kPa and is read back on the next visit
    Rig.tap(root, "Alarm");
    Rig.tap(root, "Pressure Test");
    ((EditText) Rig.last(root, R.id.etx_value)).setText("29");
    Rig.click(Rig.last(root, back));
    // The typed limit of 29 psi is 29 × 6.895 ≈ 199.96 kPa, so the meter's value is checked
    // against 200 within 0.5.
    r.waitFor("the meter's leak alarm", () -> Math.abs(r.meter.leakAlarm() - 200f) < 0.5f, 8000);
    // Zeroing the config's copy means the wait below passes only after a fresh read from the
    // meter; 200 kPa is 2.0 bar, which is over the 1.9 the wait needs.
    ModuleConfig.getConfigBean(sett).mMeasureParam.alarm_max_Leak = 0;
    Rig.click(Rig.last(root, back));
    Rig.tap(root, "Alarm");
    r.waitFor("the alarm read back", () -> ModuleConfig.getConfigBean(sett).mMeasureParam.alarm_max_Leak > 1.9f, 8000);
    Rig.click(Rig.last(root, back));

    // the meter's stored tests imported into the records, then cleared on the meter
    String dir = FileUtil_App.getModuleDir(sett);
    // Taken before the import, so the new folders can be found by difference.
    Set<String> before = folders(dir);
    Rig.tap(root, "Equipment data");
    // The pattern needs a count whose first digit is 1 to 9 before the "/", so 0 or an empty field
    // keeps the wait going.
    r.waitFor("the meter's count of stored records", () -> ((TextView) Rig.last(root, R.id.txt_storeValue)).getText().toString().matches("[1-9][0-9]*/.*"), 8000);
    Rig.click(Rig.last(root, R.id.btn_import));
    r.waitFor("the imported records", () -> folders(dir).size() >= before.size() + 2, 20000);
    Set<String> added = folders(dir);
    added.removeAll(before);
    ReportTable table = new ReportTable(sett, dir);
    // The info file is written after a record's data, so once every added folder has non-empty
    // info, its data can be loaded whole.
    r.waitFor("their info, written last", () -> added.stream().allMatch(n -> new File(table.getFilePath_info(n)).length() > 0), 8000);
    int records = 0;
    for (String name : added) {
      for (com.mitezo.ut336e.bean.RecordBean b : ReportUtil.loadData(table.getFilePath_datas(name))) {
        records++;
        // the pressure hold's start pressure, kept in bar as the panel keeps it
        assertTrue(b.mode != 2 || Math.abs(b.startPress - 18f) < 0.01f);
      }
    }
    // Across the imported folders the meter's stored tests hold six records in all.
    assertEquals(6, records);
    Rig.click(Rig.last(root, R.id.btn_delete));
    Rig.tap(root, "Sure");
    // Delete asks for "Sure" first; after that the meter's stored count must reach 0.
    r.waitFor("the meter's store cleared", () -> r.meter.storedRecords() == 0, 8000);
    MeterHarness.runFor(4000);
    Rig.click(Rig.last(root, back));

    // the name set on the meter; the factory reset: the meter takes its defaults (kPa, leak alarm 20 kPa) and the app reads them back
    Rig.tap(root, "Equipment information");
    MeterHarness.runFor(1500);
    Rig.click(Rig.first(root, R.id.lay_name));
    ((EditText) Rig.last(root, R.id.etx_input)).setText("ROOF1");
    Rig.click(Rig.last(root, ok));
    r.waitFor("the name on the meter", () -> "ROOF1".equals(r.meter.deviceName()), 10000);
    Rig.click(Rig.last(root, R.id.btn_reset));
    // The confirmation sits in its own window, so it is searched from topWindow rather than from
    // the activity's decor view.
    Rig.tap(Rig.topWindow(), "Sure");
    // 1 is the index the config uses for kPa, as the next wait checks.
    r.waitFor("the meter reset", () -> r.meter.panel(1) == 1, 8000);
    r.waitFor("kPa read back", () -> ModuleConfig.getConfigBean(sett).mMeasureParam.unitType_press == 1, 15000);
    assertTrue(Math.abs(r.meter.leakAlarm() - 20f) < 0.01f);

    sett.finish();
    MeterHarness.runFor(500);
    r.stop();
  }

  @Test
  public void aTemperatureUnitIsKeptOverARestart() {
    Rig r = Rig.start();
    Rig.tap(Rig.root(r.main), "More");
    SettingMainActy sett = Rig.next(r.main, SettingMainActy.class);
    View root = Rig.root(sett);
    Rig.tap(root, "Unit");
    Rig.tap(root, "Temperature");
    Rig.tap(root, "℉");
    Rig.click(Rig.last(root, com.mitezo.common.R.id.btn_right));
    // freshConfig drops the in-memory bean, so getConfigBean must load the stored value; 1 is °F,
    // as set by tapping "℉".
    Rig.freshConfig(); // the config read again from the store, as after a restart
    assertEquals(1, ModuleConfig.getConfigBean(sett).mMeasureParam.unitType_hot);
    sett.finish();
    MeterHarness.runFor(500);
    r.stop();
  }

  @Test
  public void theTimeDialogClosesWhenTheMeterIsGone() {
    Rig r = Rig.start();
    // Advertising is stopped first so the meter isn't found again once the link drops.
    r.meter.setAdvertising(false);
    r.meter.dropLink();
    MeterHarness.runFor(1500);
    Rig.tap(Rig.root(r.main), "More");
    SettingMainActy sett = Rig.next(r.main, SettingMainActy.class);
    MeterHarness.runFor(500);
    // The dialog shows when settings open with no meter, and the test then waits for it to close
    // by itself.
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    r.waitFor("the time dialog closed", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 8000);
    sett.finish();
    MeterHarness.runFor(500);
    r.stop();
  }

  @Test
  public void anUpgradeOfTheUiOrFirmwareFileAloneStarts() {
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    for (String file : new String[] {"UI", "FW"}) {
      Handle_upgrade up = new Handle_upgrade(app);
      java.util.List<Integer> started = new java.util.ArrayList<>();
      // The proxy's handler records the first argument of onStart and ignores every other call, so
      // the list shows which upgrade began.
      up.setMyCallback((Handle_upgrade.MyCallback) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
          new Class<?>[] {Handle_upgrade.MyCallback.class}, (p, m, a) -> m.getName().equals("onStart") && started.add((Integer) a[0])));
      // Each pass sets only one pair, local "2" against remote "1", so exactly one command is
      // expected: the UI or the firmware upgrade code.
      org.robolectric.util.ReflectionHelpers.setField(up, "local" + file + "Version", "2"); // newer than the meter's
      org.robolectric.util.ReflectionHelpers.setField(up, "remote" + file + "Version", "1");
      up.requestUpdate();
      MeterHarness.runFor(300);
      assertEquals(java.util.List.of(file.equals("UI") ? CmdCode_Upgrade.Cmd_Upgrade_UI : CmdCode_Upgrade.Cmd_Upgrade_Firmware), started);
    }
  }

  @Test
  public void recordIntervalOfOneHour() {
    Rig r = Rig.start();
    Rig.tap(Rig.root(r.main), "More");
    SettingMainActy sett = Rig.next(r.main, SettingMainActy.class);
    View root = Rig.root(sett);
    Rig.tap(root, "Record interval");
    View ok = Rig.last(root, com.mitezo.common.R.id.btn_right);
    // The picker is reached through the OK button's click listener: View's mListenerInfo holds
    // mOnClickListener, an inner class whose this$0 is the picker.
    Object listener = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(ok, "mListenerInfo"), "mOnClickListener");
    com.mitezo.ut336e.setting.IntervalTimePicker picker = org.robolectric.util.ReflectionHelpers.getField(listener, "this$0");
    // 1, 0, 0 gives 3600000 ms in the config and 3600 on the meter, so it reads as one hour, no
    // minutes and no seconds.
    picker.setSelected(1, 0, 0);
    Rig.click(ok);
    assertEquals(3600000, ModuleConfig.getConfigBean(sett).mRecordParam.mInterval);
    // panel(4), panel(5) and panel(6) combine as hours × 3600 + minutes × 60 + seconds, so one
    // hour is 1 × 3600 + 0 + 0 = 3600.
    r.waitFor("one hour on the meter", () -> r.meter.panel(4) * 3600 + r.meter.panel(5) * 60 + r.meter.panel(6) == 3600, 8000);
    sett.finish();
    MeterHarness.runFor(500);
    r.stop();
  }
}
