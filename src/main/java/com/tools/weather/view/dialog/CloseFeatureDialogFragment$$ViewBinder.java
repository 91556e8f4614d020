/*
 * Connects the close-feature dialog's layout to its fragment. bind looks up the required
 * description text and two optional buttons, attaches click listeners that route to the fragment,
 * and returns an unbinder that remembers the buttons it found. That unbinder later clears the text
 * field and removes both listeners, and it can run only once.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class CloseFeatureDialogFragment$$ViewBinder<T extends CloseFeatureDialogFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each button that is found can be recorded on it for
        // cleanup.
        CloseFeatureUnbinder<T> unbinder = createUnbinder(target);
        // A missing description view makes findRequiredView fail. The buttons below are optional
        // and are simply skipped when absent.
        target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
        View view = finder.findOptionalView(source, R.id.btn_keep_it, null);
        if (view != null) {
            unbinder.keepItButton = view;
            // Keep it is routed to the cancel listener and turn off to the apply listener below.
            view.setOnClickListener(new CloseFeatureCancelListener(this, target));
        }
        view = finder.findOptionalView(source, R.id.btn_turn_off, null);
        if (view != null) {
            unbinder.turnOffButton = view;
            view.setOnClickListener(new CloseFeatureApplyListener(this, target));
        }
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can supply its own unbinder.
     */
    protected CloseFeatureUnbinder<T> createUnbinder(T target) {
        return new CloseFeatureUnbinder<>(target);
    }

    protected static class CloseFeatureUnbinder<T extends CloseFeatureDialogFragment> implements Unbinder {
        View keepItButton;
        private T target;
        View turnOffButton;

        protected CloseFeatureUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws because target is nulled after the first one. clearViews runs
            // before target is cleared, so it still receives the fragment.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        /**
         * Only buttons found during bind are touched. The text field is nulled on the fragment
         * itself.
         */
        protected void clearViews(T target) {
            target.tvDesc = null;
            if (this.keepItButton != null) {
                this.keepItButton.setOnClickListener(null);
            }
            if (this.turnOffButton != null) {
                this.turnOffButton.setOnClickListener(null);
            }
        }
    }
}
