package com.tools.weather.appwidget;

import android.appwidget.AppWidgetProvider;

/**
 * A weather widget for the home screen (registered in the manifest).
 */
public class WeatherWidgetTransparent extends AppWidgetProvider {
}
