package com.tools.weather.base.utils;

import android.text.format.DateFormat;

import com.tools.weather.App;
import com.tools.weather.api.model.TimeZoneModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Times: intervals between two moments and times of day shown in a place's time zone.
 */
public final class TimeUtils {
    /** The interval the settings' checks and pushes use. */
    private static final long INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);

    private TimeUtils() {
    }

    /** True when a full interval has passed from last to now. */
    public static boolean isIntervalElapsed(long last, long now) {
        return now - last >= INTERVAL_MILLIS;
    }

    /** True while now is less than an interval after last. */
    public static boolean isWithinInterval(long last, long now) {
        return !isIntervalElapsed(last, now);
    }

    public static boolean is12HourFormat() {
        return !DateFormat.is24HourFormat(App.getInstance());
    }

    /** A time of day in the user's 12- or 24-hour format, in the place's time zone. */
    public static String formatTime(long millis, TimeZoneModel timeZone) {
        return formatTime(millis, is12HourFormat() ? "h:mm a" : "HH:mm", timeZone);
    }

    /** A moment in the given pattern, in the place's time zone (the device's when none is known). */
    public static String formatTime(long millis, String pattern, TimeZoneModel timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(toTimeZone(timeZone));
        return format.format(new Date(millis));
    }

    /** The AM or PM marker of a moment, in the place's time zone. */
    public static String formatAmPm(long millis, TimeZoneModel timeZone) {
        return formatTime(millis, "a", timeZone);
    }

    /** A day's month and day of month (e.g. "Dec 18"), in the place's time zone. */
    public static String formatDate(long millis, TimeZoneModel timeZone) {
        return formatTime(millis, DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"), timeZone);
    }

    /**
     * A day's weekday in the place's time zone; style as java.text.DateFormat's: FULL or LONG give
     * the whole name (Monday), MEDIUM or SHORT the short one (Mon).
     */
    public static String formatWeek(long millis, int style, TimeZoneModel timeZone) {
        return formatTime(millis, style <= java.text.DateFormat.LONG ? "EEEE" : "EEE", timeZone);
    }

    private static TimeZone toTimeZone(TimeZoneModel model) {
        if (model == null) {
            return TimeZone.getDefault();
        }
        if (model.getName() != null) {
            TimeZone zone = TimeZone.getTimeZone(model.getName());
            if (zone.getID().equals(model.getName())) {
                return zone;
            }
        }
        int minutes = Math.round(model.getGmtOffset() * 60);
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:%02d", minutes / 60, Math.abs(minutes % 60)));
    }
}
