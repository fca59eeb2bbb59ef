/*
 * Drives MainActy's settings screen against a Ut381pvMeter installed in MeterHarness, then checks
 * what the meter holds. It covers LED, buzzer, auto-off, record mode, units and interval; alarms,
 * clock and name; a time dialog closing when the meter answers nothing; import and clearing of
 * stored records; and a reset followed by two firmware upgrades. Settings panels stack in the
 * activity window, so the helpers pick the last shown match of an id or type, which is the most
 * recently opened panel. click runs the harness for 400 after each click.
 */
package com.mitezo.tu381pv.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.folder.bean.FolderObj;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut381pvMeter;
import com.mitezo.tu381pv.MainActy;
import com.mitezo.tu381pv.MainHelper;
import com.mitezo.tu381pv.MeterSession;
import com.mitezo.tu381pv.R;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.widget.ValuePicker;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 7: the settings reach the meter (and what it stores comes back). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The views of a type or id on screen, in drawing order: the last is the newest panel's. */
    static List<View> all(View v, Class<?> type, int id, List<View> out) {
        // Pre-order walk from v, where a null type or an id of 0 matches any view. isShown is
        // false under a hidden parent, so closed panels add nothing.
        if (v.isShown() && (type == null || type.isInstance(v)) && (id == 0 || v.getId() == id)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, id, out);
            }
        }
        return out;
    }

    static View last(MainActy acty, int id) {
        // Starts at the decor view, so only the activity's own window is searched; with no match,
        // l.get(-1) throws.
        List<View> l = all(acty.getWindow().getDecorView(), null, id, new ArrayList<>());
        return l.get(l.size() - 1);
    }

    static <T> T last(MainActy acty, Class<T> type) {
        List<View> l = all(acty.getWindow().getDecorView(), type, 0, new ArrayList<>());
        return type.cast(l.get(l.size() - 1));
    }

    static void click(MainActy acty, int id) {
        last(acty, id).performClick();
        MeterHarness.runFor(400);
    }

    static SettingMainView openSettings(MainActy acty) {
        acty.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        MeterHarness.runFor(800);
        // Reflection reaches through the home panel to the settings view, whose items the tests
        // then drive directly.
        com.mitezo.tu381pv.home.HomePanel home = ReflectionHelpers.getField(acty, "mHomePanel");
        SettingMainPanel panel = ReflectionHelpers.getField(home.mHomeView, "mSettMainPanel");
        return panel.mSettMainView;
    }

    static void toggleOff(SettingItem item) {
        // setChecked only notifies on a change of state, so setting true first makes the false a
        // change whatever the switch showed.
        item.switch_.setChecked(true);
        item.switch_.setChecked(false);
    }

    static void choose(MainActy acty, int position) {
        ListView list = last(acty, ListView.class);
        // Passes position as both position and id to pick that row; btn_right then confirms the
        // choice.
        list.performItemClick(null, position, position);
        click(acty, com.mitezo.common.R.id.btn_right);
    }

    @Test
    public void panelSettingsReachTheMeter() {
        MeterSession.fresh();
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter());
        MainActy acty = MeterSession.connect(meter);
        SettingMainView sett = openSettings(acty);

        toggleOff(sett.item_LED);
        toggleOff(sett.item_Buzzer);
        toggleOff(sett.item_AutoShutdown);
        // The wait ends on auto-off, and the asserts then check all three switches.
        MeterHarness.runUntil(() -> meter.autoOff == 0, 5000);
        assertEquals(0, meter.led);
        assertEquals(0, meter.buzzer);
        assertEquals(0, meter.autoOff);

        sett.item_recMode.getRoot().performClick();
        MeterHarness.runFor(400);
        choose(acty, 0); // full stop
        sett.item_unit.getRoot().performClick();
        MeterHarness.runFor(400);
        // The txt_title rows are gathered once while the unit panel shows; each row's grandparent
        // is the view clicked, and the same list serves both rows.
        List<View> rows = all(acty.getWindow().getDecorView(), null, R.id.txt_title, new ArrayList<>());
        ((View) rows.get(rows.size() - 1).getParent().getParent()).performClick(); // UnitSet's rows: temperature
        MeterHarness.runFor(400);
        choose(acty, 0); // F (the list offers F, C)
        ((View) rows.get(rows.size() - 2).getParent().getParent()).performClick(); // and irradiance
        MeterHarness.runFor(400);
        choose(acty, 1); // BTU
        // F, chosen at index 0, becomes hotUnit 1 on the meter, and BTU, chosen at index 1,
        // becomes irrUnit 1.
        MeterHarness.runUntil(() -> meter.irrUnit == 1 && meter.hotUnit == 1, 5000);
        assertEquals(0, meter.recMode);
        assertEquals(1, meter.hotUnit);
        assertEquals(1, meter.irrUnit);
        assertEquals(1, ModuleConfig.getConfigBean(acty).mMeasureParam.unitType_hot);

        sett.item_recInterval.getRoot().performClick();
        MeterHarness.runFor(400);
        ((ValuePicker) last(acty, R.id.picker_second)).setCurrentPosition(5, false);
        // Position 5 on the second wheel is 5 seconds: the meter gets 5 and the config stores 5000
        // ms.
        click(acty, com.mitezo.common.R.id.btn_right);
        MeterHarness.runUntil(() -> meter.interval == 5, 5000);
        assertEquals(5, meter.interval);
        assertEquals(5000L, ModuleConfig.getConfigBean(acty).mRecordParam.mInterval);

        // one hour on the hour wheel
        sett.item_recInterval.getRoot().performClick();
        MeterHarness.runFor(400);
        ((ValuePicker) last(acty, R.id.picker_hour)).setCurrentPosition(1, false);
        ((ValuePicker) last(acty, R.id.picker_second)).setCurrentPosition(0, false);
        // With seconds at 0, one hour totals exactly 3600: the meter gets 3600 and the config
        // 3600000 ms.
        click(acty, com.mitezo.common.R.id.btn_right);
        MeterHarness.runUntil(() -> meter.interval == 3600, 5000);
        assertEquals(3600, meter.interval);
        assertEquals(3600000L, ModuleConfig.getConfigBean(acty).mRecordParam.mInterval);
    }

    @Test
    public void alarmsClockAndNameReachTheMeter() {
        MeterSession.fresh();
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter());
        // The meter's clock starts three days off; the last assert needs it within 3000 ms after
        // the auto-set.
        meter.clockOffset = -3 * 24 * 3600_000L;
        meter.devName = "ROOF0";
        MainActy acty = MeterSession.connect(meter);
        SettingMainView sett = openSettings(acty);

        sett.item_alarm.getRoot().performClick();
        MeterHarness.runFor(400);
        List<View> max = all(acty.getWindow().getDecorView(), null, R.id.etx_max, new ArrayList<>());
        List<View> min = all(acty.getWindow().getDecorView(), null, R.id.etx_min, new ArrayList<>());
        ((EditText) max.get(0)).setText("1100"); // irradiance
        ((EditText) min.get(0)).setText("200");
        ((EditText) max.get(1)).setText("65"); // T1
        // Saves the irradiance and T1 limits before the angle panel is opened.
        click(acty, com.mitezo.common.R.id.btn_right);
        sett.item_alarmAngle.getRoot().performClick();
        MeterHarness.runFor(400);
        ((EditText) last(acty, R.id.etx_input)).setText("45");
        ((Switch) last(acty, R.id.switch_open)).setChecked(true);
        click(acty, com.mitezo.common.R.id.btn_right);

        sett.item_dateTime.getRoot().performClick();
        MeterHarness.runFor(1500); // the panel takes the phone's time from the module's clock thread
        ((Switch) last(acty, R.id.lay_autoSet).findViewById(R.id.switch_)).setChecked(true);
        click(acty, com.mitezo.common.R.id.btn_right);

        sett.item_devInfo.getRoot().performClick();
        MeterHarness.runFor(400);
        // Kept as a view, so the later wait sees the text it shows after the rename.
        TextView name = (TextView) last(acty, R.id.txt_nameValue);
        assertEquals("ROOF0", name.getText().toString()); // the name the meter gave at connect
        click(acty, R.id.lay_name);
        ((EditText) last(acty, R.id.etx_input)).setText("ROOF1");
        click(acty, com.mitezo.common.R.id.btn_right);

        assertTrue(MeterHarness.runUntil(() -> "ROOF1".equals(meter.devName), 10000));
        assertTrue(MeterHarness.runUntil(() -> "ROOF1".contentEquals(name.getText()), 10000));
        // T1 and angle go to the meter in tenths (65 becomes 650, 45 becomes 450), while
        // irradiance goes as typed; slots 0, 1 and 2 hold irradiance, angle and T1.
        assertEquals(1100, meter.alarmHigh[0]);
        assertEquals(200, meter.alarmLow[0]);
        assertEquals(650, meter.alarmHigh[2]);
        assertEquals(450, meter.alarmHigh[1]);
        assertEquals(1, meter.alarmOn[1]); // the angle alarm switched on
        assertTrue("offset " + meter.clockOffset, Math.abs(meter.clockOffset) < 3000);
    }

    @Test
    public void theTimeDialogClosesWhenTheMeterIsSilent() {
        MeterSession.fresh();
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter());
        MainActy acty = MeterSession.connect(meter);
        meter.bootloader = true; // it answers no application frame now
        openSettings(acty);
        // Opening settings shows a dialog at once; the latest dialog is looked up again on each
        // poll.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MeterHarness.runUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 8000));
    }

    @Test
    public void storedRecordsAreImportedAndCleared() {
        MeterSession.fresh();
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter());
        MainActy acty = MeterSession.connect(meter);
        SettingMainView sett = openSettings(acty);
        sett.item_storageSpace.getRoot().performClick();
        // import needs the meter's count of stored records first
        assertTrue(MeterHarness.runUntil(() -> ((TextView) last(acty, R.id.txt_storeValue)).getText().toString().matches("[1-9][0-9]*/.*"), 5000));
        // Snapshot of the meter's count; the meter keeps logging, so later checks use at-least
        // comparisons.
        int stored = meter.records.size();

        click(acty, R.id.btn_import);
        // Import is waited on until a record appears, then 1000 more runs before the record is
        // read.
        assertTrue(MeterHarness.runUntil(() -> !MainHelper.getAllReport(acty, acty).isEmpty(), 10000));
        MeterHarness.runFor(1000);
        FolderObj imported = MainHelper.getAllReport(acty, acty).get(0);
        // Imported records carry T_remote in their info.
        assertEquals(ReportInfo.T_remote, new Gson().fromJson(imported.info, ReportInfo.class).reportType);
        assertTrue(stored >= 40);
        assertNotNull(imported);
        // The data file holds at least as many points as the meter had at the snapshot.
        assertTrue(com.mitezo.tu381pv.report.ReportUtil.loadData(
                new com.mitezo.folder.ReportTable(acty, com.mitezo.tu381pv.util.FileUtil_App.getModuleDir(acty))
                        .getFilePath_datas(imported.name)).size() >= stored);

        click(acty, R.id.btn_delete);
        // Delete asks first, and btn_yes confirms.
        click(acty, com.mitezo.common.R.id.btn_yes);
        // emptied (the meter goes on logging a point a second)
        assertTrue("sent " + meter.received, MeterHarness.runUntil(() -> meter.records.size() < 5, 10000));
    }

    @Test
    public void theMeterIsResetAndItsFirmwareUpgradedFromTheAsset() {
        MeterSession.fresh();
        Ut381pvMeter meter = MeterHarness.install(new Ut381pvMeter());
        meter.devName = "OLD NAME";
        MainActy acty = MeterSession.connect(meter);
        SettingMainView sett = openSettings(acty);
        sett.item_devInfo.getRoot().performClick();
        // received lists the commands the meter got; it is polled for up to 5000.
        assertTrue(MeterHarness.runUntil(() -> meter.received.contains(0x37), 5000)); // the version was asked for

        click(acty, R.id.btn_reset);
        click(acty, com.mitezo.common.R.id.btn_yes);
        assertTrue(MeterHarness.runUntil(() -> meter.received.contains(0x3B) && meter.records.size() < 5, 5000)); // and done: the reset clears the records last
        // The reset also brings the name back to UT381PV.
        assertEquals("UT381PV", meter.devName);
        assertTrue(meter.records.size() < 5);

        // The meter starts at 100, and the upgrade image brings it to 101.
        assertEquals(100, meter.firmware);
        last(acty, R.id.btn_upgrade).performClick();
        // The meter first enters its bootloader, then leaves it running the new firmware.
        assertTrue(MeterHarness.runUntil(() -> meter.bootloader, 12000));
        assertTrue(MeterHarness.runUntil(() -> !meter.bootloader && meter.firmware == 101, 30000));
        // a second upgrade from the same page sends the image again
        meter.firmware = 100;
        last(acty, R.id.btn_upgrade).performClick();
        assertTrue(MeterHarness.runUntil(() -> !meter.bootloader && meter.firmware == 101, 40000));
    }
}
