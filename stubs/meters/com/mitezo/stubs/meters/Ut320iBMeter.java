package com.mitezo.stubs.meters;

/** A second UT320i clamp for the multi-device view: another serial, address and pipe. */
public class Ut320iBMeter extends Ut320iMeter {
  public Ut320iBMeter() {
    super("32000102", 35.0);
  }
}
