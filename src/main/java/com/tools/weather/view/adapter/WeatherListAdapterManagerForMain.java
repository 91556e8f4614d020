/*
 * Fills the base list manager's registry for the main weather list, pairing nine view type
 * constants with their holder classes, layouts and display order. Both constructors defer to the
 * base class: one passes a country code, the other takes none.
 */
package com.tools.weather.view.adapter;

import com.tools.weather.R;
import com.tools.weather.view.adapter.holder.DailyWeatherHolder;
import com.tools.weather.view.adapter.holder.HoursWeatherHolder;
import com.tools.weather.view.adapter.holder.OpenWeatherMapHolder;
import com.tools.weather.view.adapter.holder.SunRiseHolder;
import com.tools.weather.view.adapter.holder.WeatherDetailHolder;
import com.tools.weather.view.adapter.holder.WeatherGoRunHolder;
import com.tools.weather.view.adapter.holder.WeatherLocationHolder;
import com.tools.weather.view.adapter.holder.WeatherUVIndexHolder;
import com.tools.weather.view.adapter.holder.WeatherWindHolder;

/**
 * weather type manager
 */
public class WeatherListAdapterManagerForMain extends AbsWeatherListAdapterManager {

    /**
     * The country code is handed to the base class unchanged.
     */
    public WeatherListAdapterManagerForMain(String countryCode) {
        super(countryCode);
    }

    /**
     * Each register call ties one view type constant to a HolderInfo. The HolderInfo pairs a
     * holder class with the layout resource it is built from.
     */
    @Override
    protected void registerHolderClass() {
        // The last argument, the show position, runs 0 to 8 in call order, so the wind card comes
        // before the sunrise card whatever their view types.
        register(VIEW_TYPE_LOCATION, new AbsWeatherListAdapterManager.HolderInfo(WeatherLocationHolder.class, R.layout.view_weather_location), 0);
        register(VIEW_TYPE_HOURS, new AbsWeatherListAdapterManager.HolderInfo(HoursWeatherHolder.class, R.layout.view_hour_weather), 1);
        register(VIEW_TYPE_DAILY, new AbsWeatherListAdapterManager.HolderInfo(DailyWeatherHolder.class, R.layout.view_daily_weather), 2);
        register(VIEW_TYPE_DETAIL, new AbsWeatherListAdapterManager.HolderInfo(WeatherDetailHolder.class, R.layout.view_weather_detail), 3);
        register(VIEW_TYPE_MAP, new AbsWeatherListAdapterManager.HolderInfo(OpenWeatherMapHolder.class, R.layout.view_weather_map), 4);
        register(VIEW_TYPE_WIND, new AbsWeatherListAdapterManager.HolderInfo(WeatherWindHolder.class, R.layout.view_weather_wind), 5);
        register(VIEW_TYPE_SUNRISE, new AbsWeatherListAdapterManager.HolderInfo(SunRiseHolder.class, R.layout.view_weather_sunrise), 6);
        register(VIEW_WEATHER_GORUN, new AbsWeatherListAdapterManager.HolderInfo(WeatherGoRunHolder.class, R.layout.view_weather_go_run), 7);
        register(VIEW_TYPE_UV_INDEX, new AbsWeatherListAdapterManager.HolderInfo(WeatherUVIndexHolder.class, R.layout.view_weather_uv_index), 8);
    }

    /**
     * Builds the manager without a country code, relying on the base class's no-argument
     * constructor.
     */
    public WeatherListAdapterManagerForMain() {
    }

}
