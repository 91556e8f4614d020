/*
 * Runs when a menu slide animation ends. It clears the fragment's menuAnimating flag and sets the
 * touch overlay and the left menu to opposite visibility states.
 */
package com.tools.weather.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MenuVisibilityListener extends AnimatorListenerAdapter
{
    final RadarFragment fragment;
    final boolean visible;

    MenuVisibilityListener(RadarFragment fragment, boolean visible)
    {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        fragment.menuAnimating = false;

        if (fragment.touch_overlay != null)
        {
            // With visible true the overlay shows and the left menu hides; with false it is the
            // reverse. A view that is null is skipped.
            fragment.touch_overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (fragment.left_menu != null)
        {
            fragment.left_menu.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
