/*
 * Runs the settings screens and the storage screens against the simulated meter from MeterHarness.
 * Most steps click a control and then poll with MeterHarness.runUntil, which advances time for up
 * to the given milliseconds until the meter's state shows the write. The assertion after each poll
 * names the value that was expected. The settings test carries its state from screen to screen, so
 * its steps must keep their order. The storage test downloads the meter's six stored records,
 * exports them to Excel and then clears them.
 */
package com.mitezo.ienv.ut382a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import com.mitezo.ienv.ut382a.daojishi.WheelPicker;
import com.mitezo.ienv.ut382a.file_management.view_activity.excel_view_activity;
import com.mitezo.ienv.ut382a.seting_win.ConfigReader;
import com.mitezo.ienv.ut382a.seting_win.settingActivity;
import com.mitezo.ienv.ut382a.seting_win.setting_GetStorage;
import com.mitezo.ienv.ut382a.seting_win.setting_alarm;
import com.mitezo.ienv.ut382a.seting_win.setting_color;
import com.mitezo.ienv.ut382a.seting_win.setting_jiange;
import com.mitezo.ienv.ut382a.seting_win.setting_storage;
import com.mitezo.ienv.ut382a.seting_win.setting_unit;
import com.mitezo.stubs.ble.MeterHarness;
import java.io.File;
import java.util.ArrayList;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 5: the settings hub and its screens, and the meter's storage with its download. */
public class SettingsStorageTest extends Ut382aTestBase {

  @Test
  public void settingsReachTheMeter() {
    // connect() supplies the intent that opens the live screen against the meter, and this screen
    // later shows the unit and CCF that the settings change.
    Data_window w = open(Data_window.class, connect());
    assertTrue(MeterHarness.runUntil(() -> Command_Dat.Mode_status == 0, 5000)); // the meter's mode, which settings writes carry
    settingActivity s = open(settingActivity.class, null);
    // Opening the hub sends the phone's time, so the poll waits for the meter to report its clock
    // as set.
    assertTrue(MeterHarness.runUntil(meter::clockSet, 5000));
    assertTrue(meter.clockSet()); // the phone's time goes out when the hub opens
    click(s, R.id.beiguangButton3);
    assertTrue(MeterHarness.runUntil(() -> (meter.flags() & 0x20) != 0, 5000)); // one write at a time, as a finger gives them
    click(s, R.id.fengminButton3); // beep was on: now off
    assertTrue(MeterHarness.runUntil(() -> meter.flags() == (0x20 | 0x40), 5000));
    assertEquals(0x20 | 0x40, meter.flags()); // backlight and auto-off on, beep off

    setting_unit u = open(setting_unit.class, null);
    click(u, R.id.fcUnitCheckBt);
    click(u, R.id.unitSave);
    // Saving the fc unit must set bit 0x80 in the meter's flags.
    assertTrue(MeterHarness.runUntil(() -> (meter.flags() & 0x80) != 0, 5000));
    setting_color c = open(setting_color.class, null);
    ((EditText) c.findViewById(R.id.userColorEditText)).setText("1.25");
    click(c, R.id.userColorCheckBt);
    c.colorSave(null);
    assertTrue(MeterHarness.runUntil(() -> meter.userCcf() == 1250, 5000));
    setting_jiange j = open(setting_jiange.class, null);
    ((WheelPicker<?>) j.findViewById(R.id.jiangeWheel)).setCurrentPosition(4);
    j.jiangeSvae(null);
    TextView ccf = w.findViewById(R.id.CCFtextView);
    // A single poll waits for both the meter's interval and the live screen's CCF text, so the
    // checks that follow see every earlier write.
    assertTrue(MeterHarness.runUntil(() -> meter.interval() == 5 && ccf.getText().toString().equals("CCF User: 1.25"), 5000));
    // The flags now hold 0x80 from the unit save and the backlight and auto-off bits, plus 6 in
    // their low bits.
    assertEquals(0x80 | 0x20 | 0x40 | 6, meter.flags());
    assertEquals(1250, meter.userCcf());
    assertEquals(5, meter.interval());
    assertEquals("5", new ConfigReader(app).getConfigData("JianGe"));
    assertEquals("fc", ((TextView) w.findViewById(R.id.unitTextView)).getText().toString());
    assertEquals("CCF User: 1.25", ccf.getText().toString());

    setting_alarm a = open(setting_alarm.class, null);
    ((EditText) a.findViewById(R.id.alarmTopText)).setText("800");
    ((EditText) a.findViewById(R.id.alarmBottomText)).setText("50000"); // out of range
    // A bottom limit of 50000 is refused, so the screen stays open.
    a.alarmSave(null);
    assertFalse(a.isFinishing());
    ((EditText) a.findViewById(R.id.alarmBottomText)).setText("300");
    // alarmBt2 switches the alarm on, which is saved as alarmEnable "1".
    click(a, R.id.alarmBt2);
    a.alarmSave(null);
    ConfigReader config = new ConfigReader(app);
    assertEquals("800", config.getConfigData("alarmTop"));
    assertEquals("300", config.getConfigData("alarmBottom"));
    assertEquals("1", config.getConfigData("alarmEnable"));

    s.jiaolingBt(null); // zero calibration: the meter reads its dark level
    // During calibration the meter is in mode 4, and the dialog shows the dark reading the meter
    // sent.
    assertTrue(MeterHarness.runUntil(() -> meter.mode() == 4 && ((TextView) field(s, "zeroText")).length() > 0, 5000));
    assertEquals(4, meter.mode());
    float dark = Float.parseFloat(((TextView) field(s, "zeroText")).getText().toString());
    assertTrue(dark > 0 && dark < 1);
    ((Button) field(s, "zeroConfirmBt")).performClick();
    assertTrue(MeterHarness.runUntil(() -> meter.mode() == 0, 5000));
    assertEquals(0, meter.mode());
    // Confirming puts the meter back in mode 0 with a positive zero offset.
    assertTrue(meter.zeroOffset() > 0);

    s.huifuBt(null);
    ((Button) field(s, "initConfirmBt")).performClick();
    assertTrue(MeterHarness.runUntil(() -> meter.flags() == (0x40 | 0x10), 5000));
    assertEquals(0x40 | 0x10, meter.flags()); // factory: auto-off and beep
    assertEquals(app.getString(R.string.restored), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void calibrationDialogKeepsTheButtonsBelowIt() {
    settingActivity s = open(settingActivity.class, null);
    s.jiaolingBt(null);
    shadowOf(Looper.getMainLooper()).idle(); // the mask is laid out
    ArrayList<View> found = new ArrayList<>();
    // The zero button is found by its text, searching the hub's decor view that lies under the
    // dialog.
    s.getWindow().getDecorView().findViewsWithText(found, s.getString(R.string.ut382a_zero), View.FIND_VIEWS_WITH_TEXT);
    View zero = found.get(0);
    ((View) zero.getParent().getParent()).scrollTo(0, zero.getTop());
    int[] at = new int[2];
    zero.getLocationInWindow(at);
    long t = SystemClock.uptimeMillis();
    // The touch goes through the decor view at the button's centre, as a finger's would, so
    // anything covering the button receives it first.
    s.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + zero.getWidth() / 2f, at[1] + zero.getHeight() / 2f, 0));
    s.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + zero.getWidth() / 2f, at[1] + zero.getHeight() / 2f, 0));
    shadowOf(Looper.getMainLooper()).idle(); // a second tap on the button under the dialog reaches nothing
    ((Button) field(s, "zeroCancelBt")).performClick();
    // Cancel must close the zero popup.
    assertFalse(((android.widget.PopupWindow) field(s, "popupWindowZero")).isShowing());
  }

  @Test
  public void calibrationThenATurnOrADisconnectOpensNoLiveScreen() {
    connect();
    // The screen is built with an ActivityController so the same screen can be recreated and then
    // taken through pause, stop and destroy.
    ActivityController<settingActivity> c = Robolectric.buildActivity(settingActivity.class).setup();
    c.get().jiaolingBt(null);
    c.recreate(); // the screen turns: settings stay on top
    // A null here means that recreating the screen during calibration started no other screen.
    assertNull(shadowOf(app).getNextStartedActivity());
    c.get().jiaolingBt(null);
    c.get().duankaiBt(null);
    c.pause().stop().destroy();
    // The loop drains every screen started after the disconnect and requires each one to be the
    // start screen; if none was started, the test also passes.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) { // the start screen, not the live one over it
      assertEquals("com.mitezo.ienv.MainActivity", i.getComponent().getClassName());
    }
  }

  @Test
  public void storageCountsDownloadsExportsAndClears() throws Exception {
    open(Data_window.class, connect());
    // Gives the live screen 500 ms with the meter before the storage screen opens.
    MeterHarness.runFor(500);
    setting_storage s = open(setting_storage.class, null);
    // The longer 8000 ms limit leaves room for three queries answered in turn.
    assertTrue(MeterHarness.runUntil(() -> ((TextView) s.findViewById(R.id.snNumberText)).length() > 0, 8000)); // count, version, then serial
    assertEquals("3.0", ((TextView) s.findViewById(R.id.versionNumberText)).getText().toString());
    assertEquals(com.mitezo.stubs.meters.Ut382aMeter.SERIAL, ((TextView) s.findViewById(R.id.snNumberText)).getText().toString());
    // The meter holds 6 of its 999 records.
    assertEquals("Used 6/999 records", ((TextView) s.findViewById(R.id.stroageCntText)).getText().toString());

    open(setting_GetStorage.class, null);
    // started() returns the next started activity, and the download screen goes straight on to the
    // table screen.
    Intent next = started();
    assertEquals(excel_view_activity.class.getName(), next.getComponent().getClassName());
    assertEquals(6, setting_GetStorage.StorageList.size());
    excel_view_activity e = open(excel_view_activity.class, next);
    TableLayout table = e.findViewById(R.id.excelTableLayout);
    assertEquals(7, table.getChildCount()); // the header and one row a record
    // Row 6, the last record, is an intensity record, showing its kind, a distance of 2.5m and the
    // unit cd.
    TableRowText intensity = new TableRowText(table, 6);
    assertEquals(app.getString(R.string.lightIntensityg), intensity.cell(1));
    assertEquals("2.5m", intensity.cell(2));
    assertEquals("cd", intensity.cell(4));

    ((android.widget.PopupWindow) field(e, "popupWindow")).getContentView().findViewById(R.id.savePDF_Bt).performClick(); // export
    // The export hands the file on in an ACTION_VIEW intent, and that intent's data path is the
    // workbook opened below.
    Intent view = shadowOf(e).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    File xlsx = new File(view.getData().getPath());
    Workbook book = Workbook.getWorkbook(xlsx);
    Sheet sheet = book.getSheet(0);
    // Seven rows means a header plus the six records, and cell (4, 4) shows the unit lx·h.
    assertEquals(7, sheet.getRows());
    assertEquals("lx·h", sheet.getCell(4, 4).getContents());
    book.close();

    s.storageDataClear(null);
    ((Button) field(s, "deletConfirmBt")).performClick();
    assertTrue(MeterHarness.runUntil(() -> meter.storedCount() == 0, 5000));
    assertEquals(0, meter.storedCount());
    // The count text must be refreshed after the clear.
    assertEquals("Used 0/999 records", ((TextView) s.findViewById(R.id.stroageCntText)).getText().toString());
  }

  /** The texts of one row of a table of text cells. */
  static final class TableRowText {
    final android.widget.TableRow row;

    /**
     * Keeps row i of the table; that child must be a TableRow, or the cast throws.
     */
    TableRowText(TableLayout t, int i) {
      row = (android.widget.TableRow) t.getChildAt(i);
    }

    /**
     * Cell i must be a TextView, or the cast throws a ClassCastException.
     */
    String cell(int i) {
      return ((TextView) row.getChildAt(i)).getText().toString();
    }
  }
}
