/*
 * Binds and clears the two view fields of a WeatherUVIndexHolder for Butter Knife. bind looks up
 * the RecyclerView and the detail ImageView by id in the source and casts them into the target's
 * fields. The unbinder it returns sets both fields back to null.
 */
package com.tools.weather.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class WeatherUVIndexHolder$$ViewBinder<T extends WeatherUVIndexHolder> implements ViewBinder<T> {

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * findRequiredView fails when an id is missing from the source, and the message names the field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'iv_detail'");
    target.iv_detail = finder.castView(view, R.id.iv_detail, "field 'iv_detail'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends WeatherUVIndexHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws IllegalStateException, because the first call clears the target
     * reference.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycler_view = null;
      target.iv_detail = null;
    }
  }

}
