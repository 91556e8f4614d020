/*
 * Builds a fresh WeatherModel subclass from the current conditions, then adds the location's place
 * and the sunrise and sunset of the first forecast day.
 */
package com.tools.weather.apiv3.proxy;

import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.apiv3.model.location.LocationModel;

import java.util.List;

/**
 * The current conditions of a location, with its place and today's sun times from the forecast.
 */
public class WeatherModelV3Proxy extends WeatherModel {
    private boolean fromNetwork;

    public static WeatherModelV3Proxy getInstance(WeatherModel current, List<WeatherDailyInfo> forecast,
                                                  LocationModel location) {
        WeatherModelV3Proxy proxy = new WeatherModelV3Proxy();
        // copyWeather takes only weather values, so sourceType stays 0 here unless set afterwards.
        proxy.copyWeather(current);
        proxy.setPlace(location.getLocalizedName(), location.getAdministrativeArea().getLocalizedName(),
                location.getCountry().getId(), location.getLatitude(), location.getLongitude(),
                location.getTimeZoneModel());
        // With an empty forecast, sunrise and sunset stay 0.
        if (!forecast.isEmpty()) {
            proxy.setSun(forecast.get(0).getSunrise(), forecast.get(0).getSunset());
        }
        return proxy;
    }

    /**
     * Held only on this object; writeToParcel is inherited, so the flag is not written into a
     * Parcel.
     */
    public void setFromNetwork(boolean fromNetwork) {
        this.fromNetwork = fromNetwork;
    }
}
