package com.tools.weather.view.adapter.holder;

import android.view.View;

import com.tools.weather.channelapi.model.ApiParam;

/**
 * Health risk card. No manager registers its view type, so it is never shown; it stays hidden and
 * keeps the place it is given.
 */
public class WeatherHealthRiskHolder extends AbsWeatherItemHolder {
    private ApiParam apiParam;

    public WeatherHealthRiskHolder(View itemView) {
        super(itemView);
        hindViews();
    }

    public void onScroll(boolean isScroll) {
    }

    public void notifyData(ApiParam apiParam) {
        this.apiParam = apiParam;
    }
}
