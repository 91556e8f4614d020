/*
 * Forwards a debounced click to the notification-tip dialog fragment's cancel handler.
 * Butterknife's debouncing base drops repeat clicks that arrive before the current one finishes
 * dispatching.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationCancelListener extends DebouncingOnClickListener {
  final NotificationTipDialogFragment$$ViewBinder binder;

  final NotificationTipDialogFragment fragment;

  NotificationCancelListener(NotificationTipDialogFragment$$ViewBinder binder,
      NotificationTipDialogFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancleClick();
  }
}
