/*
 * Forwards a debounced click to the sales-promotion dialog's buy handler. Butterknife's debouncing
 * base drops repeat clicks that arrive before the current one finishes dispatching.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SalesPromotionBuyListener extends DebouncingOnClickListener {
  final SalesPromotionDialog$$ViewBinder binder;

  final SalesPromotionDialog dialog;

  SalesPromotionBuyListener(SalesPromotionDialog$$ViewBinder binder,
      SalesPromotionDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onBuySaleClick();
  }
}
