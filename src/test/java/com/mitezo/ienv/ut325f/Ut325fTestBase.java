/*
 * Gives each test a fresh Robolectric application and a connect() that installs a new Ut325fMeter
 * with MeterHarness. connect() then starts Ut325fHostActivity with that meter's device in the
 * "BluetoothDevice" extra. The other helpers reach into the app: text() reads the host's labels,
 * settings() opens the title bar's popup, and row() and find() locate views by their shown text.
 * open() and sub() start setting screens, while table() and saveRecord() read and write the
 * module's report folders. connect() must run before any helper that uses host or meter.
 */
package com.mitezo.ienv.ut325f;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitezo.folder.ReportHelper;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.ienv.ut325f.bean.RecordBean;
import com.mitezo.ienv.ut325f.bean.ReportInfo;
import com.mitezo.ienv.ut325f.config.Config_DeviceType;
import com.mitezo.ienv.ut325f.setting.SettingSubActy;
import com.mitezo.ienv.ut325f.setting.SettingMain;
import com.mitezo.ienv.ut325f.util.FileUtil_App;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut325fMeter;

import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Connects the module's MainPanel to the meter stand-in as MainActivity does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Ut325fTestBase {
    /**
     * Set again before each test.
     */
    Application app;
    /**
     * Null until connect() runs.
     */
    Ut325fMeter meter;
    Ut325fHostActivity host;

    @Before
    public void fresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grants the harness's permissions before any activity asks for them.
        MeterHarness.grantPermissions();
        // FileProvider keeps the roots of the first test's data folder; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** The host connected to a new meter, once the app has asked for live data and T1 shows. */
    Ut325fHostActivity connect() {
        // A new meter for each test, so no meter state carries over.
        meter = MeterHarness.install(new Ut325fMeter());
        Intent i = new Intent(app, Ut325fHostActivity.class).putExtra("BluetoothDevice", MeterHarness.device(meter));
        host = Robolectric.buildActivity(Ut325fHostActivity.class, i).setup().get();
        // Ten seconds allows for connecting and the first live request; "--" is what T1 shows
        // before readings arrive.
        assertTrue(MeterHarness.runUntil(() -> host.findViewById(R.id.txt_t1_value) != null && !text(R.id.txt_t1_value).equals("--"), 10000));
        return host;
    }

    String text(int id) {
        // The view must exist on the host and be a TextView.
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        // Lets the new screen's posted work run before the test uses it.
        MeterHarness.runFor(300);
        return a;
    }

    SettingSubActy sub(int index) {
        // The index picks which setting the screen shows, for example SettingMain.Index_interval.
        return open(SettingSubActy.class, new Intent(app, SettingSubActy.class).putExtra(SettingMain.KEY_settingIndex, index));
    }

    /** The settings popup of the panel's title bar. */
    View settings() {
        host.mMainPanel.mComTitleBar.getBtn_right().performClick();
        // Gives the popup time to show before it is fetched from the application's shadow.
        MeterHarness.runFor(500);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** The settings row (or any view) that shows this text (spaces around it aside), as a finger finds it. */
    static View row(View root, String text) {
        TextView t = find(root, text);
        // A label that has an id inside a ViewGroup stands for its whole row, so the parent is
        // returned; otherwise the label itself is. A text that is not found throws
        // NullPointerException here.
        return t.getParent() instanceof ViewGroup && t.getId() != View.NO_ID ? (View) t.getParent() : t;
    }

    static TextView find(View root, String text) {
        // Only shown views match, so text in hidden panels is skipped.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Children are searched last to first, so a panel added on top wins over the rows
            // under it.
            for (int k = g.getChildCount() - 1; k >= 0; k--) {
                TextView t = find(g.getChildAt(k), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    ReportTable table() {
        // A new table on each call, so it reads the folders on disk as they are now.
        return new ReportTable(app, FileUtil_App.getModuleDir(app));
    }

    /** A record folder written the way the panel's save does: one JSON line a reading, then the info. */
    FolderObj saveRecord(int n, int reportType) {
        ReportTable table = table();
        String name = ReportHelper.genReportFoldName(Config_DeviceType.DEV_TYPE);
        table.newReportFolder(name);
        // Readings start an hour back and are one second apart. With n = 3, the times are t0, t0 +
        // 1000 and t0 + 2000 ms, T1 runs 20, 21, 22 and T2 runs 50, 49, 48.
        long t0 = System.currentTimeMillis() - 3_600_000L;
        for (int k = 0; k < n; k++) {
            RecordBean b = new RecordBean();
            b.time = t0 + k * 1000L;
            b.T1.value = 20 + k;
            b.T2.value = 50 - k;
            b.T3.value = 100;
            b.T4.value = -5.5f;
            table.saveData_raw(name, new Gson().toJson(b));
        }
        ReportInfo info = new ReportInfo();
        info.reportType = reportType;
        info.deviceType = Config_DeviceType.DEV_TYPE;
        info.createTime = System.currentTimeMillis();
        // The info is written after all the data lines, following the order of the panel's save.
        table.saveFoldInfo(name, new Gson().toJson(info));
        return table.getFolderObj(name);
    }
}
