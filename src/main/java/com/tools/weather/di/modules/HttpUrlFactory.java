/*
 * Supplies an HttpUrl from ApiModule.provideHttpUrl on each get(), and throws NullPointerException
 * on null. ApiV3ServiceFactory and WeatherApiServiceFactory take a URL of this type from their
 * providers.
 */
package com.tools.weather.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
  private final ApiModule module;

  public HttpUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    HttpUrl provided = module.provideHttpUrl();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<HttpUrl> create(ApiModule module) {
    return new HttpUrlFactory(module);
  }
}
