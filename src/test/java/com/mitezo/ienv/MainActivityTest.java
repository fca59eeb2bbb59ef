/*
 * Drives the launcher activity end to end under Robolectric, with Bluetooth and Wi-Fi meters
 * installed through MeterHarness. The tests cover permissions, the scan list, connecting and
 * dropping panel meters, opening the screens of other meters, joining a Wi-Fi meter from a QR
 * code, the menu, language switching and the about dialog. Time is advanced and conditions are
 * polled through MeterHarness.runFor and runUntil. Started activities are read from the
 * application shadow's queue, and tests empty that queue before the step they check, so an earlier
 * start is not taken for the one expected.
 */
package com.mitezo.ienv;

import static com.mitezo.ienv.AppTestUtil.device;
import static com.mitezo.ienv.AppTestUtil.row;
import static com.mitezo.ienv.AppTestUtil.text;
import static com.mitezo.ienv.AppTestUtil.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.fragment.app.DialogFragment;
import com.google.zxing.client.android.Intents;
import com.mitezo.common.bean.DeviceType;
import com.mitezo.ienv.language.value.LangValue_Cn;
import com.mitezo.ienv.language.value.LangValue_En;
import com.mitezo.stubs.ble.Meter;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut320iMeter;
import com.mitezo.stubs.meters.Ut325fMeter;
import com.mitezo.stubs.meters.Ut336eMeter;
import com.mitezo.stubs.meters.Ut336pMeter;
import com.mitezo.stubs.meters.Ut336vMeter;
import com.mitezo.stubs.meters.Ut337bMeter;
import com.mitezo.stubs.meters.Ut363Meter;
import com.mitezo.stubs.meters.Ut372dMeter;
import com.mitezo.stubs.meters.Ut381aMeter;
import com.mitezo.stubs.meters.Ut381pvMeter;
import com.mitezo.stubs.meters.Ut382aMeter;
import com.mitezo.ut320i.utils.ConfigUT320I;
import com.mitezo.ut336v.utils.ConfigUT336V;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs through MainActivity, against the meter stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Pops one intent from the shadow application's queue of started activities, or returns null
   * when the queue is empty.
   */
  static Intent nextStarted() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Waits for the next activity the app starts. */
  static Intent waitStarted() {
    // The array lets the polling lambda keep the intent it popped; if none arrives within ten
    // seconds, runUntil returns false and the assertion fails.
    Intent[] got = new Intent[1];
    assertTrue("an activity started", MeterHarness.runUntil(() -> (got[0] = nextStarted()) != null, 10000));
    return got[0];
  }

  /**
   * True when any extra is a BluetoothDevice with the meter's address, whatever key the activity
   * stored it under.
   */
  static boolean carries(Intent i, Meter m) {
    for (String k : i.getExtras().keySet()) {
      Object v = i.getExtras().get(k);
      if (v instanceof BluetoothDevice && ((BluetoothDevice) v).getAddress().equals(m.address())) {
        return true;
      }
    }
    return false;
  }

  static PopupWindow menu(MainActivity a) {
    MeterHarness.runFor(1900); // the title bar's buttons take no second click within 1.8 s
    a.mComTitleBar.getBtn_right().performClick();
    MeterHarness.runFor(100);
    // The menu is the latest popup window the application shadow has recorded.
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  static View dialogRoot(MainActivity a, String tag) {
    // Fails, with the tag as the message, when no fragment has that tag.
    DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    assertNotNull(tag, f);
    return f.getDialog().getWindow().getDecorView();
  }

  @Test
  public void deniedPermissionsCloseTheAppAndGpsOffIsPrompted() {
    // GPS is off and permissions are not granted before setup, so the activity both requests
    // permissions and shows the GPS prompt.
    AppTestUtil.gps(false);
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity a = c.get();
    MeterHarness.runFor(300);
    ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
    assertNotNull(r);
    assertTrue(java.util.Arrays.asList(r.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));

    AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(LangValue_En.Home_GpsSettingTips, shadowOf(gps).getMessage().toString());
    // Empties the started-activity queue so the next started intent is the settings screen opened
    // from the prompt.
    while (nextStarted() != null) {
    }
    gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, waitStarted().getAction());
    assertTrue(!gps.isShowing());

    // Every requested permission is answered as denied, which must finish the activity within five
    // seconds.
    int[] denied = new int[r.requestedPermissions.length];
    java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
    a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, denied);
    assertTrue(MeterHarness.runUntil(a::isFinishing, 5000));
    c.pause().stop().destroy();
  }

  @Test
  public void scanListShowsTheMetersWithTheirBroadcastValues() throws Exception {
    // Seven meters of different kinds are installed before start so that they all appear in one
    // scan.
    MeterHarness.install(new Ut363Meter());
    Ut336eMeter e = MeterHarness.install(new Ut336eMeter());
    MeterHarness.install(new Ut382aMeter());
    MeterHarness.install(new Ut336pMeter());
    MeterHarness.install(new Ut320iMeter());
    MeterHarness.install(new Ut381pvMeter());
    MeterHarness.install(new Ut336vMeter());
    ActivityController<MainActivity> c = AppTestUtil.start();
    MainActivity a = c.get();
    try {
      waitForRows(a, "UT363BT", "UT336E", "UT382A", "UT336P", "UT320i", "UT381PV", "UT336V");
      assertEquals(DeviceType.DEV_TYPE_UT363, device(a, "UT363BT").deviceType);
      // The row's second line differs by meter: a MAC address for the UT363BT and an SN label for
      // the UT382A and UT336P.
      assertEquals("C0:4D:22:B0:C3:43", text(row(a, "UT363BT"), R.id.txt_mac));
      assertEquals("SN:C382A00127", text(row(a, "UT382A"), R.id.txt_mac));
      assertEquals("SN:UT336P000101", text(row(a, "UT336P"), R.id.txt_mac));
      View ut336e = row(a, "UT336E");
      assertEquals("IA-2500117", text(ut336e, R.id.txt_sn));
      assertTrue(text(ut336e, R.id.txt_value_11).matches("\\d+kPa"));
      assertTrue(text(row(a, "UT320i"), R.id.tv_temp).matches("-?\\d+\\.\\d℃"));
      assertTrue(device(a, "UT381PV").extInfo.length() > 2);
      assertTrue(device(a, "UT336V").extInfo.length() > 2);
      // live: the UT336E's broadcast values follow the meter
      String lp = text(ut336e, R.id.txt_value_11);
      // The row is looked up again on each poll because row() builds a fresh view from the
      // adapter; the test passes once the shown value differs from lp within 20 s.
      assertTrue(MeterHarness.runUntil(() -> !text(row(a, "UT336E"), R.id.txt_value_11).equals(lp), 20000));
    } finally {
      AppTestUtil.stop(c);
    }
  }

  @Test
  public void panelMetersConnectAndShowTheirPanelsAndADropReturnsToTheList() throws Exception {
    Ut363Meter mini = MeterHarness.install(new Ut363Meter());
    Ut372dMeter ut372d = MeterHarness.install(new Ut372dMeter());
    Ut325fMeter ut325f = MeterHarness.install(new Ut325fMeter());
    Ut381aMeter ut381a = MeterHarness.install(new Ut381aMeter());
    ActivityController<MainActivity> c = AppTestUtil.start();
    MainActivity a = c.get();
    try {
      waitForRows(a, "UT363BT", "UT372D", "UT325F", "UT381A");
      // Each panel supplier returns null until its panel exists; the last two arguments are the
      // field to watch and the text it shows before a reading arrives.
      connect(a, "UT363BT", mini, () -> a.mMainPanel_mini == null ? null : a.mMainPanel_mini.getRoot(), com.mitezo.ienv.mini.R.id.txt_value_wind, "--");
      connect(a, "UT372D", ut372d, () -> a.mMainPanel_ut372d == null ? null : a.mMainPanel_ut372d.getRoot(), com.mitezo.ienv.ut372d.R.id.txt_unit, "");
      connect(a, "UT325F", ut325f, () -> a.mMainPanel_ut325f == null ? null : a.mMainPanel_ut325f.getRoot(), com.mitezo.ienv.ut325f.R.id.txt_t1_value, "--");
      connect(a, "UT381A", ut381a, () -> a.mMainPanel_ut381a == null ? null : a.mMainPanel_ut381a.getRoot(), com.mitezo.ienv.ut381a.R.id.txt_value_current, "--");
    } finally {
      AppTestUtil.stop(c);
    }
  }

  /** Taps the row, waits for the panel's first reading, then drops the link and waits for the list. */
  static void connect(MainActivity a, String name, Meter m, Supplier<View> panel, int valueId, String blank) {
    // Tapping the row starts the connection; the panel and its first reading are awaited for up to
    // 15 s.
    row(a, name).performClick();
    assertTrue(name + " reading", MeterHarness.runUntil(() -> {
      View p = panel.get(); // the panels are made on the main thread once the link is up
      return m.isConnected() && p != null && p.getParent() != null && !text(p, valueId).equals(blank);
    }, 15000));
    // While a panel is shown, the scan list has no parent.
    assertEquals(null, a.mDeviceScanPanel.getRoot().getParent());
    m.dropLink();
    assertTrue(name + " dropped", MeterHarness.runUntil(() -> a.mDeviceScanPanel.getRoot().getParent() != null
        && panel.get().getParent() == null, 10000));
    // After a drop, the activity's device type is reset to -1 and the English disconnect toast is
    // shown.
    assertEquals(-1, a.mDeviceType);
    assertEquals(LangValue_En.disconnectTips, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void otherMetersOpenTheirOwnScreens() throws Exception {
    Meter[] meters = {new Ut382aMeter(), new Ut336pMeter(), new Ut381pvMeter(), new Ut336eMeter(),
        new Ut320iMeter(), new Ut336vMeter()};
    // The three arrays are parallel: index i pairs a meter, its list name and the activity its row
    // must open.
    String[] names = {"UT382A", "UT336P", "UT381PV", "UT336E", "UT320i", "UT336V"};
    Class<?>[] screens = {com.mitezo.ienv.ut382a.MainActivity.class, com.mitezo.ut336p.MainActy.class,
        com.mitezo.tu381pv.MainActy.class, com.mitezo.ut336e.MainActy.class,
        com.mitezo.ut320i.ui.main.MainActivity.class, com.mitezo.ut336v.ui.main.MainActivity.class};
    for (Meter m : meters) {
      MeterHarness.install(m);
    }
    ActivityController<MainActivity> c = AppTestUtil.start();
    MainActivity a = c.get();
    try {
      waitForRows(a, names);
      // The queue is emptied before the loop, and each tap's intent is taken as it arrives, so
      // every check sees its own intent.
      while (nextStarted() != null) {
      }
      for (int i = 0; i < names.length; i++) {
        View r = row(a, names[i]);
        r.performClick();
        Intent started = waitStarted();
        assertEquals(names[i], screens[i].getName(), started.getComponent().getClassName());
        assertTrue(names[i], carries(started, meters[i]));
      }
    } finally {
      AppTestUtil.stop(c);
    }
  }

  @Test
  public void qrCodeJoinsTheWifiMeterAndOpensIt() throws Exception {
    Ut337bMeter wifi = MeterHarness.install(new Ut337bMeter());
    ActivityController<MainActivity> c = AppTestUtil.start();
    MainActivity a = c.get();
    try {
      // The title bar's back button starts the QR scanner for a result.
      a.mComTitleBar.getBtn_back().performClick();
      ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
      assertEquals(Intents.Scan.ACTION, scan.intent.getAction());
      while (nextStarted() != null) {
      }
      // The scan result is delivered as JSON holding the network name and password, in the form
      // the scanner returns.
      shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK,
          new Intent().putExtra(Intents.Scan.RESULT, "{\"ssid\":\"UT337B-0042\",\"password\":\"mitezo337\"}"));
      Intent started = waitStarted();
      assertEquals(com.mitezo.ut337b.MainActivity.class.getName(), started.getComponent().getClassName());
      // After joining, the activity holds a network object.
      assertNotNull(a.mNetwork);
    } finally {
      AppTestUtil.stop(c);
      wifi.stop(); // its server and its Wi-Fi loop, which posts to the main looper
    }
  }

  @Test
  public void menuOpensTheRecordsFolder() throws Exception {
    ActivityController<MainActivity> c = AppTestUtil.start();
    MainActivity a = c.get();
    try {
      PopupWindow p = menu(a);
      assertTrue(p.isShowing());
      assertEquals(LangValue_En.SetMain_dataRecord, text(p.getContentView(), R.id.txt_name_data));
      assertEquals(LangValue_En.SetMain_language, text(p.getContentView(), R.id.txt_name_lang));
      assertEquals(LangValue_En.SetMain_about, text(p.getContentView(), R.id.txt_name_about));
      // Choosing the records entry closes the menu and opens the folder list.
      p.getContentView().findViewById(R.id.lay_data).performClick();
      assertTrue(!p.isShowing());
      assertEquals(com.mitezo.ienv.folder.FileListActy.class.getName(), waitStarted().getComponent().getClassName());
    } finally {
      AppTestUtil.stop(c);
    }
  }

  @Test
  public void languageChoiceReachesTheTextsAndEveryModule() throws Exception {
    // as a new process holds them, the keys' source text, when the app starts
    com.mitezo.ienv.ut325f.language.LangKey.SetMain_title = "设置";
    RuntimeEnvironment.getApplication().onCreate();
    ActivityController<MainActivity> c = AppTestUtil.start();
    MainActivity a = c.get();
    try {
      // the first word a module looks up is there
      assertEquals(com.mitezo.ienv.ut325f.language.value.LangValue_En.SetMain_title, com.mitezo.ienv.ut325f.language
          .LangUtil_ut325f.getInstance().getWordStrByType(a, 1, com.mitezo.ienv.ut325f.language.LangKey.SetMain_title));
      // The label view is kept across both language changes, which shows that the existing view is
      // relabelled.
      View label = a.mDeviceScanPanel.getRoot().findViewById(R.id.txt_deviceLab);
      assertEquals(LangValue_En.Scan_deviceLab, text(label, R.id.txt_deviceLab));
      // Choosing Chinese sets type 10 in this module and the others, and gives the ConfigUT320I
      // and ConfigUT336V settings the code cn.
      pickLanguage(a, "中文");
      assertEquals(LangValue_Cn.Scan_deviceLab, text(label, R.id.txt_deviceLab));
      assertEquals(10, com.mitezo.ienv.config.ModuleConfig.get_langType(a));
      assertEquals(10, com.mitezo.ienv.mini.config.ModuleConfig.get_langType(a));
      assertEquals(10, com.mitezo.ienv.ut325f.config.ModuleConfig.get_langType(a));
      assertEquals("cn", ConfigUT320I.INSTANCE.getLanguageCode());
      assertEquals("cn", ConfigUT336V.INSTANCE.getLanguageCode());
      PopupWindow p = menu(a);
      assertEquals(LangValue_Cn.SetMain_about, text(p.getContentView(), R.id.txt_name_about));
      p.dismiss();

      // Back to English: type 1 and code en, checked partly in a module not checked above.
      pickLanguage(a, "English");
      assertEquals(LangValue_En.Scan_deviceLab, text(label, R.id.txt_deviceLab));
      assertEquals(1, com.mitezo.ienv.ut381a.config.ModuleConfig.get_langType(a));
      assertEquals("en", ConfigUT320I.INSTANCE.getLanguageCode());
    } finally {
      AppTestUtil.stop(c);
    }
  }

  static void pickLanguage(MainActivity a, String name) {
    // Opens the language dialog from the menu; the dialog is found by the fragment tag
    // item_Language.
    menu(a).getContentView().findViewById(R.id.lay_lang).performClick();
    MeterHarness.runFor(200);
    View root = dialogRoot(a, "item_Language");
    ListView l = findList(root);
    // Every item whose name matches is clicked, because the loop does not stop at the first match.
    for (int i = 0; i < l.getAdapter().getCount(); i++) {
      if (name.equals(((com.mitezo.common.bean.SelectorBean) l.getAdapter().getItem(i)).name)) {
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
      }
    }
    MeterHarness.runFor(200);
    // A pick closes the dialog, so its fragment is gone.
    assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("item_Language"));
  }

  /**
   * Depth-first search that returns the first ListView under v, or null.
   */
  static ListView findList(View v) {
    if (v instanceof ListView) {
      return (ListView) v;
    }
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        ListView l = findList(g.getChildAt(i));
        if (l != null) {
          return l;
        }
      }
    }
    return null;
  }

  @Test
  public void aboutShowsNameVersionAndTheUserAgreement() throws Exception {
    ActivityController<MainActivity> c = AppTestUtil.start();
    MainActivity a = c.get();
    try {
      menu(a).getContentView().findViewById(R.id.lay_about).performClick();
      MeterHarness.runFor(200);
      View root = dialogRoot(a, "item_About_help");
      assertEquals("iENV", text(root, R.id.txt_appName));
      assertTrue(text(root, R.id.txt_version).contains("1.0"));
      assertNotNull(root.findViewById(R.id.img_logo));
      // The agreement container is absent until the agreement text is tapped.
      assertEquals(null, root.findViewById(R.id.lay_container));
      AppTestUtil.tap(root, LangValue_En.set_agreementText);
      MeterHarness.runFor(200);
      assertNotNull(root.findViewById(R.id.lay_container));
      // Only the first four bytes of the English agreement asset are read, to check that it starts
      // with the PDF signature.
      byte[] head = new byte[4];
      try (java.io.InputStream in = a.getAssets().open("user_english.pdf")) {
        assertEquals(4, in.read(head));
      }
      assertEquals("%PDF", new String(head, "US-ASCII"));
    } finally {
      AppTestUtil.stop(c);
    }
  }
}
