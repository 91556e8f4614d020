/*
 * Lists the user's saved cities for editing. Each row has the city name, a delete button and a
 * divider that the last row hides. A delete removes the pager from the list in place, refreshes
 * the rows, logs analytics and notifies the OnOptListener. Tapping a row passes its pager to the
 * OnClickListener.
 */
package com.tools.weather.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.base.utils.Analytics;

import java.util.List;

public class CityEditAdapter extends RecyclerView.Adapter<CityEditAdapter.CityHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The list is held by reference, so remove() changes the caller's list as well.
     */
    private List<WeatherPager> weatherPagers;
    private OnOptListener listener;

    private OnClickListener clickListener;


    public CityEditAdapter(Context context, List<WeatherPager> weatherPagers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.weatherPagers = weatherPagers;
    }

    @Override public int getItemCount() {
        return weatherPagers != null ? weatherPagers.size() : 0;
    }

    /**
     * Ignores positions outside the list. If rows remain below the removed one, every row is
     * rebound so each delete handler gets its current position. If the last row was removed, only
     * the new last row is rebound: with 3 rows, removing index 2 leaves size 2, so row 1 refreshes
     * and hides its divider.
     */
    public void remove(int position) {
        if (position < 0) return;
        if (weatherPagers == null || position > weatherPagers.size() - 1) return;
        weatherPagers.remove(position);
        notifyItemRemoved(position);
        if (position != weatherPagers.size()) {
            notifyDataSetChanged();
        } else if (position > 0) {
            // The new last row hides its divider.
            notifyItemChanged(position - 1);
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setListener(OnOptListener listener) {
        this.listener = listener;
    }

    @Override public void onBindViewHolder(CityHolder holder, int position) {
        WeatherPager pager = weatherPagers.get(position);
        holder.tvCity.setText(pager.getCity());
        // The handler uses the position captured at bind time, so it depends on the rebinding done
        // in remove(). The analytics events and the listener fire only when an OnOptListener is
        // set, and the logged count is the size after removal.
        holder.btnView.setOnClickListener(v -> {
            remove(position);
            if (listener != null) {
                Analytics.logEvent("用户删除城市");
                Analytics.logEvent("用户添加城市数量", "城市数量", getItemCount());
                listener.onDeleteItem(pager);
            }
        });
        if (position == weatherPagers.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickItem(pager);
            }
        });
    }

    @Override public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(inflater.inflate(R.layout.item_city_edit, parent, false));
    }

    public class CityHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.btn_delete)
        View btnView;
        @BindView(R.id.line)
        View line;

        public CityHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnOptListener {
        void onDeleteItem(WeatherPager pager);
    }

    public interface OnClickListener {
        void onClickItem(WeatherPager pager);
    }
}
