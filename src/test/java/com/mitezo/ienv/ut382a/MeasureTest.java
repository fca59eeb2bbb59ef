/*
 * Runs the UT382A screens against the harness meter, each test starting from connect(), which
 * returns the intent the module starts once connected. The live screen is checked for readings
 * close to the meter's light, recording into its table, alarm vibration, and saving the same
 * record to XML under two names. The mode screen then leads to the difference, integral, intensity
 * and countdown screens, each checked through the meter's mode and the screen's value. The last
 * two tests reopen the module after leaving it, and return to the live screen from full screen.
 * Private fields are reached through field(), so renamed fields fail by reflection.
 */
package com.mitezo.ienv.ut382a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;
import com.mitezo.ienv.ut382a.chazhi.chazhi_Activity;
import com.mitezo.ienv.ut382a.daojishi.WheelPicker;
import com.mitezo.ienv.ut382a.daojishi.daojishi_Activity;
import com.mitezo.ienv.ut382a.daojishi.daojishi_set_Time;
import com.mitezo.ienv.ut382a.file_management.XMLGenerator;
import com.mitezo.ienv.ut382a.file_management.XMLdata;
import com.mitezo.ienv.ut382a.guangqiang.guangqiang_Activity;
import com.mitezo.ienv.ut382a.jifen.jifen_Activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.setting_mode;
import com.mitezo.stubs.ble.MeterHarness;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1 and 2: the live screen with its record, and the four other measuring modes. */
public class MeasureTest extends Ut382aTestBase {

  @Test
  public void liveReadingRecordAlarmAndSave() {
    Intent next = connect();
    assertEquals(Data_window.class.getName(), next.getComponent().getClassName());
    // These config entries are written before Data_window opens; with alarmTop at 100, the
    // vibrator check below expects the alarm to have fired.
    ConfigReader config = new ConfigReader(app);
    config.updateConfigData("alarmEnable", "1");
    config.updateConfigData("motoEnable", "1");
    config.updateConfigData("alarmTop", "100"); // the light is well above it
    Data_window w = open(Data_window.class, next);
    // The screen must show a number within 30 lx of the meter's current light while the meter
    // streams.
    assertTrue(MeterHarness.runUntil(() -> meter.isStreaming() && Math.abs(number(w, R.id.valueText) - meter.currentLux()) <= 30, 5000));
    float shown = Float.parseFloat(((TextView) w.findViewById(R.id.valueText)).getText().toString());
    assertEquals(meter.currentLux(), shown, 30);
    assertTrue(meter.isStreaming());

    Button start = field(w, "startBt");
    start.performClick();
    assertTrue(MeterHarness.runUntil(meter::isRecording, 5000));
    TableLayout table = w.findViewById(R.id.table);
    assertTrue(MeterHarness.runUntil(() -> table.getChildCount() >= 2, 6000));
    assertTrue(table.getChildCount() >= 2);
    assertTrue(((TextView) w.findViewById(R.id.maxBt)).getText().toString().startsWith("MAX:"));
    assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);

    // A second click on startBt stops the recording.
    start.performClick(); // stop: the save bar comes up
    MeterHarness.runFor(300);
    assertTrue(((PopupWindow) field(w, "popupWindow2")).isShowing());
    ((Button) field(w, "saveBt")).performClick();
    ((EditText) field(w, "fileNameEditText")).setText("run1");
    ((Button) field(w, "confirmBt")).performClick();
    // Saved files go to the iENV external folder under 382A, named after the text typed in.
    File saved = new File(app.getExternalFilesDir("iENV"), "382A/run1.xml");
    assertTrue(saved.isFile());
    List<XMLdata> data = XMLGenerator.readXML(saved.getPath());
    assertEquals("valueCount", data.get(0).getName());
    long values = data.stream().filter(d -> d.getName().equals("value")).count();
    assertEquals(table.getChildCount(), values);
    // valueCount holds twice the number of value entries; for example, 3 value rows give "6".
    assertEquals(Integer.toString((int) values * 2), data.get(0).getValue());
    assertTrue(data.stream().anyMatch(d -> d.getName().equals("Mode") && d.getValue().equals("1")));

    ((Button) field(w, "saveBt")).performClick(); // the same record saved again under a second name
    ((EditText) field(w, "fileNameEditText")).setText("run2");
    ((Button) field(w, "confirmBt")).performClick();
    // Saving again yields the same entry count, so the first save leaves the record intact.
    List<XMLdata> again = XMLGenerator.readXML(new File(app.getExternalFilesDir("iENV"), "382A/run2.xml").getPath());
    assertEquals(data.size(), again.size());
    assertEquals(Integer.toString((int) values * 2), again.get(0).getValue());
  }

  /** The number a text view of the screen shows; NaN while it shows none. */
  static float number(android.app.Activity a, int id) {
    String s = ((TextView) a.findViewById(id)).getText().toString();
    // "+12.5" parses, but "--" or "12.5lx" give NaN, so every comparison made in a wait stays
    // false until a plain number shows.
    return s.matches("[+-]?[0-9.]+") ? Float.parseFloat(s) : Float.NaN;
  }

  /** Picks a mode on the mode screen and opens the screen it starts. */
  <T extends android.app.Activity> T mode(int checkId, Class<T> screen) {
    // The mode screen opens without an intent; the chosen check button plus modeSave must start
    // the given screen class.
    setting_mode m = open(setting_mode.class, null);
    click(m, checkId);
    click(m, R.id.modeSave);
    Intent next = started();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return open(screen, next);
  }

  @Test
  public void differenceIntegralIntensityAndCountdown() {
    open(Data_window.class, connect());
    MeterHarness.runFor(800);

    chazhi_Activity d = mode(R.id.chazhiCheckBt, chazhi_Activity.class);
    // The difference screen puts the meter into mode 6.
    assertTrue(MeterHarness.runUntil(() -> meter.mode() == 6, 5000));
    assertEquals(6, meter.mode());
    ((Button) field(d, "startBt")).performClick();
    assertTrue(MeterHarness.runUntil(() -> meter.isRecording() && Math.abs(number(d, R.id.chazhiValueTexT)) < 60
        && !((List<?>) field(d, "dataList")).isEmpty(), 5000)); // a row is stored: the check below reads the last
    assertTrue(meter.isRecording());
    String diff = ((TextView) d.findViewById(R.id.chazhiValueTexT)).getText().toString();
    assertTrue(diff, diff.startsWith("+") || diff.startsWith("-"));
    assertTrue(Math.abs(Float.parseFloat(diff)) < 60); // the light moved little since the reference
    String reference = ((TextView) d.findViewById(R.id.initValue)).getText().toString();
    assertTrue(reference, reference.endsWith("lx") && !reference.startsWith("+") && !reference.startsWith("-"));
    // the light falls 100 lx below the meter's reference: the rows it stores keep the minus sign
    ReflectionHelpers.setField(meter, "reference", meter.currentLux() + 100);
    List<XMLdata> rows = field(d, "dataList");
    assertTrue(MeterHarness.runUntil(() -> Float.parseFloat(rows.get(rows.size() - 1).getValue()) < -50, 4000));
    ((Button) field(d, "startBt")).performClick(); // stop: held, the reference stays for the save
    MeterHarness.runFor(1500);
    // After stopping, the reference text must be unchanged.
    assertEquals(reference, ((TextView) d.findViewById(R.id.initValue)).getText().toString());

    jifen_Activity j = mode(R.id.jifenCheckBt, jifen_Activity.class);
    MeterHarness.runFor(600);
    ((Button) field(j, "startBt")).performClick();
    // The integral screen puts the meter into mode 7.
    assertTrue(MeterHarness.runUntil(() -> meter.mode() == 7 && meter.isRecording() && number(j, R.id.jifenValueTexT) > 0.1f, 6000));
    float integral = Float.parseFloat(((TextView) j.findViewById(R.id.jifenValueTexT)).getText().toString());
    // Worked example: 500 lx for 2 s is 500 × 2 / 3600 ≈ 0.28 lx·h, inside the 0.1 to 1.5 range.
    assertTrue(integral > 0.1f && integral < 1.5f); // about 500 lx for 2 s, in lx·h
    ((Button) field(j, "startBt")).performClick(); // stopped: its timer posts no rows into the next test

    guangqiang_Activity g = mode(R.id.guangqiangCheckBt, guangqiang_Activity.class);
    MeterHarness.runFor(600);
    ((Button) field(g, "settingM")).performClick();
    MeterHarness.runFor(300);
    ((EditText) field(g, "distance_Text")).setText("2");
    ((Button) field(g, "starM")).performClick();
    // Worked example: 500 lx at 2 m gives 500 × 4 = 2000 cd, allowed 150 either way.
    assertTrue(MeterHarness.runUntil(() -> Math.abs(number(g, R.id.guangqiangValueTexT) - meter.currentLux() * 4) <= 150, 5000));
    float cd = Float.parseFloat(((TextView) g.findViewById(R.id.guangqiangValueTexT)).getText().toString());
    assertEquals(meter.currentLux() * 4, cd, 150); // E·d², d = 2 m
    assertEquals("2m", ((TextView) g.findViewById(R.id.initValue5)).getText().toString());
    ((Button) field(g, "startBt")).performClick();

    daojishi_set_Time t = open(daojishi_set_Time.class, null);
    ((WheelPicker<?>) t.findViewById(R.id.wheel)).setCurrentPosition(2);
    // Wheel position 2 is confirmed with a null view before the countdown mode opens, so that
    // screen reads the 2 s setting.
    t.daojishiConfirm(null);
    daojishi_Activity c = mode(R.id.daojishiCheckBt, daojishi_Activity.class);
    MeterHarness.runFor(600);
    ((Button) field(c, "startBt")).performClick();
    assertTrue(MeterHarness.runUntil(() -> {
      PopupWindow p = field(c, "popupWindow2");
      return p != null && p.isShowing();
    }, 6000)); // the countdown of 2 s ran out and stopped the measurement
    // The clock reads zero once the countdown has ended.
    assertEquals("00:00:00", ((TextView) c.findViewById(R.id.timeBt)).getText().toString());
    List<?> data = field(c, "dataList");
    assertEquals(2, data.size()); // the value at the end: Time and value
  }

  @Test
  public void secondConnectionShowsValues() {
    Data_window w = open(Data_window.class, connect());
    MeterHarness.runFor(800);
    synchronized (meter) { // the meter's thread waits in its tick: as on a phone, a GATT closed at once hears no disconnect
      MeterHarness.runFor(300);
      w.onBackPressed(); // leaves the module: disconnect() and close()
    }
    MeterHarness.runFor(500);
    // init_status is cleared so the wait below sees only the status from the new MainActivity's
    // connection.
    MyBluetoothClient.init_status = false;
    Intent i = new Intent(app, MainActivity.class).putExtra("BluetoothDevice", MeterHarness.device(meter));
    Robolectric.buildActivity(MainActivity.class, i).setup();
    assertTrue(MeterHarness.runUntil(() -> MyBluetoothClient.init_status, 5000)); // the meter's status came
  }

  @Test
  public void liveScreenRunsAgainAfterFullScreen() {
    // The controller is kept so the live screen's lifecycle can be driven by hand around the
    // full-screen activity.
    ActivityController<Data_window> c = Robolectric.buildActivity(Data_window.class, connect()).setup();
    MeterHarness.runFor(800);
    c.get().fullScreenClick(null);
    c.pause();
    ActivityController<full_screen_activity> f = Robolectric.buildActivity(full_screen_activity.class, started()).setup();
    MeterHarness.runFor(800);
    f.pause(); // back: the live screen shows again
    // The live screen resumes after the full-screen one pauses and before it is destroyed, in the
    // order of a back press.
    c.resume();
    f.stop().destroy();
    TextView value = c.get().findViewById(R.id.valueText);
    // Clearing the text makes the wait see a reading written after the resume, not one left over
    // from before.
    value.setText("");
    assertTrue(MeterHarness.runUntil(() -> value.getText().length() > 0, 3000));
    TableLayout table = c.get().findViewById(R.id.table);
    int rows = table.getChildCount();
    ((Button) field(c.get(), "startBt")).performClick();
    assertTrue(MeterHarness.runUntil(() -> table.getChildCount() >= rows + 2, 5000)); // a new recording gets rows
  }
}
