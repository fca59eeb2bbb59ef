package com.mitezo.ienv.ut372d;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.common.util.BluetoothClient;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut372d.bean.RecordBean;
import com.mitezo.ienv.ut372d.config.Config_DeviceType;
import com.mitezo.ienv.ut372d.util.FileUtil_App;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut372dMeter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Connects the module's MainPanel to the meter stand-in as MainActivity does; saves records as the panel does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Ut372dTestBase {
    Application app;
    Ut372dMeter meter;

    @Before
    public void fresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MeterHarness.grantPermissions();
    }

    /** The app's Bluetooth client outlives the test: its link to this test's meter ends with the test. */
    @After
    public void disconnect() {
        BluetoothClient.getInstance().disConnectDevice();
        MeterHarness.runFor(300);
    }

    /** The host connected to a new meter, once the first live reading shows. */
    Ut372dHostActivity connect() {
        meter = MeterHarness.install(new Ut372dMeter());
        Intent i = new Intent(app, Ut372dHostActivity.class).putExtra("BluetoothDevice", MeterHarness.device(meter));
        Ut372dHostActivity host = Robolectric.buildActivity(Ut372dHostActivity.class, i).setup().get();
        assertTrue(MeterHarness.runUntil(() -> host.mMainPanel.mRecordPanel.txt_unit.getText().length() > 0, 5000));
        return host;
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
            b.value_Now = 1000 + 10 * k;
            beans.add(b);
        }
        MainPanel.SaveRecords(app, Config_DeviceType.DEV_TYPE, beans);
        return table().getAllReport().get(0);
    }

    ReportTable table() {
        return new ReportTable(app, FileUtil_App.getModuleDir(app));
    }

    Intent folderIntent(Class<?> c, FolderObj obj) {
        return new Intent(app, c).putExtra("FolderObj", new Gson().toJson(obj)).putExtra("DeviceType", obj.deviceType);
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
