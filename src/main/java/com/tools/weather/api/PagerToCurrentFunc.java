/*
 * Adapts a pager for the flatMap in refreshWeather by calling owner.fetchWithConfig with the
 * owner's refreshConfig, which is read on each call; a null pager gives an empty stream.
 */
package com.tools.weather.api;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;

import rx.Observable;
import rx.functions.Func1;

class PagerToCurrentFunc implements Func1<WeatherPager, Observable<WeatherDataSet>> {

	final WeatherLoader owner;

	PagerToCurrentFunc(WeatherLoader owner) {
		this.owner = owner;
	}

	@Override
	public Observable<WeatherDataSet> call(WeatherPager pager) {
		return owner.fetchWithConfig(pager, owner.refreshConfig);
	}

}
