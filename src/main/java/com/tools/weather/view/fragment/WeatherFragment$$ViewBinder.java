/*
 * Connects the fragment's annotated fields to views in the bound layout and returns an unbinder
 * that undoes this. bind looks up each required id and assigns it, casting where the field has a
 * narrower type. The select-city button is optional; when it is found, its debounced clicks go to
 * onClickGoSelectCity. The unbinder keeps the target and that button so unbind can null the fields
 * and drop the listener.
 */
package com.tools.weather.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;
import com.tools.weather.view.widget.TextureVideoView;

public class WeatherFragment$$ViewBinder<T extends WeatherFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    WeatherFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source being bound, so each of these views must exist there.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ly_error, "field 'lyError'");
    target.lyError = view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.view_toolbar_shadow, "field 'toolbarShadow'");
    target.toolbarShadow = view;
    view = finder.findRequiredView(source, R.id.guide_arrow, "field 'guide_arrow'");
    target.guide_arrow = finder.castView(view, R.id.guide_arrow, "field 'guide_arrow'");
    // The button may be absent, and a null result skips both the click wiring and storing the
    // button in the unbinder.
    view = finder.findOptionalView(source, R.id.btn_go_select_city, null);
    if (view != null) {
      unbinder.goSelectCityButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickGoSelectCity();
        }
      });
    }
    return unbinder;
  }

  protected WeatherFragmentUnbinder<T> createUnbinder(T target) {
    return new WeatherFragmentUnbinder<>(target);
  }

  protected static class WeatherFragmentUnbinder<T extends WeatherFragment> implements Unbinder {
    private T target;

    View goSelectCityButton;

    protected WeatherFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each bind result can be unbound
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.recyclerView = null;
      target.swipeRefreshLayout = null;
      target.lyError = null;
      target.container = null;
      target.videoView = null;
      target.toolbarShadow = null;
      target.guide_arrow = null;

      // This is set only when bind found the optional button. Clearing its listener drops the
      // anonymous listener's reference to the fragment.
      if (goSelectCityButton != null) {
        goSelectCityButton.setOnClickListener(null);
      }
    }
  }
}
