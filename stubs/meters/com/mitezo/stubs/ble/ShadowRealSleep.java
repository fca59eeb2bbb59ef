package com.mitezo.stubs.ble;

import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host side (robolectric.properties): SystemClock.sleep as on a phone. Robolectric's paused clock
 * returns from it at once on every thread (it only moves the clock on); an app thread that sleeps
 * while a meter answers (a reconnect poll, a pause between two settings) here sleeps in real time.
 * On the main thread it keeps moving the clock, as before.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowRealSleep extends ShadowPausedSystemClock {

  @Implementation
  protected static void sleep(long millis) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      ShadowPausedSystemClock.sleep(millis);
      return;
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt(); // SystemClock.sleep keeps the interrupt for the caller
    }
  }
}
