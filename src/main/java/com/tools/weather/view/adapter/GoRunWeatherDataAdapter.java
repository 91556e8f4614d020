/*
 * Binds hourly running-weather rows: the time in the user's 12- or 24-hour form, the score on a
 * coloured background, the temperature, the precipitation percentage and the wind speed in the
 * chosen unit. Everything runs inside one try, so an exception is printed and the remaining views
 * in that row keep their recycled values.
 */
package com.tools.weather.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import app.settings.SettingsStore;
import com.tools.recyclerviewhelper.adapter.CommonRecyclerAdapter;
import com.tools.recyclerviewhelper.adapter.RecyclerViewHolder;
import com.tools.weather.R;
import com.tools.weather.base.utils.GeoUtils;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.channelapi.model.GoRunLocalDataModel;

import java.util.List;

public class GoRunWeatherDataAdapter extends CommonRecyclerAdapter<GoRunLocalDataModel> {


    public GoRunWeatherDataAdapter(@NonNull List<GoRunLocalDataModel> data) {
        super(data, R.layout.item_go_run_weather_data);
    }

    /**
     * Chooses the unit from the stored wind setting: 0 gives km/h, 1 gives mph, 2 shows the raw
     * value as m/s, and any other value falls back to km/h. The speed is rounded to a whole number
     * before formatting.
     */
    private String getWindSpeedStr(Context context, float windSpeed) {
        int speedType = SettingsStore.getWindUnitDefault();

        //format字符串
        switch (speedType) {
            case 0: //km/h
                return context.getString(R.string.wind_speed_unit_kmh_format,
                        Math.round(GeoUtils.toKilometersPerHour(windSpeed)));
            case 1: //mph
                return context.getString(R.string.wind_speed_unit_mph_format,
                        Math.round(GeoUtils.toMilesPerHour(windSpeed)));
            case 2: //m/s
                return context.getString(R.string.wind_speed_unit_ms_format,
                        Math.round(windSpeed));
            default:
                return context.getString(R.string.wind_speed_unit_kmh_format,
                        Math.round(GeoUtils.toKilometersPerHour(windSpeed)));
        }
    }

    @Override public void convert(RecyclerViewHolder holder, GoRunLocalDataModel item, int position) {
        try {
            // In 12-hour form the AM/PM marker has its own view (tv_tips).
            String tiemStr = TimeUtils.formatTime(item.getTimestamp(), TimeUtils.is12HourFormat() ? "h:mm" : "HH:mm", item.getTimeZoneModel());
            if (TimeUtils.is12HourFormat()) {
                holder.getView(R.id.tv_hour24).setVisibility(View.GONE);
                holder.getView(R.id.ll_hour12).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_hour12, tiemStr);
                holder.setText(R.id.tv_tips, TimeUtils.formatAmPm(item.getTimestamp(), item.getTimeZoneModel()));
            } else {
                holder.getView(R.id.tv_hour24).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_hour12).setVisibility(View.GONE);
                // 零点显示为明天
                if (position > 0 && "00:00".equalsIgnoreCase(tiemStr)) {
                    // This applies only in 24-hour form: a 00:00 time on any row but the first
                    // shows the tomorrow label instead.
                    holder.setText(R.id.tv_hour24, R.string.tomorrow);
                } else {
                    holder.setText(R.id.tv_hour24, tiemStr);
                }
            }
            holder.setText(R.id.tv_rwi, String.valueOf(item.getScore()));
            // 填充rwi背景色
            int bgRes = WeatherFormatter.getScoreBackground(item.getScore());
            // A result of 0 or less means no background for that score, and the view keeps
            // whatever background it had before.
            if (bgRes > 0) {
                holder.getView(R.id.tv_rwi).setBackgroundResource(bgRes);
            }
            holder.setText(R.id.tv_temp, item.getTempText(holder.itemView.getContext()));
            // Precipitation is treated as a fraction, so 0.35 becomes 35 followed by the percent
            // string.
            holder.setText(R.id.tv_precip,
                    Math.round(item.getPrecip() * 100) + holder.itemView.getContext().getResources().getString(R.string.percentage));
            holder.setText(R.id.tv_wind, getWindSpeedStr(holder.itemView.getContext(), item.getWind()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
