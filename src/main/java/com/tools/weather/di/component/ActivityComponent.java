package com.tools.weather.di.component;

import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.acitivity.MainActivityInjector;

/**
 * The activity component (BaseActivity.getActivityComponent()), over the app component's
 * providers and the activities' members injectors.
 */
public final class ActivityComponent {
  private final AppComponent appComponent;

  public ActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public void inject(MainActivity activity) {
    MainActivityInjector.create(appComponent.eventBusProvider, appComponent.configManagerProvider)
        .injectMembers(activity);
  }
}
