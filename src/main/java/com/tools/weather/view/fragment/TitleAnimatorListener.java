/*
 * Animator listener for one city: when an animation starts it fills the fragment's tv_refresh with
 * the weather_refreshed string formatted with that city and shows it. When the animation ends it
 * sets the view to GONE, so it takes no space.
 */
package com.tools.weather.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tools.weather.R;

/**
 * The "refreshed" banner of a city: shown while the animation runs, hidden at its end.
 */
class TitleAnimatorListener extends AnimatorListenerAdapter {
    final MainFragment fragment;
    final String city;

    TitleAnimatorListener(MainFragment fragment, String city) {
        this.fragment = fragment;
        this.city = city;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Both callbacks check the field, so the listener does nothing while the fragment has no
        // tv_refresh view.
        if (fragment.tv_refresh != null) {
            fragment.tv_refresh.setText(fragment.getString(R.string.weather_refreshed, city));
            fragment.tv_refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.tv_refresh != null) {
            fragment.tv_refresh.setVisibility(View.GONE);
        }
    }
}
