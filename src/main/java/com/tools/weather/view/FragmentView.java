/*
 * Operations the home screen exposes to its presenter: rendering weather pagers, loading state,
 * update and location-permission prompts, short messages, and leaving the screen.
 */
package com.tools.weather.view;

import android.content.Context;

import com.tools.weather.api.model.WeatherPager;

import java.util.List;

/**
 * The home screen, as MainPresenter drives it.
 */
public interface FragmentView {
    Context context();

    void showWeatherPagers(List<WeatherPager> pagers);

    void exit();

    void showUpdateDialog();

    void showLocationPermissionDialog();

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showSnackbar(String message, String action, Runnable onActionClick);
}
