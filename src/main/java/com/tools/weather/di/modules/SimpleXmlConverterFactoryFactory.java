/*
 * Supplies Retrofit's SimpleXmlConverterFactory, which converts XML bodies with Simple XML, by
 * calling ApiModule.provideSimpleXmlConverterFactory on each get(). It throws NullPointerException
 * if the module returns null. The service factories here take a Gson converter instead.
 */
package com.tools.weather.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class SimpleXmlConverterFactoryFactory implements Factory<SimpleXmlConverterFactory> {
  private final ApiModule module;

  public SimpleXmlConverterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SimpleXmlConverterFactory get() {
    SimpleXmlConverterFactory provided = module.provideSimpleXmlConverterFactory();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SimpleXmlConverterFactory> create(ApiModule module) {
    return new SimpleXmlConverterFactoryFactory(module);
  }
}
