/*
 * Runs when a menu slide animation ends. It clears the fragment's menuAnimating flag, then sets
 * the visibility of the touch overlay and the left menu button from the show flag given at
 * construction.
 */
package com.tools.weather.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MenuAnimatorListener extends AnimatorListenerAdapter {
  final RadarFragmentWindyTV windyFragment;
  final boolean show;

  MenuAnimatorListener(RadarFragmentWindyTV windyFragment, boolean show) {
    this.windyFragment = windyFragment;
    this.show = show;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    windyFragment.menuAnimating = false;
    if (null != windyFragment.touch_overlay) {
      // When the menu was being opened, the touch overlay becomes visible and left_menu is removed
      // from layout. Closing reverses both.
      windyFragment.touch_overlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    if (null != windyFragment.left_menu) {
      windyFragment.left_menu.setVisibility(show ? View.GONE : View.VISIBLE);
    }
  }
}
