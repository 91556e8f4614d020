/*
 * Handles clicks on the apply button of WidgetTipDialogFragment by forwarding each click that
 * reaches doClick to the fragment's onApplyClick. The debouncing base class decides which rapid
 * repeat clicks get through.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyClickListener extends DebouncingOnClickListener {
    final WidgetTipDialogFragment$$ViewBinder binder;
    final WidgetTipDialogFragment target;

    ApplyClickListener(WidgetTipDialogFragment$$ViewBinder binder, WidgetTipDialogFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onApplyClick();
    }
}
