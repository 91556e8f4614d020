/*
 * Shows the daily forecast list carried in an Intent, or closes the view when there is nothing to
 * show.
 */
package com.tools.weather.presenter;

import android.content.Intent;

import com.tools.weather.view.WeatherDailyView;

import java.util.List;

import javax.inject.Inject;

public class DataListPresenter extends BasePresenter<WeatherDailyView> {

    @Inject
    public DataListPresenter() {
    }

    @SuppressWarnings("unchecked")
    public void loadIntentData(Intent intent) {
        // A null intent, a missing extra and an empty list all end in view.exit().
        if (intent != null) {
            List pagerList = intent.getParcelableArrayListExtra("INTENT_KEY_DATA");
            if (pagerList != null && !pagerList.isEmpty()) {
                view.showDailyForecast(pagerList);
                return;
            }
        }

        view.exit();
    }
}
