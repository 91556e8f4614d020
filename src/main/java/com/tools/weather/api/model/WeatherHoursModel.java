package com.tools.weather.api.model;

import java.util.List;

/**
 * The hourly forecast of a place, from the current hour on.
 */
public class WeatherHoursModel {
    private final List<WeatherModel> hourWeatherList;

    public WeatherHoursModel(List<WeatherModel> hourWeatherList) {
        this.hourWeatherList = hourWeatherList;
    }

    public List<WeatherModel> getHourWeatherList() {
        return hourWeatherList;
    }
}
