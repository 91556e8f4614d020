package com.tools.weather.view.adapter.holder;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tools.weather.R;
import com.tools.weather.api.WeatherIcons;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;

import java.util.List;

/**
 * Running card: a 0-100 score for a run over the next hours and a line of advice. Today's
 * forecast is scored instead while no hours are known. Invisible until there is data.
 */
public class WeatherGoRunHolder extends AbsWeatherItemHolder {
    /** The hours scored. */
    private static final int RUN_HOURS = 3;

    @BindView(R.id.tv_run_score)
    TextView tvRunScore;
    @BindView(R.id.tv_run_message)
    TextView tvRunMessage;

    private WeatherHoursModel hoursModel;
    private WeatherDailyModel dailyModel;

    public WeatherGoRunHolder(View itemView) {
        super(itemView);
        invisibleViews();
    }

    /** The score is static text; nothing to pause while the page scrolls. */
    public void onScroll(boolean isScroll) {
    }

    public void updateHoursData(WeatherHoursModel model) {
        hoursModel = model;
        updateScore();
    }

    public void updateDailyData(WeatherDailyModel model) {
        dailyModel = model;
        updateScore();
    }

    private void updateScore() {
        int score;
        if (hoursModel != null && hoursModel.getHourWeatherList() != null && !hoursModel.getHourWeatherList().isEmpty()) {
            List<WeatherModel> hours = hoursModel.getHourWeatherList();
            int count = Math.min(RUN_HOURS, hours.size());
            int sum = 0;
            for (int i = 0; i < count; i++) {
                WeatherModel hour = hours.get(i);
                sum += getScore(hour.getCurrentTemp(), hour.getWindSpeed(), hour.getWeatherID());
            }
            score = Math.round(sum / (float) count);
        } else if (dailyModel != null && dailyModel.getWeathers() != null && !dailyModel.getWeathers().isEmpty()) {
            WeatherDailyInfo today = dailyModel.getWeathers().get(0);
            score = getScore(today.getTempMax(), today.getWindSpeed(), today.getWeatherID());
        } else {
            return;
        }
        tvRunScore.setText(String.valueOf(score));
        tvRunMessage.setText(getMessage(score));
        showViews();
    }

    /**
     * From 100: -4 per °C outside 8-20 °C, -5 per m/s of wind above 5 m/s, -50 for rain, snow or
     * thunderstorm, -20 for fog or haze; at least 0.
     */
    static int getScore(float tempC, float windMs, int weatherId) {
        float score = 100;
        if (tempC < 8) {
            score -= (8 - tempC) * 4;
        } else if (tempC > 20) {
            score -= (tempC - 20) * 4;
        }
        if (windMs > 5) {
            score -= (windMs - 5) * 5;
        }
        if (weatherId >= WeatherIcons.RAIN) {
            score -= 50;
        } else if (weatherId >= WeatherIcons.FOG_DAY) {
            score -= 20;
        }
        return Math.max(0, Math.round(score));
    }

    @StringRes
    private static int getMessage(int score) {
        if (score >= 80) {
            return R.string.card_go_run_great;
        } else if (score >= 60) {
            return R.string.card_go_run_good;
        } else if (score >= 40) {
            return R.string.card_go_run_fair;
        }
        return R.string.card_go_run_poor;
    }
}
