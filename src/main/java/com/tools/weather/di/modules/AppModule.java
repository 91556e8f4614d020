/*
 * Dagger module for app-wide singletons: the App it was built with, that same App as a Context
 * named AppContext, a new ResponseCache, and the EventBus from EventBus.getInstance().
 */
package com.tools.weather.di.modules;

import android.content.Context;

import app.common.cache.ResponseCache;

import com.tools.weather.App;
import com.tools.weather.base.event.EventBus;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App app;


    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    App provideApp() {
        return app;
    }


    @SuppressWarnings("unused")
    @Provides
    @Singleton
    @Named("AppContext")
    Context provideAppContext() {
        // The App itself is returned, and the qualifier lets consumers ask for it as a plain
        // Context.
        return app;
    }

    @Provides
    @Singleton
    ResponseCache provideResponseCache() {
        return new ResponseCache();
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return EventBus.getInstance();
    }
}
