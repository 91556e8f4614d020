package com.tools.weather.channelapi.util;

import com.tools.weather.api.WeatherIcons;

/**
 * Presentation helpers over the weather data.
 */
public final class WeatherFormatter {
    private WeatherFormatter() {
    }

    /** The Lottie animation (an asset file) of a weather code, 0 to 14 (WeatherIcons). */
    public static String getWeatherAnimation(int weatherId) {
        switch (weatherId) {
            case WeatherIcons.CLEAR_DAY:
                return "lottie/clear_day.json";
            case WeatherIcons.CLEAR_NIGHT:
                return "lottie/clear_night.json";
            case WeatherIcons.FEW_CLOUDS_DAY:
            case WeatherIcons.SCATTERED_DAY:
                return "lottie/cloudy_day.json";
            case WeatherIcons.FEW_CLOUDS_NIGHT:
            case WeatherIcons.SCATTERED_NIGHT:
                return "lottie/cloudy_night.json";
            case WeatherIcons.FOG_DAY:
            case WeatherIcons.FOG_NIGHT:
            case WeatherIcons.HAZY:
                return "lottie/fog.json";
            case WeatherIcons.RAIN:
                return "lottie/rain.json";
            case WeatherIcons.SNOW_DAY:
            case WeatherIcons.SNOW_NIGHT:
                return "lottie/snow.json";
            case WeatherIcons.THUNDERSTORM:
                return "lottie/thunderstorm.json";
            default:
                // broken clouds, and an unknown code
                return "lottie/overcast.json";
        }
    }
}
