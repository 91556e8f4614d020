/*
 * Dagger module for the network layer and the stored data. It reads the base URL and builds one
 * Retrofit instance per service interface from the same URL, client and converters. It also
 * supplies Preferences, ApiConfig and the WeatherRepository that combines them. Each @Singleton
 * binding is created once per component; AppComponent wires these methods by hand.
 */
package com.tools.weather.di.modules;

import android.content.Context;

import com.tools.weather.R;
import com.tools.weather.api.ApiConfig;
import com.tools.weather.api.WeatherApiService;
import com.tools.weather.api.WeatherRepository;
import com.tools.weather.apiv3.ApiV3Service;
import com.tools.weather.base.utils.Prefs;
import com.tools.weather.data.Preferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@Module
public class ApiModule {
    /** Prefs key of the weather server's base URL; R.string.api_base_url when unset. */
    public static final String KEY_BASE_URL = "api_base_url";

    /**
     * Kept for the module's lifetime; provideHttpUrl and providePreferences read from it.
     */
    private final Context context;

    public ApiModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    HttpUrl provideHttpUrl() {
        // HttpUrl.get throws IllegalArgumentException when the stored or default text is not a
        // valid http or https URL, so a bad stored value makes the first get of this binding
        // throw.
        return HttpUrl.get(Prefs.getString(context, KEY_BASE_URL, context.getString(R.string.api_base_url)));
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // One client serves both services, so they share its connection pool and dispatcher.
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    public GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @Provides
    @Singleton
    RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory() {
        return RxJavaCallAdapterFactory.create();
    }

    @Provides
    @Singleton
    SimpleXmlConverterFactory provideSimpleXmlConverterFactory() {
        return SimpleXmlConverterFactory.create();
    }

    @Provides
    @Singleton
    WeatherApiService provideWeatherApiService(HttpUrl url, OkHttpClient client,
                                               GsonConverterFactory gsonFactory,
                                               RxJavaCallAdapterFactory rxJavaFactory) {
        // Retrofit.create returns a proxy whose calls go through the converter and call adapter
        // set in retrofit below.
        return retrofit(url, client, gsonFactory, rxJavaFactory).create(WeatherApiService.class);
    }

    @Provides
    @Singleton
    ApiV3Service provideApiV3Service(HttpUrl url, OkHttpClient client, GsonConverterFactory gsonFactory,
                                     RxJavaCallAdapterFactory rxJavaFactory) {
        return retrofit(url, client, gsonFactory, rxJavaFactory).create(ApiV3Service.class);
    }

    @Provides
    @Singleton
    public Preferences providePreferences() {
        return new Preferences(context);
    }

    @Provides
    @Singleton
    public ApiConfig provideApiConfig() {
        return new ApiConfig();
    }

    @Provides
    @Singleton
    WeatherRepository provideWeatherRepository(WeatherApiService weatherApi, Preferences preferences,
                                               ApiV3Service apiV3Service, ApiConfig config) {
        // The repository gets both APIs, the stored data and the config in one constructor call.
        return new WeatherRepository(weatherApi, preferences, apiV3Service, config);
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the configured URL must
     * end with one; each call builds a separate Retrofit with Gson as its only converter.
     */
    private static Retrofit retrofit(HttpUrl url, OkHttpClient client, GsonConverterFactory gsonFactory,
                                     RxJavaCallAdapterFactory rxJavaFactory) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(gsonFactory)
                .addCallAdapterFactory(rxJavaFactory)
                .build();
    }
}
