package com.mitezo.stubs.ble;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A meter stand-in (test side): what a BLE meter advertises and how it answers. One subclass per
 * model, in package com.mitezo.stubs.meters with a no-argument constructor, so that the start
 * command finds it by its key. {@link MeterHarness} carries it over Robolectric's Bluetooth
 * shadows: it advertises while the app scans and no one is connected, and once the app connects,
 * every value the app writes to ff01 reaches {@link #onWrite} and every frame given to
 * {@link #send} reaches the app as one ff02 notification. All of it runs on the harness thread.
 */
public abstract class Meter {
  volatile MeterHarness.Link link;
  volatile boolean advertising = true;

  /** The name the meter advertises; the app's scan code matches it. */
  public abstract String name();

  /** Called with each value the app writes to ff01, in order (a frame, or one block of it). */
  protected abstract void onWrite(byte[] value);

  /** The key of the start command's --meters option: the class name, lower case, less "meter". */
  public String key() {
    return getClass().getSimpleName().toLowerCase().replace("meter", "");
  }

  /** The meter's Bluetooth address; by default made from its name. */
  public String address() {
    int h = name().hashCode();
    return String.format("C0:4D:%02X:%02X:%02X:%02X", h >>> 24, (h >> 16) & 255, (h >> 8) & 255, h & 255);
  }

  /** The whole payload of the manufacturer-specific data structure (type 0xFF); null for none. */
  protected byte[] manufacturerData() {
    return null;
  }

  /** The advertisement bytes as the app gets them: flags, complete local name, manufacturer data. */
  protected byte[] scanRecord() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(2);
    out.write(0x01);
    out.write(0x06);
    byte[] name = name().getBytes(StandardCharsets.UTF_8);
    out.write(name.length + 1);
    out.write(0x09);
    out.write(name, 0, name.length);
    byte[] data = manufacturerData();
    if (data != null) {
      out.write(data.length + 1);
      out.write(0xFF);
      out.write(data, 0, data.length);
    }
    return out.toByteArray();
  }

  protected int rssi() {
    return -60;
  }

  /** How often {@link #onTick} runs while the app is connected, in ms; 0 for never. */
  protected long tickMillis() {
    return 0;
  }

  /** Runs every {@link #tickMillis} ms while connected: send live data from here. */
  protected void onTick() {}

  protected void onConnect() {}

  protected void onDisconnect() {}

  /** Called when installed; a stand-in that is no BLE meter (Wi-Fi) starts its server here. */
  protected void onInstall() {}

  /**
   * Sends one frame to the app as one notification on ff02, after what is already queued. Dropped
   * (with a log line) while not connected or while the app has not enabled notifications.
   */
  protected final void send(byte[] frame) {
    MeterHarness.Link l = link;
    if (l != null) {
      l.notifyApp(frame.clone());
    }
  }

  public final boolean isConnected() {
    return link != null;
  }

  /** Meter side: switched on or off (out of range); off, it no longer advertises. */
  public final void setAdvertising(boolean on) {
    advertising = on;
  }

  /** Meter side: drops the connection (switched off); the app gets STATE_DISCONNECTED. */
  public final void dropLink() {
    MeterHarness.Link l = link;
    if (l != null) {
      l.drop();
    }
  }
}
