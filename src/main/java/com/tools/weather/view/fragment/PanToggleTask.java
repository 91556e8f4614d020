/*
 * Runs on the UI thread and swaps which of the fragment's two pan images is visible: if iv_pan1 is
 * visible, it is hidden and iv_pan2 is shown, otherwise the reverse. Does nothing when either view
 * is null, as after unbinding.
 */
package com.tools.weather.view.fragment;

import android.view.View;

class PanToggleTask implements Runnable {

    final PanAnimationTask owner ;

    PanToggleTask(final PanAnimationTask owner) {
        this.owner = owner;
    }

    @Override
     public void run() {
        if (owner.fragment.iv_pan1 != null && owner.fragment.iv_pan2 != null) {
            if (owner.fragment.iv_pan1.getVisibility() == View.VISIBLE) {
                owner.fragment.iv_pan1.setVisibility(View.GONE);
                owner.fragment.iv_pan2.setVisibility(View.VISIBLE);
            } else {
                owner.fragment.iv_pan1.setVisibility(View.VISIBLE);
                owner.fragment.iv_pan2.setVisibility(View.GONE);
            }
        }
    }
}
