package com.tools.weather.apiv2.proxy;

import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.apiv2.model.WeatherDataSet;

/**
 * The daily forecast of a data set, each day in the set's time zone.
 */
public final class WeatherDailyModelProxy {
    private WeatherDailyModelProxy() {
    }

    public static WeatherDailyModel getInstance(WeatherDataSet set) {
        for (WeatherDailyInfo day : set.getDaily()) {
            day.setTimeZoneModel(set.getTimeZone());
        }
        return new WeatherDailyModel(set.getDaily());
    }
}
