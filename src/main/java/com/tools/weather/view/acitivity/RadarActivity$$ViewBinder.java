/*
 * Binds the radar screen's single view pager into the activity and returns an unbinder for it.
 * findRequiredView fails when the pager id is missing from the layout. The RadarViewUnbinder works
 * once: unbind nulls the pager field and clears its target, and a second call throws.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class RadarActivity$$ViewBinder<T extends RadarActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.activity_main_viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.activity_main_viewPager, "field 'viewPager'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder subclass.
     */
    protected RadarViewUnbinder<T> createUnbinder(T target) {
        return new RadarViewUnbinder<>(target);
    }

    protected static class RadarViewUnbinder<T extends RadarActivity> implements Unbinder {
        private T target;

        protected RadarViewUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.viewPager = null;
        }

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
