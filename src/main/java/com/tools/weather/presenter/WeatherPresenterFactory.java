/*
 * Dagger factory that supplies WeatherPresenter instances to the graph, holding one members
 * injector and three providers. The static create() only wraps its arguments, and the work happens
 * in get(). There the presenter's constructor runs before members injection, so building request
 * options and reading the device id happen before any injected members are set.
 */
package com.tools.weather.presenter;

import app.common.cache.ResponseCache;

import com.tools.weather.api.WeatherRepository;
import com.tools.weather.base.event.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new WeatherPresenter on each get() from the repository, event bus and response cache
 * providers, then applies members injection. Argument order matches the WeatherPresenter
 * constructor: weatherApi, eventBus, pageCache.
 */
public final class WeatherPresenterFactory implements Factory<WeatherPresenter> {
  private final MembersInjector<WeatherPresenter> membersInjector;

  private final Provider<WeatherRepository> apiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ResponseCache> pageCacheProvider;

  public WeatherPresenterFactory(MembersInjector<WeatherPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> eventBusProvider, Provider<ResponseCache> pageCacheProvider) {  
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
    this.eventBusProvider = eventBusProvider;
    this.pageCacheProvider = pageCacheProvider;
  }

  @Override
  public WeatherPresenter get() {  
    // Each call invokes all three providers again, in constructor order.
    return MembersInjectors.injectMembers(
        membersInjector, new WeatherPresenter(apiProvider.get(), eventBusProvider.get(), pageCacheProvider.get()));
  }

  public static Factory<WeatherPresenter> create(MembersInjector<WeatherPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> eventBusProvider, Provider<ResponseCache> pageCacheProvider) {  
    return new WeatherPresenterFactory(membersInjector, apiProvider, eventBusProvider, pageCacheProvider);
  }
}
