/*
 * Connects the notification tip dialog's two optional buttons to its fragment. Thanks is routed to
 * a cancel listener and activate to an apply listener, and each button that is found is recorded
 * on the returned unbinder. Unbinding removes both listeners once and throws if called again.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class NotificationTipDialogFragment$$ViewBinder<T extends NotificationTipDialogFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        NotificationUnbinder<T> unbinder = createUnbinder(target);
        // A button that is absent from the layout is skipped and stays null on the unbinder.
        View view = finder.findOptionalView(source, R.id.notifications_button_thanks, null);
        if (view != null) {
            unbinder.thanksButton = view;
            view.setOnClickListener(new NotificationCancelListener(this, target));
        }
        view = finder.findOptionalView(source, R.id.notifications_button_activate, null);
        if (view != null) {
            unbinder.activateButton = view;
            view.setOnClickListener(new NotificationApplyListener(this, target));
        }
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own unbinder.
     */
    protected NotificationUnbinder<T> createUnbinder(T target) {
        return new NotificationUnbinder<>(target);
    }

    protected static class NotificationUnbinder<T extends NotificationTipDialogFragment> implements Unbinder {
        View activateButton;
        private T target;
        View thanksButton;

        protected NotificationUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is nulled only after clearViews has run.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        protected void clearViews(T target) {
            if (this.thanksButton != null) {
                this.thanksButton.setOnClickListener(null);
            }
            if (this.activateButton != null) {
                this.activateButton.setOnClickListener(null);
            }
        }
    }
}
