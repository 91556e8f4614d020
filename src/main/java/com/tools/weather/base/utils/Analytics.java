package com.tools.weather.base.utils;

import android.util.Log;

/**
 * Analytics events: each event is written to the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }

    /** An event with one parameter: its name and value (text, number or flag). */
    public static void logEvent(String event, String param, Object value) {
        Log.i(TAG, event + " " + param + "=" + value);
    }

    /** Counts one occurrence of an event. */
    public static void logCount(String event) {
        Log.i(TAG, event + " +1");
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }
}
