/*
 * Supplies the App instance held by AppModule on each get(), and rejects null with a
 * NullPointerException.
 */
package com.tools.weather.di.modules;

import com.tools.weather.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppFactory implements Factory<App> {
  private final AppModule module;

  public AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    // Returns the same object passed to the AppModule constructor, not a copy.
    App provided = module.provideApp();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<App> create(AppModule module) {
    return new AppFactory(module);
  }
}
