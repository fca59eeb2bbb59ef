package com.mitezo.ienv.ut381a;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut381a.bean.RecordBean;
import com.mitezo.ienv.ut381a.config.Config_DeviceType;
import com.mitezo.ienv.ut381a.config.ModuleConfig;
import com.mitezo.ienv.ut381a.home.MainPanelCtr;
import com.mitezo.ienv.ut381a.setting.SettingMain;
import com.mitezo.ienv.ut381a.util.FileUtil_App;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut381aMeter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Connects the module's MainPanel to the UT381A stand-in as MainActivity does; saves records as the panel does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Ut381aTestBase {
    Application app;
    Ut381aMeter meter;

    @Before
    public void fresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MeterHarness.grantPermissions();
        // FileProvider keeps the first test's files folder in a static cache
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The host connected to a new meter, once InitReq has run and a live reading shows. */
    Ut381aHostActivity connect() {
        meter = MeterHarness.install(new Ut381aMeter());
        Intent i = new Intent(app, Ut381aHostActivity.class).putExtra("BluetoothDevice", MeterHarness.device(meter));
        Ut381aHostActivity host = Robolectric.buildActivity(Ut381aHostActivity.class, i).setup().get();
        assertTrue(MeterHarness.runUntil(() -> !txt(host.mMainPanel.getRoot(), R.id.txt_value_current).equals("--"), 8000));
        // the rest of InitReq: the version comes back, then the manual-record flag reaches the meter
        assertTrue(MeterHarness.runUntil(() -> ModuleConfig.get_DeviceInfo(app).FWVersion != null
                && meter.manualMode() == ModuleConfig.get_RecordParam(app).isManualMode, 8000));
        return host;
    }

    /** The settings popup, opened from the title bar's menu button. */
    SettingMain openSettings(Ut381aHostActivity host) {
        host.mMainPanel.mComTitleBar.getBtn_right().performClick();
        MeterHarness.runFor(400);
        return host.mMainPanel.mSettingMain;
    }

    /** Clicks a row of the settings list (field name in SettingMain). */
    static void clickRow(SettingMain main, String item) {
        Object row = ReflectionHelpers.getField(main, item);
        ((com.mitezo.ienv.ut381a.setting.SettingItem) row).getRoot().performClick();
    }

    <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** A record of n readings a second apart, saved by the panel's own save; its folder as FolderPanel hands it on. */
    FolderObj saveRecord(int n) {
        List<RecordBean> beans = new ArrayList<>();
        long t0 = System.currentTimeMillis() - 60_000;
        for (int k = 0; k < n; k++) {
            RecordBean b = new RecordBean();
            b.time = t0 + k * 1000L;
            b.value = 500 + 10 * k;
            b.value_luc = b.value;
            beans.add(b);
        }
        ReflectionHelpers.callStaticMethod(MainPanelCtr.class, "SaveRecords",
                ClassParameter.from(Context.class, app), ClassParameter.from(int.class, Config_DeviceType.DEV_TYPE),
                ClassParameter.from(List.class, beans));
        return table().getAllReport().get(0);
    }

    ReportTable table() {
        return new ReportTable(app, FileUtil_App.getModuleDir(app));
    }

    Intent folderIntent(Class<?> c, FolderObj obj) {
        return new Intent(app, c).putExtra("FolderObj", new Gson().toJson(obj)).putExtra("DeviceType", obj.deviceType);
    }

    static String txt(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int k = 0; k < g.getChildCount(); k++) {
                TextView t = text(g.getChildAt(k), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first view under root of class c. */
    static <T extends View> T first(View root, Class<T> c) {
        if (c.isInstance(root)) {
            return c.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int k = 0; k < g.getChildCount(); k++) {
                T t = first(g.getChildAt(k), c);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * A finger down and up on a wheel picker, steps items below its middle: the wheel turns there.
     * The host draws no frames by itself, so one frame is drawn once the turn is over.
     */
    static void tapWheel(View wheel, int steps) {
        int itemHeight = ReflectionHelpers.getField(wheel, "mItemHeight");
        float y = wheel.getHeight() / 2f + steps * itemHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        MeterHarness.runFor(400);
        View parent = (View) wheel.getParent();
        parent.draw(new Canvas(Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
