package com.tools.weather.view.adapter.holder;

import android.app.Activity;
import android.view.View;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.view.acitivity.RadarActivity;

/**
 * Map card: a titled card with a placeholder image; a tap opens the radar screen at the page's
 * place.
 */
public class OpenWeatherMapHolder extends AbsWeatherItemHolder {

    public OpenWeatherMapHolder(View itemView) {
        super(itemView);
    }

    public void bindData(WeatherPager place) {
        itemView.setOnClickListener(v -> RadarActivity.startFromActivity((Activity) v.getContext(), place));
    }

    /** The placeholder has nothing to pause or resume while the page scrolls. */
    public void onScroll(boolean isScroll) {
    }
}
