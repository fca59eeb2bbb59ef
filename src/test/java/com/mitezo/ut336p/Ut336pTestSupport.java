package com.mitezo.ut336p;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut336pMeter;
import com.mitezo.ut336p.config.BootingThread;
import com.mitezo.ut336p.config.ModuleConfig;
import com.mitezo.ut336p.home.HomePanel;
import com.mitezo.ut336p.home.HomeView;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Starts the module as the app's scan list does and reads its screen; shared by the job tests. */
public abstract class Ut336pTestSupport {
    protected Application app;
    protected final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the module keeps its config and its boot listeners in statics: a new phone starts clean
        ReflectionHelpers.setStaticField(ModuleConfig.class, "mConfigBean", null);
        // FileProvider keeps the first test's files directory as its root for the authority
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        new BootingThread(app).cleanListener();
        MeterHarness.grantPermissions();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        MeterHarness.runFor(300);
        MeterHarness.reset();
    }

    /** UUID[9] | battery | HP/LP | UUID_B[3], as the probe advertises it. */
    static byte[] manufacturer(Ut336pMeter m) {
        byte[] sn = m.serial.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(sn, 0, 9);
        out.write(m.battery);
        out.write(m.pressType);
        out.write(sn, 9, 3);
        return out.toByteArray();
    }

    /** MainHelper.startMainActivity as a UT336P row of the scan list calls it; waits for live data. */
    protected MainActy startWith(Ut336pMeter m) {
        Activity list = start(Activity.class, new Intent()); // the app's scan list
        MainHelper.startMainActivity(list, list, MeterHarness.device(m), manufacturer(m), m.name(), m.serial);
        MainActy a = start(MainActy.class, shadowOf(list).getNextStartedActivity());
        waitFor("live values from " + m.serial, () -> initDone(a) && number(pressText(a, "mValueGroupView_single")) != null, 30000);
        // the init goes on behind its progress dialog (panel, refrigerant, live mode); a user waits until it stays closed
        long[] closedAt = {0};
        waitFor("the init's progress dialog to close", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                closedAt[0] = 0;
            } else if (closedAt[0] == 0) {
                closedAt[0] = System.currentTimeMillis();
            }
            return closedAt[0] != 0 && System.currentTimeMillis() - closedAt[0] >= 1000;
        }, 30000);
        return a;
    }

    protected <T extends Activity> T start(Class<T> c, Intent intent) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
        started.add(ctl);
        MeterHarness.runFor(200);
        return ctl.get();
    }

    /** The activity an app call has just asked for, started. */
    protected <T extends Activity> T startNext(Class<T> c) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(c.getName()));
        return start(c, next);
    }

    protected static void waitFor(String what, BooleanSupplier done, long ms) {
        assertTrue("timed out waiting for " + what, MeterHarness.runUntil(done, ms));
    }

    protected static HomePanel home(MainActy a) {
        return a.mHomePanel;
    }

    protected static HomeView homeView(MainActy a) {
        return a.mHomePanel.mHomeView;
    }

    static boolean initDone(MainActy a) {
        return ReflectionHelpers.getField(home(a), "isInitDone");
    }

    /** The text of one value row of a gauge group: item_pressureValue, item_evaHot, item_hotValue, item_superHot. */
    static String valueText(MainActy a, String group, String item) {
        Object g = ReflectionHelpers.getField(homeView(a).mPlateView, group);
        Object v = ReflectionHelpers.getField(g, item);
        TextView t = ReflectionHelpers.getField(v, "txt_value");
        return t.getText().toString();
    }

    static String pressText(MainActy a, String group) {
        return valueText(a, group, "item_pressureValue");
    }

    /** The number a value text starts with ("5.3℃" gives 5.3); null for none. */
    static Float number(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^-?\\d+(\\.\\d+)?").matcher(s.trim());
        return m.find() ? Float.parseFloat(m.group()) : null;
    }

    static <T> T field(Object o, String name) {
        return ReflectionHelpers.getField(o, name);
    }

    /** The last shown view (the one drawn on top) under root that shows this text. */
    static View viewWithText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        assertTrue("no view shows \"" + text + "\"", !found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void collect(View v, String text, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** The shown views under root with this id, in drawing order. */
    static List<View> viewsWithId(View root, int id) {
        List<View> out = new ArrayList<>();
        collectId(root, id, out);
        return out;
    }

    private static void collectId(View v, int id, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectId(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The shown view with this id drawn on top (a panel's title bar button: the last opened panel's). */
    static View lastWithId(Activity a, int id) {
        List<View> found = viewsWithId(a.getWindow().getDecorView(), id);
        assertTrue("no view with id " + id, !found.isEmpty());
        return found.get(found.size() - 1);
    }

    static boolean shows(Activity a, String text) {
        try {
            viewWithText(a.getWindow().getDecorView(), text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view showing text: a list row is picked through its list, else the nearest clickable. */
    static void tapText(Activity a, String text) {
        tap(viewWithText(a.getWindow().getDecorView(), text));
    }

    static void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                if (!p.hasOnClickListeners()) {
                    list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                    break;
                }
            }
            if (p.hasOnClickListeners()) {
                p.performClick();
                break;
            }
        }
        MeterHarness.runFor(300);
    }
}
