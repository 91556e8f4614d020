/*
 * Holds one provider for each of MainFragment's three injected fields; injectMembers asks each
 * provider for a value and writes it into the fragment. The providers are fixed at construction
 * and queried anew on every injection, so whether fragments share instances depends on the
 * providers themselves.
 */
package com.tools.weather.view.fragment;

import com.tools.weather.base.event.EventBus;
import com.tools.weather.presenter.MainPresenter;

import app.common.cache.ResponseCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MainFragment: its presenter, the page cache and the event bus.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainPresenter> weatherPresenterProvider;

  private final Provider<ResponseCache> responseCacheProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainFragment_MembersInjector(Provider<MainPresenter> weatherPresenterProvider,
      Provider<ResponseCache> responseCacheProvider, Provider<EventBus> eventBusProvider) {
    this.weatherPresenterProvider = weatherPresenterProvider;
    this.responseCacheProvider = responseCacheProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor and returning the instance typed
   * as a MembersInjector.
   */
  public static MembersInjector<MainFragment> create(Provider<MainPresenter> weatherPresenterProvider,
      Provider<ResponseCache> responseCacheProvider, Provider<EventBus> eventBusProvider) {
    return new MainFragment_MembersInjector(weatherPresenterProvider, responseCacheProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null fragment is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order presenter, cache, event bus; if a provider throws, the fields
    // before it are already set.
    instance.weatherPresenter = weatherPresenterProvider.get();
    instance.responseCache = responseCacheProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
