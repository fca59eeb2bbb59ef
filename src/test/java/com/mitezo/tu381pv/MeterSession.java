package com.mitezo.tu381pv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut381pvMeter;
import com.mitezo.tu381pv.config.BootingThread;
import com.mitezo.tu381pv.config.ModuleConfig;
import com.mitezo.tu381pv.config.PermissionUtil_this;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Test side: a fresh module state, and MainActy connected to a UT381PV stand-in as the scan list starts it. */
final class MeterSession {
    private MeterSession() {
    }

    /** The module keeps its config and the boot listeners in statics: start every test from scratch. */
    static Application fresh() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ModuleConfig.class, "mConfigBean", null);
        new BootingThread(app).cleanListener();
        shadowOf(app).grantPermissions(PermissionUtil_this.getBaseGroup(app));
        return app;
    }

    /** A plain activity standing for the app's screen that starts the module's ones. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity that host started last, built and resumed. */
    static <T extends Activity> ActivityController<T> started(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** MainActy on the meter, after the firmware check and the init reads (name, panel, alarms). */
    static MainActy connect(Ut381pvMeter meter) {
        Activity host = host();
        MainHelper.startMainActivity(host, host, MeterHarness.device(meter), null, "UT381PV", "A0381");
        MainActy acty = started(host, MainActy.class).get();
        assertTrue("init reads", MeterHarness.runUntil(() -> meter.received.contains(0x3D), 15000));
        MeterHarness.runFor(500);
        return acty;
    }
}
