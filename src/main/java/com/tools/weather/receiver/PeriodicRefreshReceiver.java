package com.tools.weather.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tools.weather.appwidget.WeatherWidget;
import com.tools.weather.appwidget.WeatherWidgetChristmas;
import com.tools.weather.appwidget.WeatherWidgetSense;
import com.tools.weather.appwidget.WeatherWidgetSmall;
import com.tools.weather.appwidget.WeatherWidgetTouming;
import com.tools.weather.appwidget.WeatherWidgetTransparent;

/**
 * Hourly refresh alarms for the weather widgets and the weather notification. The widget alarm
 * asks the placed widgets to update.
 */
public class PeriodicRefreshReceiver extends BroadcastReceiver {
    static final String ACTION_WIDGET = "com.tools.weather.receiver.REFRESH_WIDGET";
    static final String ACTION_NOTIFICATION = "com.tools.weather.receiver.REFRESH_NOTIFICATION";

    private static final Class<?>[] WIDGETS = {WeatherWidget.class, WeatherWidgetSmall.class,
            WeatherWidgetTouming.class, WeatherWidgetTransparent.class, WeatherWidgetSense.class,
            WeatherWidgetChristmas.class};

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
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            for (Class<?> widget : WIDGETS) {
                int[] ids = manager.getAppWidgetIds(new ComponentName(context, widget));
                if (ids.length > 0) {
                    context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                            .setClass(context, widget)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
                }
            }
        }
    }
}
