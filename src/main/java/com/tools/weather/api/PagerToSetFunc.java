package com.tools.weather.api;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;

import e.c.z;
import e.ia;

/**
 * Used by refreshCurrent(). It fetches the data set with fullConfig.
 */
class PagerToSetFunc implements z<WeatherPager, ia<WeatherDataSet>> {

	final WeatherLoader owner;

	PagerToSetFunc(WeatherLoader owner) {
		this.owner = owner;
	}

	@Override
	public ia<WeatherDataSet> call(WeatherPager pager) {
		return owner.fetchWithConfig(pager, owner.fullConfig);
	}

}
