package com.tools.weather.presenter;

import com.tools.weather.api.WeatherRepository;
import com.tools.weather.base.event.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationSearchPresenterFactory implements Factory<LocationSearchPresenter> {
  private final MembersInjector<LocationSearchPresenter> membersInjector;

  private final Provider<WeatherRepository> apiProvider;

  private final Provider<EventBus> baseProvider;

  public LocationSearchPresenterFactory(MembersInjector<LocationSearchPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> baseProvider) {  
    this.membersInjector = membersInjector;
    this.apiProvider = apiProvider;
    this.baseProvider = baseProvider;
  }

  @Override
  public LocationSearchPresenter get() {  
    return (LocationSearchPresenter) MembersInjectors.injectMembers(
        membersInjector, new LocationSearchPresenter(apiProvider.get(), baseProvider.get()));
  }

  public static Factory<LocationSearchPresenter> create(MembersInjector<LocationSearchPresenter> membersInjector, Provider<WeatherRepository> apiProvider, Provider<EventBus> baseProvider) {  
    return new LocationSearchPresenterFactory(membersInjector, apiProvider, baseProvider);
  }
}
