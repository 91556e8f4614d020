package com.tools.weather.api.model;

/**
 * The air quality of a place. The page only stores it and hands it to the (unregistered) AQI card.
 */
public class AqiModel {
}
