/*
 * Builds a WeatherApiService for Dagger from four injected parts: an HttpUrl, an OkHttpClient, a
 * Gson converter factory and an RxJava call adapter factory. ApiModule.provideWeatherApiService
 * combines these parts into the service. It takes the same inputs as ApiV3ServiceFactory, so both
 * services can share one client and adapter if the graph supplies the same instances.
 */
package com.tools.weather.di.modules;

import com.tools.weather.api.WeatherApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WeatherApiServiceFactory implements Factory<WeatherApiService> {
  private final ApiModule module;

  private final Provider<HttpUrl> urlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaFactoryProvider;

  public WeatherApiServiceFactory(ApiModule module, Provider<HttpUrl> urlProvider,
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaFactoryProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.rxJavaFactoryProvider = rxJavaFactoryProvider;
  }

  /**
   * Each call resolves all four providers before calling the module and builds the service again.
   * A null result throws NullPointerException.
   */
  @Override
  public WeatherApiService get() {
    WeatherApiService provided = module.provideWeatherApiService(urlProvider.get(), clientProvider.get(),
        gsonFactoryProvider.get(), rxJavaFactoryProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Same as the constructor, returned as the Factory interface.
   */
  public static Factory<WeatherApiService> create(ApiModule module,
      Provider<HttpUrl> urlProvider, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaFactoryProvider) {
    return new WeatherApiServiceFactory(module, urlProvider, clientProvider, gsonFactoryProvider,
        rxJavaFactoryProvider);
  }
}
