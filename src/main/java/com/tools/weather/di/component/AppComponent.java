/*
 * Builds every provider once in the constructor and hands out instances through provision methods
 * and package-level fields. DoubleCheck makes a provider create its instance on the first get and
 * return that same instance on later gets. The two Retrofit services share one URL, client, Gson
 * converter and RxJava adapter, so they use the same base address and HTTP client. ConfigManager
 * and WeatherLoader are made fresh on each get.
 */
package com.tools.weather.di.component;

import com.tools.weather.api.WeatherLoader;
import com.tools.weather.api.WeatherLoaderFactory;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.base.event.EventBus;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.di.modules.ApiV3ServiceFactory;
import com.tools.weather.di.modules.AppModule;
import com.tools.weather.di.modules.ContextFactory;
import com.tools.weather.di.modules.EventBusFactory;
import com.tools.weather.di.modules.HttpUrlFactory;
import com.tools.weather.di.modules.ResponseCacheFactory;
import com.tools.weather.di.modules.RxJavaCallAdapterFactoryFactory;
import com.tools.weather.di.modules.WeatherApiServiceFactory;
import com.tools.weather.di.modules.WeatherRepositoryFactory;
import com.tools.weather.presenter.ConfigManager;
import com.tools.weather.view.dialog.tips.BaseTipDialogFragment;

import app.common.cache.ResponseCache;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app component, written by hand as Dagger would generate it (no annotation processor runs):
 * AppModule's and ApiModule's @Singleton bindings, each behind one DoubleCheck. Parent of
 * ActivityComponent; its provision methods serve the fragment components.
 */
public final class AppComponent {
  /**
   * Package-level so ActivityComponent can pass these providers to the activity injectors.
   */
  final Provider<EventBus> eventBusProvider;

  final Provider<ConfigManager> configManagerProvider;

  final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<ResponseCache> responseCacheProvider;

  private final Provider<WeatherLoader> weatherLoaderProvider;

  private final Provider<HttpUrl> urlProvider;

  public AppComponent(AppModule appModule, ApiModule apiModule) {
    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(appModule));
    // Not wrapped in DoubleCheck: every get calls the constructor.
    this.configManagerProvider = ConfigManager::new;
    this.responseCacheProvider = DoubleCheck.provider(ResponseCacheFactory.create(appModule));
    // These providers feed only the two service providers below; they must exist before
    // weatherRepositoryProvider is built, since they are passed into it.
    Provider<OkHttpClient> clientProvider = DoubleCheck.provider(apiModule::provideOkHttpClient);
    Provider<GsonConverterFactory> gsonProvider = DoubleCheck.provider(apiModule::provideGsonConverterFactory);
    // The URL is read from Prefs on the first get and then cached, so a base URL saved later is
    // not used by this component's services or by httpUrl.
    this.urlProvider = DoubleCheck.provider(HttpUrlFactory.create(apiModule));
    Provider<RxJavaCallAdapterFactory> rxJavaProvider =
        DoubleCheck.provider(RxJavaCallAdapterFactoryFactory.create(apiModule));
    // The repository provider is cached as well, so every caller shares one WeatherRepository and,
    // through it, one Preferences and one ApiConfig.
    this.weatherRepositoryProvider = DoubleCheck.provider(WeatherRepositoryFactory.create(apiModule,
        DoubleCheck.provider(WeatherApiServiceFactory.create(apiModule, urlProvider, clientProvider, gsonProvider, rxJavaProvider)),
        DoubleCheck.provider(apiModule::providePreferences),
        DoubleCheck.provider(ApiV3ServiceFactory.create(apiModule, urlProvider, clientProvider, gsonProvider, rxJavaProvider)),
        DoubleCheck.provider(apiModule::provideApiConfig)));
    // Unlike the other providers this one has no DoubleCheck, which is why weatherLoader returns a
    // new instance each time.
    this.weatherLoaderProvider = WeatherLoaderFactory.create(ContextFactory.create(apiModule),
        weatherRepositoryProvider, eventBusProvider);
  }

  public WeatherRepository weatherRepository() {
    return weatherRepositoryProvider.get();
  }

  public EventBus eventBus() {
    return eventBusProvider.get();
  }

  public ResponseCache responseCache() {
    return responseCacheProvider.get();
  }

  /** The weather server's base URL, which also serves the radar page. */
  public HttpUrl httpUrl() {
    return urlProvider.get();
  }

  /** Tip dialogs have no injected members. */
  public void inject(BaseTipDialogFragment fragment) {
  }

  /** A new WeatherLoader on each call, for the notification and widget services. */
  public WeatherLoader weatherLoader() {
    return weatherLoaderProvider.get();
  }
}
