/*
 * Debounced click listener that calls onRefreshLocationClick on the location-editing activity;
 * rapid repeat clicks are filtered by the superclass before doClick runs.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefreshLocationListener extends DebouncingOnClickListener {
  final EditLocationsActivity$$ViewBinder binder;

  final EditLocationsActivity activity;

  RefreshLocationListener(EditLocationsActivity$$ViewBinder pBinder, EditLocationsActivity pActivity){
    super();

    binder=pBinder;
    activity=pActivity;
  }

  public void doClick(View view) {
    activity.onRefreshLocationClick();
  }
}
