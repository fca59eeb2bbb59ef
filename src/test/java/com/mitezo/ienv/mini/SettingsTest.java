/*
 * Drives the mini module's settings popup on a Robolectric activity that is linked to a stubbed
 * meter. Each step checks what a setting stores in ModuleConfig and what the live screen shows.
 * Rows are found by their title text, and dialogs by waiting for a newly shown one. Picker wheels
 * are turned by a synthetic tap followed by repeated drawing. The first two tests share one
 * sequence: connect, tap "More", then act on rows of the popup's content view. The third builds
 * the dialog fragments on a bare FragmentActivity and recreates it.
 */
package com.mitezo.ienv.mini;

import static com.mitezo.ienv.mini.MiniTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.bean.SysParam.RecordParam;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.ienv.mini.folder.RecordBrowserActy;
import com.mitezo.ienv.mini.setting.RecordStopFrag;
import com.mitezo.ienv.mini.setting.ValueInputFrag;
import com.mitezo.ienv.mini.setting.ValuePickerFrag;
import com.mitezo.ienv.mini.setting.ValuePickerHelper;
import com.mitezo.ienv.mini.widget.ImgViewFrag;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut333Meter;
import com.mitezo.stubs.meters.Ut363Meter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 4: units (sent to the meter), alarm switch and limit, interval, duration, history, disconnect. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  /** The settings row whose title is this text. */
  static View row(View settings, String title) {
    // Relies on the title text view being a direct child of its row, so the parent is the
    // clickable row.
    return (View) MiniTestUtil.withText(settings, title).getParent();
  }

  static Dialog openedDialog(Dialog before) {
    // Waits up to 3 s for a showing dialog that is not before. Chained dialogs pass the previous
    // one, so it is not returned again; null accepts the first dialog shown. A timeout fails the
    // assertion.
    assertTrue(MeterHarness.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 3000));
    return ShadowDialog.getLatestDialog();
  }

  /** A finger tap on the wheel one item below its middle: the wheel turns to the next item. */
  static void tapNext(View wheel) {
    tap(wheel, 1);
  }

  /** A finger tap on the wheel steps items below its middle (above for negative steps): the wheel turns there. */
  static void tap(View wheel, int steps) {
    // The item height is zero until the wheel is laid out. The wait's result is ignored: after 2 s
    // without layout, y falls on the centre.
    MeterHarness.runUntil(() -> (int) ReflectionHelpers.getField(wheel, "mItemHeight") > 0, 2000);
    float x = wheel.getWidth() / 2f;
    // Example: with mCenterY 150 and mItemHeight 40, steps -2 touches y 70, two items above the
    // middle.
    float y = (int) ReflectionHelpers.getField(wheel, "mCenterY") + steps * (int) ReflectionHelpers.getField(wheel, "mItemHeight");
    long t = SystemClock.uptimeMillis();
    // Down and up use the same point, 50 ms apart, so there is no drag distance between them.
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    // the wheel turns as it is drawn: draw its window until it rests
    View window = wheel.getRootView();
    // Drawing into an offscreen bitmap the size of the root view lets the wheel run its turning
    // without a display. Twenty passes 30 ms apart give it about 600 ms to settle.
    android.graphics.Canvas canvas = new android.graphics.Canvas(
        android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
    for (int i = 0; i < 20; i++) {
      window.draw(canvas);
      MeterHarness.runFor(30);
    }
  }

  @Test
  public void settingsChangeUnitsLimitsRecordingAndDisconnect() {
    Ut363Meter meter = new Ut363Meter();
    ActivityController<MiniHostActivity> c = MiniTestUtil.connect(meter, R.id.txt_value_wind);
    MiniHostActivity host = c.get();
    View live = MiniTestUtil.content(host);
    // "More" opens the settings as a popup. The application's latest popup window is taken to be
    // that one.
    MiniTestUtil.withText(host.panel.getRoot(), "More").performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    View settings = popup.getContentView();

    // wind unit: m/s -> km/h, stored with the limit converted, and the meter is told
    row(settings, "Wind Speed Unit").performClick();
    // The unit dialog is the first dialog in this test, so null is passed.
    Dialog unit = openedDialog(null);
    tapNext(unit.findViewById(R.id.picker));
    MeasureParam_Winder p = ModuleConfig.get_MeasureParam_Winder(host);
    assertEquals(0x35, p.speedUnitId);
    // The max limit is converted with the unit: 100 m/s times 3.6 gives 360 km/h.
    assertEquals(360, p.speedValue_max, 1e-9); // 100 m/s
    // The live screen relabels later than the store, so this waits up to 3 s.
    assertTrue(MeterHarness.runUntil(() -> text(live, R.id.txt_unit_wind).equals("km/h"), 3000));
    MiniTestUtil.withText(unit.getWindow().getDecorView(), "Back").performClick();

    // alarm on: its limit rows show; the max limit typed in
    Switch alarm = row(settings, "Wind Alarm").findViewById(R.id.swt);
    // The alarm starts off in a fresh config. Turning it on both stores isWarmMode_speed and makes
    // the limit rows visible.
    assertFalse(alarm.isChecked());
    alarm.performClick();
    assertTrue(ModuleConfig.get_MeasureParam_Winder(host).isWarmMode_speed);
    View max = row(settings, "Wind Max Alarm");
    assertEquals(View.VISIBLE, max.getVisibility());
    max.performClick();
    // The unit dialog was the latest shown, so it is passed to make sure the input dialog is a new
    // one.
    Dialog input = openedDialog(unit);
    ((EditText) input.findViewById(R.id.etx_value)).setText("25.5");
    // Pressing Back stores the typed text as the new max limit, which reads back as 25.5.
    MiniTestUtil.withText(input.getWindow().getDecorView(), "Back").performClick();
    assertEquals(25.5, ModuleConfig.get_MeasureParam_Winder(host).speedValue_max, 1e-9);

    // record interval 1 s -> 2 s -> 0.5 s; duration 0:0:30 -> 0:1:30
    row(settings, "Interval").performClick();
    Dialog interval = openedDialog(input);
    // One item below 1 s is 2 s, stored both as 2000 ms and as the label "2 Sec".
    tapNext(interval.findViewById(R.id.picker));
    RecordParam r = ModuleConfig.get_RecordParam(host);
    assertEquals(2000, r.mInterval);
    assertEquals("2 Sec", r.mIntervalName);
    // From 2 s, two items up lands on 0.5 s, so the list runs 0.5 s, 1 s, 2 s there.
    tap(interval.findViewById(R.id.picker), -2); // 0.5 s
    assertEquals(500, ModuleConfig.get_RecordParam(host).mInterval);
    interval.dismiss();
    row(settings, "Duration").performClick();
    Dialog duration = openedDialog(interval);
    // The minutes column moves from 0 to 1, so 30 s becomes 60 000 + 30 000 = 90 000 ms.
    tapNext(duration.findViewById(R.id.picker_m));
    assertEquals(90_000, ModuleConfig.get_RecordParam(host).mDuration);
    duration.dismiss();

    // history opens the records (here the newest one), disconnect ends the link
    MiniTestUtil.saveRecord(host, DeviceType.DEV_TYPE_UT363, 3);
    // The row title carries a leading and a trailing space and is matched exactly.
    row(settings, " Data record ").performClick();
    // Only the start of the record browser is checked, through the host's next started activity.
    assertEquals(RecordBrowserActy.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    row(settings, "Disconnect").performClick();
    assertFalse(popup.isShowing());
    // Disconnect closes the popup at once. Both the stub meter and the host's flag must drop
    // within 5 s.
    assertTrue(MeterHarness.runUntil(() -> !meter.isConnected() && !host.connected, 5000));
    // Ends the activity's lifecycle so it does not outlive the test.
    c.pause().stop().destroy();
  }

  @Test
  public void humidityUnitChangeRelabelsItsLimits() {
    // A UT333 stub gives the humidity channel its settings rows.
    ActivityController<MiniHostActivity> c = MiniTestUtil.connect(new Ut333Meter(), R.id.txt_value_humidity);
    MiniHostActivity host = c.get();
    MiniTestUtil.withText(host.panel.getRoot(), "More").performClick();
    View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

    // humidity unit %RH -> %: its limit rows show the new unit
    row(settings, "Humidity Unit").performClick();
    Dialog unit = openedDialog(null);
    tapNext(unit.findViewById(R.id.picker));
    assertEquals("%", ModuleConfig.get_MeasureParam_Humidity(host).humUnitName);
    // After the unit change, each limit row's content text ends with the new unit name "%".
    assertTrue(text(row(settings, "Humidity Max Alarm"), R.id.txt_contend).endsWith("%"));
    assertTrue(text(row(settings, "Humidity Min Alarm"), R.id.txt_contend).endsWith("%"));
    c.pause().stop().destroy();
  }

  @Test
  public void dialogsShownWhenTheActivityIsRecreatedCloseAtOnce() {
    // A bare FragmentActivity hosts the four dialog fragments, so only their own behaviour on
    // recreation is checked.
    ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
    FragmentManager fm = c.get().getSupportFragmentManager();
    new RecordStopFrag.Builder().build().show(fm, "stop");
    ValuePickerFrag.Builder picker = new ValuePickerFrag.Builder();
    // genIntervalSelectItem supplies the items for both the picker and the input dialog.
    picker.setList(ValuePickerHelper.genIntervalSelectItem(), null);
    picker.build().show(fm, "interval");
    ValueInputFrag.Builder input = new ValueInputFrag.Builder();
    input.setDatas(ValuePickerHelper.genIntervalSelectItem());
    input.build().show(fm, "limit");
    new ImgViewFrag.Builder().build().show(fm, "photo");
    // 300 ms lets the show transactions commit, after which all four fragments are in the manager.
    MeterHarness.runFor(300);
    assertEquals(4, fm.getFragments().size());

    // recreate destroys and rebuilds the activity. The fragments must close instead of being
    // restored, leaving the new manager empty and the last dialog hidden.
    c.recreate();
    MeterHarness.runFor(300);
    assertTrue(c.get().getSupportFragmentManager().getFragments().isEmpty());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    c.pause().stop().destroy();
  }
}
