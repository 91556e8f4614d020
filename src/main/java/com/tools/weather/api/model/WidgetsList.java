package com.tools.weather.api.model;

/**
 * The widgets offered on the page. The page only stores it.
 */
public class WidgetsList {
}
