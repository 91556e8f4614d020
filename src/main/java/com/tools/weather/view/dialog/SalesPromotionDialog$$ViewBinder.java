/*
 * Binds SalesPromotionDialog's close and buy buttons by id, and each is optional, so a layout
 * without one simply skips it. Each view found gets a click listener built from this binder and
 * the target, and is kept in the returned ButtonsUnbinder. That unbinder's unbind clears those
 * listeners exactly once.
 */
package com.tools.weather.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class SalesPromotionDialog$$ViewBinder<T extends SalesPromotionDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ButtonsUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findOptionalView(source, R.id.btn_close, null);
        if (view != null) {
            unbinder.closeButton = view;
            view.setOnClickListener(new SalesPromotionCloseListener(this, target));
        }
        view = finder.findOptionalView(source, R.id.btn_buy_remove_ad, null);
        if (view != null) {
            unbinder.buyButton = view;
            view.setOnClickListener(new SalesPromotionBuyListener(this, target));
        }

        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own unbinder type.
     */
    protected ButtonsUnbinder<T> createUnbinder(T target) {
        return new ButtonsUnbinder<>(target);
    }

    protected static class ButtonsUnbinder<T extends SalesPromotionDialog> implements Unbinder {
        private T target;
        View closeButton;
        View buyButton;

        protected ButtonsUnbinder(T target) {
            this.target = target;
        }

        protected void releaseListeners(T target) {
            // Only views that were actually found were stored, so a missing button is skipped here
            // as well.
            if (closeButton != null) closeButton.setOnClickListener(null);
            if (buyButton != null) buyButton.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws, because the target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseListeners(target);

            this.target = null;
        }
    }
}
