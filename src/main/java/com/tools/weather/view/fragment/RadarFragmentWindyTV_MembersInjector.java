/*
 * Dagger members injector that sets the eventBus field of a RadarFragmentWindyTV. The constructor,
 * also reached through create, stores the provider. Each injectMembers call asks that provider for
 * a value again, so whether fragments share one bus depends on how the provider is scoped.
 */
package com.tools.weather.view.fragment;

import dagger.MembersInjector;

import com.tools.weather.base.event.EventBus;

import javax.inject.Provider;

public final class RadarFragmentWindyTV_MembersInjector implements MembersInjector<RadarFragmentWindyTV> {
  private final Provider<EventBus> provider;

  public RadarFragmentWindyTV_MembersInjector(Provider<EventBus> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RadarFragmentWindyTV> create(Provider<EventBus> provider) {
    return new RadarFragmentWindyTV_MembersInjector(provider);
  }

  @Override
  public void injectMembers(RadarFragmentWindyTV instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's eventBus is replaced on every call, including repeat injections into the same
    // instance.
    instance.eventBus = provider.get();
  }

  /**
   * Static form that needs no injector instance. Unlike injectMembers, it does no null check.
   */
  public static void injectEventBus(RadarFragmentWindyTV instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
