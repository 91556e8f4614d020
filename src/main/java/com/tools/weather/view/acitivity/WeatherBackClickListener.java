/*
 * Click listener that forwards clicks to WeatherDailyAcitivty's onBackClick. The
 * DebouncingOnClickListener base decides which clicks reach doClick, and the stored binder is not
 * otherwise used.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherBackClickListener extends DebouncingOnClickListener {
    final WeatherDailyAcitivty$$ViewBinder binder;
    final WeatherDailyAcitivty activity;

    WeatherBackClickListener(WeatherDailyAcitivty$$ViewBinder binder, WeatherDailyAcitivty activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBackClick();
    }

}
