/*
 * Drives the PT home panel against the simulated meter that Rig.start brings up, comparing shown
 * numbers with the meter's readings at the same moment. Saturation temperatures are worked out
 * with TmpCalculator.press_to_tmp_all from the meter's LP and a refrigerant bean by index: 4 for
 * the meter's starting R410A and 1 for R134A. These are then matched with showsNumberNear. The
 * steps run in order on one panel: readings, refrigerant change, favourites, then recording,
 * chart, table and the landscape chart, with Rig.stop at the end.
 */
package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.ut336e.home_phot.ChartLandActivity;
import com.mitezo.ut336e.util.FileUtil_Refrigerant;
import com.mitezo.ut336e.util.TmpCalculator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the PT panel on the meter: pressures, temperatures, saturation, refrigerant, favourites, chart and table. */
@RunWith(RobolectricTestRunner.class)
public class PtModeTest {

  /**
   * Returns true when any text shown under root, with the ℃ sign removed, parses as a number
   * within tolerance of value; texts that do not parse are skipped.
   */
  static boolean showsNumberNear(View root, float value, float tolerance) {
    for (String t : Rig.texts(root)) {
      try {
        if (Math.abs(Float.parseFloat(t.replace("℃", "")) - value) <= tolerance) {
          return true;
        }
      } catch (NumberFormatException e) {
        // a label
      }
    }
    return false;
  }

  @Test
  public void ptPanelFollowsTheMeterAndSendsRefrigerantAndFavourites() {
    Rig r = Rig.start();
    View root = Rig.root(r.main);
    // Allows up to 20 s for the meter's starting refrigerant and a matching evaporation
    // temperature to show.
    r.waitFor("the meter's R410A (its last init read) on the bar and in the evaporation temperature", () -> Rig.texts(root).contains("R410A")
        && showsNumberNear(root, TmpCalculator.press_to_tmp_all(r.meter.lp(System.currentTimeMillis()), FileUtil_Refrigerant.getRefrigerantBean(4), 0), 0.4f), 20000);
    // One instant is used for all the checks below, so every value is compared with the meter's
    // reading at the same time.
    long now = System.currentTimeMillis();
    // LP and HP in kPa, T1 and T2 in C; the evaporation temperature of R410A (the meter's) at LP
    float lp = r.meter.lp(now);
    assertTrue(showsNumberNear(root, lp, 4));
    assertTrue(showsNumberNear(root, r.meter.hp(now), 15));
    float sat = TmpCalculator.press_to_tmp_all(lp, FileUtil_Refrigerant.getRefrigerantBean(4), 0);
    assertTrue("evaporation " + sat, showsNumberNear(root, sat, 0.4f));
    assertTrue(showsNumberNear(root, r.meter.t1(now), 0.3f));

    // the refrigerant picker: R134A goes to the meter, the bar and the saturation follow it
    Rig.tap(root, "R410A");
    Rig.tap(root, "R134A");
    // The R134A choice is sent to the meter, which then reports refrigerant 1.
    r.waitFor("the meter's refrigerant", () -> r.meter.refrigerant() == 1, 5000);
    // The saturation is worked out again from a fresh LP, since the pressure keeps moving while
    // the picker closes.
    r.waitFor("R134A's saturation", () -> showsNumberNear(root, TmpCalculator.press_to_tmp_all(r.meter.lp(System.currentTimeMillis()), FileUtil_Refrigerant.getRefrigerantBean(1), 0), 0.4f), 5000);
    Rig.text(root, "R134A");
    float lp2 = r.meter.lp(System.currentTimeMillis());
    assertTrue(showsNumberNear(root, TmpCalculator.press_to_tmp_all(lp2, FileUtil_Refrigerant.getRefrigerantBean(1), 0), 0.4f));

    // favourites: the meter's R22 and R410A are starred; un-starring R22 sends the rest
    Rig.tap(root, "R134A");
    // The star sits in the same row as the name, so the row is the name text's parent.
    View r22 = (View) Rig.text(root, "R22").getParent();
    ImageView star = r22.findViewById(R.id.iv_star);
    Rig.click(star);
    // With R22 un-starred, only R410A, index 4, is left in the meter's list.
    r.waitFor("favourites", () -> r.meter.favourites().equals(List.of(4)), 5000);
    Rig.tap(root, "R134A");

    // recording unlocks the chart and table tabs; the chart also opens in landscape
    Rig.tap(root, "Start");
    // Three seconds of recording give the chart points before it is opened.
    MeterHarness.runFor(3000);
    Rig.click(r.main.mHomePanel_PHot.mHomeView.mTopBar.lay_chart);
    List<View> charts = Rig.all(root, v -> v instanceof LineChart && Rig.shown(v));
    assertEquals(1, charts.size());
    LineChart chart = (LineChart) charts.get(0);
    r.waitFor("the chart's points", () -> chart.getData() != null, 5000);
    // The current count is kept so that the next wait proves new points keep arriving.
    int points = chart.getData().getEntryCount();
    r.waitFor("more points", () -> chart.getData().getEntryCount() > points, 5000);
    Rig.click(r.main.mHomePanel_PHot.mHomeView.mTopBar.lay_detail);
    // The table tab must show exactly one list, holding at least three rows.
    r.waitFor("the table's rows", () -> Rig.all(root, v -> v instanceof ListView l && l.getAdapter() != null && l.getAdapter().getCount() >= 3 && Rig.shown(v)).size() == 1, 5000);
    Rig.click(r.main.mHomePanel_PHot.mHomeView.mTopBar.lay_chart);
    // From the chart tab, the switch opens ChartLandActivity, whose chart must carry data as well.
    Rig.click(r.main.mHomePanel_PHot.mHomeView.mTopBar.img_switch);
    ChartLandActivity land = Rig.next(r.main, ChartLandActivity.class);
    assertTrue(MeterHarness.runUntil(() -> Rig.all(Rig.root(land), v -> v instanceof LineChart c && c.getData() != null && c.getData().getEntryCount() > 0).size() > 0, 5000));
    land.finish();
    Rig.tap(root, "Stop");
    r.stop();
  }
}
