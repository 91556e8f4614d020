/*
 * ButterKnife view binder for the daily weather activity. bind looks up five views by id in the
 * source, casts them and stores them in the target's fields, and attaches a click listener to the
 * back button. It returns an unbinder that remembers the back button view, so unbind can detach
 * that listener and null every field. findRequiredView throws if an id is absent, and any fields
 * assigned before that point stay set.
 */
package com.tools.weather.view.acitivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

public class WeatherDailyAcitivty$$ViewBinder<T extends com.tools.weather.view.acitivity.WeatherDailyAcitivty> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so the back button view can be recorded on it as
    // soon as it is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = view;
    unbinder.backButtonView = view;
    // The listener is removed again in releaseViews through the backButtonView stored just above.
    view.setOnClickListener(new WeatherBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.adview_parent, "field 'adview_parent'");
    target.adview_parent = finder.castView(view, R.id.adview_parent, "field 'adview_parent'");
    view = finder.findRequiredView(source, R.id.tv_daily_title, "field 'tvDailyTitle'");
    target.tvDailyTitle = finder.castView(view, R.id.tv_daily_title, "field 'tvDailyTitle'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends com.tools.weather.view.acitivity.WeatherDailyAcitivty> implements Unbinder {
    private T target;

    View backButtonView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first release.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.toolbar = null;
      // Depends on bind having run, since backButtonView is assigned only there.
      backButtonView.setOnClickListener(null);
      target.btnBack = null;
      target.recyclerView = null;
      target.adview_parent = null;
      target.tvDailyTitle = null;
    }
  }
}
