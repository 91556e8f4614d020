/*
 * Handles a click by closing the radar activity's side menu through showMenu(false), whichever
 * view was clicked.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

class MenuCloseListener implements View.OnClickListener {
  final RadarActivityWindyTV activity;

  MenuCloseListener(RadarActivityWindyTV activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showMenu(false);
  }
}
