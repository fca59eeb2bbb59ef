package com.mitezo.ienv.ut382a;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut382aMeter;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The module's static state starts afresh for each test; a helper connects as the scan list does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Ut382aTestBase {
  Application app;
  Ut382aMeter meter;

  @Before
  public void freshState() throws Exception {
    app = RuntimeEnvironment.getApplication();
    MeterHarness.grantPermissions();
    MyBluetoothClient.mBluetoothGatt = null;
    MyBluetoothClient.serviceUuid = null;
    MyBluetoothClient.characteristicUuid = null;
    MyBluetoothClient.init_status = false;
    Command_Dat.Mode_status = 0x10;
    Command_Dat.hold_status = Command_Dat.unit_status = Command_Dat.reroad = Command_Dat.save_flag = false;
    Command_Dat.auto_bacLight_status = Command_Dat.bee_status = Command_Dat.auto_close_status = Command_Dat.rate_status = false;
    Command_Dat.start_rec = 0;
    Command_Dat.JiFen_mode = 0;
    Command_Dat.JianGeTime_status = 1;
    Command_Dat.CCF_status = 0;
    Command_Dat.stroage_Cnt = Command_Dat.version_Number = -1;
    Command_Dat.Sn_Number = null;
    Command_Dat.set_rec_Extra(0, (byte) 0, (byte) 0, (byte) 0);
    full_screen_activity.entryList.clear();
    daojishi_Activity.secNumber = daojishi_Activity.secCount = 5;
  }

  /** The meter stops with the test: its notifications would post this test's screens' updates into the next test's start. */
  @After
  public void meterOff() {
    MeterHarness.reset();
  }

  /** Starts the module as the scan list does and waits for the meter's status: the next screen. */
  Intent connect() {
    meter = MeterHarness.install(new Ut382aMeter());
    Intent i = new Intent(app, MainActivity.class).putExtra("BluetoothDevice", MeterHarness.device(meter));
    long begun = System.currentTimeMillis();
    Robolectric.buildActivity(MainActivity.class, i).setup();
    assertTrue(MeterHarness.runUntil(() -> MyBluetoothClient.init_status, 5000));
    // MainActivity's connect thread looks at the link again 3 s after it starts (and connects anew if
    // it finds none): let that happen here, not in the next test, whose fresh state it would take for
    // a lost link.
    MeterHarness.runFor(Math.max(0, 3500 - (System.currentTimeMillis() - begun)));
    return started();
  }

  /** The next activity the app started, waiting for it a while. */
  Intent started() {
    Intent[] next = new Intent[1];
    MeterHarness.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
    assertNotNull(next[0]);
    return next[0];
  }

  <T extends Activity> T open(Class<T> c, Intent i) {
    return Robolectric.buildActivity(c, i == null ? new Intent(app, c) : i).setup().get();
  }

  /** A private field of a screen. */
  static <T> T field(Object o, String name) {
    return ReflectionHelpers.getField(o, name);
  }

  static void click(Activity a, int id) {
    a.findViewById(id).performClick();
  }
}
