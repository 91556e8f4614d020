/*
 * Fills the radar activity's six view fields from the layout and wires the back button to a
 * debounced listener that calls OnBackClick. It returns an unbinder that holds the target and the
 * back view. Unbinding nulls the six fields and removes the back listener.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds the WebView, the load and menu views and the back button. A missing view fails bind.
 */
public class RadarActivityWindyTV$$ViewBinder<T extends RadarActivityWindyTV> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        WindyViewUnbinder<T> unbinder = createUnbinder(target);
        // castView casts the found view to the field's type, here WebView.
        View view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        target.mProgress = finder.findRequiredView(source, R.id.mProgress, "field 'mProgress'");
        target.view_fail = finder.findRequiredView(source, R.id.view_fail, "field 'view_fail'");
        target.left_menu = finder.findRequiredView(source, R.id.left_menu, "field 'left_menu'");
        target.menu_container = finder.findRequiredView(source, R.id.menu_container, "field 'menu_container'");
        target.touch_overlay = finder.findRequiredView(source, R.id.touch_overlay, "field 'touch_overlay'");
        view = finder.findRequiredView(source, R.id.btn_back, "method 'OnBackClick'");
        // Kept on the unbinder so releaseViews can remove this listener later.
        unbinder.backView = view;
        // Gets this binder and the target; a click goes to the target's OnBackClick.
        view.setOnClickListener(new RadarBackClickListener(this, target));
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can supply its own unbinder subclass.
     */
    protected WindyViewUnbinder<T> createUnbinder(T target) {
        return new WindyViewUnbinder<>(target);
    }

    protected static class WindyViewUnbinder<T extends RadarActivityWindyTV> implements Unbinder {
        private T target;
        View backView;

        protected WindyViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls each field that bind set, then clears the back button's listener. It relies on
         * bind having set backView.
         */
        protected void releaseViews(T target) {
            target.webView = null;
            target.mProgress = null;
            target.view_fail = null;
            target.left_menu = null;
            target.menu_container = null;
            target.touch_overlay = null;
            this.backView.setOnClickListener(null);
        }

        /**
         * Clears the binding once. A second call throws because the target is already null.
         */
        public final void unbind() {
            if (this.target != null) {
                releaseViews(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
