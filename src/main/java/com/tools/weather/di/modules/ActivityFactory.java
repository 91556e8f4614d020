/*
 * Supplies a BaseActivity to Dagger by asking the FragmentModule for the fragment's activity on
 * each get(), and refuses a null result.
 */
package com.tools.weather.di.modules;

import com.tools.weather.base.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<BaseActivity> {
  private final FragmentModule module;

  public ActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    // A null here makes the check below throw NullPointerException, for example when the fragment
    // is not attached.
    BaseActivity provided = module.provideActivity();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<BaseActivity> create(FragmentModule module) {
    return new ActivityFactory(module);
  }
}
