package com.tools.weather.channelapi.model;

import android.content.Context;

import app.settings.SettingsStore;
import com.tools.weather.R;
import com.tools.weather.api.model.TimeZoneModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.channelapi.util.WeatherFormatter;

/**
 * One hour of the running index: the hour's weather and its running score.
 */
public class GoRunLocalDataModel {
    private WeatherModel weatherModel;
    private int score;

    /**
     * The running score, 0 (stay in) to 10 (ideal): from 10, a point per 3 °C below 8 °C or above
     * 18 °C, 5 points times the chance of rain, a point per 2 m/s of wind above 5 m/s and a point
     * per 2 of UV index above 5.
     */
    static int score(float tempC, float rainChance, float windMs, float uv) {
        float score = 10;
        if (tempC < 8) {
            score -= (8 - tempC) / 3;
        } else if (tempC > 18) {
            score -= (tempC - 18) / 3;
        }
        score -= 5 * rainChance;
        if (windMs > 5) {
            score -= (windMs - 5) / 2;
        }
        if (uv > 5) {
            score -= (uv - 5) / 2;
        }
        return Math.max(0, Math.round(score));
    }

    public void setWeatherModel(WeatherModel weatherModel) {
        this.weatherModel = weatherModel;
        score = score(weatherModel.getCurrentTemp(), getPrecip(), weatherModel.getWindSpeed(),
                weatherModel.getUvIndexValue());
    }

    public WeatherModel getWeatherModel() {
        return weatherModel;
    }

    public int getScore() {
        return score;
    }

    /** The score as a part of the dashboard, 0 to 1. */
    public float getPercent() {
        return score / 10f;
    }

    /** The Lottie animation of the hour's weather. */
    public String getIconJson() {
        return WeatherFormatter.getWeatherAnimation(weatherModel.getWeatherID());
    }

    public long getTimestamp() {
        return weatherModel.getDt();
    }

    public TimeZoneModel getTimeZoneModel() {
        return weatherModel.getTimeZoneModel();
    }

    /** The temperature in the unit of the settings, e.g. "21°". */
    public String getTempText(Context context) {
        float temp = SettingsStore.getTempUnitDefault() == 0 ? weatherModel.getCurrentTemp() : weatherModel.getCurrentTempFah();
        return context.getString(R.string.card_temp_format, Math.round(temp));
    }

    /** The chance of rain, 0 to 1. */
    public float getPrecip() {
        return weatherModel.getPrecip() / 100f;
    }

    /** The wind speed in m/s. */
    public float getWind() {
        return weatherModel.getWindSpeed();
    }
}
