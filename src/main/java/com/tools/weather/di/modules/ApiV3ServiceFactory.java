/*
 * Builds an ApiV3Service for Dagger from four inputs: a URL, an OkHttp client, a Gson converter
 * factory and an RxJava call adapter factory. It reads each input from its provider and hands all
 * four to ApiModule.provideApiV3Service. The providers are stored at construction, and get()
 * resolves them again on each call, so this class keeps no built service of its own.
 */
package com.tools.weather.di.modules;

import com.tools.weather.apiv3.ApiV3Service;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiV3ServiceFactory implements Factory<ApiV3Service> {
  private final ApiModule module;

  private final Provider<HttpUrl> urlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonFactoryProvider;

  private final Provider<RxJavaCallAdapterFactory> rxJavaFactoryProvider;

  public ApiV3ServiceFactory(ApiModule module, Provider<HttpUrl> urlProvider,
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaFactoryProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.clientProvider = clientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.rxJavaFactoryProvider = rxJavaFactoryProvider;
  }

  /**
   * The providers are read left to right, in argument order. If the module returns a null service,
   * a NullPointerException is thrown with the message below.
   */
  @Override
  public ApiV3Service get() {
    ApiV3Service provided =
        module.provideApiV3Service(urlProvider.get(), clientProvider.get(), gsonFactoryProvider.get(), rxJavaFactoryProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point that builds the same factory as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<ApiV3Service> create(ApiModule module, Provider<HttpUrl> urlProvider,
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJavaCallAdapterFactory> rxJavaFactoryProvider) {
    return new ApiV3ServiceFactory(module, urlProvider, clientProvider, gsonFactoryProvider, rxJavaFactoryProvider);
  }
}
