package com.tools.weather.view.fragment;

import android.os.Bundle;

import com.tools.weather.api.model.WeatherDailyModel;

/**
 * The page DailyDetailActivity shows for a day of version 1: the same day page, under its own
 * name.
 */
public class PagerFragment extends DailyWeatherFragment {

    public static PagerFragment newInstance(WeatherDailyModel.WeatherDailyInfo weatherInfo) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_KEY_DATA", weatherInfo);
        fragment.setArguments(args);
        return fragment;
    }
}
