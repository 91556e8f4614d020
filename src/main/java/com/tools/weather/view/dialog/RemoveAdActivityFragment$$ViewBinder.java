/*
 * Fills the remove-ad dialog's close and action fields from its view and returns an unbinder that
 * nulls them. Unlike the holder binders, the unbinder is built only after both lookups succeed,
 * and unbind clears the fields directly instead of through an overridable hook.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds iv_close and btn_remove_action; the fragment sets their click listener itself.
 */
public class RemoveAdActivityFragment$$ViewBinder<T extends RemoveAdActivityFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // findRequiredView throws with the quoted field name if either id is absent, so a returned
        // unbinder means both fields are set.
        View view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view = finder.findRequiredView(source, R.id.btn_remove_action, "field 'btn_remove_action'");
        target.btn_remove_action = finder.castView(view, R.id.btn_remove_action, "field 'btn_remove_action'");
        return new RemoveAdUnbinder<>(target);
    }

    protected static class RemoveAdUnbinder<T extends RemoveAdActivityFragment> implements Unbinder {
        private T target;

        protected RemoveAdUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, since target is nulled at the end of the first.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.iv_close = null;
            this.target.btn_remove_action = null;
            this.target = null;
        }
    }
}
