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
     * The string is handed to the base class unchanged.
     */
    public WeatherListAdapterManagerForMain(String s) {
        super(s);
    }

    /**
     * Each entry pairs a holder class with the layout it inflates.
     */
    @Override
    protected void registerHolderClass() {
        // The last argument runs 0 to 8 in call order, while the first skips values and is out of
        // order (17 sits before 7), so the two are not interchangeable.
        register(0, new AbsWeatherListAdapterManager.HolderInfo(WeatherLocationHolder.class, R.layout.view_weather_location), 0);
        register(1, new AbsWeatherListAdapterManager.HolderInfo(HoursWeatherHolder.class, R.layout.view_hour_weather), 1);
        register(3, new AbsWeatherListAdapterManager.HolderInfo(DailyWeatherHolder.class, R.layout.view_daily_weather), 2);
        register(4, new AbsWeatherListAdapterManager.HolderInfo(WeatherDetailHolder.class, R.layout.view_weather_detail), 3);
        register(5, new AbsWeatherListAdapterManager.HolderInfo(OpenWeatherMapHolder.class, R.layout.view_weather_map), 4);
        register(17, new AbsWeatherListAdapterManager.HolderInfo(WeatherWindHolder.class, R.layout.view_weather_wind), 5);
        register(7, new AbsWeatherListAdapterManager.HolderInfo(SunRiseHolder.class, R.layout.view_weather_sunrise), 6);
        register(13, new AbsWeatherListAdapterManager.HolderInfo(WeatherGoRunHolder.class, R.layout.view_weather_go_run), 7);
        register(23, new AbsWeatherListAdapterManager.HolderInfo(WeatherUVIndexHolder.class, R.layout.view_weather_uv_index), 8);
    }

    public WeatherListAdapterManagerForMain() {
    }

}
