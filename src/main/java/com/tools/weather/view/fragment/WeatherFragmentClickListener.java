/*
 * Butter Knife click listener built by the fragment's view binder. After the debouncing base class
 * filters rapid repeat clicks, it forwards each click to onClickGoSelectCity.
 */
package com.tools.weather.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherFragmentClickListener extends DebouncingOnClickListener {
  final WeatherFragment$$ViewBinder binder;
  final WeatherFragment fragment;

  WeatherFragmentClickListener(WeatherFragment$$ViewBinder binder, WeatherFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClickGoSelectCity();
  }
}
