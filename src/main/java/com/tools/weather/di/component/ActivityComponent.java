/*
 * Injects each activity type by building its members injector from the app component's providers
 * and handing it the activity. Presenter factories are built on each call with a no-op members
 * injector, while the repository and the event bus they receive stay the single app-wide
 * instances. Activities with no fields to inject get empty methods, so callers can call inject the
 * same way for all of them.
 */
package com.tools.weather.di.component;

import com.tools.weather.presenter.DataListPresenterFactory;
import com.tools.weather.presenter.LocationSearchPresenterFactory;
import com.tools.weather.view.acitivity.DailyDetailActivity;
import com.tools.weather.view.acitivity.EditLocationsActivity;
import com.tools.weather.view.acitivity.EditLocationsActivityInjector;
import com.tools.weather.view.acitivity.GoRunDetailActivity;
import com.tools.weather.view.acitivity.GoRunDetailActivityInjector;
import com.tools.weather.view.acitivity.MainActivity;
import com.tools.weather.view.acitivity.RadarActivity;
import com.tools.weather.view.acitivity.RadarActivityWindyTVInjector;
import com.tools.weather.view.acitivity.RadarActivityWindyTV;
import com.tools.weather.view.acitivity.MainActivityInjector;
import com.tools.weather.view.acitivity.WeatherDailyAcitivty;
import com.tools.weather.view.acitivity.WeatherDailyAcitivtyInjector;
import com.tools.weather.view.acitivity.OtherSettingActivity;
import com.tools.weather.view.acitivity.OtherSettingActivityInjector;

import dagger.internal.MembersInjectors;

/**
 * The activity component (BaseActivity.getActivityComponent()), over the app component's
 * providers and the activities' members injectors.
 */
public final class ActivityComponent {
  /**
   * Read through its package-level provider fields, which cache one instance each except
   * configManagerProvider.
   */
  private final AppComponent appComponent;

  public ActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public void inject(MainActivity activity) {
    // configManagerProvider is not cached, so each MainActivity gets its own ConfigManager.
    MainActivityInjector.create(appComponent.eventBusProvider, appComponent.configManagerProvider)
        .injectMembers(activity);
  }

  public void inject(EditLocationsActivity activity) {
    // The presenter factory and the activity draw on the same repository and event bus providers,
    // and so on the same instances.
    EditLocationsActivityInjector.create(
        LocationSearchPresenterFactory.create(MembersInjectors.noOp(),
            appComponent.weatherRepositoryProvider, appComponent.eventBusProvider),
        appComponent.eventBusProvider, appComponent.weatherRepositoryProvider)
        .injectMembers(activity);
  }

  public void inject(RadarActivityWindyTV activity) {
    RadarActivityWindyTVInjector.create(appComponent.eventBusProvider).injectMembers(activity);
  }

  /** RadarActivity has no injected members. */
  public void inject(RadarActivity activity) {
  }

  public void inject(WeatherDailyAcitivty activity) {
    // The data list presenter takes nothing from the app component.
    WeatherDailyAcitivtyInjector.create(DataListPresenterFactory.create(MembersInjectors.noOp()))
        .injectMembers(activity);
  }

  /** The day pager has no injected members. */
  public void inject(DailyDetailActivity activity) {
  }

  public void inject(OtherSettingActivity activity) {
    OtherSettingActivityInjector.create(appComponent.weatherRepositoryProvider).injectMembers(activity);
  }

  public void inject(GoRunDetailActivity activity) {
    GoRunDetailActivityInjector.create(appComponent.eventBusProvider).injectMembers(activity);
  }
}
