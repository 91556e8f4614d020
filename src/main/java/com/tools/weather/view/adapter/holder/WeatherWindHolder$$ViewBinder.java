/*
 * Binds the wind card's text view and its two wind-path views, and returns an unbinder that nulls
 * those three fields once.
 */
package com.tools.weather.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds tv_wind_str, view_wind_path1 and view_wind_path2 from the holder's view. findRequiredView
 * fails if any is absent.
 */
public class WeatherWindHolder$$ViewBinder<T extends WeatherWindHolder> implements ViewBinder<T> {

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Only tvWindStr goes through castView's type check; the two path views are stored as plain
   * Views, so their fields need only accept a View.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_wind_str, "field 'tvWindStr'");
    target.tvWindStr = finder.castView(view, R.id.tv_wind_str, "field 'tvWindStr'");
    view = finder.findRequiredView(source, R.id.view_wind_path1, "field 'windPath1'");
    target.windPath1 = view;
    view = finder.findRequiredView(source, R.id.view_wind_path2, "field 'windPath2'");
    target.windPath2 = view;
    return unbinder;
  }

  protected static class InnerUnbinder<T extends WeatherWindHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared after the fields, so unbind works once and a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvWindStr = null;
      target.windPath1 = null;
      target.windPath2 = null;
    }
  }

}
