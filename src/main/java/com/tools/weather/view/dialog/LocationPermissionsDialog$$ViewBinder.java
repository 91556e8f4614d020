/*
 * Connects the location permission dialog's optional OK button to its fragment. When the button
 * exists, bind attaches a click listener that routes to the fragment and records the button on the
 * returned unbinder. That unbinder removes the listener once and throws if unbind is called a
 * second time.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class LocationPermissionsDialog$$ViewBinder<T extends LocationPermissionsDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        LocationPermissionsUnbinder<T> unbinder = createUnbinder(target);
        // When the layout has no OK button, nothing is attached and the unbinder has nothing to
        // clear.
        View view = finder.findOptionalView(source, R.id.btn_ok, null);
        if (view != null) {
            unbinder.okButton = view;
            view.setOnClickListener(new LocationPermissionsOkListener(this, target));
        }
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own unbinder.
     */
    protected LocationPermissionsUnbinder<T> createUnbinder(T target) {
        return new LocationPermissionsUnbinder<>(target);
    }

    protected static class LocationPermissionsUnbinder<T extends LocationPermissionsDialog> implements Unbinder {
        View okButton;
        private T target;

        protected LocationPermissionsUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            // Nulling target after clearing marks the unbinder as used.
            this.target = null;
        }

        protected void clearViews(T target) {
            if (this.okButton != null) {
                this.okButton.setOnClickListener(null);
            }
        }
    }
}
