/*
 * Connects MainFragment's annotated fields to views in its inflated layout, attaches click
 * listeners, and returns an unbinder that later reverses both steps. bind looks up each id in
 * source through the Finder and casts typed views to the field's type. It also keeps the raw
 * click-target views in the unbinder, because unbinding nulls the fragment fields but still has to
 * remove those listeners. Required views must be present. ly_location, btn_alarm and btn_share are
 * optional and get a listener only when found. Each bind supports one unbind: it clears the fields
 * and listeners, then drops the target.
 */
package com.tools.weather.view.fragment;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dinus.com.loadingdrawable.LoadingView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.games.view.LockViewPager;
import com.tools.weather.R;
import com.tools.weather.view.widget.RobotoTextView;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each click-target view can be stored in it as
    // soon as it is found. Subclasses can override createUnbinder to return their own unbinder
    // type.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // No cast here, because imgAddCity is declared as a plain View.
    target.imgAddCity = finder.findRequiredView(source, R.id.img_add_city, "field 'imgAddCity'");
    target.tvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.loadingView = finder.castView(finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'"), R.id.view_loading, "field 'loadingView'");
    View view;
    // The same View object goes into the fragment field, into the unbinder and under the listener,
    // so unbind can clear the listener after the field is nulled.
    view = finder.findRequiredView(source, R.id.btn_home, "field 'btnHome'");
    target.btnHome = view;
    unbinder.homeButton = view;
    view.setOnClickListener(new HomeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ly_locker, "field 'lyLocker'");
    target.lyLocker = view;
    unbinder.lockerView = view;
    view.setOnClickListener(new LockerClickListener(this, target));
    target.switchLocker = finder.castView(finder.findRequiredView(source, R.id.loc_switch_locker, "field 'switchLocker'"), R.id.loc_switch_locker, "field 'switchLocker'");
    target.rl_lucky = finder.castView(finder.findRequiredView(source, R.id.rl_lucky, "field 'rl_lucky'"), R.id.rl_lucky, "field 'rl_lucky'");
    target.iv_pan1 = finder.castView(finder.findRequiredView(source, R.id.iv_pan1, "field 'iv_pan1'"), R.id.iv_pan1, "field 'iv_pan1'");
    target.iv_pan2 = finder.castView(finder.findRequiredView(source, R.id.iv_pan2, "field 'iv_pan2'"), R.id.iv_pan2, "field 'iv_pan2'");
    target.tv_lucky_count = finder.castView(finder.findRequiredView(source, R.id.tv_lucky_count, "field 'tv_lucky_count'"), R.id.tv_lucky_count, "field 'tv_lucky_count'");
    target.tv_refresh = finder.castView(finder.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh'"), R.id.tv_refresh, "field 'tv_refresh'");
    target.rl_radar_panel_loading = finder.castView(finder.findRequiredView(source, R.id.rl_radar_panel_loading, "field 'rl_radar_panel_loading'"), R.id.rl_radar_panel_loading, "field 'rl_radar_panel_loading'");
    // The uncast view is kept for the unbinder, while the fragment field gets the
    // RelativeLayout-typed cast of the same object.
    view = finder.findRequiredView(source, R.id.rl_radar_panel, "field 'rl_radar_panel'");
    target.rl_radar_panel = finder.castView(view, R.id.rl_radar_panel, "field 'rl_radar_panel'");
    unbinder.radarPanelView = view;
    view.setOnClickListener(new RadarClickListener(this, target));
    // findOptionalView returns null when the layout lacks the id. In that case neither the
    // listener nor the unbinder field is set, and unbindViews relies on that null.
    view = finder.findOptionalView(source, R.id.ly_location, null);
    if (view != null) {
      unbinder.locationView = view;
      view.setOnClickListener(new LocationClickListener(this, target));
    }
    view = finder.findOptionalView(source, R.id.btn_alarm, null);
    if (view != null) {
      unbinder.alarmView = view;
      view.setOnClickListener(new AlarmClickListener(this, target));
    }
    view = finder.findOptionalView(source, R.id.btn_share, null);
    if (view != null) {
      unbinder.shareView = view;
      view.setOnClickListener(new ShareClickListener(this, target));
    }
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends MainFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings have already been cleared.
     */
    private T target;

    View homeButton;

    View lockerView;

    View radarPanelView;

    View locationView;

    View alarmView;

    View shareView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * homeButton, lockerView and radarPanelView are dereferenced without checks. This holds
     * because bind either sets them or fails on the missing required view before returning the
     * unbinder. The three optional views are null-checked to match how bind set them.
     */
    protected void unbindViews(T target) {
      target.toolbar = null;
      target.viewPager = null;
      target.imgAddCity = null;
      target.tvLocation = null;
      target.loadingView = null;
      homeButton.setOnClickListener(null);
      target.btnHome = null;
      lockerView.setOnClickListener(null);
      target.lyLocker = null;
      target.switchLocker = null;
      target.rl_lucky = null;
      target.iv_pan1 = null;
      target.iv_pan2 = null;
      target.tv_lucky_count = null;
      target.tv_refresh = null;
      target.rl_radar_panel_loading = null;
      radarPanelView.setOnClickListener(null);
      target.rl_radar_panel = null;
      if (locationView != null) {
        locationView.setOnClickListener(null);
      }
      if (alarmView != null) {
        alarmView.setOnClickListener(null);
      }
      if (shareView != null) {
        shareView.setOnClickListener(null);
      }
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind a second time throws here, before any field or listener is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared last, so a failure inside unbindViews leaves the target set.
      this.target = null;
    }
  }
}
