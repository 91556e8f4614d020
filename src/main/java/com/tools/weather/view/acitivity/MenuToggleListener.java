/*
 * Toggles the radar menu on click: a translationX of zero or more counts as open and closes it,
 * while a negative value opens it.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
  final RadarActivityWindyTV activity;

  MenuToggleListener(RadarActivityWindyTV activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showMenu(!(activity.menu_container.getTranslationX() >= 0));
  }
}
