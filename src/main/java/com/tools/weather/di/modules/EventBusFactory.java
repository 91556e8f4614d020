/*
 * Dagger factory that gives out the EventBus through AppModule, with a null check between the
 * module and the caller.
 */
package com.tools.weather.di.modules;

import com.tools.weather.base.event.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EventBus from AppModule.provideEventBus, which calls EventBus.getInstance() on
 * every get().
 */
public final class EventBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    EventBus provided = module.provideEventBus();
    // A null from getInstance() shows up here as a NullPointerException, not later inside the
    // class that receives the bus.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<EventBus> create(AppModule module) {
    return new EventBusFactory(module);
  }
}
