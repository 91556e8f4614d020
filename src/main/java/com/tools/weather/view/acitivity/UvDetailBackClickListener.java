/*
 * Click listener that finishes the UV-index detail activity it was given, whichever view it is
 * attached to.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

/**
 * Closes the UV-index explainer.
 */
class UvDetailBackClickListener implements View.OnClickListener {
  final WeatherUVDetailActivity activity;

  UvDetailBackClickListener(WeatherUVDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
