package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debounced base ignores rapid repeat clicks, so onApplyClick runs once per burst.
 */
class ApplyClickListener extends DebouncingOnClickListener {
    final WidgetTipDialogFragment$$ViewBinder binder;
    final WidgetTipDialogFragment target;

    ApplyClickListener(WidgetTipDialogFragment$$ViewBinder widgetTipDialogFragment$$ViewBinder, WidgetTipDialogFragment widgetTipDialogFragment) {
        this.binder = widgetTipDialogFragment$$ViewBinder;
        this.target = widgetTipDialogFragment;
    }

    @Override
    public void doClick(View p0) {
        this.target.onApplyClick();
    }
}
