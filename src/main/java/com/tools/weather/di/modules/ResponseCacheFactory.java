package com.tools.weather.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * AppModule.provideResponseCache creates a new instance on each call. Reuse depends only on the
 * scope around this factory.
 */
public final class ResponseCacheFactory implements Factory<a.d.b.a_2> {
  private final AppModule module;

  public ResponseCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public a.d.b.a_2 get() {
    a.d.b.a_2 provided = module.provideResponseCache();
    // A null instance throws NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<a.d.b.a_2> create(AppModule module) {
    return new ResponseCacheFactory(module);
  }
}
