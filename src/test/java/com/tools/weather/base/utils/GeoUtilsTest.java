/*
 * Plain JUnit tests of GeoUtils' unit conversions, Beaufort bands and distance.
 */
package com.tools.weather.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoUtilsTest {

  @Test
  public void convertsMetersPerSecond() {
    // 10 m/s × 3.6 is 36 km/h, and × 2.2369 is 22.369 mph.
    assertEquals(36f, GeoUtils.toKilometersPerHour(10f), 0.001f);
    assertEquals(22.369f, GeoUtils.toMilesPerHour(10f), 0.001f);
  }

  @Test
  public void beaufortForceStartsAtEachLowerBound() {
    // Each force starts at its band's lower bound: 0.5 is force 1, 0.4 still force 0.
    assertEquals(0, GeoUtils.toBeaufort(0.4f));
    assertEquals(1, GeoUtils.toBeaufort(0.5f));
    assertEquals(5, GeoUtils.toBeaufort(8.0f));
    assertEquals(11, GeoUtils.toBeaufort(32.6f));
    assertEquals(12, GeoUtils.toBeaufort(40f));
  }

  @Test
  public void distanceBetweenLondonAndParis() {
    float meters = GeoUtils.distance(51.5074f, -0.1278f, 48.8566f, 2.3522f);
    assertEquals(343_500f, meters, 1_000f);
    assertEquals(0f, GeoUtils.distance(10f, 20f, 10f, 20f), 0.001f);
  }
}
