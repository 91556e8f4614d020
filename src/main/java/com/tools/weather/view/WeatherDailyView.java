package com.tools.weather.view;

import android.content.Context;

import com.tools.weather.api.model.WeatherDailyModel;

import java.util.List;

/**
 * The daily forecast list screen, as DataListPresenter drives it.
 */
public interface WeatherDailyView {
    Context context();

    void showDailyForecast(List<WeatherDailyModel.WeatherDailyInfo> list);

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void exit();
}
