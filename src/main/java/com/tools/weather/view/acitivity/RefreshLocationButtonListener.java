/*
 * Debounced ButterKnife click listener that forwards each accepted click to
 * onRefreshLocationBtnClick on the location-editing activity, without passing on which view was
 * clicked.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefreshLocationButtonListener extends DebouncingOnClickListener {
  final EditLocationsActivity$$ViewBinder binder;

  final EditLocationsActivity activity;

  RefreshLocationButtonListener(EditLocationsActivity$$ViewBinder pBinder, EditLocationsActivity pActivity){
    super();

    binder=pBinder;
    activity=pActivity;
  }

  public void doClick(View view) {
    activity.onRefreshLocationBtnClick();
  }
}
