package com.tools.weather.api.model;

/**
 * Usage figures of the home-screen widgets, reported to analytics.
 */
public class WidgetStatistic {
}
