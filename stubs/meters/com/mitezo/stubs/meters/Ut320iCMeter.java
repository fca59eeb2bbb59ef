package com.mitezo.stubs.meters;

/** A third UT320i clamp for the multi-device view: another serial, address and pipe. */
public class Ut320iCMeter extends Ut320iMeter {
  public Ut320iCMeter() {
    super("32000103", 8.0);
  }
}
