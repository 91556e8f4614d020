/*
 * Slides the Windy fragment's menu container sideways by copying the animator's current value into
 * its translationX on every frame.
 */
package com.tools.weather.view.fragment;

import android.animation.ValueAnimator;

class MenuTranslationListener implements ValueAnimator.AnimatorUpdateListener {
  final RadarFragmentWindyTV windyFragment;

  MenuTranslationListener(RadarFragmentWindyTV windyFragment) {
    this.windyFragment = windyFragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast requires the animator to produce Float values, as one built with ofFloat does.
    float translationX = (float) animation.getAnimatedValue();
    // Frames are ignored while menu_container is null.
    if (null != windyFragment.menu_container) {
      windyFragment.menu_container.setTranslationX(translationX);
    }
  }
}
