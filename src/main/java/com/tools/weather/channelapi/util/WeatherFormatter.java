package com.tools.weather.channelapi.util;

import com.tools.weather.R;
import com.tools.weather.api.WeatherIcons;
import com.tools.weather.channelapi.model.GoRunLocalDailyDataModel;
import com.tools.weather.channelapi.model.GoRunLocalDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /** The level of a running score: 3 great (8-10), 2 good (6-7), 1 fair (4-5), 0 poor. */
    private static int getScoreLevel(int score) {
        return score >= 8 ? 3 : score >= 6 ? 2 : score >= 4 ? 1 : 0;
    }

    /** The colour (a background resource) of a running score's level. */
    public static int getScoreBackground(int score) {
        int[] colors = {R.color.gorun_poor, R.color.gorun_fair, R.color.gorun_good, R.color.gorun_great};
        return colors[getScoreLevel(score)];
    }

    /** The advice for a run now, by the score's level. */
    public static int getTodayTipRes(int score) {
        int[] tips = {R.string.card_go_run_poor, R.string.card_go_run_fair, R.string.card_go_run_good,
                R.string.card_go_run_great};
        return tips[getScoreLevel(score)];
    }

    /** The advice for a run tomorrow, by the score's level. */
    public static int getTomorrowTipRes(int score) {
        int[] tips = {R.string.gorun_tomorrow_poor, R.string.gorun_tomorrow_fair, R.string.gorun_tomorrow_good,
                R.string.gorun_tomorrow_great};
        return tips[getScoreLevel(score)];
    }

    /** Up to five hours spread evenly over the list, first and last included, for the line chart. */
    public static List<GoRunLocalDataModel> buildLineData(List<GoRunLocalDataModel> hours) {
        List<GoRunLocalDataModel> points = new ArrayList<>();
        int count = Math.min(5, hours.size());
        for (int i = 0; i < count; i++) {
            points.add(hours.get(count == 1 ? 0 : i * (hours.size() - 1) / (count - 1)));
        }
        return points;
    }

    /** The three best days for a run, best first (the earlier of equal days first). */
    public static List<GoRunLocalDailyDataModel> selectDays(List<GoRunLocalDailyDataModel> days) {
        List<GoRunLocalDailyDataModel> sorted = new ArrayList<>(days);
        Collections.sort(sorted, (a, b) -> b.getScore() - a.getScore());
        return sorted.subList(0, Math.min(3, sorted.size()));
    }
}
