package com.tools.weather.api.model;

/**
 * The current weather of a place with its hourly and daily forecasts.
 */
public class WeatherSetModel {
    private WeatherModel weatherModel;
    private WeatherHoursModel hoursModel;
    private WeatherDailyModel dailyModel;

    public WeatherModel getWeatherModel() {
        return weatherModel;
    }

    public void setWeatherModel(WeatherModel weatherModel) {
        this.weatherModel = weatherModel;
    }

    public WeatherHoursModel getHoursModel() {
        return hoursModel;
    }

    public void setHoursModel(WeatherHoursModel hoursModel) {
        this.hoursModel = hoursModel;
    }

    public WeatherDailyModel getDailyModel() {
        return dailyModel;
    }

    public void setDailyModel(WeatherDailyModel dailyModel) {
        this.dailyModel = dailyModel;
    }

    /** The current weather's source: 1 or 2 fresh from the server, 0 stored. */
    public int getSourceType() {
        return weatherModel == null ? 0 : weatherModel.getSourceType();
    }
}
