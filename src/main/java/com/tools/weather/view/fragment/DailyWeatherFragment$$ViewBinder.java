/*
 * Binds the day page's temperature, weather animation, feel, wind, sun and moon views into the
 * fragment's fields, and returns an unbinder that nulls all of them once. Day and night values
 * each get their own view. The sun and moon containers are kept as plain Views, while the others
 * are cast to their field types. bind must finish before the fragment uses these fields, and after
 * unbind they are null again.
 */
package com.tools.weather.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tools.weather.R;

/**
 * Binds the day page's views (fragment_daily_weather). findRequiredView fails if one is absent.
 */
public class DailyWeatherFragment$$ViewBinder<T extends DailyWeatherFragment> implements ViewBinder<T> {

  /**
   * Overridable factory: a subclass binder can return an InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Lookups run top to bottom, and the first missing id throws with that field's name. The earlier
   * fields stay set and no unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_max_temp, "field 'tvMaxTemp'");
    target.tvMaxTemp = finder.castView(view, R.id.tv_max_temp, "field 'tvMaxTemp'");
    view = finder.findRequiredView(source, R.id.tv_min_temp, "field 'tvMinTemp'");
    target.tvMinTemp = finder.castView(view, R.id.tv_min_temp, "field 'tvMinTemp'");
    // Both Lottie fields are cast to their declared types; a view of another type at either id
    // makes castView fail, naming the field.
    view = finder.findRequiredView(source, R.id.lottie_weather_day, "field 'lottieWeatherDay'");
    target.lottieWeatherDay = finder.castView(view, R.id.lottie_weather_day, "field 'lottieWeatherDay'");
    view = finder.findRequiredView(source, R.id.lottie_weather_night, "field 'lottieWeatherNight'");
    target.lottieWeatherNight = finder.castView(view, R.id.lottie_weather_night, "field 'lottieWeatherNight'");
    view = finder.findRequiredView(source, R.id.tv_day_weather_desc, "field 'tvDayWeatherDesc'");
    target.tvDayWeatherDesc = finder.castView(view, R.id.tv_day_weather_desc, "field 'tvDayWeatherDesc'");
    view = finder.findRequiredView(source, R.id.tv_night_weather_desc, "field 'tvNightWeatherDesc'");
    target.tvNightWeatherDesc = finder.castView(view, R.id.tv_night_weather_desc, "field 'tvNightWeatherDesc'");
    // The daytime feel and wind views use the plain ids tv_feel_temp and tv_wind, while their
    // night counterparts carry the _night suffix.
    view = finder.findRequiredView(source, R.id.tv_feel_temp, "field 'tvFeelTempDay'");
    target.tvFeelTempDay = finder.castView(view, R.id.tv_feel_temp, "field 'tvFeelTempDay'");
    view = finder.findRequiredView(source, R.id.tv_feel_temp_night, "field 'tvFeelTempNight'");
    target.tvFeelTempNight = finder.castView(view, R.id.tv_feel_temp_night, "field 'tvFeelTempNight'");
    view = finder.findRequiredView(source, R.id.tv_wind, "field 'tvWindDay'");
    target.tvWindDay = finder.castView(view, R.id.tv_wind, "field 'tvWindDay'");
    view = finder.findRequiredView(source, R.id.tv_wind_night, "field 'tvWindNight'");
    target.tvWindNight = finder.castView(view, R.id.tv_wind_night, "field 'tvWindNight'");
    // ly_sun, ly_sun_moon and ly_moon_phase are containers stored without a cast, so their fields
    // need only be Views.
    view = finder.findRequiredView(source, R.id.ly_sun, "field 'lySun'");
    target.lySun = view;
    view = finder.findRequiredView(source, R.id.view_sun, "field 'viewSun'");
    target.viewSun = finder.castView(view, R.id.view_sun, "field 'viewSun'");
    view = finder.findRequiredView(source, R.id.view_moon, "field 'viewMoon'");
    target.viewMoon = finder.castView(view, R.id.view_moon, "field 'viewMoon'");
    view = finder.findRequiredView(source, R.id.ly_sun_moon, "field 'lySunMoon'");
    target.lySunMoon = view;
    view = finder.findRequiredView(source, R.id.tv_sunrise_time, "field 'tvSunrise'");
    target.tvSunrise = finder.castView(view, R.id.tv_sunrise_time, "field 'tvSunrise'");
    view = finder.findRequiredView(source, R.id.tv_sunset_time, "field 'tvSunset'");
    target.tvSunset = finder.castView(view, R.id.tv_sunset_time, "field 'tvSunset'");
    view = finder.findRequiredView(source, R.id.ly_moon_phase, "field 'lyMoonPhase'");
    target.lyMoonPhase = view;
    view = finder.findRequiredView(source, R.id.img_moon_phase, "field 'imgMoonPhase'");
    target.imgMoonPhase = finder.castView(view, R.id.img_moon_phase, "field 'imgMoonPhase'");
    view = finder.findRequiredView(source, R.id.tv_moon_phase_desc, "field 'tvMoonPhase'");
    target.tvMoonPhase = finder.castView(view, R.id.tv_moon_phase_desc, "field 'tvMoonPhase'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends DailyWeatherFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the fields are cleared, so a second call throws IllegalStateException
     * rather than running unbind(T) on null.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * Called only from unbind(); it clears every field bind set, in the same order.
     */
    protected void unbind(T target) {
      target.tvMaxTemp = null;
      target.tvMinTemp = null;
      target.lottieWeatherDay = null;
      target.lottieWeatherNight = null;
      target.tvDayWeatherDesc = null;
      target.tvNightWeatherDesc = null;
      target.tvFeelTempDay = null;
      target.tvFeelTempNight = null;
      target.tvWindDay = null;
      target.tvWindNight = null;
      target.lySun = null;
      target.viewSun = null;
      target.viewMoon = null;
      target.lySunMoon = null;
      target.tvSunrise = null;
      target.tvSunset = null;
      target.lyMoonPhase = null;
      target.imgMoonPhase = null;
      target.tvMoonPhase = null;
    }
  }

}
