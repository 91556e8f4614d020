package com.tools.weather.apiv2.proxy;

import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.apiv2.model.WeatherDataSet;

/**
 * The current weather of a data set, with its place, today's sun times and the set's source.
 */
public final class WeatherModelProxy {
    private WeatherModelProxy() {
    }

    public static WeatherModel getInstance(WeatherDataSet set) {
        WeatherModel model = set.getCurrent();
        model.setPlace(set.getCity(), set.getState(), set.getCountry(), set.getLat(), set.getLon(), set.getTimeZone());
        if (set.getDaily() != null && !set.getDaily().isEmpty()) {
            WeatherDailyInfo today = set.getDaily().get(0);
            model.setSun(today.getSunrise(), today.getSunset());
        }
        model.setSourceType(set.getSourceType());
        return model;
    }
}
