/*
 * Dagger members injector for the run detail activity that sets its eventBus field from a
 * provider, calling get once per injection.
 */
package com.tools.weather.view.acitivity;

import com.tools.weather.base.event.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoRunDetailActivityInjector implements MembersInjector<GoRunDetailActivity> {

  private final Provider<EventBus> eventBusProvider;

  public GoRunDetailActivityInjector(Provider<EventBus> eventBusProvider){
    this.eventBusProvider=eventBusProvider;
  }

  public static MembersInjector<GoRunDetailActivity> create(Provider<EventBus> eventBusProvider){
    return new GoRunDetailActivityInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(GoRunDetailActivity instance) {
    // A null target throws before the provider is consulted, so no event bus is requested for it.
    if(instance == null){
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.eventBus=eventBusProvider.get();
    }
  }

  public static void injectEventBus(GoRunDetailActivity instance, Provider<EventBus> eventBusProvider){
    instance.eventBus=eventBusProvider.get();
  }
}
