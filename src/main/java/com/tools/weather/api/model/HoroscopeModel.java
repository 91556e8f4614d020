package com.tools.weather.api.model;

/**
 * The horoscope of a constellation. The page only stores it.
 */
public class HoroscopeModel {
}
