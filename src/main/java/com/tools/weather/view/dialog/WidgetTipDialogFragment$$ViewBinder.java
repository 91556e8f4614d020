/*
 * Looks up the widget tip dialog's apply button if the layout has one and routes its clicks to the
 * fragment through ApplyClickListener. The unbinder remembers that button so unbind can remove the
 * listener.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * The apply button is optional; it gets the apply listener, given this binder and the target.
 */
public class WidgetTipDialogFragment$$ViewBinder<T extends WidgetTipDialogFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        WidgetUnbinder<T> unbinder = new WidgetUnbinder<>(target);
        // findOptionalView returns null instead of throwing; with no such view nothing is wired
        // and unbind only clears target.
        View view = finder.findOptionalView(source, R.id.widget_button_apply, null);
        if (view != null) {
            unbinder.applyButton = view;
            view.setOnClickListener(new ApplyClickListener(this, target));
        }
        return unbinder;
    }

    protected static class WidgetUnbinder<T extends WidgetTipDialogFragment> implements Unbinder {
        View applyButton;
        private T target;

        protected WidgetUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Removing the listener drops the button's reference to the ApplyClickListener built
            // with the target; the fragment's own fields are not touched.
            if (this.applyButton != null) {
                this.applyButton.setOnClickListener(null);
            }
            this.target = null;
        }
    }
}
