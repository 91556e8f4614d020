package com.tools.weather.apiv2.proxy;

import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.apiv2.model.WeatherDataSet;

/**
 * The hourly forecast of a data set, each hour with the set's place.
 */
public final class WeatherHoursModelProxy {
    private WeatherHoursModelProxy() {
    }

    public static WeatherHoursModel getInstance(WeatherDataSet set) {
        for (WeatherModel hour : set.getHourly()) {
            hour.setPlace(set.getCity(), set.getState(), set.getCountry(), set.getLat(), set.getLon(), set.getTimeZone());
        }
        return new WeatherHoursModel(set.getHourly());
    }
}
