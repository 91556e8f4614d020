/*
 * Dagger factory that behaves line for line like LocationSearchPresenterFactory: it has the same
 * three dependencies, the same constructor call and the same injection step, and differs only in
 * class name. The static create() returns a new factory over the given injector and providers.
 * Each get() queries both providers again.
 */
package com.tools.weather.presenter;

import com.tools.weather.api.WeatherRepository;
import com.tools.weather.base.event.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new LocationSearchPresenter (named WeatherListPresenter here) on every get(). The
 * repository and event bus come from the providers, then members injection runs on the result.
 */
public final class WeatherListPresenterFactory implements Factory<LocationSearchPresenter> {
  private final MembersInjector<LocationSearchPresenter> membersInjector;

  private final Provider<WeatherRepository> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  public WeatherListPresenterFactory(MembersInjector<LocationSearchPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> eventBusProvider) {  
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public LocationSearchPresenter get() {  
    // Providers are read in constructor order, repository first and then event bus, so a provider
    // that throws stops creation before injection runs.
    return MembersInjectors.injectMembers(
        membersInjector, new LocationSearchPresenter(apiProvider.get(), eventBusProvider.get()));
  }

  public static Factory<LocationSearchPresenter> create(MembersInjector<LocationSearchPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> eventBusProvider) {  
    return new WeatherListPresenterFactory(membersInjector, apiProvider, eventBusProvider);
  }
}
