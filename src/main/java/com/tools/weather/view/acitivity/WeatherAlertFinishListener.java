/*
 * Click listener that closes the given WeatherAlertDetailActivity by calling its finish on each
 * click.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

class WeatherAlertFinishListener implements View.OnClickListener {
    final WeatherAlertDetailActivity activity;

    WeatherAlertFinishListener(WeatherAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }


}
