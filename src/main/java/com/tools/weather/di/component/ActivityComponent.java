package com.tools.weather.di.component;

import com.tools.weather.presenter.LocationSearchPresenterFactory;
import com.tools.weather.view.acitivity.EditLocationsActivity;
import com.tools.weather.view.acitivity.EditLocationsActivityInjector;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.acitivity.RadarActivityMembersInjector;
import com.tools.weather.view.acitivity.RadarActivityWindyTV;
import com.tools.weather.view.acitivity.MainActivityInjector;
import com.tools.weather.view.acitivity.OtherSettingActivity;
import com.tools.weather.view.acitivity.OtherSettingActivityInjector;

import dagger.internal.MembersInjectors;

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

  public void inject(EditLocationsActivity activity) {
    EditLocationsActivityInjector.create(
        LocationSearchPresenterFactory.create(MembersInjectors.noOp(),
            appComponent.weatherRepositoryProvider, appComponent.eventBusProvider),
        appComponent.eventBusProvider, appComponent.weatherRepositoryProvider)
        .injectMembers(activity);
  }

  public void inject(RadarActivityWindyTV activity) {
    RadarActivityMembersInjector.create(appComponent.eventBusProvider).injectMembers(activity);
  }

  public void inject(OtherSettingActivity activity) {
    OtherSettingActivityInjector.create(appComponent.weatherRepositoryProvider).injectMembers(activity);
  }
}
