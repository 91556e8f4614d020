package com.tools.weather.view.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.channelapi.model.GoRunLocalDailyDataModel;
import com.tools.weather.channelapi.model.GoRunLocalDataModel;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.view.acitivity.GoRunDetailActivity;

/**
 * Running card: the running score (0-10) of the current hour and a line of advice; today's
 * forecast is scored instead while no hours are known. Invisible until there is data; a tap opens
 * the running index of the page's place.
 */
public class WeatherGoRunHolder extends AbsWeatherItemHolder {
    @BindView(R.id.tv_run_score)
    TextView tvRunScore;
    @BindView(R.id.tv_run_message)
    TextView tvRunMessage;

    private WeatherHoursModel hoursModel;
    private WeatherDailyModel dailyModel;

    public WeatherGoRunHolder(View itemView) {
        super(itemView);
        invisibleViews();
        itemView.setOnClickListener(v -> GoRunDetailActivity.start((Activity) itemView.getContext(), hoursModel, dailyModel));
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
            GoRunLocalDataModel now = new GoRunLocalDataModel();
            now.setWeatherModel(hoursModel.getHourWeatherList().get(0));
            score = now.getScore();
        } else if (dailyModel != null && dailyModel.getWeathers() != null && !dailyModel.getWeathers().isEmpty()) {
            GoRunLocalDailyDataModel today = new GoRunLocalDailyDataModel();
            today.setWeatherDailyInfo(dailyModel.getWeathers().get(0));
            score = today.getScore();
        } else {
            return;
        }
        tvRunScore.setText(String.valueOf(score));
        tvRunMessage.setText(WeatherFormatter.getTodayTipRes(score));
        showViews();
    }
}
