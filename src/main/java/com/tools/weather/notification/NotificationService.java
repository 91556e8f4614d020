/*
 * Each start either runs a weather refresh or cancels the notification and stops the service. The
 * bus subscription is made in onCreate, before any start command, and receives the loaded sets and
 * the end-of-load event. A loaded set shows the notification if it is still enabled, and the
 * end-of-load event stops the service; onDestroy then unsubscribes and disposes the loader.
 */
package com.tools.weather.notification;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tools.weather.App;
import com.tools.weather.api.WeatherLoader;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.base.event.BusEvent;
import com.tools.weather.notification.ongoing.WeatherDetailNotification;

import app.settings.SettingsStore;
import rx.Subscription;

/**
 * Shows the ongoing weather notification while it is switched on, and cancels it when it is off.
 * The weather comes from WeatherLoader.refreshWithDaily(): its sets arrive as bus event 35, and 44
 * ends the load.
 */
public class NotificationService extends Service {
    public static final String ACTION_SHOW_NOTIFICATION = "com.tools.weather.notification.ACTION_SHOW_NOTIFICATION";

    private WeatherLoader loader;
    private Subscription subscription;

    public static void startWithAction(Context context, String action) {
        context.startService(new Intent(context, NotificationService.class).setAction(action));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App app = (App) getApplication();
        // A fresh loader for this service instance, owned here and disposed in onDestroy.
        loader = app.getAppComponent().weatherLoader();
        subscription = app.getAppComponent().eventBus().toObservable(BusEvent.class)
                .subscribe(event -> {
                    // The setting is checked again when the data arrives, so switching it off
                    // during a load posts nothing.
                    if (event.code == 35 && SettingsStore.NotificationPrefs.isWeatherNotificationEnabled()) {
                        WeatherDetailNotification.show(this, (WeatherSetModel) event.data);
                    } else if (event.code == 44) {
                        stopSelf();
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (SettingsStore.NotificationPrefs.isWeatherNotificationEnabled()) {
            // Each start that comes while the service runs begins another refresh on the same
            // loader.
            loader.refreshWithDaily();
        } else {
            WeatherDetailNotification.cancel(this);
            stopSelf();
        }
        // The system does not restart the service after killing it; the next start comes from a
        // caller such as the hourly refresh alarm.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        subscription.unsubscribe();
        loader.dispose();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
