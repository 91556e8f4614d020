package com.tools.weather.base.utils;

import android.content.Context;

import com.tools.weather.R;

/**
 * Wind speed units (the weather data gives m/s), the Beaufort scale, distances on the earth and
 * the moon's phases.
 */
public final class GeoUtils {
    /** Upper bounds in m/s of Beaufort forces 0 to 11; faster is force 12. */
    private static final float[] BEAUFORT_LIMITS =
            {0.5f, 1.6f, 3.4f, 5.5f, 8.0f, 10.8f, 13.9f, 17.2f, 20.8f, 24.5f, 28.5f, 32.7f};

    private static final double EARTH_RADIUS_METERS = 6371000;

    /** The moon's phases as the weather data names them, with their icon and name resources. */
    private static final String[] MOON_PHASES = {"New Moon", "Waxing Crescent", "First Quarter",
            "Waxing Gibbous", "Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent"};
    private static final int[] MOON_PHASE_ICONS = {R.drawable.moon_new, R.drawable.moon_waxing_crescent,
            R.drawable.moon_first_quarter, R.drawable.moon_waxing_gibbous, R.drawable.moon_full,
            R.drawable.moon_waning_gibbous, R.drawable.moon_last_quarter, R.drawable.moon_waning_crescent};
    private static final int[] MOON_PHASE_NAMES = {R.string.moon_new, R.string.moon_waxing_crescent,
            R.string.moon_first_quarter, R.string.moon_waxing_gibbous, R.string.moon_full,
            R.string.moon_waning_gibbous, R.string.moon_last_quarter, R.string.moon_waning_crescent};

    private GeoUtils() {
    }

    /** The icon of a moon phase; 0 (no icon) for a phase it does not know. */
    public static int getMoonPhaseIcon(Context context, String phase) {
        int i = moonPhaseIndex(phase);
        return i < 0 ? 0 : MOON_PHASE_ICONS[i];
    }

    /** The shown name of a moon phase; an unknown phase shows as given. */
    public static String getMoonPhaseName(Context context, String phase) {
        int i = moonPhaseIndex(phase);
        return i < 0 ? phase : context.getString(MOON_PHASE_NAMES[i]);
    }

    private static int moonPhaseIndex(String phase) {
        for (int i = 0; i < MOON_PHASES.length; i++) {
            if (MOON_PHASES[i].equalsIgnoreCase(phase)) {
                return i;
            }
        }
        return -1;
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
