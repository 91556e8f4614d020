package com.tools.weather.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * A weather widget for the home screen (registered in the manifest). WeatherRemoteService fills it.
 */
public class WeatherWidgetChristmas extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WeatherRemoteService.requestUpdate(context, 0);
    }
}
