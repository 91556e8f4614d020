/*
 * Injects fragments by building each one's members injector from the app component's provision
 * methods, passed as method references that act as providers. The builder requires both the app
 * component and the fragment module before build, but the inject methods read only the app
 * component. Because the app component caches its instances, every fragment shares the repository,
 * event bus and response cache.
 */
package com.tools.weather.inject.component;

import com.tools.weather.di.component.AppComponent;
import com.tools.weather.di.modules.FragmentModule;
import com.tools.weather.presenter.MainPresenter;
import com.tools.weather.presenter.WeatherPresenterFactory;
import com.tools.weather.view.fragment.MainFragment;
import com.tools.weather.view.fragment.MainFragment_MembersInjector;
import com.tools.weather.view.fragment.RadarFragment;
import com.tools.weather.view.fragment.RadarFragmentWindyTV;
import com.tools.weather.view.fragment.RadarFragmentWindyTV_MembersInjector;
import com.tools.weather.view.fragment.RadarFragment_MembersInjector;
import com.tools.weather.view.fragment.WeatherFragment;
import com.tools.weather.view.fragment.WeatherFragment_MembersInjector;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * The fragment component, written by hand as Dagger would generate it (no annotation processor
 * runs): it depends on the app component's provision methods and injects through the fragments'
 * members injectors. A new presenter is made for each injected fragment.
 */
public final class FragmentComponentBuilder {
  private final AppComponent appComponent;

  private FragmentComponentBuilder(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MainFragment fragment) {
    // The lambda builds a MainPresenter on each get, and every such presenter uses the app
    // component's single repository and event bus.
    MainFragment_MembersInjector.create(
        () -> new MainPresenter(appComponent.weatherRepository(), appComponent.eventBus()),
        appComponent::responseCache, appComponent::eventBus).injectMembers(fragment);
  }

  public void inject(WeatherFragment fragment) {
    WeatherFragment_MembersInjector.create(
        WeatherPresenterFactory.create(MembersInjectors.noOp(), appComponent::weatherRepository,
            appComponent::eventBus, appComponent::responseCache),
        appComponent::eventBus).injectMembers(fragment);
  }

  public void inject(RadarFragment fragment) {
    RadarFragment_MembersInjector.create(appComponent::eventBus).injectMembers(fragment);
  }

  public void inject(RadarFragmentWindyTV fragment) {
    RadarFragmentWindyTV_MembersInjector.create(appComponent::eventBus).injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once for a null argument, so build only has to
      // catch values that were never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class of the first missing value, checking the app
     * component before the fragment module.
     */
    public FragmentComponentBuilder build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentBuilder(this);
    }
  }
}
