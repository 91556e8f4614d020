/*
 * Supplies a Context from ApiModule.provideContext on each get(), and throws NullPointerException
 * if the module returns null. This is separate from the App-backed Context that AppContextFactory
 * supplies.
 */
package com.tools.weather.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ApiModule module;

  public ContextFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Context> create(ApiModule module) {
    return new ContextFactory(module);
  }
}
