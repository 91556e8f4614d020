/*
 * Supplies a ResponseCache through AppModule.provideResponseCache, which builds a new
 * ResponseCache on each call, so this factory by itself gives a distinct cache for each get().
 */
package com.tools.weather.di.modules;

import app.common.cache.ResponseCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResponseCacheFactory implements Factory<ResponseCache> {
  private final AppModule module;

  public ResponseCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResponseCache get() {
    ResponseCache provided = module.provideResponseCache();
    // A null is rejected here with NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ResponseCache> create(AppModule module) {
    return new ResponseCacheFactory(module);
  }
}
