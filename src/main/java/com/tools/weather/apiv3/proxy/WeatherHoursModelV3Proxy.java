/*
 * Stamps the location's place onto each hourly model in place and wraps that same list.
 */
package com.tools.weather.apiv3.proxy;

import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.apiv3.model.location.LocationModel;

import java.util.List;

/**
 * The hourly forecast of a location, each hour with the location's place.
 */
public final class WeatherHoursModelV3Proxy {
    private WeatherHoursModelV3Proxy() {
    }

    public static WeatherHoursModel getInstance(List<WeatherModel> hours, LocationModel location) {
        for (WeatherModel hour : hours) {
            // Uses localized names and the country ID; getTimeZoneModel runs once per hour, so
            // each hour gets its own TimeZoneModel. An empty list gives an empty forecast.
            hour.setPlace(location.getLocalizedName(), location.getAdministrativeArea().getLocalizedName(),
                    location.getCountry().getId(), location.getLatitude(), location.getLongitude(),
                    location.getTimeZoneModel());
        }
        return new WeatherHoursModel(hours);
    }
}
