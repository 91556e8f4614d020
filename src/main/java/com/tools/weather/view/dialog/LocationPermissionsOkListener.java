/*
 * Forwards a debounced click to the location-permissions dialog's OK handler. Butterknife's
 * debouncing base drops repeat clicks that arrive before the current one finishes dispatching.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationPermissionsOkListener extends DebouncingOnClickListener {
  final LocationPermissionsDialog$$ViewBinder binder;

  final LocationPermissionsDialog dialog;

  LocationPermissionsOkListener(LocationPermissionsDialog$$ViewBinder binder,
      LocationPermissionsDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onOkClick();
  }
}
