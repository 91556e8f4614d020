/*
 * Dagger members injector for the other settings activity that assigns a WeatherRepository from
 * its provider to the activity's locationStore field. Both injectMembers and the static
 * injectLocationStore write that same field; only injectMembers checks for a null target.
 */
package com.tools.weather.view.acitivity;

import com.tools.weather.api.WeatherRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherSettingActivityInjector implements MembersInjector<OtherSettingActivity> {

  private final Provider<WeatherRepository> weatherRepositoryProvider;

  public OtherSettingActivityInjector(Provider<WeatherRepository> weatherRepositoryProvider){
    this.weatherRepositoryProvider=weatherRepositoryProvider;
  }

  public static MembersInjector<OtherSettingActivity> create(Provider<WeatherRepository> weatherRepositoryProvider){
    return new OtherSettingActivityInjector(weatherRepositoryProvider);
  }

  @Override
  public void injectMembers(OtherSettingActivity instance) {
    if(instance == null){
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.locationStore=weatherRepositoryProvider.get();
    }
  }

  /**
   * Calls get on every invocation, so repeated calls yield new instances unless the provider is
   * scoped.
   */
  public static void injectLocationStore(OtherSettingActivity instance, Provider<WeatherRepository> weatherRepositoryProvider){
    instance.locationStore=weatherRepositoryProvider.get();
  }
}
