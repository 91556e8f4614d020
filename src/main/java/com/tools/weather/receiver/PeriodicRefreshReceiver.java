package com.tools.weather.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tools.weather.appwidget.WeatherRemoteService;
import com.tools.weather.notification.NotificationService;

/**
 * Hourly refresh alarms for the weather widgets and the weather notification. The widget alarm
 * updates the placed widgets through WeatherRemoteService; the notification alarm refreshes the
 * weather notification through NotificationService.
 */
public class PeriodicRefreshReceiver extends BroadcastReceiver {
    static final String ACTION_WIDGET = "com.tools.weather.receiver.REFRESH_WIDGET";
    static final String ACTION_NOTIFICATION = "com.tools.weather.receiver.REFRESH_NOTIFICATION";

    public static void startWidgetRefresh(Context context) {
        schedule(context, ACTION_WIDGET);
    }

    public static void startNotificationRefresh(Context context) {
        schedule(context, ACTION_NOTIFICATION);
    }

    /** Fires now, then every hour; a new start replaces the old alarm. */
    private static void schedule(Context context, String action) {
        Intent intent = new Intent(context, PeriodicRefreshReceiver.class).setAction(action);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                AlarmManager.INTERVAL_HOUR, pending);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_WIDGET.equals(intent.getAction())) {
            WeatherRemoteService.requestUpdate(context, 0);
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            NotificationService.startWithAction(context, NotificationService.ACTION_SHOW_NOTIFICATION);
        }
    }
}
