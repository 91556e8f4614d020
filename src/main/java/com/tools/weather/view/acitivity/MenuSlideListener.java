/*
 * On each animation frame, moves the radar menu container to the animator's current value as
 * translationX, and skips frames while the container is null. The cast requires a float-valued
 * animator.
 */
package com.tools.weather.view.acitivity;

import android.animation.ValueAnimator;

class MenuSlideListener implements ValueAnimator.AnimatorUpdateListener {
  final RadarActivityWindyTV activity;

  MenuSlideListener(RadarActivityWindyTV activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float newTranslationX = (float) animation.getAnimatedValue();
    if (activity.menu_container != null) {
      activity.menu_container.setTranslationX(newTranslationX);
    }
  }
}
