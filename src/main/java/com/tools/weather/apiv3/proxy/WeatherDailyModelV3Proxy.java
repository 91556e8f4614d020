package com.tools.weather.apiv3.proxy;

import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.apiv3.model.location.LocationModel;

import java.util.List;

/**
 * The daily forecast of a location, each day in the location's time zone.
 */
public final class WeatherDailyModelV3Proxy {
    private WeatherDailyModelV3Proxy() {
    }

    public static WeatherDailyModel getIntance(List<WeatherDailyInfo> forecast, LocationModel location) {
        for (WeatherDailyInfo day : forecast) {
            day.setTimeZoneModel(location.getTimeZoneModel());
        }
        return new WeatherDailyModel(forecast);
    }
}
