package com.tools.weather.base.utils;

import android.util.Log;

/**
 * Analytics events. The analytics service is outside the app and is not rebuilt: each event is
 * written to the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }
}
