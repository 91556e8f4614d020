/*
 * Dagger factory for LocationSearchPresenter. Each get() asks the repository and event bus
 * providers for their current instances, passes them to the constructor in that order, and runs
 * members injection on the new presenter. create() is a static shortcut that only wraps the three
 * arguments in a new factory.
 */
package com.tools.weather.presenter;

import com.tools.weather.api.WeatherRepository;
import com.tools.weather.base.event.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationSearchPresenterFactory implements Factory<LocationSearchPresenter> {
  private final MembersInjector<LocationSearchPresenter> membersInjector;

  private final Provider<WeatherRepository> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  public LocationSearchPresenterFactory(MembersInjector<LocationSearchPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> eventBusProvider) {  
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LocationSearchPresenter get() {  
    // Each call makes a new presenter; any sharing comes only from what the providers return.
    return MembersInjectors.injectMembers(
        membersInjector, new LocationSearchPresenter(apiProvider.get(), eventBusProvider.get()));
  }

  public static Factory<LocationSearchPresenter> create(MembersInjector<LocationSearchPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> eventBusProvider) {  
    return new LocationSearchPresenterFactory(membersInjector, apiProvider, eventBusProvider);
  }
}
