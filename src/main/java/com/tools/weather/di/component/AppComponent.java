package com.tools.weather.di.component;

import com.tools.weather.base.event.EventBus;
import com.tools.weather.di.modules.AppModule;
import com.tools.weather.di.modules.ConfigHolderFactory;
import com.tools.weather.presenter.ConfigManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * The app component, written by hand as Dagger would generate it (no annotation processor runs):
 * AppModule's @Singleton bindings, each behind one DoubleCheck. Parent of ActivityComponent.
 */
public final class AppComponent {
  final Provider<EventBus> eventBusProvider;

  final Provider<ConfigManager> configManagerProvider;

  public AppComponent(AppModule appModule) {
    this.eventBusProvider = DoubleCheck.provider(ConfigHolderFactory.create(appModule));
    this.configManagerProvider = ConfigManager::new;
  }
}
