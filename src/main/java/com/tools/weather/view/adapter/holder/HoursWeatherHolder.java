/*
 * Fills the hourly card. bindData copies at most the first 24 hours of a model into a list that
 * the inner adapter shares, refreshes the adapter and makes the card visible. Each row reads the
 * user's temperature unit at display time and rounds the value for the format string. A null or
 * empty model returns early and leaves the previous rows, so the card shows only once some hours
 * have arrived.
 */
package com.tools.weather.view.adapter.holder;

import app.settings.SettingsStore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tools.games.utils.BaseViewHolder;
import com.tools.games.utils.CommonAdapter;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hourly card: a horizontal strip of the next hours (time in the place's zone, temperature in the
 * user's unit, description). Invisible until the first hours arrive.
 */
public class HoursWeatherHolder extends AbsWeatherItemHolder {
    /** At most one day of hours is shown. */
    private static final int MAX_HOURS = 24;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final List<WeatherModel> hourList = new ArrayList<>();
    private HourAdapter adapter;

    public HoursWeatherHolder(View itemView) {
        super(itemView);
        invisibleViews();
        adapter = new HourAdapter();
        // Horizontal and not reversed, so the first hour sits at the start of the strip.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void bindData(WeatherHoursModel model) {
        // Null, missing or empty hours return early, keeping the earlier rows instead of blanking
        // the card.
        if (model == null || model.getHourWeatherList() == null || model.getHourWeatherList().isEmpty()) {
            return;
        }
        List<WeatherModel> hours = model.getHourWeatherList();
        hourList.clear();
        // For example 48 hours give rows 0 to 23, and 10 hours give all 10; the sublist is copied
        // into hourList, so the model's list is not held.
        hourList.addAll(hours.subList(0, Math.min(MAX_HOURS, hours.size())));
        // A full refresh is needed because the shared list was cleared and refilled in place.
        adapter.notifyDataSetChanged();
        showViews();
    }

    private class HourAdapter extends CommonAdapter<WeatherModel> {

        HourAdapter() {
            // Shares hourList, which bindData changes in place.
            super(hourList, R.layout.item_card_hour);
        }

        @Override
        public void convert(BaseViewHolder holder, WeatherModel item, int position) {
            // Setting 0 means Celsius; any other value takes the Fahrenheit field.
            float temp = SettingsStore.getTempUnitDefault() == 0 ? item.getCurrentTemp() : item.getCurrentTempFah();
            holder.setText(R.id.tv_hour_time, TimeUtils.formatTime(item.getDt(), item.getTimeZoneModel()));
            // Math.round takes the nearest int with halves going up, so 21.5 shows 22 and -0.5
            // shows 0.
            holder.setText(R.id.tv_hour_temp, holder.itemView.getContext().getString(R.string.card_temp_format, Math.round(temp)));
            holder.setText(R.id.tv_hour_desc, item.getWeatherDesc());
        }
    }
}
