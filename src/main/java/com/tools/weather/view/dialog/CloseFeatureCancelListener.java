/*
 * Forwards a debounced click to the close-feature dialog fragment's cancel handler. Butterknife's
 * debouncing base drops repeat clicks that arrive before the current one finishes dispatching.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseFeatureCancelListener extends DebouncingOnClickListener {
  final CloseFeatureDialogFragment$$ViewBinder binder;

  final CloseFeatureDialogFragment fragment;

  CloseFeatureCancelListener(CloseFeatureDialogFragment$$ViewBinder binder,
      CloseFeatureDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancleClick();
  }
}
