/*
 * Supplies the application Context by calling AppModule.provideAppContext, which returns the App
 * instance itself, on each get().
 */
package com.tools.weather.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideAppContext();
    // Throws NullPointerException if the AppModule was built with a null App.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Context> create(AppModule module) {
    return new AppContextFactory(module);
  }
}
