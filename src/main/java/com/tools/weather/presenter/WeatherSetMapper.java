/*
 * Second step of WeatherPresenter's fallback chain. For a location and pager pair, it fetches
 * current conditions and the hourly and daily forecasts for the pager, then folds them, with the
 * location, into a WeatherSetModel built from the V3 proxy types.
 */
package com.tools.weather.presenter;

import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.apiv3.proxy.WeatherDailyModelV3Proxy;
import com.tools.weather.apiv3.proxy.WeatherHoursModelV3Proxy;
import com.tools.weather.apiv3.proxy.WeatherModelV3Proxy;

import rx.Observable;
import rx.functions.Func1;

class WeatherSetMapper implements Func1<WeatherPresenter.LocationPagerPair, Observable<WeatherSetModel>> {
    final WeatherPresenter presenter;

    WeatherSetMapper(WeatherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<WeatherSetModel> call(WeatherPresenter.LocationPagerPair pair) {
        // zip emits once all three requests have produced a value. An error in any of them fails
        // the whole result, which loadWeatherForPager() turns into an empty stream.
        return Observable.zip(Observable.just(pair.location),
                presenter.weatherApi.getCurrentConditions(pair.pager),
                presenter.weatherApi.getHourlyForecast(pair.pager),
                presenter.weatherApi.getDailyForecast(pair.pager),
                (location, current, hours, forecast) -> {
                    WeatherSetModel set = new WeatherSetModel();
                    WeatherModelV3Proxy currentConditionProxy = WeatherModelV3Proxy.getInstance(current, forecast, location);
                    // The daily forecast also feeds the current model, which is marked as source
                    // type 2 and as coming from the network.
                    currentConditionProxy.setSourceType(2);
                    currentConditionProxy.setFromNetwork(true);
                    set.setWeatherModel(currentConditionProxy);
                    set.setHoursModel(WeatherHoursModelV3Proxy.getInstance(hours, location));
                    set.setDailyModel(WeatherDailyModelV3Proxy.getIntance(forecast, location));
                    return set;
                });
    }

}
