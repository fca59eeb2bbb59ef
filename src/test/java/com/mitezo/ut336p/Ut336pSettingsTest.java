/*
 * Walks the settings panel against a simulated probe in one long test: each setting is changed
 * through the UI and the probe's fields are polled until the change arrives, while alarm limits
 * are checked in the module config instead. Steps share the activity and panel fields and run in
 * order, each starting from the panel state the previous one left. The factory reset near the end
 * restores the unit, zero offset and interval set earlier, and the storage step then clears the
 * probe's records.
 */
package com.mitezo.ut336p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut336pMeter;
import com.mitezo.ut336p.bean.MeasureParam;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.HomeView;
import com.mitezo.ut336p.setting.DateTimeSet;
import com.mitezo.ut336p.setting.IntervalTimePicker;
import com.mitezo.ut336p.setting.SettingMainPanel;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The settings panel against the probe: each setting reaches the probe (or the module's alarm). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Ut336pSettingsTest extends Ut336pTestSupport {
    /**
     * Assigned in the test before row() and confirm() are used; both helpers read them.
     */
    MainActy a;
    SettingMainPanel settings;

    /** Taps one row of the settings list by its field name. */
    void row(String item) {
        // Each settings row is an object held in a private field of the settings view; its root
        // view is what gets tapped.
        tap((View) field(field(settings.mSettMainView, item), "root"));
    }

    /** The panel widget behind a title bar button (the owner of its click listener). */
    static <T> T owner(View button) {
        // Reads View internals by reflection: the listener info, its click listener, then the
        // listener's outer-instance field; this works only when the listener is an inner-class
        // instance of the panel.
        Object info = ReflectionHelpers.getField(button, "mListenerInfo");
        Object listener = ReflectionHelpers.getField(info, "mOnClickListener");
        return ReflectionHelpers.getField(listener, "this$0");
    }

    View confirm() {
        // The last match of the common confirm id in the activity, since several panels in the
        // window can carry the same id.
        return lastWithId(a, com.mitezo.common.R.id.btn_right);
    }

    @Test
    public void settingsReachTheProbe() {
        Ut336pMeter probe = MeterHarness.install(new Ut336pMeter());
        a = startWith(probe);
        HomeView hv = homeView(a);
        waitFor("the start settings written", () -> probe.log == 0, 5000);
        hv.mComTitleBar.getBtn_right().performClick();
        MeterHarness.runFor(300);
        settings = field(hv, "mSettMainPanel");

        // alarm limits (in bar and C), switched on with sound and vibration
        row("item_alarm");
        List<View> max = viewsWithId(a.getWindow().getDecorView(), R.id.etx_max);
        List<View> min = viewsWithId(a.getWindow().getDecorView(), R.id.etx_min);
        // Four max/min pairs in the order asserted below: L pressure, L temperature, H pressure, H
        // temperature; for example pair 1's min of -10 becomes param_hot_L.alarm_min.
        assertEquals(4, max.size());
        String[][] limits = {{"8", "1"}, {"30", "-10"}, {"25", "5"}, {"60", "10"}};
        for (int i = 0; i < 4; i++) {
            ((EditText) max.get(i)).setText(limits[i][0]);
            ((EditText) min.get(i)).setText(limits[i][1]);
        }
        ((Switch) lastWithId(a, R.id.switch_open)).setChecked(true);
        ((Switch) lastWithId(a, R.id.switch_open_sound)).setChecked(true);
        ((Switch) lastWithId(a, R.id.switch_open_vibrate)).setChecked(true);
        tap(confirm());
        MeasureParam mp = ModuleConfig.getConfigBean(app).mMeasureParam;
        assertTrue(mp.isWarmMode && mp.isWarmMode_sound && mp.isWarmMode_vibrate);
        assertEquals(8f, mp.param_press_L.alarm_max, 0);
        assertEquals(-10f, mp.param_hot_L.alarm_min, 0);
        assertEquals(25f, mp.param_press_H.alarm_max, 0);
        assertEquals(10f, mp.param_hot_H.alarm_min, 0);

        // units: pressure in psi, temperature in F, on the probe and on the gauge
        row("item_unit");
        tapText(a, "Pressure");
        tapText(a, "psi");
        tap(confirm());
        // The probe reports psi as unit 3, the same index the module config stores.
        waitFor("psi on the probe", () -> probe.pressUnit == 3, 5000);
        tapText(a, "Temperature");
        tapText(a, "℉");
        tap(confirm());
        waitFor("F on the probe", () -> probe.unit == 1, 5000);
        assertEquals(3, ModuleConfig.getConfigBean(app).mMeasureParam.unitType_press);
        View unitPanelBack = lastWithId(a, com.mitezo.common.R.id.btn_back);
        tap(unitPanelBack);

        // record interval 5 s
        row("item_recInterval");
        IntervalTimePicker interval = owner(confirm());
        // Picked as 0, 0, 5 and expected as a 5 s interval on the probe; the module config keeps
        // it in milliseconds, 5000.
        interval.setSelected(0, 0, 5);
        tap(confirm());
        waitFor("the interval on the probe", () -> probe.interval == 5, 5000);
        assertEquals(5000, ModuleConfig.getConfigBean(app).mRecordParam.mInterval);

        // LED and auto power-off switches
        Object led = field(settings.mSettMainView, "item_LED");
        Switch ledSwitch = field(led, "switch_");
        ledSwitch.setChecked(!ledSwitch.isChecked());
        // The probe's LED value is inverted: a checked switch is expected as 0, unchecked as 1.
        waitFor("the LED on the probe", () -> probe.led == (ledSwitch.isChecked() ? 0 : 1), 5000);
        Switch offSwitch = field(field(settings.mSettMainView, "item_shutdown"), "switch_");
        offSwitch.setChecked(!offSwitch.isChecked());
        // Unlike the LED, auto power-off is expected as 1 when checked.
        waitFor("auto power-off on the probe", () -> probe.autoOff == (offSwitch.isChecked() ? 1 : 0), 5000);

        // date and time set by hand
        row("item_dateTime");
        DateTimeSet dateTime = owner(confirm());
        // The month argument 1 is expected back as Calendar.JANUARY, so months here are one-based;
        // the probe's clock is read as its offset added to system time.
        dateTime.setSelected(2030, 1, 2, 3, 4, 5);
        tap(confirm());
        waitFor("the probe's clock", () -> {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis() + probe.clockOffset);
            return c.get(Calendar.YEAR) == 2030 && c.get(Calendar.MONTH) == Calendar.JANUARY && c.get(Calendar.DAY_OF_MONTH) == 2;
        }, 5000);

        // pressure zero on the probe picked from the connected ones
        row("item_ZeroSet");
        tapText(a, "SN:" + probe.serial);
        // Zeroing is confirmed by the probe's zero offset rising above 3.
        waitFor("the probe zeroed", () -> probe.zeroOffset > 3, 5000);

        // device information: version, serial, table version; name; HP/LP type; factory reset
        row("item_devInfo");
        waitFor("the device information", () -> shows(a, "v1.3"), 3000);
        assertTrue(shows(a, probe.serial));
        assertTrue(shows(a, "20241122"));
        tap(lastWithId(a, R.id.lay_name));
        ((EditText) lastWithId(a, R.id.etx_input)).setText("ROOF1");
        tap(confirm());
        waitFor("the name on the probe", () -> "ROOF1".equals(probe.devName), 10000);
        tap(lastWithId(a, R.id.lay_pressType));
        tapText(a, "HP");
        tap(confirm());
        waitFor("HP on the probe", () -> probe.pressType == 1, 5000);
        tap(lastWithId(a, R.id.btn_reset));
        tap(lastWithId(a, com.mitezo.common.R.id.btn_yes));
        // The reset must undo the earlier changes: unit back to 0, no zero offset and a 1 s
        // interval.
        waitFor("the probe's factory settings", () -> probe.pressUnit == 0 && probe.zeroOffset == 0 && probe.interval == 1, 5000);
        tap(lastWithId(a, com.mitezo.common.R.id.btn_back));

        // storage: the probe's records cleared
        row("item_storageSpace");
        int stored = probe.records.size();
        // The stored count appears as "n/8000" before delete is pressed.
        waitFor("the stored count", () -> shows(a, stored + "/8000"), 5000);
        tap(lastWithId(a, R.id.btn_delete));
        tap(lastWithId(a, com.mitezo.common.R.id.btn_yes));
        // Both conditions must hold: the probe's records emptied and the panel counting them again
        // as 0/8000.
        waitFor("the probe's memory cleared and counted again", () -> probe.records.isEmpty() && shows(a, "0/8000"), 10000);
    }
}
