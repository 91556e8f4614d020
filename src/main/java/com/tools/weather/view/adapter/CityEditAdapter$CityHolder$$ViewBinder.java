/*
 * Pairs a bind step, which looks up the city row's views and assigns them to the holder's fields,
 * with an unbinder that holds the holder and clears those same fields once.
 */
package com.tools.weather.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds tv_city, btn_delete and line from the row's view (ButterKnife finds it by the holder's
 * binary name). findRequiredView fails if an id is absent.
 */
public class CityEditAdapter$CityHolder$$ViewBinder<T extends CityEditAdapter.CityHolder> implements ViewBinder<T> {

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        // castView casts the found view to tvCity's declared type; btnView and line stay plain
        // Views.
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        target.btnView = finder.findRequiredView(source, R.id.btn_delete, "field 'btnView'");
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        return unbinder;
    }

    protected static class InnerUnbinder<T extends CityEditAdapter.CityHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws, because target is nulled after the first clear.
         */
        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the three fields bind set, so any new bound field needs a matching null
         * here.
         */
        protected void unbind(T target) {
            target.tvCity = null;
            target.btnView = null;
            target.line = null;
        }
    }
}
