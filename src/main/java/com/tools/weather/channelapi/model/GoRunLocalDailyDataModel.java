package com.tools.weather.channelapi.model;

import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.base.utils.TimeUtils;

/**
 * One day of the running index: the day's weather and its running score, taken at the day's
 * highest temperature.
 */
public class GoRunLocalDailyDataModel {
    private WeatherDailyInfo info;
    private int score;

    public void setWeatherDailyInfo(WeatherDailyInfo info) {
        this.info = info;
        score = GoRunLocalDataModel.score(info.getTempMax(), info.getPrecip() / 100f, info.getWindSpeed(), info.getUv());
    }

    public int getScore() {
        return score;
    }

    /** The score as a part of the dashboard, 0 to 1. */
    public float getPercent() {
        return score / 10f;
    }

    /** The weekday, in the place's time zone. */
    public String getDayName() {
        return TimeUtils.formatWeek(info.getDt(), java.text.DateFormat.LONG, info.getTimeZoneModel());
    }

    public String getDateText() {
        return TimeUtils.formatDate(info.getDt(), info.getTimeZoneModel());
    }

    public float getTempMax() {
        return info.getTempMax();
    }

    public float getTempMin() {
        return info.getTempMin();
    }

    public float getTempFahMax() {
        return info.getTempMaxFah();
    }

    public float getTempFahMin() {
        return info.getTempMinFah();
    }

    /** The weather icon, as an asset URL that Glide loads. */
    public String getIcon() {
        return info.getWeatherNewIcon();
    }

    public float getUvIndex() {
        return info.getUv();
    }
}
