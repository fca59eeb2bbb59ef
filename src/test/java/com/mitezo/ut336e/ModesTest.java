package com.mitezo.ut336e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.ut336e.bean.TestMode;
import com.mitezo.ut336e.setting.SettingMainActy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: pressure hold, evacuation, 336V vacuum probe and temperature difference, each on its panel. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {

  static boolean showsNear(View root, float value, float tolerance) {
    for (String t : Rig.texts(root)) {
      try {
        if (Math.abs(Float.parseFloat(t.replaceAll("[^0-9.\\-]", "")) - value) <= tolerance) {
          return true;
        }
      } catch (NumberFormatException e) {
        // a label
      }
    }
    return false;
  }

  void shows(Rig r, int mode, View panel) {
    r.waitFor("mode " + mode, () -> r.main.curMode == mode, 6000);
    MeterHarness.runFor(2200);
    assertSame(panel, r.main.rootV.getChildAt(0));
  }

  @Test
  public void eachModeShowsItsPanelFromTheMeter() {
    Rig r = Rig.start();
    // pressure hold chosen in the settings: the meter takes the mode and the app follows it
    Rig.tap(Rig.root(r.main), "More");
    SettingMainActy sett = Rig.next(r.main, SettingMainActy.class);
    Rig.tap(Rig.root(sett), "Mode");
    Rig.tap(Rig.root(sett), "Pressure Test");
    Rig.click(Rig.last(Rig.root(sett), com.mitezo.common.R.id.btn_right));
    r.waitFor("the meter's mode", () -> r.meter.mode() == TestMode.T_Leak, 5000);
    sett.finish();
    shows(r, TestMode.T_Leak, r.main.mHomePanel_PHold.getRoot());
    View root = Rig.root(r.main);
    long now = System.currentTimeMillis();
    assertTrue(showsNear(root, r.meter.lp(now), 3));

    // evacuation from the meter's key, without the vacuum probe
    r.meter.pressModeKey(TestMode.T_Evacuation);
    shows(r, TestMode.T_Evacuation, r.main.mHomePanel_PVacuum.getRoot());
    // falling fast: one of the last two seconds' readings
    now = System.currentTimeMillis();
    float lpNow = r.meter.lp(now), lpBefore = r.meter.lp(now - 2500);
    assertTrue(showsNear(root, (lpNow + lpBefore) / 2, Math.abs(lpBefore - lpNow) / 2 + 2));

    // the probe plugged in: the 336V panel with vacuum (Pa), ambient and water-boiling temperature
    r.meter.attachVacuumProbe(true);
    shows(r, TestMode.T_336V, r.main.mHomePanel_336V.getRoot());
    now = System.currentTimeMillis();
    assertTrue(showsNear(root, r.meter.tamb(now), 0.3f));
    float th2oNow = r.meter.th2o(now), th2oBefore = r.meter.th2o(now - 2500);
    assertTrue(showsNear(root, (th2oNow + th2oBefore) / 2, Math.abs(th2oBefore - th2oNow) / 2 + 0.2f));
    // the target vacuum goes to the meter with the maximum it already had
    Rig.tap(root, "Target");
    View popup = Rig.topWindow();
    ((EditText) popup.findViewById(R.id.et_input)).setText("300");
    Rig.click(popup.findViewById(R.id.btn_open));
    r.waitFor("the meter's target vacuum", () -> r.meter.targetVacuum() == 300f, 5000);
    assertEquals(1000f, r.meter.maxAllowVacuum(), 0);

    // the probe out again: back to evacuation; then the temperature difference
    r.meter.attachVacuumProbe(false);
    shows(r, TestMode.T_Evacuation, r.main.mHomePanel_PVacuum.getRoot());
    r.meter.pressModeKey(TestMode.T_HotDiff);
    shows(r, TestMode.T_HotDiff, r.main.mHomePanel_TDiff.getRoot());
    now = System.currentTimeMillis();
    assertTrue(showsNear(root, r.meter.t1(now), 0.3f));
    assertTrue(showsNear(root, r.meter.t2(now) - r.meter.t1(now), 0.4f));
    r.stop();
  }
}
