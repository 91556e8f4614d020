/*
 * Runs when a menu slide animation ends. It clears the activity's menuAnimating flag, then shows
 * touch_overlay and hides left_menu when the menu opened, or does the reverse when it closed; a
 * null view is skipped.
 */
package com.tools.weather.view.acitivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MenuAnimationEndListener extends AnimatorListenerAdapter {
  final RadarActivityWindyTV activity;
  final boolean showMenu;

  MenuAnimationEndListener(RadarActivityWindyTV activity, boolean showMenu) {
    this.activity = activity;
    this.showMenu = showMenu;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    activity.menuAnimating = false;

    if (activity.touch_overlay != null) {
      activity.touch_overlay.setVisibility(showMenu ? View.VISIBLE : View.GONE);
    }

    if (activity.left_menu != null) {
      activity.left_menu.setVisibility(showMenu ? View.GONE : View.VISIBLE);
    }
  }
}
