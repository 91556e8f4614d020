/*
 * Binds the running card's score and message views and returns an unbinder that clears them once.
 * Lookups go through findRequiredView, so a missing id throws and leaves the later field unset.
 * createUnbinder can be overridden to supply a subclass of InnerUnbinder.
 */
package com.tools.weather.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds tv_run_score and tv_run_message from the holder's view. findRequiredView fails if any is
 * absent.
 */
public class WeatherGoRunHolder$$ViewBinder<T extends WeatherGoRunHolder> implements ViewBinder<T> {

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The score view is found first; if it is missing, binding stops before the message view.
    view = finder.findRequiredView(source, R.id.tv_run_score, "field 'tvRunScore'");
    target.tvRunScore = finder.castView(view, R.id.tv_run_score, "field 'tvRunScore'");
    view = finder.findRequiredView(source, R.id.tv_run_message, "field 'tvRunMessage'");
    target.tvRunMessage = finder.castView(view, R.id.tv_run_message, "field 'tvRunMessage'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends WeatherGoRunHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target shows unbind has already run, so the call throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Clears both fields that bind set.
     */
    protected void unbind(T target) {
      target.tvRunScore = null;
      target.tvRunMessage = null;
    }
  }

}
