/*
 * Lists cities in a dialog fragment, marks the tapped row with a check and tells CityListener
 * which city was picked. setCities and setListener work before or after the view exists, because
 * the adapter is built with the fragment and reads the cities field on each call. Picking a city
 * or pressing cancel only calls the listener, and the dialog does not dismiss itself.
 */
package com.tools.weather.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.weather.R;
import com.tools.weather.api.model.WeatherPager;

import java.util.ArrayList;

public class SetDisplayCityDialog extends DialogFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ArrayList<WeatherPager> cities = new ArrayList<>(10);
    private CityListener listener;
    private ListView cityListView;
    private CityAdapter adapter = new CityAdapter();
    /**
     * List position of the checked row, where -1 checks none. setCities does not reset it.
     */
    private int selectedIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Requested before the inflated content is returned, since Android rejects feature
        // requests once content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_switch_city, container, false);
        cityListView = (ListView) view.findViewById(R.id.city_list_view);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(this);
        cancelBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener sees the city before the check moves. The refresh then redraws the rows so
        // only the tapped position shows the check.
        if (listener != null) listener.onCityPicked(cities.get(position));
        selectedIndex = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel)
            if (listener != null) listener.onCancelClick(v);
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list, which setCities can store, reads as empty.
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities == null ? null : cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WeatherPager city = (WeatherPager) getItem(position);
            // Rows are recycled, so every field below is set on each call, including the check's
            // visibility, to clear what a previous row left behind.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_choice_city, parent, false);
            }
            TextView tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            ImageView imgChecked = (ImageView) convertView.findViewById(R.id.btn_checked);

            tvCity.setText(city.getCity());

            // if is local location (first, when the place is known)
            if (city.getType() == 0) {
                // Type 0 marks the current-location entry. A known name gets the localized label
                // appended in parentheses, and an empty name shows the label alone. Example: the
                // name Oslo gives Oslo(label).
                tvCity.setText(!TextUtils.isEmpty(city.getCity()) ? city.getCity() + "(" + getString(R.string.current_loaction) + ")" : getString(R.string.current_loaction));
            }
            // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows
            // keep the same layout.
            imgChecked.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    public void setCities(ArrayList<WeatherPager> cities) {
        // Keeps the given list itself, not a copy, so later changes to it show up after the next
        // refresh.
        this.cities = cities;
        adapter.notifyDataSetChanged();
    }

    public void setListener(CityListener listener) {
        this.listener = listener;
    }

    public interface CityListener {
        void onCityPicked(WeatherPager city);

        void onCancelClick(View v);
    }
}
