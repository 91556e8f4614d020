package com.tools.weather.api.model;

/**
 * A weather report for a page; the page shows nothing of it yet.
 */
public class WeatherReportModel {
}
