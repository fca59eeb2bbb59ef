package com.mitezo.stubs.meters;

/**
 * Stand-in for a UT353 sound level meter (advertises as "UT353BT"): the level (function 3B)
 * swings between about 47 and 77 dB(A); C weighting reads 3 dB more, and the slow time weighting
 * smooths away the fast ripple. Units: dBA/dBC (3D, 3E) and fast/slow (43, 44), the latter sent
 * back in the mode byte (34 fast, 33 slow).
 */
public class Ut353Meter extends MiniMeter {
  static final int DBA = 0x3D, DBC = 0x3E, FAST = 0x43, SLOW = 0x44;
  int weighting = FAST;
  final Channel level = new Channel(0x3B, DBA,
      s -> 62 + 12 * Math.sin(s / 5) + (weighting == FAST ? 3 * Math.sin(s * 2.7) : 0) + (this.levelUnit() == DBC ? 3 : 0));

  int levelUnit() {
    return level == null ? DBA : level.unit;
  }

  @Override
  public String name() {
    return "UT353BT";
  }

  @Override
  Channel[] channels() {
    return new Channel[] {level};
  }

  @Override
  int modeByte(Channel c, double value) {
    return weighting == FAST ? 0x34 : 0x33;
  }

  @Override
  void setUnit(int key) {
    if (key == DBA || key == DBC) {
      level.unit = key;
    } else if (key == FAST || key == SLOW) {
      weighting = key;
    }
  }
}
