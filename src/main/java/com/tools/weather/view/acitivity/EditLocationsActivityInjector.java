/*
 * Dagger members injector that fills three fields of the location-editing activity from providers:
 * a location search presenter, an event bus and a weather repository. The providers are kept from
 * construction, and each injection calls get once on each of them, so whether the activity
 * receives shared or fresh instances depends on how those providers are scoped. The static inject
 * methods each set one field on their own, for callers that inject fields separately.
 */
package com.tools.weather.view.acitivity;

import com.tools.weather.api.WeatherRepository;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.presenter.LocationSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditLocationsActivityInjector implements MembersInjector<EditLocationsActivity> {

  private final Provider<LocationSearchPresenter> locationServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WeatherRepository> weatherRepositoryProvider;

  public EditLocationsActivityInjector(Provider<LocationSearchPresenter> locationServiceProvider, Provider<EventBus> eventBusProvider,
      Provider<WeatherRepository> weatherRepositoryProvider){
    this.locationServiceProvider=locationServiceProvider;
    this.eventBusProvider=eventBusProvider;
    this.weatherRepositoryProvider=weatherRepositoryProvider;
  }

  public static MembersInjector<EditLocationsActivity> create(Provider<LocationSearchPresenter> locationServiceProvider,
      Provider<EventBus> eventBusProvider, Provider<WeatherRepository> weatherRepositoryProvider){
    return new EditLocationsActivityInjector(locationServiceProvider,eventBusProvider,weatherRepositoryProvider);
  }

  @Override
  public void injectMembers(EditLocationsActivity instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if(instance == null){
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.locationService=locationServiceProvider.get();
      instance.eventBus=eventBusProvider.get();
      instance.weatherRepository=weatherRepositoryProvider.get();
    }
  }

  /**
   * Unlike injectMembers, the static single-field injectors have no explicit null check; a null
   * instance throws NullPointerException on the field write.
   */
  public static void injectLocationService(EditLocationsActivity instance, Provider<LocationSearchPresenter> locationServiceProvider){
    instance.locationService=locationServiceProvider.get();
  }

  public static void injectEventBus(EditLocationsActivity instance, Provider<EventBus> eventBusProvider){
    instance.eventBus=eventBusProvider.get();
  }

  public static void injectWeatherRepository(EditLocationsActivity instance, Provider<WeatherRepository> weatherRepositoryProvider){
    instance.weatherRepository=weatherRepositoryProvider.get();
  }
}
