/*
 * Fills a WeatherFragment's injected fields from two providers supplied through create or the
 * constructor. injectMembers checks for null, then assigns the presenter before the event bus,
 * querying each provider once per call. Both static methods set a single field using a provider
 * the caller passes in.
 */
package com.tools.weather.view.fragment;

import dagger.MembersInjector;

import com.tools.weather.base.event.EventBus;
import com.tools.weather.presenter.WeatherPresenter;

import javax.inject.Provider;

/**
 * Dagger members injector for WeatherFragment: its presenter and the event bus.
 */
public final class WeatherFragment_MembersInjector
  implements MembersInjector<WeatherFragment> {
  private final Provider<WeatherPresenter> presenterProvider;
  private final Provider<EventBus> eventBusProvider;

  public WeatherFragment_MembersInjector(
      Provider<WeatherPresenter> presenterProvider, Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(WeatherFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so two injections may receive two different presenters
    // unless the provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<WeatherPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new WeatherFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  /**
   * The static setters each fill one field and skip the null check done in injectMembers.
   */
  public static void injectPresenter(WeatherFragment instance,
      Provider<WeatherPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectEventBus(WeatherFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
