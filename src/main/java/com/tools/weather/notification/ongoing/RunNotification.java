/*
 * Cancels the notification with id 5; a null context is ignored, and any exception from the
 * notification manager is printed rather than rethrown.
 */
package com.tools.weather.notification.ongoing;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.weather.api.model.WeatherHoursModel;

public class RunNotification {

    private static final String RUN_CHANNEL_NAME = "Weather Go Run";

    public static void cancel(Context context) {
        if (context != null) {
            try {
                // Id 5 must match the id the notification was posted under, or nothing is removed.
                NotificationManagerCompat.from(context).cancel(5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void refresh(Context context, WeatherHoursModel hoursModel) {

    }
}
