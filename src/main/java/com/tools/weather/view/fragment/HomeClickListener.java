/*
 * Forwards each click on its view to MainFragment.onClickHome. As a DebouncingOnClickListener, it
 * ignores clicks that arrive while an earlier one is still being debounced.
 */
package com.tools.weather.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeClickListener extends DebouncingOnClickListener {
    final MainFragment$$ViewBinder binder;
    final MainFragment fragment;

    HomeClickListener(MainFragment$$ViewBinder viewBinder, MainFragment mainFragment) {
        this.binder = viewBinder;
        this.fragment = mainFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickHome();
    }
}
