/*
 * Maps an int weather type, 0 to 14 from the constants below, to display resources. getEffectModel
 * returns a raw resource, a background color and a jpg URL in the weather_effect assets.
 * getBallResources returns background and icon png URLs in the weather_ball assets. Both switches
 * cover all 15 constants and return null for any other value, so callers must check for null. The
 * two private helpers only turn a tag into an asset path.
 */
package com.tools.weather.api;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherEffectModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WeatherIcons {

  /**
   * The codes run from 0 with no gaps, and both switches below key on them, so a new constant
   * needs a case in each switch or it maps to null.
   */
  public static final int CLEAR_DAY                 = 0;
  public static final int CLEAR_NIGHT               = 1;
  public static final int FEW_CLOUDS_DAY            = 2;
  public static final int FEW_CLOUDS_NIGHT          = 3;
  public static final int SCATTERED_DAY             = 4;
  public static final int SCATTERED_NIGHT           = 5;
  public static final int BROKEN_DAY                = 6;
  public static final int BROKEN_NIGHT              = 7;
  public static final int FOG_DAY                   = 8;
  public static final int FOG_NIGHT                 = 9;
  public static final int HAZY                      = 10;
  public static final int RAIN                      = 11;
  public static final int SNOW_DAY                  = 12;
  public static final int SNOW_NIGHT                = 13;
  public static final int THUNDERSTORM              = 14;

  /**
   * Builds a new WeatherEffectModel on each call from the type's raw resource, its background
   * color resource and its effect image URL.
   */
  public static WeatherEffectModel getEffectModel(int type) {
    switch (type) {
      case CLEAR_DAY:
        return new WeatherEffectModel(
            R.raw.sun,
            R.color.effect_bg_clear,
            effectAssetUrl("W_sun"));
      // CLEAR_NIGHT, FEW_CLOUDS_NIGHT, SCATTERED_NIGHT, BROKEN_NIGHT and FOG_NIGHT all use
      // effect_bg_night, so editing that color changes five effects at once.
      case CLEAR_NIGHT:
        return new WeatherEffectModel(
            R.raw.n_clear,
            R.color.effect_bg_night,
            effectAssetUrl("Night_clear"));
      case FEW_CLOUDS_DAY:
        return new WeatherEffectModel(
            R.raw.few_cloud,
            R.color.effect_bg_few_chouds,
            effectAssetUrl("W_few"));
      case FEW_CLOUDS_NIGHT:
        return new WeatherEffectModel(
            R.raw.n_few_clouds,
            R.color.effect_bg_night,
            effectAssetUrl("Night_fewclouds"));
      case SCATTERED_DAY:
        return new WeatherEffectModel(
            R.raw.scattered,
            R.color.effect_bg_scattered_clouds,
            effectAssetUrl("W_Scattered"));
      // Reuses the raw resource from FEW_CLOUDS_NIGHT and pairs it with its own image.
      case SCATTERED_NIGHT:
        return new WeatherEffectModel(
            R.raw.n_few_clouds,
            R.color.effect_bg_night,
            effectAssetUrl("Night_ScatteredClouds"));
      case BROKEN_DAY:
        return new WeatherEffectModel(
            R.raw.brocken_clouds,
            R.color.effect_bg_brocken_clouds,
            effectAssetUrl("W_brocken-clouds"));
      case BROKEN_NIGHT:
        return new WeatherEffectModel(
            R.raw.n_brocken_clouds,
            R.color.effect_bg_night,
            effectAssetUrl("Night_brocken-clouds"));
      case FOG_DAY:
        return new WeatherEffectModel(
            R.raw.fog,
            R.color.effect_bg_fog,
            effectAssetUrl("W_fog"));
      case FOG_NIGHT:
        return new WeatherEffectModel(
            R.raw.n_fog,
            R.color.effect_bg_night,
            effectAssetUrl("Night_fog"));
      case HAZY:
        return new WeatherEffectModel(
            R.raw.hazy,
            R.color.effect_bg_hazy,
            effectAssetUrl("W_Hazy"));
      case RAIN:
        return new WeatherEffectModel(
            R.raw.rain,
            R.color.effect_bg_rain,
            effectAssetUrl("W_rain"));
      case SNOW_DAY:
        return new WeatherEffectModel(
            R.raw.snow,
            R.color.effect_bg_snow,
            effectAssetUrl("W_snow"));
      // Shares the snow background color and the W_snow image with SNOW_DAY; only the raw resource
      // differs.
      case SNOW_NIGHT:
        return new WeatherEffectModel(
            R.raw.n_snow,
            R.color.effect_bg_snow,
            effectAssetUrl("W_snow"));
      case THUNDERSTORM:
        return new WeatherEffectModel(
            R.raw.thunderstorm,
            R.color.effect_bg_thunderstorm,
            effectAssetUrl("W_thunderstorm_1"));
      // Unknown codes, including negative values and values above 14, return null rather than
      // throwing.
      default:
        return null;
    }
  }

  /**
   * The tag is used verbatim, so it must match the asset file name exactly as written. For
   * example, W_Scattered becomes W_Scattered.jpg under weather_effect.
   */
  private static String effectAssetUrl(String tag) {
    return "file:///android_asset/weather_effect/" + tag + ".jpg";
  }

  /**
   * Follows the same pattern for png files in the weather_ball folder.
   */
  private static String ballAssetUrl(String tag) {
    return "file:///android_asset/weather_ball/" + tag + ".png";
  }

  /**
   * Returns a new BallResources with the background URL first and the icon URL second. The
   * clear_day background serves CLEAR_DAY, FEW_CLOUDS_DAY and SCATTERED_DAY, and the
   * broken_clouds_day background serves BROKEN_DAY and FOG_DAY, so editing one background file
   * affects several types.
   */
  public static BallResources getBallResources(int type) {
    switch (type) {
      case CLEAR_DAY:
        return new BallResources(ballAssetUrl("float_ball_bg_clear_day"),
            ballAssetUrl("float_ball_icon_clear_day"));
      case CLEAR_NIGHT:
        return new BallResources(ballAssetUrl("float_ball_bg_clear_night"),
            ballAssetUrl("float_ball_icon_clear_night"));
      case FEW_CLOUDS_DAY:
        return new BallResources(ballAssetUrl("float_ball_bg_clear_day"),
            ballAssetUrl("float_ball_icon_few_clouds_day"));
      case FEW_CLOUDS_NIGHT:
        return new BallResources(ballAssetUrl("float_ball_bg_clear_night"),
            ballAssetUrl("float_ball_icon_few_clouds_night"));
      case SCATTERED_DAY:
        return new BallResources(ballAssetUrl("float_ball_bg_clear_day"),
            ballAssetUrl("float_ball_icon_scattered_clouds_day"));
      case SCATTERED_NIGHT:
        return new BallResources(ballAssetUrl("float_ball_bg_clear_night"),
            ballAssetUrl("float_ball_icon_scattered_clouds_night"));
      case BROKEN_DAY:
        return new BallResources(ballAssetUrl("float_ball_bg_broken_clouds_day"),
            ballAssetUrl("float_ball_icon_broken_clouds"));
      case BROKEN_NIGHT:
        return new BallResources(ballAssetUrl("float_ball_bg_broken_clouds_night"),
            ballAssetUrl("float_ball_icon_broken_clouds"));
      case FOG_DAY:
        return new BallResources(ballAssetUrl("float_ball_bg_broken_clouds_day"),
            ballAssetUrl("float_ball_icon_fog"));
      case FOG_NIGHT:
        return new BallResources(ballAssetUrl("float_ball_bg_broken_clouds_night"),
            ballAssetUrl("float_ball_icon_fog"));
      // HAZY, RAIN and both snow types share float_ball_bg_rain.
      case HAZY:
        return new BallResources(ballAssetUrl("float_ball_bg_rain"),
            ballAssetUrl("float_ball_icon_hazy"));
      case RAIN:
        return new BallResources(ballAssetUrl("float_ball_bg_rain"),
            ballAssetUrl("float_ball_icon_rain"));
      // SNOW_DAY falls through, so day and night snow give identical ball resources.
      case SNOW_DAY:
      case SNOW_NIGHT:
        return new BallResources(ballAssetUrl("float_ball_bg_rain"),
            ballAssetUrl("float_ball_icon_snow"));
      case THUNDERSTORM:
        return new BallResources(ballAssetUrl("float_ball_bg_thunderstorm"),
            ballAssetUrl("float_ball_icon_thunderstorm"));
      default:
        return null;
    }
  }


  /**
   * SOURCE retention means the annotation is dropped at compile time and is not visible through
   * reflection.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface IconMarker {
  }

}
