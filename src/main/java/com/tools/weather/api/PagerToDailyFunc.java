package com.tools.weather.api;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;

import e.c.z;
import e.ia;

/**
 * Used by refreshWithDaily(). dailyRefreshConfig waits for the network and retries three times.
 */
class PagerToDailyFunc implements z<WeatherPager, ia<WeatherDataSet>> {

	final WeatherLoader owner;

	PagerToDailyFunc(WeatherLoader owner) {
		this.owner = owner;
	}

	@Override
	public ia<WeatherDataSet> call(WeatherPager pager) {
		return owner.fetchWithConfig(pager, owner.dailyRefreshConfig);
	}
}
