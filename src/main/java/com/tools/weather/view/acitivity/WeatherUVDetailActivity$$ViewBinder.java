/*
 * ButterKnife binder for the UV detail activity that looks up the toolbar and back button by id,
 * stores them in the target and returns an unbinder that nulls both fields exactly once. Unlike
 * the daily binder, it attaches no click listener; the activity sets one itself in setupViews.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class WeatherUVDetailActivity$$ViewBinder<T extends com.tools.weather.view.acitivity.WeatherUVDetailActivity> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = view;
    return unbinder;
  }

  protected static class ViewUnbinder<T extends com.tools.weather.view.acitivity.WeatherUVDetailActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws IllegalStateException, because target is cleared after the first
      // call.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.toolbar = null;
      target.btnBack = null;
    }
  }
}
