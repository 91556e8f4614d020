/*
 * Moves the fragment's menu container sideways while a ValueAnimator runs, using each animated
 * float as its X translation, and does nothing while that container is null.
 */
package com.tools.weather.view.fragment;

import android.animation.ValueAnimator;

class MenuSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final RadarFragment fragment;

    MenuSlideListener(RadarFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        float value = (float) (animation.getAnimatedValue());
        if (fragment.menu_container != null)
        {
            fragment.menu_container.setTranslationX(value);
        }
    }
}
