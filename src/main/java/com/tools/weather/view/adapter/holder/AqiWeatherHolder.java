package com.tools.weather.view.adapter.holder;

import android.view.View;

import com.tools.weather.api.model.AqiModel;
import com.tools.weather.channelapi.model.ApiParam;

/**
 * Air quality card. No manager registers its view type, so it is never shown; it stays hidden and
 * keeps what it is given.
 */
public class AqiWeatherHolder extends AbsWeatherItemHolder {
    private AqiModel aqiModel;
    private ApiParam apiParam;

    public AqiWeatherHolder(View itemView) {
        super(itemView);
        hindViews();
    }

    public void bindData(AqiModel model) {
        this.aqiModel = model;
    }

    public void notifyData(ApiParam apiParam) {
        this.apiParam = apiParam;
    }
}
