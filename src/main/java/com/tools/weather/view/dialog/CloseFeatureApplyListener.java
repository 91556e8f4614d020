/*
 * Forwards a debounced click to the close-feature dialog fragment's apply handler. Butterknife's
 * debouncing base drops repeat clicks that arrive before the current one finishes dispatching.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseFeatureApplyListener extends DebouncingOnClickListener {
  final CloseFeatureDialogFragment$$ViewBinder binder;

  final CloseFeatureDialogFragment fragment;

  CloseFeatureApplyListener(CloseFeatureDialogFragment$$ViewBinder binder,
      CloseFeatureDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onApplyClick();
  }
}
