/*
 * Runs a full recording against a simulated UT333. A 1000 ms interval and a 4000 ms duration are
 * stored in ModuleConfig before connecting. Start fills the table and chart, and the recording
 * stops by itself after the duration. Save writes one record to the folder and clears the table. A
 * second run, stopped by hand and reset, must leave the folder holding that single record. The
 * buttons are found in the panel's root, while the table and chart sit in the content part from
 * MiniTestUtil.content.
 */
package com.mitezo.ienv.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.common.bean.DrawPath;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.mini.bean.RecordBean;
import com.mitezo.ienv.mini.bean.ReportInfo;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.report.ReportCreator;
import com.mitezo.ienv.mini.util.FileUtil_App;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut333Meter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Job 3: start, interval, auto-stop after the duration, save into the records folder; reset. */
@RunWith(RobolectricTestRunner.class)
// a phone's height: on Robolectric's default 470 dp the table is a few pixels high, and its scroll
// to the newest row, whose frames each move the clock on, never ends
@Config(qualifiers = "w360dp-h780dp")
public class RecordingTest {

  static boolean shown(View root, int id) {
    // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
    return root.findViewById(id).getVisibility() == View.VISIBLE;
  }

  @Test
  public void recordsAtTheIntervalStopsAfterTheDurationAndSaves() {
    // The parameters are stored before connecting, so the recording started below runs with them.
    RecordParam p = ModuleConfig.get_RecordParam(RuntimeEnvironment.getApplication());
    p.mInterval = 1000;
    p.mDuration = 4000;
    ModuleConfig.set_RecordParam(RuntimeEnvironment.getApplication(), p);
    ActivityController<MiniHostActivity> c = MiniTestUtil.connect(new Ut333Meter(), R.id.txt_value_humidity);
    MiniHostActivity host = c.get();
    View root = MiniTestUtil.content(host);
    View bar = host.panel.getRoot();
    ListView table = root.findViewById(R.id.list);
    assertTrue(shown(bar, R.id.btn_start));

    bar.findViewById(R.id.btn_start).performClick();
    // Stop replacing start, together with at least two rows, shows that recording has begun.
    assertTrue(MeterHarness.runUntil(() -> shown(bar, R.id.btn_stop) && table.getCount() >= 2, 4000));
    // Save and reset appearing with no tap is the automatic stop after the duration.
    assertTrue(MeterHarness.runUntil(() -> shown(bar, R.id.btn_save) && shown(bar, R.id.btn_reset), 6000));
    int rows = table.getCount();
    assertTrue("rows " + rows, rows >= 4 && rows <= 6); // one a second for 4 s (the 500 ms readings in between are skipped)
    // Another 1.2 s with no new rows shows that the stop holds.
    MeterHarness.runFor(1200);
    assertEquals(rows, table.getCount()); // stopped
    RecordBean first = (RecordBean) table.getAdapter().getItem(0), second = (RecordBean) table.getAdapter().getItem(1);
    // The 900 ms bound leaves room for timing jitter under the 1000 ms interval.
    assertTrue(second.time - first.time >= 900);
    ViewGroup chart = root.findViewById(R.id.lay_chart);
    // The point path is read by reflection from the first child of the chart's first child, and
    // its first path must hold one point per table row.
    List<DrawPath> paths = ReflectionHelpers.getField(((ViewGroup) chart.getChildAt(0)).getChildAt(0), "coordinatePath_Out");
    assertEquals(rows, paths.get(0).getList().size());

    bar.findViewById(R.id.btn_save).performClick();
    assertTrue(MeterHarness.runUntil(() -> shown(bar, R.id.btn_start) && table.getCount() == 0, 4000));
    ReportTable folder = new ReportTable(host, FileUtil_App.getModuleDir(host));
    List<FolderObj> saved = folder.getAllReport();
    assertEquals(1, saved.size());
    FolderObj rec = saved.get(0);
    assertEquals(DeviceType.DEV_TYPE_UT333, rec.deviceType);
    assertTrue(rec.name.startsWith("UT333BT_"));
    // The saved data file must read back with the same row count and the UT333 humidity unit 0x32.
    List<RecordBean> back = ReportCreator.loadData(folder.getFilePath_datas(rec.name));
    assertEquals(rows, back.size());
    assertEquals(0x32, back.get(0).unit_1);
    assertEquals(4000, new Gson().fromJson(rec.info, ReportInfo.class).mRecordParam.mDuration);

    // stopped by hand and reset: nothing more is saved
    bar.findViewById(R.id.btn_start).performClick();
    assertTrue(MeterHarness.runUntil(() -> table.getCount() >= 1, 3000));
    bar.findViewById(R.id.btn_stop).performClick();
    MeterHarness.runUntil(() -> shown(bar, R.id.btn_reset), 2000);
    bar.findViewById(R.id.btn_reset).performClick();
    assertTrue(MeterHarness.runUntil(() -> shown(bar, R.id.btn_start) && table.getCount() == 0, 2000));
    // Reset discards the run, so the folder still holds only the first record.
    assertEquals(1, folder.getAllReport().size());
    c.pause().stop().destroy();
  }
}
