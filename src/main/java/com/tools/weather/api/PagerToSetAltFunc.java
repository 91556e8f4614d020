/*
 * Adapts a pager for the flatMap in refreshCurrentOnly by fetching through owner.fetchWithConfig
 * with fullConfig, which is read at call time; a null pager gives an empty stream.
 */
package com.tools.weather.api;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;

import rx.Observable;
import rx.functions.Func1;

class PagerToSetAltFunc implements Func1<WeatherPager, Observable<WeatherDataSet>> {

	final WeatherLoader owner;

	PagerToSetAltFunc(WeatherLoader owner) {
		this.owner = owner;
	}

	@Override
	public Observable<WeatherDataSet> call(WeatherPager pager) {
		return owner.fetchWithConfig(pager, owner.fullConfig);
	}
}
