/*
 * Sets each view field of a daily-weather row holder from the row view and returns an unbinder
 * that later nulls the same fields. bind creates the unbinder first. It then looks up five views,
 * casting each to its field's type, and takes the divider as a plain View. A failed lookup throws
 * and leaves the later fields unset. createUnbinder is a protected hook, so a subclass can return
 * its own InnerUnbinder.
 */
package com.tools.weather.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds the daily list row's views (item_daily_weather1; ButterKnife finds it by the holder's
 * binary name). findRequiredView fails if an id is absent.
 */
public class WeatherDailyAdapter$DailyItemHolder$$ViewBinder<T extends WeatherDailyAdapter.DailyItemHolder> implements ViewBinder<T> {

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_daily_week_day, "field 'tvWeekday'");
        target.tvWeekday = finder.castView(view, R.id.tv_daily_week_day, "field 'tvWeekday'");
        view = finder.findRequiredView(source, R.id.tv_daily_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_daily_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.img_daily_item_icon, "field 'imgWeatherIcon'");
        target.imgWeatherIcon = finder.castView(view, R.id.img_daily_item_icon, "field 'imgWeatherIcon'");
        view = finder.findRequiredView(source, R.id.tv_daily_min_max_temp, "field 'tvMinMaxTemp'");
        target.tvMinMaxTemp = finder.castView(view, R.id.tv_daily_min_max_temp, "field 'tvMinMaxTemp'");
        view = finder.findRequiredView(source, R.id.tv_daily_weather_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_daily_weather_desc, "field 'tvDesc'");
        // The divider field is a plain View, so no castView step is needed.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        return unbinder;
    }

    /**
     * Clears the bindings once. unbind() guards against a repeat and forgets the target. The
     * protected unbind(T) lists the six fields, so a subclass can extend that list.
     */
    protected static class InnerUnbinder<T extends WeatherDailyAdapter.DailyItemHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is null only after a previous unbind, so a repeat call throws instead of
            // doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Nulled after the fields are cleared, which arms the guard above for any later call.
            target = null;
        }

        protected void unbind(T target) {
            target.tvWeekday = null;
            target.tvDate = null;
            target.imgWeatherIcon = null;
            target.tvMinMaxTemp = null;
            target.tvDesc = null;
            target.line = null;
        }
    }
}
