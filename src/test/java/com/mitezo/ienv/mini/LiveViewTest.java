/*
 * Drives the live panel end to end against simulated meters. MiniTestUtil.connect starts
 * MiniHostActivity on a MeterHarness meter and waits for a first reading, then the tests read the
 * shown values and tap the panel's buttons. A tap only counts once the meter's answer changes the
 * view, so every tap waits through tapUntil. Orange text marks the active MAX, MIN or AVG label,
 * and the hold button's drawable shows the HOLD state. Each host is ended with pause, stop and
 * destroy, which stops its heartbeat and drops the connection before the next meter is installed.
 */
package com.mitezo.ienv.mini;

import static com.mitezo.ienv.mini.MiniTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut333Meter;
import com.mitezo.stubs.meters.Ut353Meter;
import com.mitezo.stubs.meters.Ut363Meter;
import com.mitezo.stubs.meters.Ut383Meter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: each model's live values; MAX/MIN/AVG/HOLD reach the meter and its status bits show. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

  static int orange(View v) {
    return v.getContext().getColor(R.color.mini_orange);
  }

  static boolean lit(View root, int id) {
    // A label counts as lit only when its text colour equals mini_orange exactly.
    return ((TextView) root.findViewById(id)).getCurrentTextColor() == orange(root);
  }

  static int holdIcon(View root) {
    // Robolectric's shadow reports which drawable resource the background was created from, and
    // that is how the hold state is read.
    return shadowOf(root.findViewById(R.id.btn_hold).getBackground()).getCreatedFromResId();
  }

  /** Taps the view and waits until the meter's answer shows. */
  static void tapUntil(View root, int id, java.util.function.BooleanSupplier shown) {
    root.findViewById(id).performClick();
    // Fails the test if the view does not reach the wanted state within 4000 ms of harness time.
    assertTrue(MeterHarness.runUntil(shown, 4000));
  }

  @Test
  public void windMeterShowsValuesAndItsButtonsSwitchTheMeter() {
    Ut363Meter meter = new Ut363Meter();
    ActivityController<MiniHostActivity> c = MiniTestUtil.connect(meter, R.id.txt_value_wind);
    View root = MiniTestUtil.content(c.get());
    assertEquals("m/s", text(root, R.id.txt_unit_wind));
    assertEquals("℃", text(root, R.id.txt_unit_hot));
    double wind = Double.parseDouble(text(root, R.id.txt_value_wind));
    double hot = Double.parseDouble(text(root, R.id.txt_value_hot));
    // The ranges are those the simulated meter produces, so a value outside them means the frame
    // was parsed or scaled wrongly.
    assertTrue(wind > 0.3 && wind < 6.7);
    assertTrue(hot > 20 && hot < 24);
    assertTrue(text(root, R.id.btn_right).matches("\\d+ .+")); // wind level
    String first = text(root, R.id.txt_value_wind);
    // Waiting for a different value proves that frames keep arriving.
    assertTrue(MeterHarness.runUntil(() -> !text(root, R.id.txt_value_wind).equals(first), 4000)); // live
    assertEquals(R.drawable.min_ic_hold_down, holdIcon(root));

    tapUntil(root, R.id.btn_hold, () -> holdIcon(root) == R.drawable.min_ic_hold);
    String held = text(root, R.id.txt_value_wind);
    // While held, the shown value must not move for 1.2 s even though frames keep coming.
    MeterHarness.runFor(1200);
    assertEquals(held, text(root, R.id.txt_value_wind));
    tapUntil(root, R.id.btn_hold, () -> holdIcon(root) == R.drawable.min_ic_hold_down);

    tapUntil(root, R.id.lab_max, () -> lit(root, R.id.lab_max));
    // Only one of MAX, MIN and AVG is lit at a time, and each tap moves the light to the tapped
    // label.
    assertTrue(!lit(root, R.id.lab_min) && !lit(root, R.id.lab_avg));
    tapUntil(root, R.id.lab_min, () -> lit(root, R.id.lab_min) && !lit(root, R.id.lab_max));
    tapUntil(root, R.id.lab_avg, () -> lit(root, R.id.lab_avg) && !lit(root, R.id.lab_min));
    c.pause().stop().destroy();
  }

  @Test
  public void humiditySoundAndLightMetersShowTheirValues() {
    ActivityController<MiniHostActivity> c = MiniTestUtil.connect(new Ut333Meter(), R.id.txt_value_humidity);
    View root = MiniTestUtil.content(c.get());
    assertEquals("%RH", text(root, R.id.txt_unit_humidity));
    double rh = Double.parseDouble(text(root, R.id.txt_value_humidity));
    assertTrue(rh >= 45 && rh <= 65);
    assertEquals("℃", text(root, R.id.txt_unit_hot));
    tapUntil(root, R.id.lab_avg, () -> lit(root, R.id.lab_avg));
    c.pause().stop().destroy();

    c = MiniTestUtil.connect(new Ut353Meter(), R.id.txt_value_sound);
    View sound = MiniTestUtil.content(c.get());
    assertEquals("dBA", text(sound, R.id.txt_unit));
    double db = Double.parseDouble(text(sound, R.id.txt_value_sound));
    assertTrue(db > 46 && db < 78);
    // 30 to 60 dB and above 60 dB show different level bars
    int bars = shadowOf(sound.findViewById(R.id.img_sound_left).getBackground()).getCreatedFromResId();
    // The sound meter stays between 46 and 78 dB, so only the 30 to 60 dB image and the above-60
    // dB image can occur.
    assertEquals(db < 60 ? R.drawable.mini_ic_sound_left_2 : R.drawable.mini_ic_sound_left_3, bars);
    tapUntil(sound, R.id.lab_avg, () -> lit(sound, R.id.lab_avg));
    c.pause().stop().destroy();

    c = MiniTestUtil.connect(new Ut383Meter(), R.id.txt_value_light);
    View light = MiniTestUtil.content(c.get());
    assertEquals("LUX", text(light, R.id.txt_unit));
    double lux = Double.parseDouble(text(light, R.id.txt_value_light));
    assertTrue(lux >= 270 && lux <= 570);
    assertNotEquals(0, shadowOf(light.findViewById(R.id.img_light).getBackground()).getCreatedFromResId());
    tapUntil(light, R.id.lab_max, () -> lit(light, R.id.lab_max));
    c.pause().stop().destroy();
  }
}
