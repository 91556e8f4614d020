/*
 * Dagger members injector for the main activity: injectMembers fills rxBus from the event bus
 * provider and then presenter from the config manager provider, with one get call each. The static
 * helpers set either field alone, without the null check that injectMembers performs.
 */
package com.tools.weather.view.acitivity;

import com.tools.weather.base.event.EventBus;
import com.tools.weather.presenter.ConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityInjector implements MembersInjector<MainActivity> {

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConfigManager> configProvider;

  public MainActivityInjector(Provider<EventBus> eventBusProvider, Provider<ConfigManager> configProvider){
    this.eventBusProvider=eventBusProvider;
    this.configProvider=configProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<EventBus> eventBusProvider,
      Provider<ConfigManager> configProvider){
    return new MainActivityInjector(eventBusProvider,configProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects a null target before either provider is asked for a value.
    if(instance == null){
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.rxBus=eventBusProvider.get();
      instance.presenter=configProvider.get();
    }
  }

  public static void injectRxBus(MainActivity instance, Provider<EventBus> eventBusProvider){
    instance.rxBus=eventBusProvider.get();
  }

  public static void injectPresenter(MainActivity instance, Provider<ConfigManager> configProvider){
    instance.presenter=configProvider.get();
  }
}
