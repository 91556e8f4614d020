package com.tools.weather;

import android.app.Application;

import com.tools.weather.di.component.AppComponent;
import com.tools.weather.di.modules.ApiModule;
import com.tools.weather.di.modules.AppModule;

/**
 * The Application: builds the app component once and hands out the instance.
 */
public class App extends Application {
    private static App instance;

    /** The advertising id, set by MainActivity's AdvertisingIdRunnable. */
    public String advertisingId;

    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = new AppComponent(new AppModule(this), new ApiModule(this));
    }
}
