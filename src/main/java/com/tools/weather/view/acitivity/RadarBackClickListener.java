/*
 * Extends ButterKnife's DebouncingOnClickListener, which drops clicks that arrive before the
 * previous one is released. Each accepted click is passed on to the radar activity's OnBackClick
 * along with the clicked view.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RadarBackClickListener extends DebouncingOnClickListener {
  final RadarActivityWindyTV$$ViewBinder binder;
  final RadarActivityWindyTV activity;

  RadarBackClickListener(RadarActivityWindyTV$$ViewBinder binder, RadarActivityWindyTV activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.OnBackClick(view);
  }
}
