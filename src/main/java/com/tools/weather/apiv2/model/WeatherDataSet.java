package com.tools.weather.apiv2.model;

import com.tools.weather.api.model.TimeZoneModel;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherModel;

import java.util.List;

/**
 * The server's answer for one place: the place, the current weather and the hourly and daily
 * forecasts. sourceType 1 or 2 is a fresh answer, 0 one read back from storage.
 */
public class WeatherDataSet {
    private String city;
    private String state;
    private String country;
    private float lat;
    private float lon;
    private int sourceType;
    private TimeZoneModel timeZone;
    private WeatherModel current;
    private List<WeatherModel> hourly;
    private List<WeatherDailyInfo> daily;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public TimeZoneModel getTimeZone() {
        return timeZone;
    }

    public WeatherModel getCurrent() {
        return current;
    }

    public List<WeatherModel> getHourly() {
        return hourly;
    }

    public List<WeatherDailyInfo> getDaily() {
        return daily;
    }
}
