package com.tools.weather.channelapi.model;

/**
 * A weather video for the current-conditions card (the card loads none yet).
 */
public class WeatherVideoModel {
}
