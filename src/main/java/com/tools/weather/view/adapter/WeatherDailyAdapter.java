/*
 * Binds daily forecast entries to rows showing the weekday, date, weather icon, max and min
 * temperature, and description. The first row always reads as today. Tapping a row opens
 * DailyDetailActivity with that row's index and the whole list. The context must therefore be an
 * Activity, and the list must be an ArrayList, or the casts in the click handler throw.
 */
package com.tools.weather.view.adapter;

import app.settings.SettingsStore;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.weather.R;
import com.tools.weather.api.model.TimeZoneModel;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.view.acitivity.DailyDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Daily Forecast Adapter
 */
public class WeatherDailyAdapter extends RecyclerView.Adapter<WeatherDailyAdapter.DailyItemHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. A null list shows no rows.
     */
    private List<WeatherDailyModel.WeatherDailyInfo> data;
    private Context context;

    /**
     * The context loads icons through Glide and, as an Activity, launches the detail screen.
     */
    public WeatherDailyAdapter(Context context, List<WeatherDailyModel.WeatherDailyInfo> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(DailyItemHolder holder, int i) {
        WeatherDailyModel.WeatherDailyInfo info = data.get(i);
        TimeZoneModel timeZoneModel = info.getTimeZoneModel();
        // Row 0 shows the fixed today string whatever its timestamp.
        if (i == 0) {
            holder.tvWeekday.setText(R.string.today);
        } else {
            // The weekday and the date below are formatted in the item's own time zone.
            holder.tvWeekday.setText(TimeUtils.formatWeek(info.getDt(), 1, timeZoneModel));
        }
        holder.tvDate.setText(TimeUtils.formatDate(info.getDt(), timeZoneModel));
        Glide.with(context).load(info.getWeatherNewIcon()).centerCrop().into(holder.imgWeatherIcon);
        // A setting of 0 uses the plain temperature fields; any other value uses the Fahrenheit
        // fields.
        if (SettingsStore.getTempUnitDefault() == 0) {
            // Max comes first, then min, e.g. "25°/14°", rounded to whole degrees as on the day page
            // (21.8 gives 22, -3.7 gives -4). Locale.ENGLISH keeps ASCII digits on every device locale.
            holder.tvMinMaxTemp.setText(String.format(Locale.ENGLISH, "%d°/%d°", Math.round(info.getTempMax()), Math.round(info.getTempMin())));
        } else {
            holder.tvMinMaxTemp.setText(String.format(Locale.ENGLISH, "%d°/%d°", Math.round(info.getTempMaxFah()), Math.round(info.getTempMinFah())));
        }
        holder.tvDesc.setText(info.getWeatherDesc());
        // The divider is hidden only under the last row. For example, with 7 entries, row 6 hides
        // it and rows 0 to 5 show it.
        holder.line.setVisibility(data.size() - 1 == i ? View.GONE : View.VISIBLE);
        // The index is the one captured when this row was bound, and the full list goes with it to
        // the detail screen.
        holder.itemView.setOnClickListener(v -> DailyDetailActivity.start((Activity) context, i, (ArrayList) data));
    }

    @Override
    public DailyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while the parent still
        // supplies layout params.
        View dailyView = inflater.inflate(R.layout.item_daily_weather1, parent, false);
        return new DailyItemHolder(dailyView);
    }

    /**
     * Holds one row's views, located once by ButterKnife so binding does no lookups.
     */
    public class DailyItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_daily_week_day)
        TextView tvWeekday;
        @BindView(R.id.tv_daily_date)
        TextView tvDate;
        @BindView(R.id.img_daily_item_icon)
        ImageView imgWeatherIcon;
        @BindView(R.id.tv_daily_min_max_temp)
        TextView tvMinMaxTemp;
        @BindView(R.id.tv_daily_weather_desc)
        TextView tvDesc;
        @BindView(R.id.line)
        View line;

        public DailyItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view. onBindViewHolder reads those fields,
            // so this must run first.
            ButterKnife.bind(this, itemView);
        }
    }
}
