/*
 * Binds the details card's five text views and returns an unbinder that nulls them once. bind
 * makes the unbinder through the overridable createUnbinder and then finds each id in turn,
 * casting it to the field's type. The first missing id throws and leaves the remaining fields
 * unset. unbind() rejects a second call and hands the target to unbind(T), which clears all five
 * fields.
 */
package com.tools.weather.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds tv_feel_like, tv_humidity, tv_pressure, tv_uv and tv_wind from the holder's view.
 * findRequiredView fails if any is absent.
 */
public class WeatherDetailHolder$$ViewBinder<T extends WeatherDetailHolder> implements ViewBinder<T> {

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The unbinder exists before any lookup, but a throwing lookup means it is never returned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_feel_like, "field 'tvFeelLike'");
    target.tvFeelLike = finder.castView(view, R.id.tv_feel_like, "field 'tvFeelLike'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tvHumidity'");
    target.tvHumidity = finder.castView(view, R.id.tv_humidity, "field 'tvHumidity'");
    view = finder.findRequiredView(source, R.id.tv_pressure, "field 'tvPressure'");
    target.tvPressure = finder.castView(view, R.id.tv_pressure, "field 'tvPressure'");
    view = finder.findRequiredView(source, R.id.tv_uv, "field 'tvUv'");
    target.tvUv = finder.castView(view, R.id.tv_uv, "field 'tvUv'");
    // Wind is the last lookup, so it is bound only if the four views before it were all found.
    view = finder.findRequiredView(source, R.id.tv_wind, "field 'tvWind'");
    target.tvWind = finder.castView(view, R.id.tv_wind, "field 'tvWind'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends WeatherDetailHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled by the first unbind, so reaching this check with null means a repeat
      // call.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Lists the same five fields bind sets; a subclass adding fields should extend this.
     */
    protected void unbind(T target) {
      target.tvFeelLike = null;
      target.tvHumidity = null;
      target.tvPressure = null;
      target.tvUv = null;
      target.tvWind = null;
    }
  }

}
