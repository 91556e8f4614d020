/*
 * Looks up each view of the current-conditions card by id in the given source, casts it to the
 * type of the matching holder field and stores it there, then returns an unbinder that clears
 * those same fields. bind must run before the holder touches any of these fields. The returned
 * unbinder's unbind works once, after which the fields are null again and a second call throws.
 */
package com.tools.weather.view.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds the current-conditions card's views. findRequiredView fails if an id is absent.
 */
public class WeatherLocationHolder$$ViewBinder<T extends WeatherLocationHolder> implements ViewBinder<T> {

  /**
   * Protected and overridable, so a subclass binder may return an InnerUnbinder subclass whose
   * unbind(T) clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Each pair of lines finds a view by id, failing with the quoted field name if the id is
   * missing, and castView then checks it against the field's type. The unbinder holds only the
   * target, so a failure partway leaves the earlier fields set and returns no unbinder.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_temp_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_temp_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_temp, "field 'tvTemp'");
    // tv_feel_temp and tv_wind_str are the same ids the day page and wind card binders look up;
    // each lookup searches only this card's source view.
    view = finder.findRequiredView(source, R.id.tv_feel_temp, "field 'tvFeelTemp'");
    target.tvFeelTemp = finder.castView(view, R.id.tv_feel_temp, "field 'tvFeelTemp'");
    view = finder.findRequiredView(source, R.id.tv_wind_str, "field 'tvWindStr'");
    target.tvWindStr = finder.castView(view, R.id.tv_wind_str, "field 'tvWindStr'");
    view = finder.findRequiredView(source, R.id.tv_loc_humidity, "field 'tvHumidity'");
    target.tvHumidity = finder.castView(view, R.id.tv_loc_humidity, "field 'tvHumidity'");
    view = finder.findRequiredView(source, R.id.tv_temp_unit, "field 'tvTempUnit'");
    target.tvTempUnit = finder.castView(view, R.id.tv_temp_unit, "field 'tvTempUnit'");
    view = finder.findRequiredView(source, R.id.img_weather, "field 'img_weather'");
    target.img_weather = finder.castView(view, R.id.img_weather, "field 'img_weather'");
    view = finder.findRequiredView(source, R.id.view_wind_path1, "field 'windPath1'");
    target.windPath1 = finder.castView(view, R.id.view_wind_path1, "field 'windPath1'");
    view = finder.findRequiredView(source, R.id.view_wind_path2, "field 'windPath2'");
    target.windPath2 = finder.castView(view, R.id.view_wind_path2, "field 'windPath2'");
    view = finder.findRequiredView(source, R.id.weatherFeedView_parent2, "field 'weatherFeedView_parent2'");
    target.weatherFeedView_parent2 = finder.castView(view, R.id.weatherFeedView_parent2, "field 'weatherFeedView_parent2'");
    view = finder.findRequiredView(source, R.id.weatherFeedView_parent22, "field 'weatherFeedView_parent22'");
    target.weatherFeedView_parent22 = finder.castView(view, R.id.weatherFeedView_parent22, "field 'weatherFeedView_parent22'");
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'btn_gift'");
    target.btn_gift = finder.castView(view, R.id.btn_gift, "field 'btn_gift'");
    view = finder.findRequiredView(source, R.id.iv_heart, "field 'iv_heart'");
    target.iv_heart = finder.castView(view, R.id.iv_heart, "field 'iv_heart'");
    view = finder.findRequiredView(source, R.id.gift_heart, "field 'gift_heart'");
    target.gift_heart = finder.castView(view, R.id.gift_heart, "field 'gift_heart'");
    view = finder.findRequiredView(source, R.id.gift_bag, "field 'gift_bag'");
    target.gift_bag = finder.castView(view, R.id.gift_bag, "field 'gift_bag'");
    view = finder.findRequiredView(source, R.id.gift_vip, "field 'gift_vip'");
    target.gift_vip = finder.castView(view, R.id.gift_vip, "field 'gift_vip'");
    view = finder.findRequiredView(source, R.id.view_stub_lucky_tip, "field 'view_stub_lucky_tip'");
    target.view_stub_lucky_tip = finder.castView(view, R.id.view_stub_lucky_tip, "field 'view_stub_lucky_tip'");
    return unbinder;
  }

  /**
   * Keeps the bound target until unbind so it can null the same fields bind filled, then drops the
   * reference so the unbinder no longer holds the holder.
   */
  protected static class InnerUnbinder<T extends WeatherLocationHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the already-cleared check always runs; nulling target after unbind(target) makes a
     * second call throw instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook called only from unbind(); it nulls every field bind set, in the same
     * order.
     */
    protected void unbind(T target) {
      target.tvDetail = null;
      target.tvTemp = null;
      target.tvFeelTemp = null;
      target.tvWindStr = null;
      target.tvHumidity = null;
      target.tvTempUnit = null;
      target.img_weather = null;
      target.windPath1 = null;
      target.windPath2 = null;
      target.weatherFeedView_parent2 = null;
      target.weatherFeedView_parent22 = null;
      target.btn_gift = null;
      target.iv_heart = null;
      target.gift_heart = null;
      target.gift_bag = null;
      target.gift_vip = null;
      target.view_stub_lucky_tip = null;
    }
  }

}
