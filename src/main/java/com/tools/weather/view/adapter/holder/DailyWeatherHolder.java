package com.tools.weather.view.adapter.holder;

import app.settings.SettingsStore;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tools.games.utils.BaseViewHolder;
import com.tools.games.utils.CommonAdapter;
import com.tools.weather.R;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherDailyModel.WeatherDailyInfo;
import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.view.acitivity.WeatherDailyAcitivty;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily card: one row per day (day name and date in the place's zone, max/min in the user's
 * unit, description). Invisible until the first days arrive; a tap opens the daily list.
 */
public class DailyWeatherHolder extends AbsWeatherItemHolder {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private final List<WeatherDailyInfo> dayList = new ArrayList<>();
    private DayAdapter adapter;

    public DailyWeatherHolder(View itemView) {
        super(itemView);
        invisibleViews();
        adapter = new DayAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // The page list scrolls; this one only lays its rows out.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // A tap on the card or on one of its days opens the whole daily list.
        itemView.setOnClickListener(v -> openDailyList());
        adapter.setOnItemClickListener((view, holder, position) -> openDailyList());
    }

    private void openDailyList() {
        // The item view's context must be an Activity for this cast.
        WeatherDailyAcitivty.start((Activity) itemView.getContext(), new ArrayList<>(dayList));
    }

    public void bindData(WeatherDailyModel model) {
        if (model == null || model.getWeathers() == null || model.getWeathers().isEmpty()) {
            return;
        }
        dayList.clear();
        dayList.addAll(model.getWeathers());
        adapter.notifyDataSetChanged();
        showViews();
    }

    private class DayAdapter extends CommonAdapter<WeatherDailyInfo> {

        DayAdapter() {
            // Shares dayList, which bindData changes in place.
            super(dayList, R.layout.item_card_daily);
        }

        @Override
        public void convert(BaseViewHolder holder, WeatherDailyInfo item, int position) {
            Context context = holder.itemView.getContext();
            boolean celsius = SettingsStore.getTempUnitDefault() == 0;
            int max = Math.round(celsius ? item.getTempMax() : item.getTempMaxFah());
            int min = Math.round(celsius ? item.getTempMin() : item.getTempMinFah());
            holder.setText(R.id.tv_day_name, TimeUtils.formatTime(item.getDt(), "EEEE", item.getTimeZoneModel()));
            holder.setText(R.id.tv_day_date, TimeUtils.formatTime(item.getDt(), "MMM d", item.getTimeZoneModel()));
            holder.setText(R.id.tv_day_temp, context.getString(R.string.card_max_min_format, max, min));
            holder.setText(R.id.tv_day_desc, item.getWeatherDesc());
        }
    }
}
