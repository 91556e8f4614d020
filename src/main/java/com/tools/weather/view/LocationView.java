/*
 * Operations the city search and city list screen exposes to its presenter: showing the current
 * place and saved cities, search progress, results or an empty-result message, locating progress
 * and failure, the permission outcome, selection, and data refresh or clearing.
 */
package com.tools.weather.view;

import android.content.Context;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSearchResult;

import java.util.List;

/**
 * The location search and city list screen, as its presenter drives it.
 */
public interface LocationView {
    Context context();

    void showCurrentPager(WeatherPager pager);

    void showCityList(List<WeatherPager> list);

    void exit();

    void showProgress();

    void showSearchNoResult(String query);

    void showSearchResults(WeatherSearchResult result);

    void onCurrentLocationLoaded(WeatherPager result);

    void onLocating();

    void onLocationFailed(String error);

    void onDataCleared();

    void onDataRefreshed();

    void onPermissionResult(boolean hasPermission);

    void onLocationSelected(WeatherPager result);
}
