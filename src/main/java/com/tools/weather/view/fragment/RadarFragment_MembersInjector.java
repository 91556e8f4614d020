/*
 * Dagger members injector that fills a RadarFragment's eventBus field from a provider.
 * injectMembers uses the stored provider and rejects a null fragment with NullPointerException.
 * The static injectEventBus takes its own provider and has no such check.
 */
package com.tools.weather.view.fragment;

import dagger.MembersInjector;

import com.tools.weather.base.event.EventBus;

import javax.inject.Provider;

public final class RadarFragment_MembersInjector implements MembersInjector<RadarFragment> {
  private final Provider<EventBus> provider;

  public RadarFragment_MembersInjector(Provider<EventBus> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RadarFragment> create(Provider<EventBus> provider) {
    return new RadarFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(RadarFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = provider.get();
  }

  public static void injectEventBus(RadarFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
