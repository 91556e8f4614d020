/*
 * Forwards a debounced click on the VIP dialog's close view to the fragment's onCancleClick.
 * Repeat clicks that arrive before dispatch finishes are dropped.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipCancelListener extends DebouncingOnClickListener {
  final VipSubscriptionFragment$$ViewBinder binder;

  final VipSubscriptionFragment fragment;

  VipCancelListener(VipSubscriptionFragment$$ViewBinder binder, VipSubscriptionFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancleClick();
  }
}
