/*
 * Builds a WeatherRepository by passing ApiModule.provideWeatherRepository a WeatherApiService,
 * Preferences, an ApiV3Service and an ApiConfig. The services come from providers such as those
 * that WeatherApiServiceFactory and ApiV3ServiceFactory implement. So one get() here can build
 * both services and their HTTP inputs, unless the supplied providers cache them.
 */
package com.tools.weather.di.modules;

import com.tools.weather.api.ApiConfig;
import com.tools.weather.api.WeatherApiService;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.apiv3.ApiV3Service;
import com.tools.weather.data.Preferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherRepositoryFactory implements Factory<WeatherRepository> {
  private final ApiModule module;

  private final Provider<WeatherApiService> weatherApiProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ApiV3Service> apiV3ServiceProvider;

  private final Provider<ApiConfig> configProvider;

  public WeatherRepositoryFactory(ApiModule module, Provider<WeatherApiService> weatherApiProvider,
      Provider<Preferences> preferencesProvider, Provider<ApiV3Service> apiV3ServiceProvider,
      Provider<ApiConfig> configProvider) {
    this.module = module;
    this.weatherApiProvider = weatherApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiV3ServiceProvider = apiV3ServiceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Providers are resolved in argument order, from WeatherApiService first to ApiConfig last, so
   * an exception in an earlier provider stops the later ones from running.
   */
  @Override
  public WeatherRepository get() {
    WeatherRepository provided = module.provideWeatherRepository(weatherApiProvider.get(), preferencesProvider.get(),
        apiV3ServiceProvider.get(), configProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Same as the constructor, returned as the Factory interface.
   */
  public static Factory<WeatherRepository> create(ApiModule module,
      Provider<WeatherApiService> weatherApiProvider, Provider<Preferences> preferencesProvider,
      Provider<ApiV3Service> apiV3ServiceProvider, Provider<ApiConfig> configProvider) {
    return new WeatherRepositoryFactory(module, weatherApiProvider, preferencesProvider,
        apiV3ServiceProvider, configProvider);
  }
}
