/*
 * Supplies Retrofit's RxJavaCallAdapterFactory from ApiModule on each get(), and throws
 * NullPointerException if it is null. The service factories pass this adapter to ApiModule so that
 * service calls can return RxJava types.
 */
package com.tools.weather.di.modules;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxJavaCallAdapterFactoryFactory implements Factory<RxJavaCallAdapterFactory> {
  private final ApiModule module;

  public RxJavaCallAdapterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RxJavaCallAdapterFactory get() {
    RxJavaCallAdapterFactory provided = module.provideRxJavaCallAdapterFactory();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<RxJavaCallAdapterFactory> create(ApiModule module) {
    return new RxJavaCallAdapterFactoryFactory(module);
  }
}
