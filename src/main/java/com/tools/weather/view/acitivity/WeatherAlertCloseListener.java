/*
 * Click handler that closes the weather alert detail screen by calling finish on the activity it
 * was given.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

class WeatherAlertCloseListener implements View.OnClickListener {

    final WeatherAlertDetailActivity activity;

    WeatherAlertCloseListener(WeatherAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
