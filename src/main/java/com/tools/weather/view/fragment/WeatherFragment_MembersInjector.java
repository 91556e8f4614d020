package com.tools.weather.view.fragment;

import dagger.MembersInjector;

import com.tools.weather.base.event.EventBus;
import com.tools.weather.presenter.WeatherPresenter;

import javax.inject.Provider;

/**
 * weatherRepositoryProvider supplies presenter and dataManagerProvider supplies eventBus, despite
 * what their names suggest.
 */
public final class WeatherFragment_MembersInjector
  implements MembersInjector<WeatherFragment> {
  private final Provider<WeatherPresenter> weatherRepositoryProvider;
  private final Provider<EventBus> dataManagerProvider;

  public WeatherFragment_MembersInjector(
      Provider<WeatherPresenter> weatherRepositoryProvider, Provider<EventBus> dataManagerProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(WeatherFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is set before eventBus. If the first provider throws, eventBus stays unset.
    instance.presenter = weatherRepositoryProvider.get();
    instance.eventBus = dataManagerProvider.get();
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<WeatherPresenter> weatherRepositoryProvider,
      Provider<EventBus> dataManagerProvider) {
    return new WeatherFragment_MembersInjector(weatherRepositoryProvider, dataManagerProvider);
  }

  /**
   * The static setters each fill one field and skip the null check done in injectMembers.
   */
  public static void injectRepository(WeatherFragment instance,
      Provider<WeatherPresenter> weatherRepositoryProvider) {
    instance.presenter = weatherRepositoryProvider.get();
  }

  public static void injectService(WeatherFragment instance,
      Provider<EventBus> dataManagerProvider) {
    instance.eventBus = dataManagerProvider.get();
  }
}
