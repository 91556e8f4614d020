/*
 * Forwards each click on the bound view to MainFragment.onLocationClick, and ButterKnife's
 * DebouncingOnClickListener drops a click that arrives right after another one.
 */
package com.tools.weather.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationClickListener extends DebouncingOnClickListener {
  final MainFragment$$ViewBinder binder;
  final MainFragment fragment;

  LocationClickListener(MainFragment$$ViewBinder binder,
      MainFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onLocationClick();
  }
}
