package com.tools.weather.api.model;

/**
 * A category of home-screen widgets (kept by MainPagerAdapter).
 */
public class WidgetCategory {
}
