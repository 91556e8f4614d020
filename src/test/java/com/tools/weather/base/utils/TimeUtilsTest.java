/*
 * Robolectric tests of TimeUtils: formatting in a place's time zone and the one-day interval
 * checks.
 */
package com.tools.weather.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tools.weather.api.model.TimeZoneModel;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
  /** 2024-01-15 12:00 UTC. */
  private static final long NOON_UTC = 1705320000000L;

  @Test
  public void formatsInThePlacesTimeZone() {
    // Noon UTC is 21:00 at +9 and 07:00 at −5.
    assertEquals("21:00", TimeUtils.formatTime(NOON_UTC, "HH:mm", new TimeZoneModel("Asia/Tokyo", 9)));
    assertEquals("07:00", TimeUtils.formatTime(NOON_UTC, "HH:mm", new TimeZoneModel("America/New_York", -5)));
  }

  @Test
  public void unknownZoneNameFallsBackToTheOffset() {
    // A null or unknown zone id falls back to the plain offset: +5.5 gives 17:30, −2 gives 10:00.
    assertEquals("17:30", TimeUtils.formatTime(NOON_UTC, "HH:mm", new TimeZoneModel(null, 5.5f)));
    assertEquals("10:00", TimeUtils.formatTime(NOON_UTC, "HH:mm", new TimeZoneModel("Nowhere/Else", -2)));
  }

  @Test
  public void intervalIsOneDay() {
    long day = TimeUnit.DAYS.toMillis(1);
    // One millisecond short of a day is still within the interval; a full day counts as elapsed.
    assertTrue(TimeUtils.isWithinInterval(NOON_UTC, NOON_UTC + day - 1));
    assertFalse(TimeUtils.isIntervalElapsed(NOON_UTC, NOON_UTC + day - 1));
    assertTrue(TimeUtils.isIntervalElapsed(NOON_UTC, NOON_UTC + day));
    assertFalse(TimeUtils.isWithinInterval(0, NOON_UTC));
  }
}
