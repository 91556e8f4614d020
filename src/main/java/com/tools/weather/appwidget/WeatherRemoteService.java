/*
 * A started service that refreshes the widgets on each start: onCreate subscribes to the app's
 * event bus before any start command arrives, onStartCommand asks the loader for the current
 * weather, a code 27 event carrying the WeatherModel fills the widgets, and code 28 stops the
 * service. onDestroy then drops the bus subscription and disposes the loader.
 */
package com.tools.weather.appwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.tools.weather.App;
import com.tools.weather.R;
import com.tools.weather.api.WeatherLoader;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.event.BusEvent;

import app.settings.SettingsStore;
import rx.Subscription;

/**
 * Loads the current weather through WeatherLoader.refreshCurrent() (bus event 27, then 28 at the
 * end) and puts the place, the temperature and the weather text on every placed weather widget.
 */
public class WeatherRemoteService extends Service {
    /**
     * Every provider class listed here gets the same views; a widget type left out of this array
     * is never filled by this service.
     */
    private static final Class<?>[] WIDGETS = {WeatherWidget.class, WeatherWidgetSmall.class,
            WeatherWidgetTouming.class, WeatherWidgetTransparent.class, WeatherWidgetSense.class,
            WeatherWidgetChristmas.class};

    private WeatherLoader loader;
    private Subscription subscription;

    /**
     * @param reason the cause: 0 the temperature unit or a widget's own update, 1 the wind unit,
     *               2 the place; each one reloads the weather
     */
    public static void requestUpdate(Context context, int reason) {
        // Only starts the service; a call while it runs reaches onStartCommand again and triggers
        // another refresh.
        context.startService(new Intent(context, WeatherRemoteService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App app = (App) getApplication();
        loader = app.getAppComponent().weatherLoader();
        subscription = app.getAppComponent().eventBus().toObservable(BusEvent.class)
                .subscribe(event -> {
                    if (event.code == 27) {
                        updateWidgets((WeatherModel) event.data);
                    } else if (event.code == 28) {
                        stopSelf();
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loader.refreshCurrent();
        // If the system kills the service before code 28 arrives, it is not restarted; the next
        // widget update starts it again.
        return START_NOT_STICKY;
    }

    private void updateWidgets(WeatherModel model) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_weather);
        views.setTextViewText(R.id.tv_local, model.getCity());
        // Setting 1 means Fahrenheit, anything else Celsius; Math.round then gives the nearest
        // whole degree, e.g. 21.6 °C shows as 22°, or as 71° in Fahrenheit (70.88).
        float temp = SettingsStore.getTempUnitDefault() == 1 ? model.getCurrentTempFah() : model.getCurrentTemp();
        views.setTextViewText(R.id.tv_temp, Math.round(temp) + "°");
        views.setTextViewText(R.id.tv_desc, model.getWeatherDesc());
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        for (Class<?> widget : WIDGETS) {
            // A provider with no placed widget gives an empty ID array, which updates nothing.
            manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(this, widget)), views);
        }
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
