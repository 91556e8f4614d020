package com.tools.weather.api;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;

import e.c.z;
import e.ia;

/**
 * Used by refreshWeather() after the distance check. It fetches with refreshConfig.
 */
class PagerToCurrentFunc implements z<WeatherPager, ia<WeatherDataSet>> {

	final WeatherLoader owner;

	PagerToCurrentFunc(WeatherLoader owner) {
		this.owner = owner;
	}

	@Override
	public ia<WeatherDataSet> call(WeatherPager pager) {
		return owner.fetchWithConfig(pager, owner.refreshConfig);
	}

}
