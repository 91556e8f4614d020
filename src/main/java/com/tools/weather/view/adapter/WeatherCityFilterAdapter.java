/*
 * Feeds a drop-down of city search results. reLoadWeatherLocations swaps in a copy of a new result
 * list, getView shows each entry as the city or as city plus country, and the filter hands back
 * the current list unchanged whatever text was typed. The list field is only ever reassigned and
 * never edited, which both the main-thread getters and performFiltering on the filter's worker
 * thread rely on. An empty list is signalled as invalidated instead of changed, both on reload and
 * after filtering.
 */
package com.tools.weather.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tools.weather.api.model.WeatherSearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The search drop-down of EditLocationsActivity's AutoCompleteTextView. The server has already
 * searched, so the filter keeps every city it returned; reLoadWeatherLocations replaces them.
 */
public class WeatherCityFilterAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater inflater;
    /**
     * Never null: both the constructor and reLoadWeatherLocations fall back to an empty list.
     */
    private List<WeatherSearchResult.SearchCityModel> cityModels;
    private final Filter filter = new CityFilter();

    public WeatherCityFilterAdapter(Context context, List<WeatherSearchResult.SearchCityModel> cityModels) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept as given here, while reLoadWeatherLocations keeps a copy
        // instead.
        this.cityModels = cityModels != null ? cityModels : new ArrayList<>();
    }

    /**
     * A null or empty list empties the drop-down.
     */
    public void reLoadWeatherLocations(List<WeatherSearchResult.SearchCityModel> list) {
        // Copying means later edits to the caller's list cannot change what the filter thread
        // reads.
        cityModels = list != null ? new ArrayList<>(list) : new ArrayList<>();
        if (cityModels.isEmpty()) {
            notifyDataSetInvalidated();
        } else {
            notifyDataSetChanged();
        }
    }

    @Override public int getCount() {
        return cityModels.size();
    }

    @Override public WeatherSearchResult.SearchCityModel getItem(int position) {
        return cityModels.get(position);
    }

    @Override public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its text is rewritten below.
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        WeatherSearchResult.SearchCityModel model = getItem(position);
        TextView text = view.findViewById(android.R.id.text1);
        // The country is added only when non-empty: city "A" with country "B" shows "A, B", and
        // with an empty country shows "A".
        text.setText(TextUtils.isEmpty(model.getCountry()) ? model.getCity()
                : model.getCity() + ", " + model.getCountry());
        return view;
    }

    @Override public Filter getFilter() {
        return filter;
    }

    private class CityFilter extends Filter {
        @Override protected FilterResults performFiltering(CharSequence constraint) {
            // The list is replaced, never changed, so this snapshot is safe off the main thread.
            List<WeatherSearchResult.SearchCityModel> list = cityModels;
            FilterResults results = new FilterResults();
            results.values = list;
            // The typed constraint is ignored, so 5 results stay 5 whatever the user typed.
            results.count = list.size();
            return results;
        }

        @Override protected void publishResults(CharSequence constraint, FilterResults results) {
            // Same rule as reLoadWeatherLocations: a non-empty result refreshes rows, an empty one
            // invalidates.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        /** The text a picked city puts in the field, as EditLocationsActivity writes it. */
        @Override public CharSequence convertResultToString(Object resultValue) {
            if (resultValue instanceof WeatherSearchResult.SearchCityModel) {
                WeatherSearchResult.SearchCityModel model = (WeatherSearchResult.SearchCityModel) resultValue;
                // Unlike getView, the country is always appended and the separator is " , ", so
                // "A" and "B" become "A , B".
                return model.getCity() + " , " + model.getCountry();
            }
            // Any other value falls back to Filter's default conversion.
            return super.convertResultToString(resultValue);
        }
    }
}
