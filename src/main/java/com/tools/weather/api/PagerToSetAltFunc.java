package com.tools.weather.api;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.apiv2.model.WeatherDataSet;

import e.c.z;
import e.ia;

/**
 * Used by refreshCurrentOnly(). It makes the same fetch as PagerToSetFunc, with fullConfig.
 */
class PagerToSetAltFunc implements z<WeatherPager, ia<WeatherDataSet>> {

	final WeatherLoader owner;

	PagerToSetAltFunc(WeatherLoader owner) {
		this.owner = owner;
	}

	@Override
	public ia<WeatherDataSet> call(WeatherPager pager) {
		return owner.fetchWithConfig(pager, owner.fullConfig);
	}
}
