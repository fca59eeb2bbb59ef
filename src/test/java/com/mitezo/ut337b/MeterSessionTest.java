/*
 * Drives the module's main screen end to end against a meter that MeterHarness runs inside the
 * test. Each test first joins the meter's Wi-Fi from its QR code JSON, lets MainHelper start
 * MainActivity, and waits for the record list. From there the tests tap through reports, search
 * and settings. They check the outcome both on screen and in the meter's own state and request
 * log. setUp clears the module's statics and installs a new meter, and tearDown takes the activity
 * down before the meter stops.
 */
package com.mitezo.ut337b;

import static com.mitezo.ut337b.Ut337bTests.settle;
import static com.mitezo.ut337b.Ut337bTests.tap;
import static com.mitezo.ut337b.Ut337bTests.tapItem;
import static com.mitezo.ut337b.Ut337bTests.text;
import static com.mitezo.ut337b.Ut337bTests.top;
import static com.mitezo.ut337b.Ut337bTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import com.google.gson.Gson;
import com.mitezo.common.config.BaseConfigParam;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut337bMeter;
import com.mitezo.ut337b.bean.ConfigBean;
import com.mitezo.ut337b.bean.StoreType;
import com.mitezo.ut337b.bean.WifiInfo;
import com.mitezo.ut337b.config.ModuleConfig;
import com.mitezo.ut337b.report.ReportActy;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The jobs that talk to the meter, through ut337b.MainActivity against the TCP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeterSessionTest {
  Application app;
  Ut337bMeter meter;
  /**
   * Null until joinFromQrCode builds MainActivity, which is why tearDown checks it before taking
   * the activity down.
   */
  ActivityController<MainActivity> controller;
  View root;
  /**
   * Set by the network callback once the meter's Wi-Fi is available; joinFromQrCode waits for it
   * to turn non-null.
   */
  Network joined;

  @Before
  public void setUp() throws Exception {
    // Clears the module's static config, socket helper and last start time, so nothing from an
    // earlier test's meter or network carries over.
    Ut337bTests.freshModule();
    app = RuntimeEnvironment.getApplication();
    MeterHarness.grantPermissions();
    // This meter serves the whole test; the assertions read its records, flags, units, presets,
    // password and request log.
    meter = MeterHarness.install(new Ut337bMeter());
  }

  @After
  public void tearDown() {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    meter.stop();
    MeterHarness.reset();
  }

  /**
   * What the app's scan button does with the QR code (ienv MainActivity.trySetWifiConfig and
   * util.WifiUtil): asks for the meter's Wi-Fi and, once it is there, hands the network and the
   * Wi-Fi settings to MainHelper, which starts the module.
   */
  void joinFromQrCode() {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get(); // the app's screen with the scan button
    // The QR code is JSON of a WifiInfo; its ssid and password feed both the network request and
    // the module config.
    WifiInfo qr = new Gson().fromJson(meter.qrCode(), WifiInfo.class);
    // Asks for a Wi-Fi network with that SSID and WPA2 passphrase, without requiring internet
    // access.
    NetworkRequest request = new NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(qr.ssid).setWpa2Passphrase(qr.password).build())
        .build();
    app.getSystemService(ConnectivityManager.class).requestNetwork(request, new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(Network network) {
        joined = network;
        // The network reaches MainHelper before the config update and the start; the later check
        // that one socket is bound to this network relies on it.
        MainHelper.setNetwork(network);
        BaseConfigParam bcp = new BaseConfigParam();
        bcp.wifiName = qr.ssid;
        bcp.wifiPwd = qr.password;
        MainHelper.updateConfig(app, bcp);
        // MainHelper starts MainActivity from the plain activity, and the shadow records that
        // start as its next started intent.
        MainHelper.startMainActivity(home, home, network);
      }
    });
    // waitFor keeps the looper and the meter running until the callback has set joined.
    waitFor("the meter's Wi-Fi", () -> joined != null);
    Intent started = shadowOf(home).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    // The recorded intent, with whatever MainHelper put in it, builds and sets up the real
    // MainActivity.
    controller = Robolectric.buildActivity(MainActivity.class, started).setup();
    root = controller.get().getWindow().getDecorView();
    // The list counts as loaded once the third record's name shows, so the meter must hold at
    // least three records.
    waitFor("the record list", () -> text(root, meter.records().get(2).name) != null);
  }

  @Test
  public void joinsTheMetersWifiReadsItsSettingsAndListsItsRecords() {
    joinFromQrCode();

    // Joining must send exactly these six requests, in this order and no others.
    assertEquals(Arrays.asList("05/0", "04/0", "20/0", "03/0", "02/0", "31/0"), meter.log());
    assertEquals(joined, ModuleConfig.myNetwork);
    assertEquals(1, shadowOf(joined).boundSocketCount()); // the socket goes over the meter's Wi-Fi
    ConfigBean config = ModuleConfig.getConfigBean(app);
    assertEquals("UT337B-0042", config.wifiName);
    assertEquals("H1.0.2", config.hardVer);
    assertEquals("SN33700042", config.snCode);
    // The expected free storage is 8192 − 3 × 512 = 6656.
    assertEquals(8192 - 3 * 512, config.freeStore);
    assertTrue(config.buzzerRecTipsAble);
    assertEquals(600_000, config.autoOffScreenTime);
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(config.calDataTime);
    assertEquals(2024, cal.get(Calendar.YEAR));
    // Every record the meter holds must be listed, not only the third one waited for.
    for (Ut337bMeter.Record r : meter.records()) {
      assertNotNull(r.name, text(root, r.name));
    }
  }

  @Test
  public void opensARecordItsDataAndPhotosAndEditsItsRemark() {
    joinFromQrCode();
    Ut337bMeter.Record iso = meter.records().get(0);
    tap(root, iso.name);
    // The report opens on its info tab, which shows the ISO class line and the Pass verdict.
    waitFor("the record's info", () -> text(root, "ISO14644-1:2015 ISO 5") != null);
    assertNotNull(text(root, "Pass"));
    // ReportActy keeps the open record in statics: its name and its three point groups.
    assertEquals(iso.name, ReportActy.recName);
    assertEquals(3, ReportActy.beanGroupList.size());

    tap(top(root, R.id.lay_tabData));
    // One particle count, written as a plain decimal string, marks the data tab's rows as drawn.
    waitFor("the detail rows", () -> text(root, "" + iso.particles(3, 2, 0)) != null);
    tap(top(root, R.id.lay_tabAvg));
    // The expected average uses integer division, so an odd sum is rounded down before it is
    // looked up.
    waitFor("the averages", () -> text(root, "" + (iso.particles(2, 1, 0) + iso.particles(2, 2, 0)) / 2) != null);

    tap(root, "Img");
    // The photo view counts as ready only once the big image holds a BitmapDrawable.
    waitFor("the photos", () -> top(root, R.id.img_big) != null && ((ImageView) top(root, R.id.img_big)).getDrawable() instanceof BitmapDrawable);
    // By now the meter must have received exactly two 33/0 requests, and the shown photo must be
    // 160 pixels wide.
    assertEquals(2, meter.log().stream().filter("33/0"::equals).count());
    assertEquals(160, ((BitmapDrawable) ((ImageView) top(root, R.id.img_big)).getDrawable()).getBitmap().getWidth());
    tap(top(root, com.mitezo.common.R.id.btn_back));

    tap(root, "Remark");
    ((EditText) top(root, R.id.etx_remark)).setText("Filter changed before the run");
    // The remark is checked right after the tap's 50 ms run, with no wait, so it must be stored in
    // ReportActy.info by then.
    tap(top(root, com.mitezo.common.R.id.btn_right));
    assertEquals("Filter changed before the run", ReportActy.info.remark);
  }

  @Test
  public void searchListsTheRecordsWhoseNamesHoldTheKeyword() {
    joinFromQrCode();
    List<Ut337bMeter.Record> records = meter.records();
    ((EditText) top(root, com.mitezo.common.R.id.etx_input)).setText(records.get(1).name.substring(2, 10)); // its day
    // The filter has worked once the first and third records are gone; the second must stay.
    waitFor("the others gone", () -> text(root, records.get(0).name) == null && text(root, records.get(2).name) == null);
    assertNotNull(text(root, records.get(1).name));
  }

  @Test
  public void storageAutoSaveGoesToTheMeter() {
    joinFromQrCode();
    tap(top(root, com.mitezo.common.R.id.btn_right)); // settings
    tap(root, "Storage");
    // Opening Storage makes the app ask the meter for its storage mode, logged as 39/0; settle
    // then lets the page draw it.
    waitFor("the storage mode", () -> meter.log().contains("39/0"));
    settle();
    View row = text(root, "Auto Save");
    // The label holds no switch itself, so the search climbs parent by parent until a shown Switch
    // lies inside the row.
    while (Ut337bTests.shown(row, v -> v instanceof Switch).isEmpty()) {
      row = (View) row.getParent();
    }
    Switch autoSave = (Switch) Ut337bTests.shown(row, v -> v instanceof Switch).get(0);
    autoSave.performClick();
    // After the meter has switched to auto storage, settle lets the reply update the switch before
    // its state is checked.
    waitFor("auto save on the meter", () -> meter.storeMode() == StoreType.T_Auto);
    settle();
    assertTrue(autoSave.isChecked());
  }

  @Test
  public void settingsGoToTheMeterAndComeBack() {
    joinFromQrCode();
    tap(top(root, com.mitezo.common.R.id.btn_right)); // settings

    assertNotNull("the firmware upgrade row", text(root, "Upgrade"));
    tap(root, "Buzzer");
    View row = text(root, "Measure Tips");
    while (Ut337bTests.shown(row, v -> v instanceof Switch).isEmpty()) {
      row = (View) row.getParent();
    }
    // Switching Measure Tips off and confirming must clear the meter's fifth flag.
    Ut337bTests.shown(row, v -> v instanceof Switch).get(0).performClick();
    tap(top(root, com.mitezo.common.R.id.btn_right));
    waitFor("buzzer tips off", () -> meter.flags()[4] == 0);

    // Each section starts with settle: taps on one listener are ignored unless 600 ms apart, and
    // the 700 ms run covers that.
    settle();
    tap(root, "Unit");
    tap(root, "Particle");
    tapItem(root, "#/m³");
    tap(top(root, com.mitezo.common.R.id.btn_right));
    // Picking #/m³ for particles must set the meter's first unit to 1.
    waitFor("particles per m³", () -> meter.units()[0] == 1);
    tap(top(root, com.mitezo.common.R.id.btn_back));


    settle();
    tap(root, "Mode");
    waitFor("the presets", () -> text(root, "Mode 7(") != null);
    tap(root, "Mode 7(");
    settle();
    List<View> fields = Ut337bTests.shown(root, v -> v instanceof EditText && v.getId() == R.id.etx_value);
    ((EditText) fields.get(fields.size() - 1)).setText("12.5"); // the area
    tap(top(root, com.mitezo.common.R.id.btn_right));
    // Bytes 6 and 7 of the seventh preset (index 6) form the area high byte first, in tenths, so
    // 12.5 m² arrives as 125; << binds before & and & before |.
    waitFor("preset 7's area", () -> (meter.preset(6)[6] << 8 | meter.preset(6)[7] & 0xFF) == 125);
    tap(top(root, com.mitezo.common.R.id.btn_back));

    settle();
    tap(root, "WiFi");
    // The Wi-Fi page is loaded once some shown field holds the meter's SSID.
    waitFor("the meter's Wi-Fi name", () -> fieldShows("UT337B-0042"));
    List<View> wifi = Ut337bTests.shown(root, v -> v instanceof EditText);
    ((EditText) wifi.get(wifi.size() - 1)).setText("new-secret-1");
    tap(top(root, com.mitezo.common.R.id.btn_right));
    waitFor("the new Wi-Fi password", () -> "new-secret-1".equals(meter.password));

    settle();
    tap(root, "Storage");
    tap(root, "Data Clean");
    tap(root, "Yes");
    waitFor("the records cleaned", () -> meter.records().isEmpty());
    tap(top(root, com.mitezo.common.R.id.btn_back));

    settle();
    tap(root, "Factory Reset");
    tap(root, "Yes");
    // Factory reset must restore buzzer flag 1 and particle unit 0, undoing the changes made
    // above.
    waitFor("the factory settings", () -> meter.flags()[4] == 1 && meter.units()[0] == 0);

    settle();
    tap(root, "Language Setting");
    // The languages are a list, so the row is picked through an item click.
    tapItem(root, "Deutsch");
    tap(top(root, com.mitezo.common.R.id.btn_right));
    waitFor("German on the meter", () -> meter.lang() == 3); // LangSet's id 3 is the meter's code 3
  }

  @Test
  public void autoPowerOffSavedOffThenTurnedOnAgainIsSavedOn() {
    joinFromQrCode();
    tap(top(root, com.mitezo.common.R.id.btn_right)); // settings
    // The first pass switches Auto Power Off off and the second switches it back on; after each
    // confirm the saved config is checked.
    for (String state : new String[] {"off", "on"}) {
      settle();
      tap(root, "Auto Power Off");
      settle();
      List<View> switches = Ut337bTests.shown(root, v -> v instanceof Switch);
      switches.get(switches.size() - 1).performClick();
      tap(top(root, com.mitezo.common.R.id.btn_right));
      // A shutdown time above 6 × 3600 × 1000 = 21 600 000 ms, six hours, counts as off; anything
      // up to that counts as on.
      assertEquals(state, ModuleConfig.getConfigBean(app).autoShutdownTime > 6 * 3600 * 1000L ? "off" : "on");
    }
  }

  @Test
  public void anAreaBelowOneTypedKeyByKeyReachesTheMeter() {
    openPreset7();
    List<View> fields = Ut337bTests.shown(root, v -> v instanceof EditText && v.getId() == R.id.etx_value);
    EditText area = (EditText) fields.get(fields.size() - 1);
    // The field is cleared and then filled one key at a time, so the filter sees 0, then 0., then
    // 0.5, and must accept each.
    area.setText("");
    for (String key : new String[] {"0", ".", "5"}) {
      area.append(key); // as the keyboard types: each key passes the field's filter
    }
    assertEquals("0.5", area.getText().toString());
    tap(top(root, com.mitezo.common.R.id.btn_right));
    // 0.5 m² must reach preset 7 as 5 tenths.
    waitFor("preset 7's area", () -> (meter.preset(6)[6] << 8 | meter.preset(6)[7] & 0xFF) == 5);
  }

  @Test
  public void aCountModePickedForAPresetIsShownOnReturn() {
    openPreset7();
    assertNotNull(text(root, "Accumulate(#)"));
    tap(root, "Count");
    settle();
    List<View> wheels = Ut337bTests.shown(root, v -> v instanceof com.mitezo.ut337b.widget.ValuePicker);
    ((com.mitezo.ut337b.widget.ValuePicker) wheels.get(wheels.size() - 1)).setCurrentPosition(2, false);
    tap(top(root, R.id.btn_confirm));
    settle();
    assertNotNull(text(root, "Difference(#)"));
  }

  @Test
  public void aDelayOfTwoHoursIsKeptWhenItsPickerIsReopened() {
    openPreset7();
    tap(root, "Delay Time");
    settle();
    ((com.mitezo.ut337b.widget.ValuePicker) top(root, R.id.picker_hour)).setCurrentPosition(2, false);
    tap(top(root, R.id.btn_confirm));
    settle();
    assertNotNull(text(root, "02:"));
    // Reopening the picker and confirming without a change must keep 02: rather than resetting the
    // hour.
    tap(root, "Delay Time");
    settle();
    tap(top(root, R.id.btn_confirm));
    settle();
    assertNotNull(text(root, "02:"));
  }

  /** Joins the meter and opens preset 7 from its settings. */
  void openPreset7() {
    joinFromQrCode();
    tap(top(root, com.mitezo.common.R.id.btn_right)); // settings
    settle();
    tap(root, "Mode");
    waitFor("the presets", () -> text(root, "Mode 7(") != null);
    tap(root, "Mode 7(");
    settle();
  }

  /**
   * Unlike text, which matches TextView prefixes, this needs a shown EditText whose whole text
   * equals value.
   */
  boolean fieldShows(String value) {
    return Ut337bTests.shown(root, v -> v instanceof EditText).stream()
        .map(v -> ((EditText) v).getText().toString()).collect(Collectors.toList()).contains(value);
  }
}
