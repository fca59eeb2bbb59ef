/*
 * Connects a stub UT325F meter through the shared test base and sets per-channel limits on the
 * alarm sub-screen. It then checks that a reading over a limit makes the phone vibrate. The
 * screen's values are stored in ModuleConfig when its right title button is pressed, and reopening
 * the screen shows them again. Live readings first run 1.5 s with no alarm, so the vibration that
 * follows comes from the saved limit.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.mitezo.ienv.ut325f.bean.MeasureParam;
import com.mitezo.ienv.ut325f.config.ModuleConfig;
import com.mitezo.ienv.ut325f.setting.SettingMain;
import com.mitezo.ienv.ut325f.setting.SettingSubActy;
import com.mitezo.stubs.ble.MeterHarness;

import org.junit.Test;

/** Job 3: high and low limits set on the alarm screen; a reading beyond one vibrates (and sounds). */
public class AlarmTest extends Ut325fTestBase {

    /**
     * Each child of lay_container is one channel's row, indexed 0 to 3 for T1 to T4; id picks its
     * max or min field.
     */
    static EditText field(SettingSubActy a, int channel, int id) {
        return ((ViewGroup) a.findViewById(R.id.lay_container)).getChildAt(channel).findViewById(id);
    }

    @Test
    public void aReadingAboveItsLimitSetsOffTheAlarm() {
        connect();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        MeterHarness.runFor(1500);
        assertFalse(shadowOf(vibrator).isVibrating());

        SettingSubActy alarm = sub(SettingMain.Index_Alarm);
        // Every channel first gets limits from -50 to 1000, wide enough that no reading trips
        // them, so only T2's lowered max can.
        for (int c = 0; c < 4; c++) {
            field(alarm, c, R.id.etx_max).setText("1000");
            field(alarm, c, R.id.etx_min).setText("-50");
        }
        field(alarm, 1, R.id.etx_max).setText("40"); // T2 reads about 62
        ((Switch) alarm.findViewById(R.id.switch_open)).setChecked(true);
        // The right title button saves the screen's values and finishes it.
        alarm.findViewById(com.mitezo.common.R.id.btn_right).performClick();
        assertTrue(alarm.isFinishing());
        MeasureParam kept = ModuleConfig.get_MeasureParam(app);
        assertTrue(kept.isWarmMode);
        assertEquals(40f, kept.param_T2.alarm_max, 0);

        assertTrue(MeterHarness.runUntil(() -> shadowOf(vibrator).isVibrating(), 3000));
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        // the screen shows what was kept
        SettingSubActy again = sub(SettingMain.Index_Alarm);
        // The stored float 40 is shown as "40.0" when the screen reads it back.
        assertEquals("40.0", field(again, 1, R.id.etx_max).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.switch_open)).isChecked());
    }
}
