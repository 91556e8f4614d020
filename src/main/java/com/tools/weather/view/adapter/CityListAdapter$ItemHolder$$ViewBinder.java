/*
 * Fills the three view fields of a city-list row holder from the row view and returns an unbinder
 * that clears them again. Each id is looked up with findRequiredView, so a row layout missing one
 * stops binding with an exception, and the unbinder nulls exactly the same three fields.
 */
package com.tools.weather.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds ll_main, tv_alpha and tv_city_name from the row's view (ButterKnife finds it by the
 * holder's binary name).
 */
public class CityListAdapter$ItemHolder$$ViewBinder<T extends CityListAdapter.ItemHolder> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
        view = finder.findRequiredView(source, R.id.tv_alpha, "field 'tvAlpha'");
        target.tvAlpha = finder.castView(view, R.id.tv_alpha, "field 'tvAlpha'");
        view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
        target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
        // The unbinder keeps the target so that unbind later clears the fields set just above.
        return new ItemUnbinder<>(target);
    }

    protected static class ItemUnbinder<T extends CityListAdapter.ItemHolder> implements Unbinder {
        private T target;

        protected ItemUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Null means unbind already ran, so a second call throws; each binding can be cleared
            // only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.llMain = null;
            target.tvAlpha = null;
            target.tvCityName = null;
            // Forgetting the holder is what the null check above relies on to detect a repeat
            // call.
            target = null;
        }
    }
}
