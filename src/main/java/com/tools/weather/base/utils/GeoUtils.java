package com.tools.weather.base.utils;

import android.content.Context;

/**
 * Wind speed units (the weather data gives m/s), the Beaufort scale and distances on the earth.
 */
public final class GeoUtils {
    /** Upper bounds in m/s of Beaufort forces 0 to 11; faster is force 12. */
    private static final float[] BEAUFORT_LIMITS =
            {0.5f, 1.6f, 3.4f, 5.5f, 8.0f, 10.8f, 13.9f, 17.2f, 20.8f, 24.5f, 28.5f, 32.7f};

    private static final double EARTH_RADIUS_METERS = 6371000;

    private GeoUtils() {
    }

    public static float toKilometersPerHour(float metersPerSecond) {
        return metersPerSecond * 3.6f;
    }

    public static float toMilesPerHour(float metersPerSecond) {
        return metersPerSecond * 2.2369363f;
    }

    public static int toBeaufort(float metersPerSecond) {
        int force = 0;
        while (force < BEAUFORT_LIMITS.length && metersPerSecond >= BEAUFORT_LIMITS[force]) {
            force++;
        }
        return force;
    }

    /** The wind's force as the Beaufort number. */
    public static String getWindForceStr(Context context, float metersPerSecond) {
        return String.valueOf(toBeaufort(metersPerSecond));
    }

    /** Great-circle distance in meters between two points given in degrees. */
    public static float distance(float lat1, float lon1, float lat2, float lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a))));
    }
}
