/*
 * Turns a device Location into a WeatherPager. LocationSearchPresenter's locate chain flatMaps
 * each location through call(), which asks the presenter's repository for the data set at those
 * coordinates. It then copies the data set's city and state onto a pager built from the location.
 */
package com.tools.weather.presenter;

import android.location.Location;

import com.tools.weather.api.RequestConfig;
import com.tools.weather.api.model.WeatherPager;

import rx.Observable;
import rx.functions.Func1;

class LocationPagerMapper implements Func1<Location, Observable<WeatherPager>> {
    final LocationSearchPresenter presenter;

    LocationPagerMapper(LocationSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<WeatherPager> call(final Location location) {
        // Coordinates are narrowed from double to float, and the request does not save to cache
        // and uses a timeout of 4.
        return presenter.weatherApi.getWeatherDataSet((float) location.getLatitude(),
                (float) location.getLongitude(),
                new RequestConfig.Builder()
                        .setSaveCache(false)
                        .setTimeout(4L)
                        .build())
                .map(weatherDataSet -> {
                    WeatherPager pager = new WeatherPager(location);
                    pager.setCity(weatherDataSet.getCity());
                    pager.setState(weatherDataSet.getState());
                    return pager;
                });
    }
}
