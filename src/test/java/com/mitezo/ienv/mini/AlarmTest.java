package com.mitezo.ienv.mini;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import com.mitezo.common.util.SoundPoolUtil;
import com.mitezo.ienv.mini.bean.SysParam.MeasureParam_Winder;
import com.mitezo.ienv.mini.config.ModuleConfig;
import com.mitezo.stubs.ble.MeterHarness;
import com.mitezo.stubs.meters.Ut363Meter;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: a reading above the max or below the min limit plays the alarm sound. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

  @Test
  public void readingsOutsideTheLimitsSoundTheAlarm() {
    ActivityController<MiniHostActivity> c = MiniTestUtil.connect(new Ut363Meter(), R.id.txt_value_wind);
    MiniHostActivity host = c.get();
    // this host cannot decode the two alarm sounds: they are loaded again by name so that the
    // shadow pool tells them apart
    SoundPool pool = SoundPoolUtil.getInstance().getmSoundPool();
    Map<Integer, Integer> ids = ReflectionHelpers.getField(SoundPoolUtil.getInstance(), "idCache");
    ids.put(SoundPoolUtil.SID_WARM_MAX, pool.load("warm_max.mp3", 1));
    ids.put(SoundPoolUtil.SID_WARM_MIN, pool.load("warm_min.mp3", 1));
    ShadowSoundPool sounds = shadowOf(pool);
    sounds.clearPlayed();

    MeterHarness.runFor(1500); // alarm off (the default): silent
    assertFalse(sounds.wasPathPlayed("warm_max.mp3") || sounds.wasPathPlayed("warm_min.mp3"));

    // wind above 0.2 m/s sounds the max alarm; 30 ℃ as the lowest temperature sounds the min one
    MeasureParam_Winder p = ModuleConfig.get_MeasureParam_Winder(host);
    p.isWarmMode_speed = true;
    p.speedValue_max = 0.2;
    ModuleConfig.set_MeasureParam_Winder(host, p);
    assertTrue(MeterHarness.runUntil(() -> sounds.wasPathPlayed("warm_max.mp3"), 3000));
    assertFalse(sounds.wasPathPlayed("warm_min.mp3"));
    p.isWarmMode_speed = false;
    p.isWarmMode_hot = true;
    p.hotValue_min = 30;
    ModuleConfig.set_MeasureParam_Winder(host, p);
    sounds.clearPlayed();
    assertTrue(MeterHarness.runUntil(() -> sounds.wasPathPlayed("warm_min.mp3"), 3000));
    assertFalse(sounds.wasPathPlayed("warm_max.mp3"));
    c.pause().stop().destroy();
  }
}
