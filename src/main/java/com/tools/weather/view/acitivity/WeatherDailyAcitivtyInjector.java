/*
 * Holds one DataListPresenter provider and copies the result of a fresh get() into each activity
 * passed to injectMembers; create is a static factory for the same injector.
 */
package com.tools.weather.view.acitivity;

import com.tools.weather.presenter.DataListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for WeatherDailyAcitivty: sets its presenter.
 */
public final class WeatherDailyAcitivtyInjector implements MembersInjector<WeatherDailyAcitivty> {

  private final Provider<DataListPresenter> presenterProvider;

  public WeatherDailyAcitivtyInjector(Provider<DataListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeatherDailyAcitivty> create(Provider<DataListPresenter> presenterProvider) {
    return new WeatherDailyAcitivtyInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WeatherDailyAcitivty instance) {
    // A null activity fails fast with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether activities share a presenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
