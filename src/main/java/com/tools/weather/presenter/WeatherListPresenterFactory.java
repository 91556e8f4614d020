package com.tools.weather.presenter;

import com.tools.weather.api.WeatherRepository;
import com.tools.weather.base.event.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new WeatherListPresenter on every get(). The repository and event bus come from the
 * providers, then members injection runs on the result.
 */
public final class WeatherListPresenterFactory implements Factory<WeatherListPresenter> {
  private final MembersInjector<WeatherListPresenter> membersInjector;

  private final Provider<WeatherRepository> apiProvider;

  private final Provider<EventBus> baseProvider;

  public WeatherListPresenterFactory(MembersInjector<WeatherListPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> baseProvider) {  
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
    this.baseProvider = baseProvider;
  }

  @Override
  public WeatherListPresenter get() {  
    return (WeatherListPresenter) MembersInjectors.injectMembers(
        membersInjector, new WeatherListPresenter(apiProvider.get(), baseProvider.get()));
  }

  /**
   * Only wraps the three arguments in a new factory.
   */
  public static Factory<WeatherListPresenter> create(MembersInjector<WeatherListPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> baseProvider) {  
    return new WeatherListPresenterFactory(membersInjector, apiProvider, baseProvider);
  }
}
