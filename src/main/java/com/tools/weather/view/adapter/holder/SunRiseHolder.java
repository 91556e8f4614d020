package com.tools.weather.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.utils.TimeUtils;

/**
 * Sunrise and sunset card: today's times in the place's time zone. Invisible until the first
 * weather arrives.
 */
public class SunRiseHolder extends AbsWeatherItemHolder {
    @BindView(R.id.tv_sunrise_time)
    TextView tvSunrise;
    @BindView(R.id.tv_sunset_time)
    TextView tvSunset;

    public SunRiseHolder(View itemView) {
        super(itemView);
        invisibleViews();
    }

    /**
     * The current weather's times are used; when it has none (0), today's entry of daily, which
     * may be null, gives them.
     */
    public void bindData(WeatherModel model, WeatherDailyModel daily) {
        if (model == null) {
            return;
        }
        long sunrise = model.getSunrise();
        long sunset = model.getSunset();
        if ((sunrise == 0 || sunset == 0) && daily != null && daily.getWeathers() != null && !daily.getWeathers().isEmpty()) {
            sunrise = daily.getWeathers().get(0).getSunrise();
            sunset = daily.getWeathers().get(0).getSunset();
        }
        tvSunrise.setText(formatSunTime(sunrise, model));
        tvSunset.setText(formatSunTime(sunset, model));
        showViews();
    }

    private String formatSunTime(long time, WeatherModel model) {
        return time == 0 ? "--" : TimeUtils.formatTime(time, model.getTimeZoneModel());
    }
}
