/*
 * Static wrappers that pass a tag and message to Android's log, one at info level and one at
 * debug.
 */
package com.tools.weather.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
