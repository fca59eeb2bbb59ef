package com.mitezo.tu381pv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.folder.ReportTable;
import com.mitezo.folder.bean.FolderObj;
import com.mitezo.tu381pv.bean.DeviceInfo;
import com.mitezo.tu381pv.bean.RecordBean;
import com.mitezo.tu381pv.bean.ReportInfo;
import com.mitezo.tu381pv.util.FileUtil_App;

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
public final class MeterSession {
    private MeterSession() {
    }

    /** The module keeps its config and the boot listeners in statics: start every test from scratch. */
    public static Application fresh() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ModuleConfig.class, "mConfigBean", null);
        new BootingThread(app).cleanListener();
        forgetFileProviderRoots();
        shadowOf(app).grantPermissions(PermissionUtil_this.getBaseGroup(app));
        return app;
    }

    /** FileProvider keeps the roots of the first test's data folder, and each test has its own: start and end without them. */
    public static void forgetFileProviderRoots() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** A plain activity standing for the app's screen that starts the module's ones. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The activity that host started last, built and resumed. */
    public static <T extends Activity> ActivityController<T> started(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** MainActy on the meter, after the firmware check and the init reads (name, panel, alarms). */
    public static MainActy connect(Ut381pvMeter meter) {
        Activity host = host();
        MainHelper.startMainActivity(host, host, MeterHarness.device(meter), null, "UT381PV", "A0381");
        MainActy acty = started(host, MainActy.class).get();
        // the last of them (the alarms) answered: its progress dialog is closed
        assertTrue("init reads", MeterHarness.runUntil(() -> meter.received.contains(0x3D) && ReflectionHelpers.getField(acty, "mExProgressDialog") == null, 15000));
        return acty;
    }

    /** A record folder as the module saves one (one Gson RecordBean a line, then the folder info). */
    public static FolderObj saveRecord(Context context, String name, int count, int reportType) {
        ReportTable table = new ReportTable(context, FileUtil_App.getModuleDir(context));
        table.newReportFolder(name);
        Gson gson = new Gson();
        long t0 = System.currentTimeMillis() - count * 1000L;
        for (int i = 0; i < count; i++) {
            RecordBean r = new RecordBean();
            r.createTime = t0 + i * 1000L;
            r.irrValue = 700 + 10 * i;
            r.T1 = 20 + i / 10f;
            r.T2 = 35 + i / 10f;
            r.angle = 30;
            r.compass = 180;
            table.saveData_raw(name, gson.toJson(r));
        }
        ReportInfo info = new ReportInfo();
        info.reportType = reportType;
        info.deviceType = DeviceType.DEV_TYPE_UT381PV;
        info.createTime = System.currentTimeMillis();
        info.chartLineStatusArr = new boolean[]{true, true, true, true, true};
        DeviceInfo device = new DeviceInfo();
        device.name = "UT381PV";
        device.SN = "A0381";
        info.deviceInfoList.add(device);
        table.saveFoldInfo(name, gson.toJson(info));
        return table.getFolderObj(name);
    }
}
