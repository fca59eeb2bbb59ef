package com.mitezo.stubs.meters;

import java.nio.ByteBuffer;

/**
 * Stand-in for a UT381A illuminance meter (module com.mitezo.ienv.ut381a). It speaks the UT382A's
 * protocol (same frames, same command codes), so it is the {@link Ut382aMeter} with the UT381A's
 * differences: it advertises as "UT381A" with no manufacturer data, has only the illuminance mode
 * with its max/min/avg and zero readings, and every frame the module sends carries its length byte
 * (AA BB | length | type | payload | 16-bit sum). Beyond the UT382A it answers the status request
 * (0x40) with its settings (type 2) and hold state (type 3), confirms a hold request (type 3) and a
 * zero calibration (type 11, 1 = done), and keeps the manual-record flag (0x42). Its records are
 * illuminance readings (five from before; its SAVE key adds one).
 */
public class Ut381aMeter extends Ut382aMeter {
  boolean manualMode;

  public Ut381aMeter() {
    records.clear();
    long t = start - 3_600_000L;
    for (int i = 0; i < 5; i++) {
      records.add(record(0x00, lux(t + i * 60_000L), t + i * 60_000L));
    }
  }

  @Override
  public String name() {
    return "UT381A";
  }

  @Override
  protected byte[] manufacturerData() {
    return null;
  }

  @Override
  protected synchronized void onWrite(byte[] v) {
    if (v.length < 5 || (v[0] & 0xFF) != 0xAA || (v[1] & 0xFF) != 0xBB) {
      return;
    }
    int p = v[4];
    switch (v[3] & 0xFF) {
      case 0x31 -> {
        super.onWrite(v);
        send(frame(3, (byte) (hold ? 1 : 0)));
      }
      case 0x32 -> {
        // start (1) or stop (0) only: the UT382A's form with its extras left at zero
        ByteBuffer b = ByteBuffer.allocate(15);
        b.put((byte) 0xAA).put((byte) 0xBB).put((byte) 0x0C).put((byte) 0x32).put((byte) p);
        super.onWrite(b.array());
      }
      case 0x34 -> {
        super.onWrite(v);
        long t = System.currentTimeMillis();
        if (p == 0) {
          send(liveFrame(t)); // the zero reading at once
        } else if (p == 1) {
          send(frame(11, (byte) 1));
        }
      }
      case 0x40 -> {
        send(settingsFrame());
        send(frame(3, (byte) (hold ? 1 : 0)));
      }
      case 0x42 -> manualMode = p == 1;
      default -> super.onWrite(v);
    }
  }

  public synchronized boolean manualMode() {
    return manualMode;
  }

  public synchronized boolean isHold() {
    return hold;
  }
}
