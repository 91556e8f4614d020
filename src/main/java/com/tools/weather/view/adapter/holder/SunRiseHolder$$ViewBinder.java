/*
 * Binds the sunrise and sunset text views of the sun card and returns an unbinder that nulls both
 * once. The unbinder is created before the lookups through the overridable createUnbinder. A
 * missing id throws from findRequiredView, and any field after it stays unset.
 */
package com.tools.weather.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds tv_sunrise_time and tv_sunset_time from the holder's view. findRequiredView fails if any
 * is absent.
 */
public class SunRiseHolder$$ViewBinder<T extends SunRiseHolder> implements ViewBinder<T> {

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Sunrise is looked up first, so if it is missing the sunset field is not reached.
    view = finder.findRequiredView(source, R.id.tv_sunrise_time, "field 'tvSunrise'");
    target.tvSunrise = finder.castView(view, R.id.tv_sunrise_time, "field 'tvSunrise'");
    view = finder.findRequiredView(source, R.id.tv_sunset_time, "field 'tvSunset'");
    target.tvSunset = finder.castView(view, R.id.tv_sunset_time, "field 'tvSunset'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends SunRiseHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat unbind throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * A subclass overriding this should clear both fields too.
     */
    protected void unbind(T target) {
      target.tvSunrise = null;
      target.tvSunset = null;
    }
  }

}
