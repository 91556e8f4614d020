/*
 * Binds daily running-weather rows: day name, date, high and low temperature, a weather icon
 * loaded with Glide, the score on a coloured background, and the UV index. An exception is printed
 * and stops binding that row.
 */
package com.tools.weather.view.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import app.settings.SettingsStore;
import com.bumptech.glide.Glide;
import com.tools.recyclerviewhelper.adapter.CommonRecyclerAdapter;
import com.tools.recyclerviewhelper.adapter.RecyclerViewHolder;
import com.tools.weather.R;
import com.tools.weather.channelapi.util.WeatherFormatter;
import com.tools.weather.channelapi.model.GoRunLocalDailyDataModel;

import java.util.List;
import java.util.Locale;

public class GoRunWeatherWeeklyAdapter extends CommonRecyclerAdapter<GoRunLocalDailyDataModel> {


    public GoRunWeatherWeeklyAdapter(@NonNull List<GoRunLocalDailyDataModel> data) {
        super(data, R.layout.item_go_run_weather_weekly);
    }

    @Override public void convert(RecyclerViewHolder holder, GoRunLocalDailyDataModel item, int position) {
        try {
            holder.setText(R.id.tv_day_name, item.getDayName());
            holder.setText(R.id.tv_date, item.getDateText());
            // A setting of 0 uses the Celsius fields and any other value uses the Fahrenheit ones.
            // Both are rounded and shown as high°/low°, so 21.6 and 12.2 give "22°/12°".
            // Locale.ENGLISH keeps the digits in ASCII.
            if (SettingsStore.getTempUnitDefault() == 0) {
                holder.setText(R.id.tv_temp, String.format(Locale.ENGLISH, "%d°/%d°", Math.round(item.getTempMax()),
                        Math.round(item.getTempMin())));
            } else {
                holder.setText(R.id.tv_temp, String.format(Locale.ENGLISH, "%d°/%d°", Math.round(item.getTempFahMax()),
                        Math.round(item.getTempFahMin())));
            }
            ((ImageView) holder.getView(R.id.iv_weather_icon)).setImageBitmap(null);
            ((ImageView) holder.getView(R.id.iv_weather_icon)).setImageDrawable(null);
            ((ImageView) holder.getView(R.id.iv_weather_icon)).refreshDrawableState();
            // The icon is cleared just before this call so a recycled row does not show the
            // previous icon while Glide loads the new one.
            Glide.with(holder.getConvertView().getContext()).load(item.getIcon())
                    .into(((ImageView) holder.getView(R.id.iv_weather_icon)));
            holder.setText(R.id.tv_rwi, String.valueOf(item.getScore()));
            // The UV index is truncated rather than rounded, so 6.9 shows as 6.
            holder.setText(R.id.tv_uv, String.valueOf((int) item.getUvIndex()));
            // 填充rwi背景色
            int bgRes = WeatherFormatter.getScoreBackground(item.getScore());
            if (bgRes > 0) {
                holder.getView(R.id.tv_rwi).setBackgroundResource(bgRes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
